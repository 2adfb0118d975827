/*
 * Sends playback analytics for a linear channel player. A started event fires when the scheduled
 * item changes during local playback, and a considered-watched event fires when the watched
 * helper's tracking callback runs. Schedule loads and casting changes both go through
 * processPlayingItem, which checks the view state and remembers the current item. Lifecycle and
 * player pause/resume calls stop or restart tracking. Ids already counted as watched are skipped
 * by later tracking starts, and a pending fullscreen transition keeps tracking alive across
 * onPause.
 */
package axis.android.sdk.client.player

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.player.util.LinearVideoWatchedHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearPlayerViewState
import axis.android.sdk.client.ui.pageentry.linear.State
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.common.util.InteractionTracker
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import com.renrovo.scale.analytics.definition.event.PlaybackEvent
import io.reactivex.Observable
import java.util.LinkedHashSet

class LinearPlayerAnalyticsModel(
    interactionTracker: InteractionTracker,
    private val analyticsActions: AnalyticsActions,
    private val page: Page,
    private val playerState: Observable<Int>
) {
    private val watchedHelper = LinearVideoWatchedHelper(interactionTracker)
    private val watchedItemIds = LinkedHashSet<String>()
    private var isGoingFullscreen = false
    private var currentWatchingItem: ItemSummary? = null

    fun onScheduleLoaded(itemSummary: ItemSummary, viewState: LinearPlayerViewState) {
        processPlayingItem(viewState, itemSummary)
    }

    fun onCastingStatusChanged(viewState: LinearPlayerViewState) {
        viewState.itemSchedule?.item?.let {
            processPlayingItem(viewState, it)
        }
    }

    private fun processPlayingItem(
        viewState: LinearPlayerViewState,
        itemSummary: ItemSummary
    ) {
        if (playbackIsGoingOn(viewState)) {
            // The first item seen after creation only sets currentWatchingItem; the started event
            // fires only when a different item, compared with equals, follows during playback.
            if (currentWatchingItem != null && itemSummary != currentWatchingItem) {
                triggerAnalyticsEvent(PlaybackEvent.Type.LINEAR_ASSET_STARTED, itemSummary)
            }
            startVideoTracking(itemSummary)
        }
        // Set even when not playing. If the item changes while casting elsewhere or stopped, and
        // the same item is seen later while playing, no started event fires for it.
        currentWatchingItem = itemSummary
    }

    /**
     * True only when this device is playing or loading the stream, and it is either not casting,
     * connected but idle, or casting this same item.
     */
    private fun playbackIsGoingOn(viewState: LinearPlayerViewState): Boolean {
        return (
                (
                        viewState.castingStatus == CastingStatus.ConnectedCastingTheSameItem ||
                                viewState.castingStatus == CastingStatus.NotConnected ||
                                viewState.castingStatus == CastingStatus.ConnectedNotCasting
                        ) &&
                        ( viewState.state == State.PLAYING_STREAM || viewState.state == State.LOADING )
                )
    }

    private fun startVideoTracking(itemSummary: ItemSummary) {
        // Ids are added only inside the watched callback, so tracking restarts for an item until
        // it has been counted.
        if (watchedItemIds.contains(itemSummary.id)) return
        watchedHelper.startVideoTracking(playerState) {
            triggerAnalyticsEvent(PlaybackEvent.Type.VIDEO_CONSIDERED_WATCHED, itemSummary)
            watchedItemIds.add(itemSummary.id)
        }
    }

    private fun triggerAnalyticsEvent(itemEvent: PlaybackEvent.Type, itemSummary: ItemSummary) {
        val model = AnalyticsUiModel().page(page).itemSummary(itemSummary)
        analyticsActions.createPlaybackEvent(itemEvent, model)
    }

    fun onFullScreenClick() {
        // Set before the screen pauses for fullscreen, so onPause keeps tracking running; onResume
        // clears it.
        isGoingFullscreen = true
        onNonInterruption()
    }

    fun onNonInterruption() {
        watchedHelper.onNonInterruption()
    }

    fun triggerExplicitInteraction() {
        watchedHelper.triggerExplicitInteraction()
    }

    fun onPlayerPause() {
        watchedHelper.stopVideoTracking()
    }

    fun onPlayerResume(itemSummary: ItemSummary?) {
        itemSummary?.let { startVideoTracking(it) }
    }

    fun onPause() {
        if (!isGoingFullscreen)
            watchedHelper.stopVideoTracking()
    }

    fun onResume(itemSummary: ItemSummary?) {
        isGoingFullscreen = false
        itemSummary?.let { startVideoTracking(it) }
    }

    fun onDestroy() {
        watchedHelper.stopVideoTracking()
    }
}
