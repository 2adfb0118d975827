package axis.android.sdk.app.templates.pageentry

/**
 * Kinds of search result rows, by the key the search results name them with. A row whose
 * lowercased title equals one of these keys gets that kind's localized title.
 */
enum class RowType(private val rowTypeValue: String) {
    TV("tv"),
    MOVIES("movies"),
    COMPETITIONS("competitions"),
    EVENTS("events"),
    CONFEDERATIONS("confederations"),
    PERSONS("persons"),
    TEAMS("teams");

    override fun toString(): String = rowTypeValue
}
