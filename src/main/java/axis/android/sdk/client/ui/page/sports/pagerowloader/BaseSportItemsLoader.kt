/*
 * Runs the same paged-load flow as the large-list loader, but on an adapter of PageRow items,
 * where rows are told apart by payload type instead of entry class. handleLoad flags the
 * St3LoadMore row at the given position as loading and subscribes to the Single. It clears the
 * flag when the load ends and passes a successful page to processPage. processPage converts
 * entries to page rows through processLoadedItems, places them by device type, drops the load-more
 * row once no next page remains and emits NextPageLoaded. An empty page goes to the onEmptyItems
 * hook.
 */
package axis.android.sdk.client.ui.page.sports.pagerowloader

import axis.android.sdk.client.base.adapter.BasePageRowAdapter
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.entrymapping.paging.PagingResult
import axis.android.sdk.client.ui.page.sports.LargeListEntryHelper
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.device.DeviceType
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

internal open class BaseSportItemsLoader(protected val adapter: BasePageRowAdapter,
                               protected val events: Relay<LargeListVmEvent>,
                               private val errorHandler: (Throwable) -> Unit,
                               private val deviceContext: DeviceContext) {

    /**
     * Returns the subscription for the caller to dispose; errors reach errorHandler only after
     * doOnEvent has cleared the loading flag.
     */
    open fun handleLoad(load: Single<PagingResult>, position: Int): Disposable {
        updateListLoading(position, true)

        return load
                .doOnEvent { _, _ -> updateListLoading(position, false) }
                .subscribeBy(onError = errorHandler,
                        onSuccess = { processPage(it, position) }
                )
    }

    private fun updateListLoading(position: Int, isLoading: Boolean) {
        // Only a PageRow with an St3LoadMore payload is rebuilt; any other row leaves the list
        // untouched.
        val pageRow = adapter[position] as? PageRow ?: return

        if (pageRow.payload is Payload.St3LoadMore) {
            // A new PageRow replaces the old one, carrying a copy of the load-more data with the
            // new flag and an id taken from the hash code of the page entry id.
            adapter.updateItem(position, PageRow(pageRow.pageEntry,
                    Payload.St3LoadMore(pageRow.pageEntry.id.hashCode().toLong(),
                            pageRow.payload.st3LoadMore.copy(
                                    isLoading = isLoading))))
        }
    }

    private fun processPage(result: PagingResult, position: Int) {
        val items = result.items

        if (items.isNotEmpty()) {
            val processedItems = processLoadedItems(result, position, items)

            updateItems(position, processedItems)

            // With rows inserted at position, the load-more row is looked for at position plus the
            // number of rows placed; the payload check in removeLoadMore guards against another
            // row sitting there.
            if (result.hasNextPage.not()) {
                removeLoadMore(position + processedItems.size)
            }

            events.accept(LargeListVmEvent.NextPageLoaded(position))
        } else {
            onEmptyItems(position)
        }
    }

    protected fun removeLoadMore(position: Int) {
        // Checks the payload so that only an ST3 load-more row is removed.
        if (adapter[position].payload is Payload.St3LoadMore) {
            adapter.removeItem(position)
        }
    }

    /**
     * The default hook converts every entry into a PageRow through LargeListEntryHelper;
     * subclasses may change the adapter or the list first.
     */
    open fun processLoadedItems(result: PagingResult, position: Int, items: List<LargeListEntry>): List<PageRow> {
        return LargeListEntryHelper.run { items.toPageRows() }
    }

    protected open fun onEmptyItems(position: Int) {
    }

    /**
     * Mobile inserts the rows at position, ahead of the load-more row; TV hands them to
     * changeItems at position; other device types change nothing.
     */
    private fun updateItems(position: Int, items: List<PageRow>) {
        when (deviceContext.deviceType) {
            DeviceType.ANDROID_MOBILE -> adapter.insertItems(position, items)
            DeviceType.ANDROID_TV -> adapter.changeItems(position, items)
            else -> Unit
        }
    }
}
