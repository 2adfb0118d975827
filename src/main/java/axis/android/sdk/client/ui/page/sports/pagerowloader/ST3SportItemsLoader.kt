/*
 * Page-row version of the ST3 loader: a dirty page replaces the ST3 row just above the load
 * position with its first entry and converts only the rest into new rows.
 */
package axis.android.sdk.client.ui.page.sports.pagerowloader

import axis.android.sdk.client.base.adapter.BasePageRowAdapter
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.entrymapping.paging.PagingResult
import axis.android.sdk.client.ui.page.sports.LargeListEntryHelper
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3RowEntry
import axis.android.sdk.common.device.DeviceContext
import com.jakewharton.rxrelay2.Relay

internal class ST3SportItemsLoader(adapter: BasePageRowAdapter,
                          events: Relay<LargeListVmEvent>,
                          errorHandler: (Throwable) -> Unit,
                          deviceContext: DeviceContext
) : BaseSportItemsLoader(adapter, events, errorHandler, deviceContext) {

    override fun processLoadedItems(result: PagingResult, position: Int, items: List<LargeListEntry>): List<PageRow> {
        // Read before any change, so position - 1 refers to the row that was above the load
        // position when the page arrived.
        val itemBefore = adapter[position - 1]
        var filteredItems = items

        return if (result.isDirty && itemBefore.payload is Payload.St3Row) {
            // The first entry is cast to ST3RowEntry and turned into a row for index position - 1;
            // in a dirty page of 4 entries, 1 updates that row and 3 are returned for placement.
            // processPage only calls this for a non-empty page, so first() has an element.
            adapter.updateItem(position - 1, LargeListEntryHelper.run { (filteredItems.first() as ST3RowEntry).toPageRow(position - 1) })
            filteredItems = filteredItems.drop(1)
            LargeListEntryHelper.run { filteredItems.toPageRows() }
        } else {
            // Otherwise every entry is converted and returned.
            LargeListEntryHelper.run { filteredItems.toPageRows() }
        }
    }
}
