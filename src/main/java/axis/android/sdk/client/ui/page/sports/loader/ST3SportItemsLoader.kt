/*
 * Extends the base loader for ST3 rows so that a dirty page first refreshes the row just above the
 * load position, then passes on only the remaining items for placement.
 */
package axis.android.sdk.client.ui.page.sports.loader

import axis.android.sdk.client.base.largelist.LargeListAdapter
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.entrymapping.paging.PagingResult
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3RowEntry
import axis.android.sdk.common.device.DeviceContext
import com.jakewharton.rxrelay2.Relay

internal class ST3SportItemsLoader(adapter: LargeListAdapter,
                          events: Relay<LargeListVmEvent>,
                          errorHandler: (Throwable) -> Unit,
                          deviceContext: DeviceContext
) : BaseSportItemsLoader(adapter, events, errorHandler, deviceContext) {

    override fun processLoadedItems(result: PagingResult, position: Int, items: List<LargeListEntry>): List<LargeListEntry> {
        var filteredItems = items

        if (result.isDirty) {
            // When the page is dirty and the previous row is an ST3 row, the first loaded item
            // replaces it and is dropped: of 4 loaded items, one updates position - 1 and 3 are
            // returned. processPage only calls this hook for a non-empty page, so first() has an
            // element.
            if (adapter[position - 1] is ST3RowEntry) {
                adapter.updateItem(position - 1, filteredItems.first())
                filteredItems = filteredItems.drop(1)
            }
        }

        return filteredItems
    }

}
