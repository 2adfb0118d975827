/*
 * Drives the on-screen state of a linear channel player from view states supplied by a view model,
 * and leaves the loading and casting rendering to subclasses. renderState dispatches on the state
 * to methods that show action overlays through the lazily built ActionOverlayController, and that
 * initialize, play, pause or release the player through PlayerManager. Construction subscribes to
 * player size changes, which re-pad the control and action overlays, and to play/pause analytics
 * events. Both subscriptions go into the shared CompositeDisposable, so whoever owns it ends them.
 * The pause overlay methods and updateElapsedTime read the view model's current viewState directly
 * rather than a passed-in state.
 */
package axis.android.sdk.app.player

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import axis.android.sdk.app.databinding.ExoPlaybackControlViewLinearBinding
import axis.android.sdk.app.databinding.PlayerImagesOverlayBinding
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearAnalyticsEvent
import axis.android.sdk.client.ui.pageentry.linear.LinearPlayerViewModel
import axis.android.sdk.client.ui.pageentry.linear.LinearPlayerViewState
import axis.android.sdk.client.ui.pageentry.linear.State
import axis.android.sdk.client.ui.pageentry.linear.getDuration
import axis.android.sdk.client.ui.pageentry.linear.getFormatterDuration
import axis.android.sdk.client.ui.pageentry.linear.getFormattedElapsedTime
import axis.android.sdk.client.ui.pageentry.linear.getPosition
import axis.android.sdk.client.ui.pageentry.linear.widget.ActionOverlayController
import axis.android.sdk.client.ui.pageentry.linear.widget.OverlayImageController
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.player.PlayerManager
import axis.android.sdk.player.PlayerSize
import axis.android.sdk.player.audio.BaseVolumeTrackerCallback
import axis.android.sdk.player.audio.VolumeTracker
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.extension.fadeOut
import axis.android.sdk.uicomponents.extension.getScreenWidth
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isVisible
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.updatePadding

import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@Suppress("TooManyFunctions")
abstract class BaseLinearPlayerPresenter<Model : LinearPlayerViewModel>(
    val viewWrapper: ViewWrapper,
    private val actionOverlay: View,
    val playerManager: PlayerManager,
    val linearPlayerViewModel: Model,
    private val playerViewModel: PlayerViewModel,
    val chromecastHelper: ChromecastHelper,
    private val disposables: CompositeDisposable
) {
    /**
     * Used for the screen width when padding the overlays and for building the action overlay
     * controller.
     */
    protected val context: Context = viewWrapper.playerView.context
    private val overlayImageController = OverlayImageController(viewWrapper.overlayBinding.playPauseOverlayImage)
    /**
     * Built on first access, so the action overlay view is not touched until some state needs an
     * overlay.
     */
    protected val actionOverlayController by lazy { ActionOverlayController(context, actionOverlay) }

    /**
     * Subscriptions start during base construction, which runs before any subclass property
     * initializers.
     */
    init {
        observePlayerSize()
        observePlayerAnalyticEvents()
    }

    private fun observePlayerSize() {
        playerManager.playerSize()
            .subscribe(this::updateOverlaysSize)
            .addTo(disposables)
    }

    /**
     * Centers the overlays over the player by padding both sides with half the unused screen
     * width. For example, a screen 1080 wide and a player 720 wide give (1080 - 720) / 2 = 180 per
     * side, and integer division drops an odd remainder.
     */
    internal fun updateOverlaysSize(playerSize: PlayerSize) {
        val overlayHorizontalPadding = (context.getScreenWidth() - playerSize.width) / 2
        viewWrapper.overlayBinding.exoPlaybackControlView.updatePadding(start = overlayHorizontalPadding, end = overlayHorizontalPadding)
        actionOverlay.updatePadding(start = overlayHorizontalPadding, end = overlayHorizontalPadding)
    }

    private fun observePlayerAnalyticEvents() {
        linearPlayerViewModel.playPauseAnalyticEvents.subscribe(::triggerAnalyticEvent).addTo(disposables)
    }

    /**
     * Only PLAY and PAUSE reach the player manager, and any other event is ignored.
     */
    internal fun triggerAnalyticEvent(linearAnalyticEvent: LinearAnalyticsEvent) {
        when (linearAnalyticEvent) {
            LinearAnalyticsEvent.PLAY -> playerManager.triggerPlayAnalyticsEvent()
            LinearAnalyticsEvent.PAUSE -> playerManager.triggerPauseAnalyticsEvent()
            else -> { /* no-op */ }
        }
    }

    /**
     * States without a branch here render nothing and leave the previous UI in place.
     */
    open fun renderState(viewState: LinearPlayerViewState) = when (viewState.state) {
        State.NO_SCHEDULE_AVAILABLE -> renderNoScheduleAvailable()
        State.LOADING -> renderLoading()
        State.ERROR -> renderError()
        State.NO_ENTITLEMENT -> renderNoEntitlement()
        State.PLAYING_STREAM -> renderPlayingStream(viewState)
        State.PIN_NEEDED -> renderPinNeeded(viewState)
        else -> { /* no-op */ }
    }

    /**
     * The resume check comes first, so a view that is not resumed releases the player even while
     * casting. A casting status not listed below changes nothing.
     */
    open fun renderPlayingStream(viewState: LinearPlayerViewState) {
        val castingStatus = viewState.castingStatus
        when {
            !viewState.isResumed -> playerManager.ensurePlayerReleased()
            castingStatus == CastingStatus.NotConnected -> renderPlayer(viewState)
            castingStatus == CastingStatus.Connecting ||
                castingStatus == CastingStatus.ConnectedNotCasting ||
                castingStatus == CastingStatus.ConnectedCastingTheSameItem ||
                castingStatus == CastingStatus.ConnectedCastingDifferentItem -> renderCastingOverlay(viewState)
        }
    }

    /**
     * Ensures the player exists before the overlay is hidden and playback is requested.
     */
    private fun renderPlayer(viewState: LinearPlayerViewState) {
        playerManager.ensurePlayerInitialized()
        actionOverlayController.hideActionOverlay()

        // With no schedule, the duration and total time keep their last values.
        viewState.itemSchedule?.let {
            viewWrapper.overlayBinding.exoProgressPassive.setDuration(it.getDuration())
            viewWrapper.overlayBinding.exoTotalTime.text = it.getFormatterDuration()

            // The image is rebound only while it is shown, so a visible pause image follows the
            // current schedule item.
            if (overlayImageController.overlayImage.isVisible()) {
                overlayImageController.bindImage(it)
            }
        }

        // Playback runs only when the view is both visible and marked playing; otherwise
        // onPlayerPlay receives false.
        val shouldPlay = viewState.isVisible && viewState.isPlaying
        playerManager.onPlayerPlay(shouldPlay)
    }

    /**
     * Only pauses here; the player is not released as it is in the error and no-schedule states.
     */
    open fun renderPinNeeded(viewState: LinearPlayerViewState) {
        playerManager.onPlayerPause()
    }

    /**
     * Refreshes the elapsed label and progress while playing, and also fills an empty label once
     * while paused. A paused view therefore keeps its last elapsed time instead of advancing, and
     * an empty label with no schedule is hidden.
     */
    fun updateElapsedTime() {
        val itemSchedule = linearPlayerViewModel.viewState.itemSchedule
        val isPlaying = linearPlayerViewModel.isPlaying()
        val isExoTextEmpty = viewWrapper.overlayBinding.exoElapsedTime.text.isNullOrEmpty()

        if ((isPlaying || isExoTextEmpty) && itemSchedule != null) {
            setExoTimeElapsed(itemSchedule)
        } else if (isExoTextEmpty) {
            viewWrapper.overlayBinding.exoElapsedTime.hide()
        }
    }

    /**
     * A blank formatted time hides the label, but the passive progress position is still updated.
     */
    private fun setExoTimeElapsed(itemSchedule: ItemScheduleSummary) {
        val elapsedTimeText = itemSchedule.getFormattedElapsedTime()
        viewWrapper.overlayBinding.run {
            if (elapsedTimeText.isBlank()) {
                exoElapsedTime.hide()
            } else {
                exoElapsedTime.show()
                exoElapsedTime.text = elapsedTimeText
            }
            exoProgressPassive.setPosition(itemSchedule.getPosition())
        }
    }

    /**
     * Clears the pause overlay first, so switching channels while playing does not keep the old
     * pause image.
     */
    fun loadChannelMedia(channelId: String, pin: String?, pageRoute: String?) {
        resetPlayerViewUI()
        playerViewModel.load(channelId, pin, pageRoute)
    }

    /**
     * Shows the not-airing overlay and frees the player, since nothing is scheduled.
     */
    private fun renderNoScheduleAvailable() {
        actionOverlayController.showNotAiringOverlay()
        playerManager.ensurePlayerReleased()
    }

    abstract fun renderLoading()

    /**
     * The error overlay's retry action reloads the channel through the view model, and the player
     * is released in the meantime.
     */
    private fun renderError() {
        actionOverlayController.showErrorOverlay { linearPlayerViewModel.reloadChannel() }
        playerManager.ensurePlayerReleased()
    }

    /**
     * Unlike the error and no-schedule cases, the player is left as it is.
     */
    private fun renderNoEntitlement() {
        actionOverlayController.showNoEntitlementOverlay()
    }

    abstract fun renderCastingOverlay(viewState: LinearPlayerViewState)

    /**
     * Controls stay up on touch while paused, and the image is bound from the view model's current
     * schedule, which may be null.
     */
    open fun showPauseOverlay() {
        viewWrapper.playerView.setControllerHideOnTouch(false)
        viewWrapper.imagesBinding.mainPause.show()
        overlayImageController.bindImage(linearPlayerViewModel.viewState.itemSchedule)
    }

    /**
     * Restores hide-on-touch and swaps the pause icon for a play icon that fades out. It hides the
     * overlay image with true, where resetPlayerViewUI passes false.
     */
    fun hidePauseOverlay() {
        viewWrapper.playerView.setControllerHideOnTouch(true)
        viewWrapper.imagesBinding.apply {
            mainPause.hide()
            mainPausePlay.show()
            mainPausePlay.fadeOut()
        }

        overlayImageController.hideImage(true)
    }

    /**
     * Acts only when the view model reports playing, hiding the pause icon and overlay image; a
     * paused view keeps both.
     */
    fun resetPlayerViewUI() {
        if (linearPlayerViewModel.viewState.isPlaying) {
            viewWrapper.imagesBinding.mainPause.hide()
            overlayImageController.hideImage(false)
        }
    }

    /**
     * Passes both arguments straight to the player manager.
     */
    fun observeLinearAudio(audioManager: AudioManager, volumeButton: ImageView) {
        playerManager.observeLinearAudio(audioManager, volumeButton)
    }

    private fun createVolumeTracker(playerManager: PlayerManager): VolumeTracker {
        return VolumeTracker(object : BaseVolumeTrackerCallback(playerManager) {
            override fun onMute() {
                if (linearPlayerViewModel.viewState.isVisible) {
                    super.onMute()
                    triggerInteraction()
                }
            }

            override fun onUnmute() {
                if (linearPlayerViewModel.viewState.isVisible) {
                    super.onUnmute()
                    triggerInteraction()
                }
            }

            private fun triggerInteraction() {
                linearPlayerViewModel.triggerExplicitInteraction()
            }
        })
    }

    /**
     * Groups the player view with its two overlay bindings, through which every rendering method
     * reaches the views.
     */
    data class ViewWrapper(
        val playerView: PlayerView,
        val overlayBinding: ExoPlaybackControlViewLinearBinding,
        val imagesBinding: PlayerImagesOverlayBinding
    )
}
