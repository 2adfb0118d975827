/*
 * CH1 variant of the linear entry that loads one channel's schedule from pageEntry.item and keeps
 * the first mapped model as the current one. Clicking the current schedule's metadata records a
 * browse event and an overlay-viewed item event. It then listens on RxEventBus so each later
 * overlay event records an item-watched event for that model. onDetailClicked opens the channel
 * summary path with channel and status params for ongoing or gap schedules, or the scheduled
 * item's own path otherwise. needPin, set by onWatchNowNeedPinClicked, adds a PIN overlay param to
 * the next show call.
 */
package axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel

import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParameters
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.renrovo.scale.analytics.definition.event.PlaybackEvent

import io.reactivex.disposables.Disposable

open class CH1ViewModel(
    page: Page,
    pageEntry: PageEntry,
    listConfigHelper: ListConfigHelper,
    contentActions: ContentActions
) : BaseLinearEntryViewModel(page, pageEntry, listConfigHelper, contentActions) {
    /**
     * Null until the first schedule emission; while null, onDetailClicked does nothing.
     */
    var currentLinearUiModel: LinearUiModel? = null
    private var itemDetailWatchedDisposable: Disposable? = null
    private var needPin: Boolean = false

    override fun getScheduleParameters(): ScheduleParameters {
        return scheduleParametersFactory.createCh1ScheduleParams(pageEntry.item.id)
    }

    /**
     * Mapping also sets currentLinearUiModel as a side effect.
     */
    override fun mapToUiModels(list: List<ItemScheduleList>): List<LinearUiModel> {
        return LinearUiModelMapper.mapToCh1UIModels(pageEntry.item, list).also {
            saveCurrent(it)
        }  }

    override fun areItemsAvailable() = pageEntry.item != null

    override fun getItemListForAnalytics(): ItemList {
        val itemList = ItemList()
        // Built from each model's item summary.
        itemList.items = linearUiModels.map { it.itemSummary }
        return itemList
    }

    fun onCurrentScheduleMetadataClicked(linearUiModel: LinearUiModel) {
        triggerScheduleClicked()
        triggerItemEvent(ItemEvent.Type.ITEM_OVERLAY_VIEWED, linearUiModel.itemSummary)
        listenForItemDetailWatched(linearUiModel)
    }

    private fun triggerScheduleClicked() {
        // Sends the playback value detail fixed at "0".
        val customDetails = hashMapOf(
            PlaybackEvent.Action.VALUE.toString() to "0"
        )

        val analyticsUiModel = AnalyticsUiModel()
            .page(page)
            .pageEntry(pageEntry)
            .action(BrowseEvent.Action.METADATA.value)
            .details(customDetails)

        analyticsActions.createBrowseEvent(BrowseEvent.Type.CTA_ACTIONED, analyticsUiModel)
    }

    private fun listenForItemDetailWatched(linearUiModel: LinearUiModel) {
        // Disposing the previous listener means only the most recently clicked model is reported.
        // Adding the new one to compositeDisposable clears it together with the entry's other
        // subscriptions.
        itemDetailWatchedDisposable?.dispose()
        itemDetailWatchedDisposable = RxEventBus.getInstance().itemDetailOverlayAnalyticsEvents.subscribe {
            triggerItemDetailWatched(linearUiModel)
        }
        compositeDisposable.add(itemDetailWatchedDisposable!!)
    }

    private fun triggerItemDetailWatched(linearUiModel: LinearUiModel) {
        val analyticsUiModel = AnalyticsUiModel()
            .page(page)
            .pageEntry(pageEntry)
            .itemList(getItemListForAnalytics())
            .itemSummary(linearUiModel.itemSchedule.item)
            .imageType(ImageType.fromString("tile"))
            .position(linearUiModel.position)
        analyticsActions.createItemEvent(ItemEvent.Type.ITEM_WATCHED, analyticsUiModel)
    }

    override fun isRowEntryValid() = pageEntry.item != null

    open fun onDetailClicked() {
        currentLinearUiModel?.apply {
            if (this.scheduleStatus == ScheduleStatus.ONGOING || this.scheduleStatus == ScheduleStatus.GAP) {
                show(this.itemSummary, this.itemSummary.path, scheduleStatus)
            } else {
                val path = this.itemSchedule.item.path
                contentActions.pageNavigator.changePage(Screen.forPath(path))
            }
        }
    }

    fun onWatchNowNeedPinClicked() {
        needPin = true
        // The flag is consumed only if show runs, that is for a current model that is ongoing or a
        // gap.
        onDetailClicked()
    }

    private fun show(itemSummary: ItemSummary, path: String, scheduleStatus: ScheduleStatus) {
        val customParams = hashMapOf(
            "channel_id" to itemSummary.id,
            "source_schedule_status" to scheduleStatus.toString()
        )
        // One-shot: reset after use so later detail clicks do not request the PIN overlay.
        if (needPin) {
            customParams["show_pin_overlay"] = "true"
            needPin = false
        }
        contentActions.pageNavigator.changePage(Screen.forPath(path,queryParams = customParams))
    }

    private fun saveCurrent(linearUiModels: List<LinearUiModel>) {
        // The first mapped model is treated as current; an empty list sets it to null.
        currentLinearUiModel = linearUiModels.firstOrNull()
    }
}
