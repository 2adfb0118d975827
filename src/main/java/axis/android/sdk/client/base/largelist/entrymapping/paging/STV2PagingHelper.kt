/*
 * Pages a sports event list as a flat list and uses one page size for every page, first or later.
 * Each item summary is mapped on its own through the sports event mapper as an STV2 item, and
 * load-more is shown as an STV2 load-more entry.
 */
package axis.android.sdk.client.base.largelist.entrymapping.paging

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * Unlike the ST3 helper, it passes no profile actions or session manager to the base class.
 */
class STV2PagingHelper(listActions: ListActions, entry: PageEntry, page: Page, private val pageSize: Int, private val eventMapper: SportsEventMapper) : BasePagingHelper(listActions, entry, page) {

    /**
     * The isFirstPage flag is ignored, so the first page and every later page use the same size.
     */
    override fun getPageSize(isFirstPage: Boolean): Int {
        return pageSize
    }

    override fun convertToEntries(items: List<ItemSummary>): List<LargeListItemSummary> {
        return items.map {
            eventMapper.createLargeListItemSummary(it, entry, page, LargeListEntryType.STV2_ITEM)
        }
    }

    override fun createLoadMoreEntry(): LargeListEntry {
        return LargeListLoadMore(this, entry, page, LargeListEntryType.STV2_LOAD_MORE)
    }
}
