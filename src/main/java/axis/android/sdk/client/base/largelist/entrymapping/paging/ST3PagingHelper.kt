/*
 * Pages a sports event list into grid rows whose column count depends on the device type and
 * orientation, and can filter fetches by a stage when one is set. Item summaries are mapped one by
 * one through the sports event mapper, grouped into ST3 row entries, and followed by an ST3
 * load-more entry. Before each fetch the cursor is pulled back to the start of any partly filled
 * row, so that row is requested again in full and the result is flagged dirty. changeStage stores
 * the stage first, then reloads page one and pages again from the start.
 */
package axis.android.sdk.client.base.largelist.entrymapping.paging

import android.content.Context
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3RowEntry
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.isTv
import io.reactivex.Single

class ST3PagingHelper(listActions: ListActions, entry: PageEntry, page: Page,
                      private val context: Context, var uiContext: UiContext,
                      private val eventMapper: SportsEventMapper,
                      profileActions: ProfileActions? = null,
                      sessionManager: SessionManager? = null) :
    BasePagingHelper(listActions, entry, page, profileActions, sessionManager) {

    /**
     * Stage filter sent as a relation on later requests; null means no filter.
     */
    private var stage: String? = null

    /**
     * Fixed once at construction from the uiContext given then, whereas getColumnsCount reads the
     * current uiContext on every call.
     */
    private val firstPageSize = when {
        context.isTv() -> TV_PAGE_SIZE
        context.isTablet() -> when (uiContext.isPortrait) {
            true -> TABLET_PORTRAIT_PAGE_SIZE
            false -> TABLET_LANDSCAPE_PAGE_SIZE
        }
        else -> PHONE_PAGE_SIZE
    }

    private fun getColumnsCount() = when {
        context.isTv() -> TV_COLUMNS_COUNT
        context.isTablet() -> when (uiContext.isPortrait) {
            true -> TABLET_PORTRAIT_COLUMNS_COUNT
            false -> TABLET_LANDSCAPE_COLUMNS_COUNT
        }
        else -> PHONE_COLUMNS_COUNT
    }

    override fun getPageSize(isFirstPage: Boolean): Int {
        return when {
            isFirstPage -> firstPageSize
            else -> NEXT_PAGE_SIZE
        }
    }

    /**
     * Preloaded items are dropped when they are fewer than a normal page and fewer than the list's
     * total. For example, 10 of 50 gives an empty list and resets currentPage to 0, while 30 of 50
     * or 10 of 10 are kept.
     */
    override fun provideInitialItems(): List<ItemSummary> {
        val itemList = this.entry.list

        return when {
            (itemList.items.size < NEXT_PAGE_SIZE && itemList.items.size < itemList.size) -> {
                currentPage = 0
                emptyList()
            }
            else -> itemList.items
        }
    }

    override fun convertToEntries(items: List<ItemSummary>): List<ST3RowEntry> {
        // Rows are filled left to right, so the last row may be short: 7 items on a phone with 2
        // columns give 4 rows, and the last row holds 1 item.
        return items.chunked(getColumnsCount()).map {
            ST3RowEntry(getColumnsCount(), mapRowItems(it), this, entry, page)
        }
    }

    private fun mapRowItems(items: List<ItemSummary>): List<LargeListItemSummary> {
        return items.map {
            eventMapper.createLargeListItemSummary(it, entry, page, LargeListEntryType.ST3_ITEM)
        }
    }

    override fun createLoadMoreEntry(): LargeListEntry {
        return LargeListLoadMore(this, entry, page, LargeListEntryType.ST3_LOAD_MORE)
    }

    /**
     * Later pages always ask for NEXT_PAGE_SIZE items, and a stored stage adds a single
     * "stage:<stage>" relation.
     */
    override fun createNextPageRequestParams() = super.createNextPageRequestParams()
        .apply {
            pageSize = NEXT_PAGE_SIZE
            stage?.let {
                relations = listOf("stage:$it")
            }
        }

    override fun nextPage(isFirstPage: Boolean): Single<PagingResult> {
        // Move the cursor back to the start of an incomplete row and re-fetch it; the result is then marked dirty
        val offset = cursor % getColumnsCount()
        cursor -= offset
        // Example on a phone with cursor 7: the offset is 1, the cursor becomes 6, and a non-first
        // page asks for 24 + 1 = 25 items.
        val result = super.nextPage(getPageSize(isFirstPage) + offset)
        return if (offset != 0) {
            result.map(this::setDirtyFlag)
        } else {
            result
        }
    }

    /**
     * Empty is returned as it is; the other two results are copied with isDirty set to true.
     */
    private fun setDirtyFlag(result: PagingResult): PagingResult {
        return when (result) {
            PagingResult.Empty -> result
            is PagingResult.HasNextPage -> result.copy(isDirty = true)
            is PagingResult.LastPage -> result.copy(isDirty = true)
        }
    }

    /**
     * The stage must be assigned before the request params are built, or the relation would be
     * left out. The list is replaced through updateList before the first page is taken from it.
     */
    fun changeStage(stage: String?): Single<PagingResult> {
        this.stage = stage
        return listActions.getItemList(createNextPageRequestParams().apply {
            page = 1
        }).flatMap {
            updateList(it)
            nextPage(true)
        }
    }

    companion object {
        private const val PHONE_PAGE_SIZE = 6
        private const val TV_PAGE_SIZE = 8
        private const val TABLET_PORTRAIT_PAGE_SIZE = 9
        private const val TABLET_LANDSCAPE_PAGE_SIZE = 8

        private const val NEXT_PAGE_SIZE = 24

        private const val PHONE_COLUMNS_COUNT = 2
        private const val TV_COLUMNS_COUNT = 4
        private const val TABLET_PORTRAIT_COLUMNS_COUNT = 3
        private const val TABLET_LANDSCAPE_COLUMNS_COUNT = 4
    }
}
