/*
 * Handles a tap on a large-list item by first recording an item-click analytics event, then either
 * starting live playback or navigating to the item's page. Playback is chosen only when the item
 * reports a Live event state and the entitlements service allows streaming it. A missing state
 * provider counts as not live, so the item's page opens.
 */
package axis.android.sdk.client.ui.page.sports

import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.ui.pageentry.sports.SportsEventState
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import com.renrovo.scale.analytics.definition.event.ItemEvent
import javax.inject.Inject

class OpenDetailsUseCase @Inject constructor(
    private val entitlementsService: EntitlementsService,
    private val playbackHelper: PlaybackHelper,
    private val pageNavigator: PageNavigator,
    private val analyticsActions: AnalyticsActions
) {
    fun execute(item: LargeListItemSummary) {
        // Tracking runs before the branch, so clicks that start playback and clicks that navigate
        // are both recorded.
        trackClick(item)
        if (shouldStartPlayback(item))
            playbackHelper.validateLiveContent(item.itemSummary)
        else
            pageNavigator.changePage(Screen.forPath(item.itemSummary.path))
    }

    private fun shouldStartPlayback(item: LargeListItemSummary) =
        item.eventStateProvider?.getEventState() is SportsEventState.Live &&
            entitlementsService.isItemEntitledToStream(item.itemSummary)

    /**
     * The model carries the item's page, page entry and summary, plus the tile image type.
     */
    private fun trackClick(item: LargeListItemSummary) {
        val imageType = ImageType.fromString("tile")
        val model = AnalyticsUiModel()
            .page(item.page)
            .pageEntry(item.pageEntry)
            .itemSummary(item.itemSummary)
            .imageType(imageType)
        analyticsActions.createItemEvent(ItemEvent.Type.ITEM_CLICKED, model)
    }
}
