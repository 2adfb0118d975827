/*
 * Shows schedules for the channel items in a page entry's list, which is copied into itemList at
 * construction. If the list came back with no items but with a positive page size, the next page
 * is fetched first. That fetch replaces both pageEntry.list and itemList before schedules load.
 * Otherwise schedules load at once. Only CHANNEL items feed the schedule parameters and UI
 * mapping, while analytics receives the whole list.
 */
package axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParameters
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * A ViewModel for Epg3 linear page entries.
 */
class Epg3EntryViewModel(
    page: Page,
    pageEntry: PageEntry,
    listConfigHelper: ListConfigHelper,
    contentActions: ContentActions
) : BaseLinearEntryViewModel(page, pageEntry, listConfigHelper, contentActions) {

    var itemList: ItemList

    init {
        itemList = pageEntry.list
    }

    override fun isRowEntryValid(): Boolean {
        // For example, a list of three items with no channels among them is invalid, and so is an
        // empty list.
        return itemList.size > 0 && !containsOnlyUnsupportedItems()
    }

    override fun loadEntryContent() {
        // For example, no items with paging.size 20 means the content must be requested page by
        // page before schedules can be built.
        if (areItemsAvailableOnPagination()) {
            loadChannelList()
        } else {
            loadSchedules()
        }
    }

    override fun getScheduleParameters(): ScheduleParameters {
        val channelItems = channelItems
        return scheduleParametersFactory.createEpg3ScheduleParams(channelItems.map { it.id })
    }

    override fun mapToUiModels(list: List<ItemScheduleList>): List<LinearUiModel> {
        return LinearUiModelMapper.mapToEpg3UiModels(channelItems, list)
    }

    override fun areItemsAvailable(): Boolean {
        return itemList.items != null && !itemList.items.isEmpty()
    }

    override fun getItemListForAnalytics(): ItemList {
        return itemList
    }

    // True when the list has items but none of them is a channel
    private fun containsOnlyUnsupportedItems(): Boolean {
        // An empty item list returns false here, so emptiness is judged only by the size check in
        // isRowEntryValid.
        return !itemList.items.isEmpty() && channelItems.isEmpty()
    }

    private fun areItemsAvailableOnPagination(): Boolean {
        return itemList.items.isEmpty() && itemList.paging.size > 0
    }

    private fun loadChannelList() {
        val listParams = ListParams(itemList.id)
        // The request asks for the page after the recorded one at the same size, so page 1 with
        // size 20 requests page 2 with size 20.
        listParams.page = itemList.paging.page + 1
        listParams.pageSize = itemList.paging.size
        listParams.param = itemList.parameter

        compositeDisposable.add(
            contentActions.listActions.getItemList(listParams)
                .doOnSuccess { itemList ->
                    pageEntry.list = itemList

                    // itemList is replaced before loadSchedules runs, so channelItems and the
                    // schedule parameters read the fetched items. On error nothing is replaced and
                    // schedules are not loaded.
                    this.itemList = itemList
                    loadSchedules()
                }.subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        )
    }

    // Only items of the CHANNEL type are supported
    private val channelItems: List<ItemSummary>
        get() = itemList.items?.filter { it.type == ItemSummary.TypeEnum.CHANNEL }.orEmpty()
}
