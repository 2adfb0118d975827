/*
 * Hosts the multicam player layer: it connects the layout's controls, pitch button, VR overlay,
 * swipe and pinch gestures to shared services. inflateLayout finds the child views, initialize
 * takes services from the modules provider and subscribes to their events, and dispose removes
 * listeners and some subscriptions. dispatchTouchEvent sends multi-pointer events to a pinch
 * detector and sets touchInhibition, which blocks tap-to-show controls and fling paging until a
 * 500 ms timer clears it. Horizontal flings step uiService.multicamPagerSelected by one within
 * bounds, and pinches toggle uiService.zoomMode, whose change handler saves and restores the
 * window's cutout mode and flags.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.GestureDetectorCompat

import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.MulticamService
import com.renrovo.divamobilelib.services.PitchService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener

import kotlin.math.abs
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

/**
 * initialize reads the lateinit views that inflateLayout assigns, so inflateLayout has to run
 * before initialize.
 */
class MulticamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BackAwareConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var layerPlayer: CustomExoplayerView
    private lateinit var layerControls: BaseControlsView
    private lateinit var layerBackground: View
    private lateinit var controlsTitle: TextView
    private lateinit var controlsCamTitle: TextView
    private lateinit var controlsClose: View
    private lateinit var controlsPitch: View
    private lateinit var seekBarsWrapper: SeekBarsView
    /**
     * Every use of the VR overlay is null-safe, so a layout without vr_layer_multicam only loses
     * the VR click and visibility handling.
     */
    private var vrLayer: View? = null
    private lateinit var uiService: UIService
    /**
     * Checks read pitchService?.visible != true or == true, so a null service counts as a hidden
     * pitch view.
     */
    private var pitchService: PitchService? = null
    private lateinit var multicamService: MulticamService
    private lateinit var videoMetadataService: VideoMetadataService
    private lateinit var activityService: ActivityService
    private var analyticsDispatcher: AnalyticsDispatcher? = null
    private var dictionary: DictionaryClean? = null
    private var stringResolverService: StringResolverService? = null

    internal var safeAreaView: SafeAreaView? = null

    private var controlsCamIcon: ImageView? = null

    private var scaleDetectorCustom: ScaleGestureDetector? = null
    /**
     * Holds the zoom state captured in zoomInitialize until the media player reports that it is
     * safe to draw.
     */
    internal var storeZoomState = false

    // Once enabled, touch inhibition switches itself off again after 500 ms
    var touchInhibition : Boolean by Delegates.observable(false, ::touchInhibitionOnChange)
    val touchInhibitionHandler = DivaHandlers()

    /**
     * Runs on every assignment but acts only when the new value is true. It clears every pending
     * callback on the main handler before posting the reset, so repeated sets restart the window.
     * For example, sets at 0 ms and 300 ms clear the flag at 800 ms, not at 500 ms.
     */
    private fun touchInhibitionOnChange(prop: KProperty<*>, sender: Boolean, v: Boolean) {
        if (v) {
            touchInhibitionHandler.main.removeCallbacksAndMessages(null)
            touchInhibitionHandler.main.postDelayed( { touchInhibition = false }, 500)
        }
    }

    override fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.diva_multicam_view, this)
        this.layerBackground = findViewById(R.id.player_background)
        this.layerPlayer = findViewById(R.id.player_view)
        this.layerControls = findViewById(R.id.control_container)
        this.controlsTitle = findViewById(R.id.title_text)
        this.controlsClose = findViewById(R.id.back_button)
        this.controlsCamTitle = findViewById(R.id.cam_title)
        this.seekBarsWrapper = findViewById(R.id.seek_bar_wrapper)
        this.controlsCamIcon = findViewById(R.id.cam_icon)
        this.controlsPitch = findViewById(R.id.pitch_button)
        this.vrLayer = findViewById(R.id.vr_layer_multicam)
        safeAreaView = findViewById(R.id.safearea)
    }

    /**
     * Stores the services first, because the listeners registered below read them later when
     * events arrive.
     */
    override fun initialize(modulesProvider: DivaModulesProvider): Unit {
        uiService = modulesProvider.uiService
        dictionary = modulesProvider.configuration.dictionary
        activityService = modulesProvider.activityService
        multicamService = modulesProvider.multicamService
        pitchService = modulesProvider.pitchService
        analyticsDispatcher = modulesProvider.analyticsDispatcher
        stringResolverService = modulesProvider.stringResolverService
        videoMetadataService = modulesProvider.videoMetadataService

        // The title is built only once, here. Later changes to multicamPbpCurrent do not update
        // it.
        controlsTitle.text = "${multicamService.multicamPbpCurrent?.gameTime} ${multicamService.multicamPbpCurrent?.text}"
        // On each metadata change, the new video id is passed to the pitch service and the cam
        // icon is hidden again.
        videoMetadataService.videoMetadataChange.subscribeCompletion(this) { (_, videoData) ->
            pitchService?.currentVideoId = videoData?.videoId
            iconVisibility()
        }

        // A tap shows the controls only while the pitch view is hidden and no pinch has happened
        // in the last 500 ms, so a two-finger gesture does not also count as a tap.
        layerPlayer.onTapListener = {
            if (pitchService?.visible != true && !touchInhibition)
                this.layerControls.show()
        }
        layerBackground.setOnClickListener {
            if (pitchService?.visible != true && !touchInhibition)
                this.layerControls.show()
        }

        controlsClose.setOnClickListener {
            activityService.triggerBackPressed()
        }

        vrLayer?.setOnClickListener {
            analyticsDispatcher?.track360VrInteraction(true)
            uiService.vrButtonInteracted.trigger(true)
        }

        // On activity start, a control bar open is reported unless the pitch view covers the
        // player.
        activityService.onStart.subscribe(this) {
            if (pitchService?.visible == true) return@subscribe

            analyticsDispatcher?.let {
                it.trackControlbarOpen(modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO, modulesProvider?.fragment?.engine is DivaEngineMulticam, modulesProvider.highlightsModule.isHighlightMode)
            }
        }

        // The show and hide events report three flags: modal player size, multicam engine, and
        // highlight mode.
        this.layerControls.showControlsViewLoaded().subscribe(this) {
            analyticsDispatcher?.let {
                it.trackControlbarOpen(modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO, modulesProvider?.fragment?.engine is DivaEngineMulticam, modulesProvider.highlightsModule.isHighlightMode)
            }
        }

        this.layerControls.hideControlsViewLoaded().subscribe(this) {
            analyticsDispatcher?.let {
                it.trackControlbarClose(modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO, modulesProvider?.fragment?.engine is DivaEngineMulticam, modulesProvider.highlightsModule.isHighlightMode)
            }
        }

        mDetector = GestureDetectorCompat(context, object: GestureDetectorListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A fling that starts below the seek bar wrapper's y position is ignored, so
                // dragging on the seek bars does not change the page.
                if (e1.y > seekBarsWrapper.y) return false
                if(pitchService?.visible == true) return false
                val is360 = videoMetadataService.videoMetadata?.is360() ?:false
                val isControlsVisible = layerControls.getVisibilityState() != BaseControlsView.VisibilityState.DISAPPEARED
                // In a 360 video, flings page only while the controls are not fully disappeared.
                if(is360 && !isControlsVisible) return false
                // A left swipe (negative X) selects the next page, and horizontal speed must
                // exceed vertical speed. For example, vx -800 with vy 300 selects the next page;
                // vx -500 does nothing; vx -700 with vy 900 is too vertical and does nothing.
                if (velocityX < -FLING_VELOCITY_THRESHOLD && abs(velocityY) < abs(velocityX)) {
                    multicamPagerSelectPage(uiService.multicamPagerSelected + 1)
                }
                if (velocityX > FLING_VELOCITY_THRESHOLD && abs(velocityY) < abs(velocityX)) {
                    multicamPagerSelectPage(uiService.multicamPagerSelected - 1)
                }
                // Always returns false, so the detector never reports the gesture as consumed.
                return false
            }

        })

        // Sets up the pitch button once now and again on every pitch data change.
        loadPitchViewButton()
        addDisposable(modulesProvider.pitchService.dataChange.subscribe(this) {
            loadPitchViewButton()
        })

        // Showing the pitch view hides the controls. Hiding it brings the controls back only if
        // playback is paused.
        addDisposable(pitchService?.visibleChange?.subscribe(this) { isPitchVisible ->
            when(isPitchVisible) {
                true -> layerControls.hide()
                else -> if (modulesProvider.mediaPlayerService.state == State.PAUSED) {
                    layerControls.show()
                }
            }
        })

        // Entering zoom saves the current cutout mode (API 28+) and window flags, then draws into
        // short-edge cutouts and sets FLAG_LAYOUT_NO_LIMITS.
        addDisposable(uiService.zoomMode.activeChange.subscribe(this) {
            when {
                it -> {
                    if (Build.VERSION.SDK_INT >= 28) {
                        uiService.zoomMode.layoutCutoutMode = (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode
                        (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    uiService.zoomMode.windowFlagsOld = (context as? Activity)?.window?.attributes?.flags
                    (context as? Activity)?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }
                else -> {
                    if (Build.VERSION.SDK_INT >= 28) {
                        uiService.zoomMode.layoutCutoutMode?.let {
                            (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = it
                        }
                    }
                    // setFlags masks only FLAG_LAYOUT_NO_LIMITS, so this restores just that bit
                    // from the saved flags and leaves the other flags as they are.
                    uiService.zoomMode.windowFlagsOld?.let {
                        (context as? Activity)?.window?.setFlags(it, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    }
                }
            }

        })

        scaleDetectorCustom = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
            // Span at the start of the pinch. onScaleEnd compares the final span against it.
            var spanInitial = 0f
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                spanInitial = detector.currentSpan
                return true
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean = true

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                val spanCurrent = detector.currentSpan
                val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                val isFullscreen = modulesProvider.uiService.playerSize.isFullscreen
                val is360 = videoMetadataService.videoMetadata?.is360() ?: false
                val tabletOverlayActive = uiService.tabletOverlayActive
                // we activate the zoom mode only if we are in full screen in landscape,
                // for 360 videos and on tablets with an active overlay we do not allow zoom
                val allowed = isFullscreen && isLandscape && !is360 && !tabletOverlayActive
                // A change of more than 10 px in either direction is needed. For example, a span
                // going from 200 to 215 enters zoom, 200 to 185 exits, and 200 to 205 does
                // nothing. Analytics fire only when the state actually flips.
                if (spanCurrent - spanInitial > 10 && allowed) {
                    if (!modulesProvider.uiService.zoomMode.active) modulesProvider.analyticsDispatcher.trackEnterZoomMode()
                    modulesProvider.uiService.zoomMode.active = true
                }
                if (spanCurrent - spanInitial < -10 && allowed) {
                    if (modulesProvider.uiService.zoomMode.active) modulesProvider.analyticsDispatcher.trackExitZoomMode()
                    modulesProvider.uiService.zoomMode.active = false
                }
            }
        })
        // Runs last, after the zoom-change handler above is subscribed, so forcing zoom off
        // updates the window.
        zoomInitialize(modulesProvider)
    }

    // Zoom stays off until the player is safe to draw, then the previous zoom state is restored
    private fun zoomInitialize(modulesProvider: DivaModulesProvider) {
        // Saves the current zoom state and then turns zoom off until the first frame can be drawn.
        storeZoomState = modulesProvider.uiService.zoomMode.active
        modulesProvider.uiService.zoomMode.active = false
        safeAreaView?.refresh()
        // When drawing becomes safe, the saved zoom state is restored and the safe area is
        // refreshed again.
        addDisposable(modulesProvider.mediaPlayerService.safeToDraw().subscribe(this) { _ ->
            modulesProvider.uiService.zoomMode.active = storeZoomState
            safeAreaView?.refresh()
        })
    }

    /**
     * Called again on each data change; each call replaces the click listener and recalculates the
     * button's visibility.
     */
    private fun loadPitchViewButton(){
        if (pitchService?.visible == true) {
            // The controls are hidden without animation, because the pitch view may already be
            // open when this runs.
            layerControls.hideWithoutAnimation()
        }

        controlsPitch.setOnClickListener {
            pitchService?.visible = true
            multicamService.multicamPbpCurrent?.let { analyticsDispatcher?.trackMulticamFieldClick(it.type) }
        }

        // The button shows only if the pitch data has at least one camera. Null data or null
        // cameras count as 0 and hide it.
        if ((pitchService?.data?.cameras?.size ?: 0) > 0){
            controlsPitch.visibility = VISIBLE
        } else
            controlsPitch.visibility = GONE
    }

    /**
     * Hides the cam icon every time it is called, whatever the metadata says.
     */
    private fun iconVisibility(){
        controlsCamIcon?.visibility = GONE
    }

    fun setVRLayout(context: Context, vrEnabled: Boolean) {
        if (layerPlayer == null) {
            return
        }
        // Turning VR on shows the overlay and hides the controls; turning it off does the reverse.
        if (vrEnabled) {
            vrLayer?.visibility = VISIBLE
            layerControls.hide()
        } else {
            vrLayer?.visibility = GONE
            layerControls.show()
        }
    }

    /**
     * Indexes outside 0..total-1 are ignored. For example, with 3 pages, 3 and -1 do nothing, and
     * with 0 pages every index is ignored.
     */
    fun multicamPagerSelectPage(index: Int) {
        if (index >= 0 && index <= uiService.multicamPagerTotal - 1) {
            uiService.multicamPagerSelected = index
        }
    }

    /**
     * Removes the subscriptions made directly with subscribe(this) and clears the click and tap
     * listeners before the base dispose. Subscriptions passed to addDisposable are not removed
     * here.
     */
    override fun dispose() {
        videoMetadataService.videoMetadataChange.unsubscribe(this)
        this.layerControls.showControlsViewLoaded().unsubscribe(this)
        this.layerControls.hideControlsViewLoaded().unsubscribe(this)
        activityService.onStart.unsubscribe(this)

        layerPlayer.onTapListener = null
        layerBackground.setOnClickListener(null)
        controlsClose.setOnClickListener(null)
        vrLayer?.setOnClickListener(null)
        mDetector = null
        super.dispose()
    }

    companion object {
        /**
         * Minimum horizontal fling speed, compared with GestureDetector velocities in pixels per
         * second.
         */
        private const val FLING_VELOCITY_THRESHOLD = 600
    }

    private var mDetector: GestureDetectorCompat? = null

    /**
     * The scale detector receives only multi-pointer events, and each one restarts the 500 ms
     * inhibition window. Single-pointer events reach the fling detector only when not inhibited.
     * Every event still goes on to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean{
        if (ev.pointerCount > 1) {
            scaleDetectorCustom?.onTouchEvent(ev)
            touchInhibition = false
            touchInhibition = true
        }
        else if (!touchInhibition) {
            mDetector?.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }
}
