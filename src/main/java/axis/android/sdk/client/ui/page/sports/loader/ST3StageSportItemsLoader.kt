/*
 * Loads items for one ST3 stage chosen in a stage selector, after first clearing rows left from an
 * earlier load of that stage. handleLoad finds the last adapter row whose page entry id matches
 * the selector's and removes the rows between position + 1 and that row. It makes sure one ST3
 * load-more row follows position, then runs the base load there. An empty result puts an ST3
 * no-items row in front of the load-more row, which is then removed.
 */
package axis.android.sdk.client.ui.page.sports.loader

import axis.android.sdk.client.base.largelist.LargeListAdapter
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.base.largelist.LargeListPageEntry
import axis.android.sdk.client.base.largelist.entrymapping.paging.BasePagingHelper
import axis.android.sdk.client.base.largelist.entrymapping.paging.PagingResult
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.common.device.DeviceContext
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Single
import io.reactivex.disposables.Disposable

internal class ST3StageSportItemsLoader(adapter: LargeListAdapter,
                               events: Relay<LargeListVmEvent>,
                               errorHandler: (Throwable) -> Unit,
                               deviceContext: DeviceContext,
                               private val entry: ST3StageSelectorEntry
) : BaseSportItemsLoader(adapter, events, errorHandler, deviceContext) {

    override fun handleLoad(load: Single<PagingResult>, position: Int): Disposable {
        val stageId = entry.pageEntry.id

        // Index of the last item that belongs to this stage
        var firstItemPosition = adapter.items.let {
            val iterator = it.listIterator(it.size)

            while (iterator.hasPrevious()) {
                if (iterator.previous().pageEntry.id == stageId) {
                    // nextIndex() right after previous() is the index of the element just
                    // returned, so this yields the matched row's index.
                    return@let iterator.nextIndex()
                }
            }

            -1
        }

        // If the stage's last row is its load-more entry, stepping back one keeps it out of the
        // removed range.
        val hasLoadMore = adapter[firstItemPosition].type == LargeListEntryType.ST3_LOAD_MORE

        if (hasLoadMore) {
            firstItemPosition -= 1
        }

        // Example: position 3 and a load-more row at 8 give removeItemsRange(4, 7), leaving that
        // load-more row to follow position.
        adapter.removeItemsRange(position + 1, firstItemPosition)

        if (!hasLoadMore) {
            // Without one, a fresh load-more row is built from the selector's paging helper, page
            // entry and page, so the base loader has a row to flag and to insert before.
            val loadMoreEntry = LargeListLoadMore(entry.pagingHelper as BasePagingHelper,
                    entry.pageEntry,
                    entry.page,
                    LargeListEntryType.ST3_LOAD_MORE)

            adapter.insertItem(position + 1, loadMoreEntry)
        }

        // The base loader works from the load-more row at position + 1.
        return super.handleLoad(load, position + 1)
    }

    override fun onEmptyItems(position: Int) {
        val emptyItem = LargeListPageEntry(entry.pageEntry, entry.page, LargeListEntryType.ST3_NO_ITEMS)

        // The no-items row takes the load-more row's index and pushes it to position + 1, where it
        // is then removed.
        adapter.insertItem(position, emptyItem)

        removeLoadMore(position + 1)
    }
}
