/*
 * Lists each kind of large-list row. Ordinals double as RecyclerView view types, so reordering or
 * inserting constants changes the ints in use.
 */
package axis.android.sdk.client.base.largelist

import axis.android.sdk.client.ui.pageentry.PageEntryTemplate

enum class LargeListEntryType {
    STV2_ITEM,
    STV2_LOAD_MORE,
    ST3_TITLE,
    ST3_ITEM,
    ST3_LOAD_MORE,
    ST3_STAGE_SELECTOR,
    ST3_NO_ITEMS,
    ST1,
    C1,
    SHC1,
    SHCF1,
    SHE1,
    PAGE_BOTTOM,
    LEGACY_LIST,
    SHP1;

    fun toInt() = ordinal

    companion object {
        fun fromInt(i: Int): LargeListEntryType {
            // An out-of-range int throws ArrayIndexOutOfBoundsException.
            return LargeListEntryType.values()[i]
        }

        fun fromPageTemplate(pageEntryTemplate: PageEntryTemplate): LargeListEntryType {
            // Only PAGE_BOTTOM is mapped; every other template throws.
            return when (pageEntryTemplate) {
                PageEntryTemplate.PAGE_BOTTOM -> PAGE_BOTTOM
                else -> throw NotImplementedError()
            }
        }
    }
}
