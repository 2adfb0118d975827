/*
 * Names the user list types by their service string, which toString returns; fromString falls back
 * to DEFAULT_LIST for any value that matches none of them, so it never yields null.
 */
package axis.android.sdk.client.content.listentry

enum class ListItemType constructor(private val userEntryListTypeValue: String) {

    BOOKMARKS("Bookmarks"),
    WATCHED("Watched"),
    RATED("Rated"),
    CONTINUE_WATCHING("ContinueWatching"),
    ENTITLEMENTS("Entitlements"),
    LIBRARY("Library"),
    DEFAULT_LIST("DefaultList");

    override fun toString(): String = userEntryListTypeValue

    companion object {

        @JvmStatic
        fun fromString(userEntryListTypeValue: String): ListItemType =
            values().firstOrNull { it.userEntryListTypeValue == userEntryListTypeValue }
                    ?: DEFAULT_LIST
    }
}
