/*
 * Loads one schedule entry by its guid and publishes loading, error or content states for the item
 * detail overlay through a relay. A successful load stores the entry's item summary, which the
 * watch-now and more-details actions later read, so loadData must succeed before either is called.
 * Private helpers derive each display field from that summary. Watch-now posts an analytics event
 * before handing the item to playback validation.
 */
package axis.android.sdk.client.ui.page.epg.overlay

import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleDetailParams
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRemoteDataSource
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.uicomponents.UIState
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ItemDetailOverlayDialogViewModel @Inject
constructor(
    private val entitlementsService: EntitlementsService,
    private val contentActions: ContentActions,
    private val playbackHelper: PlaybackHelper,
    private val itemDataHelper: ItemDataHelper,
    private val scheduleRemoteDataSource: ScheduleRemoteDataSource
) : BaseViewModel() {

    // Set only when a load succeeds; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var scheduleItemSummary: ItemSummary
    // A PublishRelay does not replay, so observers must subscribe before loadData to see the
    // loading state and the result.
    val dialogStateRelay: PublishRelay<UIState<DialogViewState>> = PublishRelay.create()

    override fun init() {
        // can be empty
    }

    // Emits loading when the request is subscribed, then either error or content. The schedule's
    // item is cast to ItemSummary and mapped field by field into a DialogViewState. Duration is
    // truncated to whole minutes, so 150 seconds becomes 2.
    fun loadData(scheduleGuid: String) {
        compositeDisposable.add(scheduleRemoteDataSource
            .getSchedule(ScheduleDetailParams(scheduleGuid))
            .doOnSubscribe { dialogStateRelay.accept(UIState.loading()) }
            .subscribeBy(
                onError = { dialogStateRelay.accept(UIState.error(it)) },
                onSuccess = { scheduleItem ->
                    scheduleItemSummary = scheduleItem.item as ItemSummary
                    val item = scheduleItemSummary

                    val dialogViewState = DialogViewState(
                        imageType = getImageType(),
                        images = item.images,
                        title = getTitle(item),
                        episodeDescription = getEpisodeDescription(item),
                        classificationRating = getClassificationName(item),
                        duration = getDuration(item),
                        genres = item.genres,
                        description = item.shortDescription,
                        entitledToStream = isEntitledToStream(item))

                    dialogStateRelay.accept(UIState.content(dialogViewState))
                }
            ))
    }

    // Posts the analytics event first, then asks playback to validate the stored item for
    // streaming from its watch path.
    fun onWatchNowClicked() {
        triggerItemWatchedEvent()
        playbackHelper.validateContent(scheduleItemSummary, null,
            scheduleItemSummary.watchPath, null, MediaFile.DeliveryTypeEnum.STREAM)
    }

    private fun triggerItemWatchedEvent() {
        RxEventBus.getInstance()
            .postItemDetailOverlayAnalyticsEvent(ItemEvent.Type.ITEM_CLICKED.name)
    }

    // Navigates to the screen resolved from the stored item's path.
    fun onMoreDetailsClicked() {
        contentActions.pageNavigator.changePage(Screen.forPath(scheduleItemSummary.path))
    }

    // Always the tile image type, whatever the item.
    private fun getImageType(): ImageType = ImageType.fromString("tile")

    // Null when the item has no classification, otherwise the classification's code.
    private fun getClassificationName(itemSummary: ItemSummary) = itemSummary.classification?.code

    // Duration is converted from seconds to minutes
    private fun getDuration(itemSummary: ItemSummary) =
        itemSummary.duration?.let { it / 60 }

    // Episodes use the show title, and their episode details go separately into
    // episodeDescription; every other type uses its own title.
    private fun getTitle(scheduleItemSummary: ItemSummary) =
        if (scheduleItemSummary.type == ItemSummary.TypeEnum.EPISODE) {
            scheduleItemSummary.showTitle
        } else scheduleItemSummary.title

    // Only episodes get episode metadata from ItemDataHelper; every other type yields null.
    private fun getEpisodeDescription(scheduleItemSummary: ItemSummary) =
        if (scheduleItemSummary.type == ItemSummary.TypeEnum.EPISODE) {
            itemDataHelper.getEpisodeMeta(scheduleItemSummary)
        } else null

    // Delegates to EntitlementsService; the result becomes the overlay's entitledToStream flag.
    private fun isEntitledToStream(channelItemSummary: ItemSummary): Boolean =
            entitlementsService.isItemEntitledToStream(channelItemSummary)
}
