/*
 * Sets up the shared linear entry behaviour for a page entry that carries one item rather than a
 * list. The entry counts as valid, and as having items, only when that item is present. The item's
 * id drives the schedule request, and the returned schedules are mapped together with the item
 * into playback UI models.
 */
package axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParameters
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * A ViewModel for Ch2 linear page entries.
 */
class Ch2EntryViewModel(
    page: Page,
    pageEntry: PageEntry,
    listConfigHelper: ListConfigHelper,
    contentActions: ContentActions
) : BaseLinearEntryViewModel(page, pageEntry, listConfigHelper, contentActions) {

    override fun isRowEntryValid(): Boolean {
        return pageEntry.item != null
    }

    override fun getScheduleParameters(): ScheduleParameters {
        // pageEntry.item is dereferenced directly, so this needs an entry whose item is non-null.
        return scheduleParametersFactory.createCh2ScheduleParams(pageEntry.item.id)
    }

    override fun mapToUiModels(list: List<ItemScheduleList>): List<LinearUiModel> {
        return LinearUiModelMapper.mapToPlaybackUIModels(pageEntry.item, list)
    }

    override fun areItemsAvailable(): Boolean {
        return pageEntry.item != null
    }

    override fun getItemListForAnalytics(): ItemList {
        // A fresh ItemList is built on each call from the current linearUiModels, so it is empty
        // if no schedules have been mapped yet.
        val itemList = ItemList()
        itemList.items = linearUiModels.map { it.itemSummary }
        return itemList
    }
}
