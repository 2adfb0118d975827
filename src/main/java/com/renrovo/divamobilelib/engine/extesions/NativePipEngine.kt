/*
 * Connects a DivaEngine to Android's native picture-in-picture. Subscriptions turn activity stops,
 * PiP state transitions and PiP window actions into player, UI, alert and analytics calls. Nine
 * event streams are combined and mapped to one allowed/not-allowed flag, which is deduplicated and
 * drives start or stop on the native PiP service. Each subscription and derived stream is passed
 * to addDisposable, and a lifecycle coroutine also starts or stops PiP when the watch-together
 * state changes.
 */
package com.renrovo.divamobilelib.engine.extesions

import android.view.View
import androidx.lifecycle.coroutineScope
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.StereoMode
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.DivaEngine
import com.renrovo.divamobilelib.events.combine
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ErrorService
import com.renrovo.divamobilelib.services.NativePipService
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import com.renrovo.divamobilelib.ui.ModalVideoView
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.Control
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.Tuple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All handlers are registered when this runs, so a second call adds a second full set of
 * subscriptions alongside the first.
 */
fun DivaEngine.nativePictureInPicture(fragment: IDivaFragment) {
    // internal controller
    val control = Control(
        modulesProvider.mediaPlayerService,
        modulesProvider.analyticsDispatcher,
        modulesProvider.daiService,
        modulesProvider.videoMetadataService,
        modulesProvider.advService,
        modulesProvider.chaptersService
    )

    // The work is posted to the main handler, so background mode and the pause run on the main
    // thread after the current callback returns, and only when the PiP service reports it can be
    // stopped.
    addDisposable(modulesProvider.activityService.onStop.subscribe {
        Logger.debug("onStop")
        if (modulesProvider.nativePipService.canBeStopped()) {
            DivaHandlers.main.post {
                modulesProvider.videoMetadataService.backgroundMode(true)
                backgroundPause(false)
            }
        }
    })

    // pip.first is the state being left and pip.second the state being entered, so branches
    // compare pip.first with PIP_OPEN to tell a real close from other transitions.
    addDisposable(modulesProvider.nativePipService.stateChange.subscribe { pip ->
        Logger.debug("isPipMode change: $pip")
        // Skip mode is recomputed from every mode flag before branching, so it already sees the
        // new isInPipMode value.
        modulesProvider.advService.updateSkipMode(
            modulesProvider.chromecastService.connectionState,
            modulesProvider.multicamService.multicamMode,
            modulesProvider.modalVideoService.modalVideoMode,
            modulesProvider.uiService.vrMode,
            modulesProvider.nativePipService.isInPipMode)
        when (pip.second) {
            // The PiP window is small, so every overlay, menu, alert and control surface is hidden
            // without animation before the window appears.
            NativePipService.Companion.NativePipState.PIP_OPEN -> {
                modulesProvider.fragment.onPictureInPictureModeChanged.trigger(true)
                modulesProvider.uiService.enhancedTimelineDetailsVisibility = false
                modulesProvider.uiService.controlsVisibilityStatus = false
                modulesProvider.uiService.contextualOverlayVisibility = false
                modulesProvider.uiService.settingsVisible = false
                modulesProvider.uiService.menuVisible = false
                modulesProvider.uiService.tabletOverlayActive = false
                modulesProvider.alertsService.currentPbpInvalidate()
                modulesProvider.alertsService.stop()
                modulesProvider.analyticsDispatcher.trackPipOpen()
                modulesProvider.activityService.playerWrapper?.binding?.let{ binding ->
                    binding.controlMultistream?.closeWithOutAnimation()
                }
                if (modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO) {
                    (fragment.fragment?.view as? ModalVideoView)?.hideControlsWithoutAnimation()
                }
                modulesProvider.activityService.playerWrapper?.binding?.controlTimeline?.listAnimateDown()
                modulesProvider.activityService.playerWrapper?.binding?.daiAdvView?.hideControls()
                modulesProvider.activityService.playerWrapper?.binding?.controlsView?.hideWithoutAnimation()
                // The current player state is pushed at once so the PiP controls start in the
                // right play/pause state.
                receiveMediaPlayerStateDuringPipMode(modulesProvider.mediaPlayerService.state)
            }
            // READY counts as a close only when leaving OPEN; for example, CLOSE to READY triggers
            // no event or analytics.
            NativePipService.Companion.NativePipState.PIP_READY -> {
                if (pip.first == NativePipService.Companion.NativePipState.PIP_OPEN) {
                    modulesProvider.fragment.onPictureInPictureModeChanged.trigger(false)
                    modulesProvider.alertsService.start()
                    modulesProvider.analyticsDispatcher.trackPipClose()
                }
            }
            NativePipService.Companion.NativePipState.PIP_CLOSE -> {
                modulesProvider.analyticsDispatcher.trackPipClose()
                if (modulesProvider.mediaPlayerService.state == State.PLAYING &&
                    !modulesProvider.modalVideoService.modalVideoMode) {
                    modulesProvider.mediaPlayerService.pause(true)
                    modulesProvider.fragment.onPictureInPictureModeChanged.trigger(false)
                }
            }
            // Playback is paused and backgroundPause is called on every destroy, but the close is
            // tracked only if the window was open.
            NativePipService.Companion.NativePipState.PIP_DESTROYED -> {
                if (modulesProvider.mediaPlayerService.state == State.PLAYING &&
                    !modulesProvider.modalVideoService.modalVideoMode) {
                    modulesProvider.mediaPlayerService.pause()
                }
                if (pip.first == NativePipService.Companion.NativePipState.PIP_OPEN) {
                    modulesProvider.analyticsDispatcher.trackPipClose()
                }
                backgroundPause(false)
            }
            // Losing PiP availability matters only while the window is open; it then behaves like
            // going to the background.
            NativePipService.Companion.NativePipState.PIP_UNAVAILABLE -> {
                if (pip.first == NativePipService.Companion.NativePipState.PIP_OPEN) {
                    if (modulesProvider.mediaPlayerService.state == State.PLAYING &&
                        !modulesProvider.modalVideoService.modalVideoMode) {
                        modulesProvider.mediaPlayerService.pause()
                    }
                    backgroundPause(false)
                    modulesProvider.videoMetadataService.backgroundMode(true)
                    modulesProvider.analyticsDispatcher.trackPipClose()
                }
            }
            else -> {}
        }
        // PIP_OPEN hides the DAI ad view's controls, so the view is made visible again after any
        // transition that leaves PiP while an ad is active.
        if (!modulesProvider.nativePipService.isInPipMode && modulesProvider.daiService.adActive) {
            modulesProvider.activityService.playerWrapper?.binding?.daiAdvView?.visibility = View.VISIBLE
        }
    })

    // Play and pause from the PiP window also echo the expected state back, so the window's button
    // updates without waiting for a player event.
    addDisposable(modulesProvider.nativePipService.actionChange.subscribe {
        when (it) {
            NativePipService.Companion.NativePipAction.PLAY -> {
                control.play()
                receiveMediaPlayerStateDuringPipMode(State.PLAYING)
            }
            NativePipService.Companion.NativePipAction.PAUSE -> {
                control.pause()
                receiveMediaPlayerStateDuringPipMode(State.PAUSED)
            }
            NativePipService.Companion.NativePipAction.SEEK_NEXT -> control.seekNext()
            NativePipService.Companion.NativePipAction.SEEK_PREV -> control.seekPrev()
            else -> {}
        }
    })

    // The order of these streams fixes the indices read in the map below, so a reorder here must
    // be matched there.
    val pipInputs = combine(
        modulesProvider.mediaPlayerService.currentPlayer.stateChanged,
        modulesProvider.advService.isAdPhaseChange,
        modulesProvider.advService.adIsPlayingChange,
        modulesProvider.errorService.onError,
        modulesProvider.videoMetadataService.videoMetadataChange,
        modulesProvider.mediaPlayerService.safeToDrawChanged,
        modulesProvider.uiService.playerSizeChange,
        modulesProvider.multicamService.multicamModeChanged,
        modulesProvider.modalVideoService.modalVideoModeChange
    )

    addDisposable(pipInputs)

    // Any input that is absent or of another type returns false. Except for the error, which may
    // be null, PiP stays disallowed until every stream has emitted.
    val pipAllowed = pipInputs.map { (values) ->
        val playerStateChange = values[0] as? Tuple.Tuple2<State, State> ?: return@map false
        val isAdPhase = values[1] as? Boolean ?: return@map false
        val adIsPlaying = values[2] as? Boolean ?: return@map false
        val error = values[3] as ErrorService.Error?
        val videoMetadataChange = values[4] as? Pair<*, *> ?: return@map false
        val safeToDraw = values[5] as? Boolean ?: return@map false
        val mPlayerSize = values[6] as? PlayerSizes ?: return@map false
        val mIsMulticam = values[7] as? Boolean ?: return@map false
        val mIsModalVideo = values[8] as? Boolean ?: return@map false
        val isWatchTogetherActive = fragment.api.watchTogether.getState().isActive()

        Logger.debug(
            "mapping:\n" +
            "isPipMode: ${modulesProvider.nativePipService.isInPipMode}\n" +
            "playerState: ${playerStateChange.second}\n" +
            "isAdPhase: $isAdPhase\n" +
            "adIsPlaying: $adIsPlaying\n" +
            "error: $error\n" +
            "videoMetaData: $videoMetadataChange\n" +
            ",safeToDraw: $safeToDraw\n" +
            "playerSize: $mPlayerSize\n" +
            "isMulticam: $mIsMulticam"
        )

        // Only flat video qualifies; missing metadata gives a null stereoMode and therefore
        // flatMode false.
        val stereoMode = (videoMetadataChange.second as VideoMetadataClean?)?.stereoMode
        val flatMode = stereoMode == StereoMode.none
        // Inside PiP the rule is loose, so a pause or an ad keeps the window. Before entering, it
        // is strict; for example, state PAUSED gives true while in PiP but false while ready. A
        // closed service always yields true.
        when {
            modulesProvider.nativePipService.isInPipMode -> {
                playerStateChange.second != State.STOPPED && error == null && flatMode &&
                        mPlayerSize != PlayerSizes.EMBEDDED_MULTIVIDEO
            }
            modulesProvider.nativePipService.isReady() || modulesProvider.nativePipService.isDisabled() -> {
                !isAdPhase && !adIsPlaying && error == null &&
                        playerStateChange.second != State.STOPPED && playerStateChange.second != State.PAUSED &&
                        playerStateChange.second != State.BUFFERING &&
                        flatMode && safeToDraw && mPlayerSize != PlayerSizes.EMBEDDED_MULTIVIDEO &&
                        !mIsMulticam && !mIsModalVideo && !isWatchTogetherActive
            }
            modulesProvider.nativePipService.isClosed() -> true
            else -> false
        }
    }

    addDisposable(pipAllowed)

    // Deduplication means start and stop are called only when the flag actually changes.
    val pipAllowedDistinct = pipAllowed.distinct()
    addDisposable(pipAllowedDistinct)

    addDisposable(pipAllowedDistinct.subscribe {
        Logger.debug("combine, new value: $it")
        if (it) {
            // Null metadata counts as not 24/7.
            modulesProvider.nativePipService.start(modulesProvider.videoMetadataService.videoMetadata?.is24_7() == true)
        }
        else {
            modulesProvider.nativePipService.stop()
        }
    })

    // Nothing is launched when the fragment or its lifecycle is null; collection runs on Main for
    // as long as the lifecycle scope lives.
    fragment.fragment?.lifecycle?.coroutineScope?.launch {
        withContext(Dispatchers.Main) {
            fragment.api.watchTogether.stateChanged.collect{
                // valuePresent checks only that the flag has emitted, not that it is true. An
                // inactive session therefore restarts PiP whenever any flag value exists, and
                // every other emission stops it.
                if (!it.second.isActive() && pipAllowedDistinct.valuePresent) {
                    modulesProvider.nativePipService.start(modulesProvider.videoMetadataService.videoMetadata?.is24_7() == true)
                }
                else {
                    modulesProvider.nativePipService.stop()
                }
            }
        }
    }
}
