/*
 * Hosts the player view and its overlay controls (control bar, timeline, multistream list,
 * chapters, VR layer) and turns touches, pinches and flings into opening or closing those
 * overlays. `initialize` wires everything together by subscribing to the modules provider's push,
 * metadata, UI, activity, chapter, zoom and error events. It also sets listeners on the child
 * views, and most events end in `update`, which re-evaluates whether the timeline and multistream
 * list are allowed and sets the system UI flags. Touches enter through `dispatchTouchEvent`, which
 * sends multi-pointer events to the scale detector and single-pointer events to the fling
 * detector. `dispose` clears the child-view listeners that `initialize` set.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.models.TimelineMode
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaPlayerWrapperBinding
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.models.ChapterModel
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.services.providers.MultistreamService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * Frame layout that owns the player and overlay children and also acts as the multistream list's
 * screen listener, hiding the control bar when that list starts to appear.
 */
class PlayerWrapperFrameLayout : UIView, ControlMultistreamView.MultistreamScreenListener {

    companion object {
        /**
         * Minimum fling speed, in pixels per second as reported by the gesture detector, for a
         * fling to open or close the timeline or multistream list; for example a horizontal fling
         * at -800 passes and one at -400 is ignored.
         */
        internal const val FLING_VELOCITY_THRESHOLD = 600
    }

    /**
     * Inflating with this view as parent attaches the player wrapper layout directly under this
     * frame layout.
     */
    val binding = DivaPlayerWrapperBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created in `initialize` and set to null in `dispose`; while null, single-pointer touches are
     * not turned into flings.
     */
    private var mDetector: GestureDetectorCompat? = null
    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * Cached 360 flag, kept in step with the current metadata by the `videoMetadataChange`
     * completion subscription; the vertical fling branch reads this field.
     */
    private var is360 = false
    /**
     * Computed on every read, so the answer follows the current metadata, orientation, player size
     * and watch-together state without any caching.
     */
    val isMultistreamEnabled: Boolean
        get() {
            // True when at least one video list has a multistream multiview or multistream switch
            // behaviour; with no provider or metadata this is false.
            val isMultistreams = modulesProvider
                ?.videoMetadataService
                ?.videoMetadata
                ?.videoLists
                ?.any {
                    it.behaviour == VideoListBehaviour.multistreamMultiview
                            || it.behaviour == VideoListBehaviour.multistreamSwitch
                } ?: false
            val multistreamMenuVideoList = MultistreamService.videoListFrom(modulesProvider?.videoMetadataService?.videoMetadata)
            // A missing multistream video list or menu becomes an empty string, which fails the
            // `isNotEmpty` check below.
            val multistreamListMenu = multistreamMenuVideoList?.menu ?: ""
            // All conditions must hold, for example landscape, not embedded windowed, not on TV
            // and no tablet overlay. The watch-together test uses `== false`, so a missing
            // provider, fragment or api also disables multistream.
            return isMultistreams
                    && multistreamListMenu.isNotEmpty()
                    && modulesProvider?.uiService?.tabletOverlayActive != true
                    && orientation == Configuration.ORIENTATION_LANDSCAPE
                    && playerSize != PlayerSizes.EMBEDDED_WINDOWED
                    && !Commons.Android.isTv(context)
                    && modulesProvider?.fragment?.api?.watchTogether?.isActive() == false
        }
    private val isHighlightMode : Boolean
        get() = modulesProvider?.highlightsModule?.isHighlightMode ?: false
    /**
     * Read from the current resources on every access, so it reflects the latest configuration
     * after a rotation.
     */
    private val orientation: Int
        get() = resources.configuration.orientation
    private val playerSize: PlayerSizes?
        get() = modulesProvider?.uiService?.playerSize

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Registers every subscription through `addDisposable` so it can be released together. It also
     * sets the pinch and fling detectors and the child-view listeners, and applies the initial VR
     * layout.
     */
    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        // The setting is re-checked through `isTimelineEnabled`, which closes the timeline if it
        // is on screen but no longer allowed.
        addDisposable(modulesProvider.pushService.timelineEnabledChanged.subscribe {
            enableTimelineFromSettings(it)
            enableTimeline(isTimelineEnabled)
        })

        // Seeds the timeline with the items already held by the push service before any change
        // event arrives.
        binding.controlTimeline.updateData(modulesProvider.pushService.timelineItems)
        addDisposable(
            modulesProvider.pushService.timelineItemsChange.subscribe {
                binding.controlTimeline.updateData(it)
                enableTimeline(isTimelineEnabled)
            }
        )
        addDisposable(
            modulesProvider.pushService.scoreChange.subscribe {
                enableTimeline(isTimelineEnabled)
            }
        )
        addDisposable(
            modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
                // The timeline data is reloaded only when the capabilities differ between the two
                // metadata values in the change pair.
                if (it.first?.capabilities != it.second?.capabilities) {
                    binding.controlTimeline.updateData(modulesProvider.pushService.timelineItems)
                }
            }
        )

        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
            // Span in pixels at the start of the pinch; `onScaleEnd` compares the final span
            // against it.
            var spanInitial = 0f
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                spanInitial = detector.currentSpan
                return true
            }

            // Returning true lets the detector keep measuring through the gesture; zoom is decided
            // only once, at the end of the pinch.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                // Positive when the fingers moved apart. For example, a start span of 300 and an
                // end span of 320 give a difference of 20, which counts as pinching out.
                val spanDiff = detector.currentSpan - spanInitial
                val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
                val fullscreen = modulesProvider.uiService.playerSize.isFullscreen
                val is360 = modulesProvider.videoMetadataService.videoMetadata?.is360() == true
                val chaptersOnScreen = chaptersOnScreen()
                val tabletOverlayActive = modulesProvider.uiService.tabletOverlayActive
                // Zoom can change only in fullscreen landscape with no ad on screen, no 360 video,
                // no tablet overlay, no chapters panel, no casting, no ad phase and no end-of-play
                // screen.
                val fullscreenEnabled = fullscreen &&
                        isLandscape &&
                        !isAdOnScreen() &&
                        !is360 &&
                        !tabletOverlayActive && !chaptersOnScreen && !modulesProvider.chromecastService.isChromecastMode() && !modulesProvider.advService.isAdPhase && !modulesProvider.endOfPlayModule.isVisible

                // pincing out
                if (spanDiff > 10 && fullscreenEnabled) {
                    // Analytics are sent only on a real transition, so repeated pinch-outs while
                    // already zoomed are not tracked again.
                    if (!modulesProvider.uiService.zoomMode.active) {
                        modulesProvider.analyticsDispatcher.trackEnterZoomMode()
                    }
                    modulesProvider.uiService.zoomMode.active = true
                }
                // pincing in
                if (spanDiff < -10 && fullscreenEnabled) {
                    // Likewise, exit tracking happens only when zoom was actually active.
                    if (modulesProvider.uiService.zoomMode.active) {
                        modulesProvider.analyticsDispatcher.trackExitZoomMode()
                    }
                    modulesProvider.uiService.zoomMode.active = false
                }
            }
        })

        mDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Each early return below leaves the fling unhandled while an ad, enhanced
                // timeline details, the chapters panel, DAI ad, ad phase, end-of-play screen or
                // landscape highlight is showing.
                val provider = modulesProvider ?: return false
                if (isAdOnScreen()) {
                    return false
                }
                if (provider.uiService.enhancedTimelineDetailsVisibility) {
                    return false
                }
                if (provider.uiService.chaptersIsOpen) {
                    return false
                }
                if (provider.daiService.adActive) {
                    return false
                }
                if (provider.advService.isAdPhase) {
                    return false
                }
                if (provider.endOfPlayModule.isVisible) {
                    return false
                }
                if (provider.highlightsModule.isLandscapeHighlightVisible){
                    return false
                }
                // A fling that is more horizontal than vertical is treated as a multistream
                // gesture; otherwise it is treated as a timeline gesture.
                if (abs(velocityY) < abs(velocityX)) { //multistream
                    if (isMultistreamEnabled) {
                        // A fling that starts below the top of the seek bar wrapper belongs to the
                        // controls, so it is ignored.
                        val eventTouchedOnMultistreamControl = e1.y > (binding.controlsView.binding.seekBarWrapper?.y ?: 0F)
                        if (eventTouchedOnMultistreamControl) {
                            return false
                        }
                        val eventTouchedOnTheRightHalfOfTheScreen = e1.x >= binding.controlsView.width / 2
                        val is360 = modulesProvider.videoMetadataService.videoMetadata?.is360() == true
                        val controlsVisible = binding.controlsView.visibility == View.VISIBLE
                        // A leftward fling faster than 600 that starts on the right half opens the
                        // multistream list. For 360 video this happens only while the controls are
                        // visible, and the timeline is lowered first so the two lists do not
                        // overlap.
                        if (velocityX < -FLING_VELOCITY_THRESHOLD &&
                            eventTouchedOnTheRightHalfOfTheScreen &&
                            (!is360 || (is360 && controlsVisible))) {
                            if (timelineOnScreen()) {
                                binding.controlTimeline.listAnimateDown()
                            }
                            binding.controlMultistream.listAnimateLeft()
                            return true
                        } else if (velocityX > FLING_VELOCITY_THRESHOLD) {
                            binding.controlMultistream.listAnimateRight()
                            return true
                        }
                        return false
                    } else {
                        return false
                    }
                } else {
                    if (isMultistreamEnabled && modulesProvider.uiService.multistreamIsOpen) { //check if the event is on the multistream list which is opened
                        // While the multistream list is open, a fling that starts at or right of
                        // the list's left edge is left to the list itself.
                        val eventTouchedOnMultistreamList = e1.x >= (binding.controlMultistream.multistreamWrapper?.x ?: 0F)
                        if (eventTouchedOnMultistreamList) {
                            return false
                        }
                    }
                    if (isTimelineEnabled) {
                        if (isXRayVisible()) {
                            // A fling that starts over the visible X-Ray web view, up to its right
                            // edge, is left to that view.
                            if (e1.x <= (binding.controlsView.binding.xRayWebview.x +
                                        binding.controlsView.binding.xRayWebview.width)) {
                                return false
                            }
                        }
                        val timelineOnScreen = timelineOnScreen()
                        // Here `is360` is the class field, since the local of the same name exists
                        // only in the horizontal branch. For 360 video the fling is ignored unless
                        // the controls are appearing or shown, or the timeline is already up.
                        if (is360 && !controlsClickable() && !timelineOnScreen) { //we want to allow the touch only on our visible buttons
                            return false // gesture
                        }

                        if (modulesProvider.videoMetadataService.videoMetadata?.behaviour?.timelineMode == TimelineMode.enhanced) return false

                        // A downward fling faster than 600 that is mostly vertical closes an open
                        // timeline. With the timeline closed, an upward one closes any open
                        // multistream list and then raises the timeline.
                        if (timelineOnScreen) {
                            //I check if the y direction is greater than the x direction
                            if (velocityY > FLING_VELOCITY_THRESHOLD && abs(velocityX) < abs(velocityY)) {
                                binding.controlTimeline.listAnimateDown()
                            }
                        } else { //check the y velocity of the event
                            if (velocityY < -FLING_VELOCITY_THRESHOLD && abs(velocityX) < abs(velocityY)) {
                                if (multistreamOnScreen()) {
                                    binding.controlMultistream?.listAnimateRight()
                                }
                                binding.controlTimeline.listAnimateUp()
                            }
                        }
                    } else {
                        return false
                    }
                }
                // Vertical flings return false even after starting an animation, so they are not
                // reported as consumed.
                return false
            }
        })

        // Each time the control bar finishes appearing, tracks a contextual open. If X-Ray is not
        // yet showing, it waits for the contextual overlay's first true visibility change and then
        // unsubscribes. The control bar open itself is always tracked.
        addDisposable(
            binding.controlsView.showControlsViewLoaded()?.subscribe { _ ->
                // Track contextual open when X-Ray is visible and the timeline is not on screen
                if (isXRayVisible() && !timelineOnScreen()) {
                    modulesProvider.analyticOverlayService.trackContextualOpen()
                } else {
                    modulesProvider.uiService.contextualOverlayVisibilityChange.subscribe(this@PlayerWrapperFrameLayout) {
                        if (it == true) {
                            if (isXRayVisible() && !timelineOnScreen()) {
                                modulesProvider.analyticOverlayService.trackContextualOpen()
                            }
                            modulesProvider.uiService.contextualOverlayVisibilityChange.unsubscribe(this@PlayerWrapperFrameLayout)
                        }
                    }
                }

                modulesProvider.analyticsDispatcher.trackControlbarOpen(
                    modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO,
                    modulesProvider?.fragment?.engine is DivaEngineMulticam,
                    isHighlightMode
                )
            }
        )

        // When the control bar is hidden, a contextual close is tracked only if X-Ray is visible
        // without the timeline; the control bar close is always tracked.
        addDisposable(
            binding.controlsView.hideControlsViewLoaded()?.subscribe {
                // Track contextual close when X-Ray is visible and the timeline is not on screen
                if (isXRayVisible() && !timelineOnScreen()) {
                    modulesProvider.analyticOverlayService.trackContextualClose()
                }
                modulesProvider.analyticsDispatcher.trackControlbarClose(
                    modulesProvider.modalVideoService.modalVideoMode,
                    modulesProvider?.fragment?.engine is DivaEngineMulticam,
                    isHighlightMode
                )
            }
        )

        // The completion-style subscription re-checks multistream availability and refreshes the
        // cached 360 flag from the pair's second value whenever the metadata changes.
        addDisposable(
            modulesProvider.videoMetadataService.videoMetadataChange.subscribeCompletion(this) {
                enableMultistream(isMultistreamEnabled)
                val currentIs360 = it.second?.is360() == true
                if (is360 != currentIs360) {
                    is360 = currentIs360
                }
            }
        )

        binding.controlsView.binding.seekBarWrapper.setOnTimelineRequestListener(object : SeekBarsView.OnTimelineRequestListener {
            override fun onTimelineRequest() {
                binding.controlTimeline.listAnimateUp()
            }
        })

        binding.controlsView.setOnMultistreamRequestListener(object : ControlsView.OnMultistreamRequestListener {
            override fun onMultistreamRequest() {
                binding.controlMultistream.listAnimateLeft()
            }
        })

        binding.controlsView.binding.chaptersOpener.setOnChaptersRequestListener(object : ChaptersOpenerView.OnChaptersRequestListener {
            override fun onChaptersRequest() {
                modulesProvider.analyticsDispatcher.trackChapterBrowserOpen()
                binding.controlsView.hide()
                binding.controlChapters.showLayer()
            }
        })

        // When the timeline starts to appear, the control bar is hidden, unless an error is being
        // shown, in which case `canHideControls` keeps it up.
        binding.controlTimeline.setOnAnimationStartedListener(object : TimelineConstraintLayout.OnAnimationStartedListener {
            override fun onAnimationStarted(timelineFutureVisibility: Boolean) {
                if (timelineFutureVisibility && canHideControls()) {
                    binding.controlsView.hide()
                }
            }
        })

        binding.controlMultistream.setMultistreamScreenListener(this@PlayerWrapperFrameLayout)

        // Taps on the player show the controls unless enhanced timeline details are open. Taps on
        // the background first go through the fuller `canShowControls` check.
        binding.playerView.onTapListener = {
            if (!modulesProvider.uiService.enhancedTimelineDetailsVisibility) {
                binding.controlsView.show()
            }
        }
        binding.playerBackground.setOnClickListener {
            if (canShowControls()) {
                binding.controlsView.show()
            }
        }
        addDisposable(
            modulesProvider.uiService.tabletOverlayActiveChange.subscribe {
                update()
            }
        )

        // After a rotation the overlays and system UI flags are re-evaluated. Leaving landscape
        // also turns off zoom and lowers the timeline, since both apply only in landscape.
        addDisposable(
            modulesProvider.activityService.onOrientationChanged.subscribe {
                update()
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    modulesProvider.uiService.zoomMode.active = false
                    binding.controlTimeline.listAnimateDown()
                }
            }
        )

        addDisposable(
            modulesProvider.uiService.shouldOpenWizardChange.subscribe {
                // When a wizard should open, settings are closed and the controls shown;
                // `willPresentWizardEvent` below does the same without a flag check.
                if (it) {
                    modulesProvider.uiService.settingsVisible = false
                    binding.controlsView.show()
                }
            }
        )

        addDisposable(
            modulesProvider.uiService.willPresentWizardEvent.subscribe {
                modulesProvider.uiService.settingsVisible = false
                binding.controlsView.show()
            }
        )

        addDisposable(
            modulesProvider.uiService.modalDismissEvent.subscribe {
                // After a modal is dismissed, the controls come back only when casting, an overlay
                // list is open or VR mode is on.
                if (modulesProvider.chromecastService.connectionState == ChromecastConnectionState.CONNECTED ||
                    timelineOnScreen() ||
                    multistreamOnScreen() ||
                    modulesProvider.uiService.vrMode) {
                    binding.controlsView.show()
                }
            }
        )

        setupChaptersServiceListeners(modulesProvider)

        addDisposable(
            modulesProvider.activityService.onResume.subscribe {
                update()
            }
        )

        addDisposable(
            modulesProvider.activityService.onConfigurationChanged.subscribe {
                update()
            }
        )

        addDisposable(
            modulesProvider.uiService.chromecastDialogVisibleChange.subscribe {
                update()
            }
        )

        // Watch-together state comes from a flow collected in the fragment's lifecycle scope
        // rather than through `addDisposable`, and each state change re-runs `update`, which
        // affects `isMultistreamEnabled`.
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.fragment.api.watchTogether.stateChanged.collect {
                update()
            }
        }

        addDisposable(
            modulesProvider.uiService.zoomMode.activeChange.subscribe {
                val zoomMode = modulesProvider.uiService.zoomMode
                // Entering zoom saves the window's cutout mode (Android P and later) and flags
                // into the zoom mode object, then lets the window extend into short-edge cutouts
                // and beyond the screen limits.
                if (it) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        zoomMode.layoutCutoutMode = (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode
                        (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    zoomMode.windowFlagsOld = (context as? Activity)?.window?.attributes?.flags
                    (context as? Activity)?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                } else {
                    // Leaving zoom restores the saved cutout mode. The `setFlags` mask limits the
                    // change to `FLAG_LAYOUT_NO_LIMITS`, putting that bit back to its saved value
                    // and leaving other flags untouched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        zoomMode.layoutCutoutMode?.let { layoutCutoutMode ->
                            (context as? Activity)?.window?.attributes?.let { it.layoutInDisplayCutoutMode = layoutCutoutMode }
                        }
                    }
                    zoomMode.windowFlagsOld?.let { windowFlagsOld -> (context as? Activity)?.window?.setFlags(windowFlagsOld, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) }
                }
            }
        )

        // The VR close button turns off VR mode after tracking the disable and close click. Its
        // listener is removed through a disposable, since `dispose` does not clear it directly.
        findViewById<View>(R.id.vr_close_icon).apply {
            setOnClickListener {
                modulesProvider.analyticsDispatcher.track360VrDisable(false)
                modulesProvider.analyticsDispatcher.track360VrButtonCloseClick(false)
                modulesProvider.uiService.vrMode = false
            }

            addDisposable(object : Disposable {
                override fun dispose() {
                    this@apply.setOnClickListener(null)
                }
            })
        }

        // Applies the current VR state once at start; later changes come through `vrModeChanged`.
        setVRLayout(modulesProvider.uiService.vrMode)

        addDisposable(
            modulesProvider.uiService.vrModeChanged.subscribe {
                setVRLayout(modulesProvider.uiService.vrMode)
            }
        )

        addDisposable(
            modulesProvider.audioCCModule.atCCMenuVisibilityChange.subscribe {
                update()
            }
        )
        addDisposable(
            modulesProvider.uiService.settingsVisibilityChange.subscribe {
                update()
            }
        )
        // When the end-of-play screen appears, both lists close without animation and the enhanced
        // timeline details are hidden.
        addDisposable(modulesProvider.endOfPlayModule.visibilityChange.subscribe {
            if (it) {
                binding.controlTimeline.closeWithOutAnimation()
                binding.controlMultistream.closeWithOutAnimation()
                modulesProvider.uiService.enhancedTimelineDetailsVisibility = false
            }
        })
        // Any error shows the controls; `canHideControls` then keeps them from being hidden while
        // the error remains.
        addDisposable(modulesProvider.errorService.onError.subscribe {
            binding.controlsView.show()
        })
    }

    /**
     * Called by the multistream control when its list starts animating; mirrors the timeline rule
     * by hiding the controls only when the list is about to become visible.
     */
    override fun onAnimationStarted(multistreamFutureVisibility: Boolean) {
        if (multistreamFutureVisibility && canHideControls()) {
            binding.controlsView.hide()
        }
    }

    /**
     * A null chapter is ignored. Otherwise playback is paused, moved to live for a live chapter or
     * to the chapter's `timeCodeIn` with offset 0, and then resumed.
     */
    private fun setupChaptersServiceListeners(divaModulesProvider: DivaModulesProvider) {
        addDisposable(modulesProvider?.uiService?.onChapterSelectedChange?.subscribe { selectedChapterModel: ChapterModel? ->
            selectedChapterModel ?: return@subscribe
            modulesProvider?.mediaPlayerService?.let { mediaPlayerService ->

                modulesProvider?.analyticsDispatcher?.trackChapterSelected(selectedChapterModel)

                mediaPlayerService.pause()
                if (selectedChapterModel.isLive) {
                    mediaPlayerService.goToLiveUserRequest()
                } else {
                    mediaPlayerService.seekToDateUserRequest(
                        selectedChapterModel.timeCodeIn,
                        0L
                    )
                }
                mediaPlayerService.play()
            }
        })
    }

    /**
     * Nulls the detectors so later touches do nothing, and removes the listeners and subscriptions
     * tied to this view from the child views before the base class disposal.
     */
    override fun dispose() {
        mDetector = null
        scaleDetector = null
        binding.playerBackground.setOnClickListener(null)
        binding.controlTimeline.setOnTimelineOnScreen(null)
        binding.controlTimeline.setOnAnimationStartedListener(null)
        binding.controlMultistream.removeMultistreamScreenListener(this@PlayerWrapperFrameLayout)
        binding.controlsView.binding.seekBarWrapper.setOnTimelineRequestListener(null)
        binding.controlsView.setOnMultistreamRequestListener(null)
        binding.controlsView.binding.chaptersOpener.setOnChaptersRequestListener(null)
        binding.controlsView.showControlsViewLoaded().unsubscribe(this@PlayerWrapperFrameLayout)
        binding.controlsView.hideControlsViewLoaded().unsubscribe(this@PlayerWrapperFrameLayout)
        binding.playerView.onTapListener = null
        super.dispose()
    }

    /**
     * Turning VR on shows the VR layer and hides the controls at once; turning it off only hides
     * the layer and leaves the controls as they are.
     */
    fun setVRLayout(vrEnabled: Boolean) {
        if (vrEnabled) {
            binding.vrLayer.visibility = View.VISIBLE
            binding.controlsView.hideWithoutAnimation()
        } else {
            binding.vrLayer.visibility = View.GONE
        }
    }

    /**
     * An active error always allows the controls. Otherwise every overlay, VR, DAI ad, end-of-play
     * and picture-in-picture state must be off, and touches must not be inhibited after a recent
     * multi-touch.
     */
    fun canShowControls(): Boolean {
        val provider = modulesProvider ?: return false
        if (provider.errorService.error != null) {
            return true
        }
        return !timelineOnScreen() &&
                !multistreamOnScreen() &&
                !chaptersOnScreen() &&
                !provider.uiService.vrMode &&
                !provider.uiService.enhancedTimelineDetailsVisibility &&
                !provider.daiService.adActive &&
                !touchInhibition &&
                !provider.endOfPlayModule.isVisible &&
                !provider.nativePipService.isInPipMode
    }

    fun canHideControls(): Boolean {
        return modulesProvider?.errorService?.error == null
    }

    /**
     * Central refresh run after rotation, resume, configuration, overlay, watch-together, menu and
     * setting changes. It closes lists that are no longer allowed and switches system UI between
     * immersive and visible.
     */
    fun update() {
        enableTimeline(isTimelineEnabled)
        enableMultistream(isMultistreamEnabled)
        val fullscreen = modulesProvider?.uiService?.playerSize?.isFullscreen == true
        // Immersive sticky fullscreen flags are added only in fullscreen landscape; any other
        // state replaces all flags with the visible value.
        if (fullscreen && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            systemUiVisibility = systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        if (!isTimelineEnabled) {
            binding.controlTimeline.closeWithOutAnimation()
        }
        if (!isMultistreamEnabled) {
            binding.controlMultistream?.closeWithOutAnimation()
        }
    }

    fun enableTimelineFromSettings(enabled: Boolean) {
        enableTimeline(isTimelineEnabled)
    }

    /**
     * True only when the push service enables the timeline and none of these hold: tablet overlay,
     * non-landscape orientation, embedded windowed size, TV. For example, a phone in fullscreen
     * landscape gives true, while the same phone in portrait gives false. Each read also writes
     * the result to `uiService.timelineEnabled`.
     */
    val isTimelineEnabled: Boolean
        get() = (modulesProvider?.pushService?.timelineEnabled == true && (modulesProvider?.uiService?.tabletOverlayActive == true || orientation != Configuration.ORIENTATION_LANDSCAPE ||
                playerSize == PlayerSizes.EMBEDDED_WINDOWED || Commons.Android.isTv(context)).not()).also {
            modulesProvider?.uiService?.timelineEnabled = it
        }

    internal fun isXRayVisible(): Boolean = binding.controlsView.binding.xRayWebview.visibility == View.VISIBLE

    /**
     * Relies on the ad view being the last child of this layout; any other last child means no ad
     * is reported.
     */
    internal fun isAdOnScreen(): Boolean {
        val advView = this.getChildAt(childCount - 1)
        return advView is AdvView && advView.visibility == View.VISIBLE
    }

    /**
     * Controls count as clickable while appearing as well as once fully shown.
     */
    internal fun controlsClickable(): Boolean =
        binding.controlsView.getVisibilityState() == BaseControlsView.VisibilityState.APPEARING || binding.controlsView.getVisibilityState() == BaseControlsView.VisibilityState.APPEARED

    internal fun multistreamOnScreen(): Boolean = binding.controlMultistream.onScreen()
    private fun chaptersOnScreen(): Boolean = binding.controlChapters.onScreen()

    /**
     * Closing happens only if the list is on screen, but the opener button's enabled state is
     * always updated.
     */
    private fun enableMultistream(enabled: Boolean) {
        if (!enabled && multistreamOnScreen()) {
            binding.controlMultistream.listAnimateRight()
        }
        binding.controlsView.setMultistreamOpenerEnable(enabled)
    }

    internal fun timelineOnScreen(): Boolean = binding.controlTimeline.onScreen()

    private fun enableTimeline(enabled: Boolean) {
        if (!enabled && timelineOnScreen()) {
            binding.controlTimeline.listAnimateDown()
        }
    }

    /**
     * While true, single-pointer touches skip the fling detector. Each assignment of true cancels
     * any pending reset and schedules a new one 500 ms later, so a stream of multi-touch events
     * keeps extending the window.
     */
    val touchInhibitionHandler = DivaHandlers()
    var touchInhibition: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            touchInhibitionHandler.main.removeCallbacksAndMessages(null)
            touchInhibitionHandler.main.postDelayed({ touchInhibition = false }, 500)
        }
    }

    /**
     * Multi-pointer events feed only the scale detector and restart touch inhibition;
     * single-pointer events feed the fling detector unless inhibited. In every case the event
     * still goes on to the normal dispatch, so children receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) {
            // WARNING!!! Multi-touch events don't play nice
            // you must give a proper and full down-up-down-up-cycle
            // // !!!down-down-up-up!!!
            // this, with Scale detector, is not detected
            scaleDetector?.onTouchEvent(ev)
            touchInhibition = false // resets inhibition when multiple touches are detected
            touchInhibition = true
        } else {
            if (!touchInhibition) {
                mDetector?.onTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Never intercepting leaves every touch to reach child views first.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning true claims events no child handled, so the rest of that gesture keeps being
     * dispatched to this layout.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
