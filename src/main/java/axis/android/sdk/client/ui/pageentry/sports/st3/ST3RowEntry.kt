/*
 * Describes one row of items for a large list, carrying how many columns to lay out, the item
 * summaries to show and an ST3PagingHelper, alongside the page and page entry it came from.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelper
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class ST3RowEntry(val columnsCount: Int,
                       val items: List<LargeListItemSummary>,
                       val paginationHelper: ST3PagingHelper,
                       override val pageEntry: PageEntry,
                       override val page: Page)
    : LargeListEntry {
    /**
     * Always ST3_ITEM, so list code can tell this row apart from the other LargeListEntry kinds.
     */
    override val type: LargeListEntryType
        get() = LargeListEntryType.ST3_ITEM
}
