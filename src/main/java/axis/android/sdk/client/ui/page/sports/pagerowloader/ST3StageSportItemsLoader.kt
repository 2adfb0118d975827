/*
 * Page-row version of the ST3 stage loader. Before a load it finds the last row whose page entry
 * id equals the selector entry's, removes the rows from position + 1 up to that row, and keeps or
 * creates one St3LoadMore row at position + 1. It then delegates to the base loader at that index.
 * When the page is empty, an ST3 no-items row is inserted and the load-more row after it is
 * removed.
 */
package axis.android.sdk.client.ui.page.sports.pagerowloader

import axis.android.sdk.client.base.adapter.BasePageRowAdapter
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.base.largelist.LargeListPageEntry
import axis.android.sdk.client.base.largelist.entrymapping.paging.BasePagingHelper
import axis.android.sdk.client.base.largelist.entrymapping.paging.PagingResult
import axis.android.sdk.client.ui.page.sports.LargeListEntryHelper
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.common.device.DeviceContext
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Single
import io.reactivex.disposables.Disposable

internal class ST3StageSportItemsLoader(adapter: BasePageRowAdapter,
                               events: Relay<LargeListVmEvent>,
                               errorHandler: (Throwable) -> Unit,
                               deviceContext: DeviceContext,
                               private val entry: ST3StageSelectorEntry
) : BaseSportItemsLoader(adapter, events, errorHandler, deviceContext) {

    override fun handleLoad(load: Single<PagingResult>, position: Int): Disposable {
        val stageId = entry.pageEntry.id

        // Index of the last row that belongs to this stage
        var firstItemPosition = adapter.items.let {
            // Walks backwards from the end so the first match is the stage's last row; nextIndex()
            // after previous() gives that row's index.
            val iterator = it.listIterator(it.size)

            while (iterator.hasPrevious()) {
                if (iterator.previous().pageEntry.id == stageId) {
                    return@let iterator.nextIndex()
                }
            }

            -1
        }

        // Load-more rows are detected by payload; when the stage ends in one, stepping back past
        // it keeps it out of the removal.
        val hasLoadMore = adapter[firstItemPosition].payload is Payload.St3LoadMore

        if (hasLoadMore) {
            firstItemPosition -= 1
        }

        // Example: position 2 with the stage's last row, a load-more, at 6 gives
        // removeItemsRange(3, 5), and the load-more row is left to follow position.
        adapter.removeItemsRange(position + 1, firstItemPosition)

        if (!hasLoadMore) {
            // With no load-more row yet, one is built from the selector's paging helper, page
            // entry and page and converted to a PageRow for index position + 1.
            val loadMoreEntry = LargeListLoadMore(entry.pagingHelper as BasePagingHelper,
                    entry.pageEntry,
                    entry.page,
                    LargeListEntryType.ST3_LOAD_MORE)

            adapter.insertItem(position + 1, LargeListEntryHelper.run { loadMoreEntry.toPageRow(position + 1) })
        }

        // The base loader flags, fills and later removes the load-more row at position + 1.
        return super.handleLoad(load, position + 1)
    }

    override fun onEmptyItems(position: Int) {
        val emptyItem = LargeListPageEntry(entry.pageEntry, entry.page, LargeListEntryType.ST3_NO_ITEMS)

        // Inserting at position pushes the load-more row to position + 1, where it is removed if
        // its payload matches.
        adapter.insertItem(position, LargeListEntryHelper.run { emptyItem.toPageRow(position) })

        removeLoadMore(position + 1)
    }
}
