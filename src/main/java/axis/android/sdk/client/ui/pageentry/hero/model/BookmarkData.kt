/*
 * Pairs two Int values, a label and an icon, as one immutable value.
 */
package axis.android.sdk.client.ui.pageentry.hero.model

data class BookmarkData(
    val label: Int,
    val icon: Int
)
