/*
 * Runs one paged load for a sports large list and writes the result into the adapter around a
 * load-more row at a given position. handleLoad marks that row as loading and subscribes to the
 * Single. It clears the flag when the load ends and hands a successful page to processPage.
 * processPage lets subclasses reshape the items through processLoadedItems, places them by device
 * type, drops the load-more row once no next page remains and emits NextPageLoaded. An empty page
 * goes to onEmptyItems instead, and subclasses share the adapter and relay.
 */
package axis.android.sdk.client.ui.page.sports.loader

import axis.android.sdk.client.base.largelist.LargeListAdapter
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.base.largelist.entrymapping.paging.PagingResult
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.device.DeviceType
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

internal open class BaseSportItemsLoader(protected val adapter: LargeListAdapter,
                               protected val events: Relay<LargeListVmEvent>,
                               private val errorHandler: (Throwable) -> Unit,
                               private val deviceContext: DeviceContext) {

    /**
     * Returns the subscription so the caller can dispose it; position must point at the load-more
     * row, since both the loading flag and the placement of results are keyed to it.
     */
    open fun handleLoad(load: Single<PagingResult>, position: Int): Disposable {
        updateListLoading(position, true)

        // doOnEvent runs before the subscribeBy callbacks, so the loading flag is cleared on
        // success or error before processPage shifts any rows.
        return load
                .doOnEvent { _, _ -> updateListLoading(position, false) }
                .subscribeBy(onError = errorHandler,
                        onSuccess = { processPage(it, position) }
                )
    }

    private fun updateListLoading(position: Int, isLoading: Boolean) {
        // Does nothing when the row at position is not a load-more entry, for example after it has
        // been removed.
        val itemsBeforeLoadMore = adapter[position] as? LargeListLoadMore ?: return

        adapter.updateItem(position, itemsBeforeLoadMore.copy(isLoading = isLoading))
    }

    private fun processPage(result: PagingResult, position: Int) {
        val items = result.items

        if (items.isNotEmpty()) {
            val processedItems = processLoadedItems(result, position, items)

            updateItems(position, processedItems)

            // Items inserted in front of the load-more row push it back by their count: 5 items
            // inserted at 10 move it to 15.
            if (!result.hasNextPage) {
                removeLoadMore(position + processedItems.size)
            }

            events.accept(LargeListVmEvent.NextPageLoaded(position))
        } else {
            onEmptyItems(position)
        }
    }

    /**
     * Removes the row only if it is a load-more entry, so callers may pass a computed index
     * without checking it first.
     */
    protected fun removeLoadMore(position: Int) {
        if (adapter[position] is LargeListLoadMore) {
            adapter.removeItem(position)
        }
    }

    /**
     * Hook for subclasses; the base returns the page unchanged, and the size of what is returned
     * decides where the load-more row is looked for afterwards.
     */
    open fun processLoadedItems(result: PagingResult, position: Int, items: List<LargeListEntry>): List<LargeListEntry> = items

    /**
     * Hook for an empty page; the base leaves the list as it is, including the load-more row.
     */
    protected open fun onEmptyItems(position: Int) {
    }

    private fun updateItems(position: Int, items: List<LargeListEntry>) {
        // Mobile and TV insert the items before the load-more row, and other device types change
        // nothing.
        when (deviceContext.deviceType) {
            DeviceType.ANDROID_MOBILE -> adapter.insertItems(position, items)
            DeviceType.ANDROID_TV -> adapter.changeItems(position, items)
            else -> Unit
        }
    }
}
