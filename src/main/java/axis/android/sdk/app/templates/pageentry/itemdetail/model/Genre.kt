package axis.android.sdk.app.templates.pageentry.itemdetail.model

/**
 * A genre of the item detail page: its display name and the path of the page listing it.
 */
data class Genre(val name: String, val path: String?)
