/*
 * Shows the player's video in a constraint layout, using a plain SurfaceView for flat video and a
 * GLSurfaceView driven by an MDVRLibrary for 360 video. initialize builds the VR library, puts
 * both views in an aspect-ratio frame and subscribes to metadata, VR-mode, ad, zoom, multicam,
 * modal, lifecycle and player-state events, most of which call update. update picks the
 * projection, resize mode and display mode, and unless told to skip it calls updateVideoOutput,
 * which routes the player's output to the right view, or to a 1x1 placeholder when drawing is not
 * allowed. The GL surface arrives later through SurfaceReadyCallback, which stores it and re-runs
 * the routing on the main handler. contentFrame, surfaceViewNull and mVRLibrary are lateinit, so
 * inflateLayout and initialize must run before any update path touches them.
 */
package com.renrovo.divamobilelib.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat

import com.asha.vrlib.MD360Director
import com.asha.vrlib.MD360DirectorFactory
import com.asha.vrlib.MDVRLibrary
import com.asha.vrlib.model.BarrelDistortionConfig
import com.asha.vrlib.model.MDPinchConfig
import com.asha.vrlib.model.MDPosition
import com.asha.vrlib.model.MDViewBuilder
import com.asha.vrlib.plugins.hotspot.MDAbsView
import com.asha.vrlib.plugins.hotspot.MDView
import com.renrovo.diva.exoplayer2.ui.AspectRatioFrameLayout
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.metadataextensions.needToUpdate360
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.StereoMode
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener

/**
 * Each method here that reads the modulesProvider property returns early while it is null, so
 * nothing is routed or updated before the provider is set.
 */
class CustomExoplayerView : UIView {

    /**
     * Receives output for flat video; glSurfaceView below is handed to MDVRLibrary.build and only
     * shows 360 content.
     */
    private val surfaceView = SurfaceView(context)
    private val glSurfaceView = GLSurfaceView(context)
    /**
     * Bound as the player's video view whenever neither real view should get frames; it is 1x1 and
     * pinned to the top right corner.
     */
    private lateinit var surfaceViewNull: SurfaceView


    /**
     * Only single taps are handled, and they are forwarded to onTapListener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private var gestureDetectorCompat: GestureDetectorCompat? = GestureDetectorCompat(context,
            object : GestureDetectorListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    onTapListener?.invoke()
                    return false
                }
            }
    )
    /**
     * Invoked on each single tap; dispose sets it back to null.
     */
    var onTapListener: (() -> Unit)? = null
    /**
     * Surface supplied by the VR library through SurfaceReadyCallback; while it is null, 360 video
     * cannot be bound to the player.
     */
    private var surface: Surface? = null
    /**
     * View that currently gets the player's output, so routing is redone only when the target
     * changes; null forces the next call to rebind.
     */
    private var currentView : SurfaceView? = null

    /**
     * Every touch goes to the gesture detector first, and its result is ignored, so normal
     * dispatch to children still happens for every event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetectorCompat?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Holds a nullable back reference so dispose can detach the view; posting to DivaHandlers.main
     * means the view changes in updateVideoOutput run on that handler whatever thread the library
     * calls from.
     */
    class SurfaceReadyCallback: MDVRLibrary.IOnSurfaceReadyCallback{
        public var view: CustomExoplayerView? = null
        override fun onSurfaceReady(surface: Surface?) {
            view?.surface = surface
            // Forced, because currentView may already be glSurfaceView from a call made while
            // surface was still null, which would otherwise skip the binding.
            DivaHandlers.main.post { view?.updateVideoOutput(true) }
        }
    }

    private lateinit var contentFrame: AspectRatioFrameLayout
    var surfaceReadyCallback: SurfaceReadyCallback? = null
    /**
     * Translated text shown in the VR loading overlay; set at the end of initialize.
     */
    private var vrLoadingLabel: String? = null

    /**
     * Built in initialize; calling update, loadingShow or loadingHide before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVRLibrary: MDVRLibrary

    /**
     * Both children are added at index 0, so the placeholder ends up before contentFrame in child
     * order; the frame starts at 16:9 until updateAspectRatio replaces it.
     */
    override fun inflateLayout(context: Context) {
        val layoutId = View.generateViewId()
        contentFrame = AspectRatioFrameLayout(context)
        contentFrame.id = layoutId
        contentFrame.setAspectRatio(16f / 9f)

        contentFrame.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)

        addView(contentFrame, 0)


        val surfaceLayoutId = View.generateViewId()
        surfaceViewNull = SurfaceView(context)
        surfaceViewNull.id = surfaceLayoutId
        // 1x1 placeholder surface
        surfaceViewNull.layoutParams = ConstraintLayout.LayoutParams(1, 1)

        addView(surfaceViewNull, 0)
        // Cloning from this keeps the constraints of any other children, and applyTo at the end
        // writes the new ones back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)


        constraintSet.connect(layoutId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(layoutId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(layoutId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(layoutId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.centerHorizontally(layoutId, ConstraintSet.PARENT_ID)
        constraintSet.centerVertically(layoutId, ConstraintSet.PARENT_ID)


        // Only top and right are connected, which pins the placeholder to the top right corner.
        constraintSet.connect(surfaceLayoutId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(surfaceLayoutId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)




        constraintSet.applyTo(this)
    }

    /**
     * Requires inflateLayout to have created contentFrame.
     */
    fun setResizeMode(resizeMode : Int){

        contentFrame.resizeMode = resizeMode
    }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun initialize(modulesProvider: DivaModulesProvider) {

        surfaceView.isDrawingCacheEnabled = true
        // Both video surfaces are placed in the media-overlay layer.
        glSurfaceView.setZOrderMediaOverlay(true)
        surfaceView.setZOrderMediaOverlay(true)
        surfaceReadyCallback = SurfaceReadyCallback().also { it.view = this }


        // pinchEnabled(false) keeps pinch zoom off even though a pinch range is configured.
        mVRLibrary = MDVRLibrary.with(context.applicationContext)
                // normal display mode
                .displayMode(101)
                // motion with touch interaction
                .interactiveMode(3)
                .asVideo(this.surfaceReadyCallback)
                .pinchConfig(MDPinchConfig().setMin(1f).setMax(8f).setDefaultValue(0.1f))
                .pinchEnabled(false)
                .directorFactory(directoryFactory)
                .barrelDistortionConfig(BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build(glSurfaceView)

        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER)
        contentFrame.addView(surfaceView, layoutParams)
        contentFrame.addView(glSurfaceView, layoutParams)
        // Run once after both views are attached, so the first routing and projection match the
        // current state.
        update()

        modulesProvider.videoMetadataService.videoMetadataChange
            .subscribe(this) {
                // Only a non-null second value is checked, against the first, with
                // needToUpdate360; otherwise no update is made.
                it.second?.let { x ->
                    if (x.needToUpdate360(it.first)) {
                        this.update()
                    }
                }
            }

        modulesProvider.uiService.vrModeChanged.subscribe(this, {
            this.update()
        })

        addDisposable(
                modulesProvider.advService.isAdPhaseChange.subscribe {
                    this.update()
                }
        )

        addDisposable(
                modulesProvider.uiService.zoomMode.activeChange.subscribe {
                    this.update()
                }
        )

        // Lifecycle events are passed on to the VR library with the application context.
        addDisposable(modulesProvider.activityService.onPause.subscribe(this) {
            mVRLibrary.onPause(modulesProvider.activityService.getApplicationContext())
        })

        addDisposable(modulesProvider.activityService.onResume.subscribe(this) {
            if (modulesProvider.activityService.getApplicationContext() == null) {
                return@subscribe
            }

            // A touch delta saved on a player size change is handed to the library once, then
            // cleared so later resumes do not apply it again.
            modulesProvider.uiService.touchDelta?.also {
                mVRLibrary.setTouchDelta(it)
                modulesProvider.uiService.touchDelta = null
            }
            mVRLibrary.onResume(modulesProvider.activityService.getApplicationContext())
        })

        addDisposable(modulesProvider.activityService.onConfigurationChanged.subscribe(this) {
            mVRLibrary.onOrientationChanged(modulesProvider.activityService.getApplicationContext())
        })

        modulesProvider.uiService.playerSizeChange.subscribe(this) {
            // Saved here and restored in the onResume handler above.
            modulesProvider.uiService.touchDelta = mVRLibrary.getTouchDelta()
        }

        addDisposable(
                modulesProvider.multicamService.multicamModeChanged.subscribe(this) {
                    update()
                }
        )

        addDisposable(
                modulesProvider.modalVideoService.modalVideoModeChange.subscribe {
                    // Delayed by 10 ms instead of running at once.
                    postDelayed({ update() }, 10)
                }
        )

        modulesProvider.mediaPlayerService.stateChanged.subscribe(this) {
            // Skips rebinding the output and only refreshes the loading overlay, projection and
            // resize mode.
            update(true)
        }

        modulesProvider.mediaPlayerService.safeToDraw().subscribe(this) {
            // Runs on every change; the aspect ratio is refreshed only when drawing becomes
            // allowed.
            update()
            if (it) updateAspectRatio()
        }

        vrLoadingLabel = modulesProvider.configuration.dictionary.getTranslation("diva_vr_start_video_loading")
    }

    /**
     * Applies to flat video only; a 1920x1080 format gives 1920/1080 ≈ 1.78, while 360 video keeps
     * whatever ratio the frame already has.
     */
    private fun updateAspectRatio() {
        var moduleProvider = modulesProvider ?: return
        if(moduleProvider.videoMetadataService.videoMetadata == null || !moduleProvider.videoMetadataService.videoMetadata!!.is360()) {
            moduleProvider.mediaPlayerService.basicPlayer.player.get().videoFormat?.let {
                val widthHeightRatio = it.width.toFloat() / it.height
                contentFrame.setAspectRatio(widthHeightRatio)
            }
        }
    }


    fun getCurrentFrameScreen(): Bitmap? {
        val moduleProvider = modulesProvider ?: return null
        CustomExoplayerView.useSurfaceView(moduleProvider.videoMetadataService)

        return null
    }


    /**
     * When drawing is not allowed, both views are hidden and the placeholder is bound. Otherwise
     * the target is glSurfaceView for 360 and surfaceView for flat, rebinding only on a change or
     * when forced. Example: flat video with currentView null clears the direct surface, binds
     * surfaceView and records it; a second identical call skips the binding and only sets
     * visibility.
     */
    fun updateVideoOutput(forceSurfaceUpdate: Boolean = false) {
        val moduleProvider = modulesProvider ?: return
        var safeToDraw = moduleProvider.mediaPlayerService.safeToDraw
        if (!safeToDraw) {
            // The direct surface is cleared before binding the placeholder view, so only one
            // output target is set at a time.
            moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurface(null)
            moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(surfaceViewNull)
            currentView = null
            glSurfaceView.visibility = View.GONE
            surfaceView.visibility = View.GONE
            return
        }
        val is360Video = moduleProvider.videoMetadataService.videoMetadata?.is360() ?: false

        val viewToUse = if (is360Video) glSurfaceView else surfaceView
        if (this.currentView != viewToUse || forceSurfaceUpdate) {
            if (is360Video) {
                surfaceView.visibility = View.GONE
                // With no surface yet, nothing is bound, but currentView is still recorded below;
                // the forced call from SurfaceReadyCallback does the binding later.
                if (surface != null) {
                    moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(surfaceViewNull)
                    moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurface(surface)
                }
            } else {
                glSurfaceView.visibility = View.GONE

                moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurface(null)
                moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(surfaceView)
            }
            currentView = viewToUse
        }
        // In ad phase the view is hidden at once. In multicam or modal mode it is hidden after 500
        // ms, only if the mode still holds then. In these modes visibility is never set to
        // VISIBLE.
        if (moduleProvider.advService.isAdPhase || moduleProvider.multicamService.multicamMode || moduleProvider.modalVideoService.modalVideoMode) {
            if (moduleProvider.advService.isAdPhase) {
                viewToUse.visibility = View.GONE
            }
            if (moduleProvider.multicamService.multicamMode || moduleProvider.modalVideoService.modalVideoMode) {
                postDelayed({
                    if (moduleProvider.multicamService.multicamMode || moduleProvider.modalVideoService.modalVideoMode) {
                        viewToUse.visibility = View.GONE
                    }
                }, 500)
            }
        } else {
            viewToUse.visibility = View.VISIBLE
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val moduleProvider = modulesProvider ?: return

        val trackSelector = moduleProvider.mediaPlayerService.basicPlayer.trackSelector
        super.onLayout(changed, left, top, right, bottom)
        if (listOf(width,height).contains(0))
            return

        if (trackSelector.parameters.maxVideoHeight != height &&
            trackSelector.parameters.maxVideoWidth != width) {
        }
    }

    /**
     * In ad phase both views are hidden and nothing else runs. Otherwise flat video gets zoom only
     * for a non-embedded-multivideo smartphone with zoom active. 360 video gets a projection by
     * stereo mode, zoom unless embedded multivideo, and a display mode set by vrMode. Example:
     * updown 360 in VR mode gives projection 213, anti-distortion on, then display mode 102.
     */
    fun update(skipVideoOutputUpdate: Boolean = false) {
        val moduleProvider = modulesProvider ?: return
        if (moduleProvider.advService.isAdPhase) {
            surfaceView.visibility = View.GONE
            glSurfaceView.visibility = View.GONE
            return
        }
        if (!skipVideoOutputUpdate) {
            updateVideoOutput()
        }
        loadingRefresh()

        val is360Video = moduleProvider.videoMetadataService.videoMetadata?.is360() ?: false
        val stereoMode = moduleProvider.videoMetadataService.videoMetadata?.stereoMode ?: StereoMode.monoscopic

        val isEmbededMultiVideo = moduleProvider.uiService.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO
        if (!is360Video) {
            // flat (plane) projection
            mVRLibrary.switchProjectionMode(moduleProvider.activityService.getApplicationContext(), 209)
            // The view must be created with an Activity context, otherwise this cast throws.
            val isSmartPhone =  Commons.Android.isSmartPhone(context as Activity)
            if (!isEmbededMultiVideo && moduleProvider.uiService.zoomMode.active && isSmartPhone) {
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            } else {
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            }
            return
        }

        // spherical projections: stereo vertical for updown, plain sphere otherwise
        val projectionMode = when (stereoMode) {
            StereoMode.updown -> 213
            else -> 201
        }

        mVRLibrary.switchProjectionMode(moduleProvider.activityService.getApplicationContext(), projectionMode)

        if (isEmbededMultiVideo) {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        } else {
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        }

        // 102: glass (VR) display mode, 101: normal display mode
        if (moduleProvider.uiService.vrMode ) {
            // Anti-distortion is switched on before entering glass mode and off only after leaving
            // it.
            mVRLibrary.setAntiDistortionEnabled(true)
            mVRLibrary.switchDisplayMode(context, 102)
        } else {
            mVRLibrary.switchDisplayMode(context, 101)
            mVRLibrary.setAntiDistortionEnabled(false)
        }
    }

    /**
     * Does nothing if a view with the loading tag is already in the library, so repeated calls add
     * at most one overlay.
     */
    fun loadingShow(){

        if(mVRLibrary.findViewByTag<MDAbsView>("tag-md-text-view") != null)
            return

        val textView = TextView(context as Activity)
        textView.setBackgroundColor(Color.TRANSPARENT)
        textView.setTextColor(Color.WHITE)
        textView.text = vrLoadingLabel

        // Unspecified measure specs give the text its natural size, which is then passed as the
        // provider's pixel size.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));



        // Placed at z -8 and turned toward the camera by rotateToCamera below.
        val builder = MDViewBuilder.create()
                .provider(textView, textView.measuredWidth, textView.measuredHeight)
                .size(2f, 0.5f)
                .position(MDPosition.newInstance().setZ(-8f))
                .title("Loading")
                .tag("tag-md-text-view")

        val plugin= MDView(builder)
        plugin.rotateToCamera()

        mVRLibrary.addPlugin(plugin)
    }

    /**
     * Does nothing when no loading overlay is present.
     */
    fun loadingHide(){
        val plugin = mVRLibrary.findViewByTag<MDAbsView>("tag-md-text-view") ?: return
        mVRLibrary.removePlugin(plugin)
    }

    /**
     * The overlay is shown only in VR mode while the player is BUFFERING; every other case removes
     * it.
     */
    fun loadingRefresh(){
        val moduleProvider = modulesProvider ?: return
        if(!moduleProvider.uiService.vrMode){
            loadingHide()
        }
        else{
            if(moduleProvider.mediaPlayerService.state == State.BUFFERING)
                loadingShow()
            else
                loadingHide()
        }
    }

    /**
     * currentView is cleared even when the provider is null; everything after needs the provider.
     * The callback's back reference is cut first, so a late onSurfaceReady does not touch this
     * view. Both player outputs are then cleared, listeners are removed, and mVRLibrary.onDestroy
     * waits for the activity's onDestroy, whose one-shot handler unsubscribes itself.
     */
    override fun dispose() {
        this.currentView = null
        val moduleProvider = modulesProvider ?: return
        loadingHide()
        surfaceReadyCallback?.view = null
        this.surfaceReadyCallback = null

        removeView(contentFrame)
        removeAllViews()
        contentFrame.removeAllViews()


        surface = null
        onTapListener = null
        gestureDetectorCompat = null


        moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurface(null)
        moduleProvider.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(null)
        moduleProvider.mediaPlayerService.safeToDraw().unsubscribe(this)
        moduleProvider.mediaPlayerService.stateChanged.unsubscribe(this)
        moduleProvider.uiService.playerSizeChange.unsubscribe(this)
        moduleProvider.uiService.vrModeChanged.unsubscribe(this)
        moduleProvider.activityService.onDestroy.subscribe(this){
            mVRLibrary.onDestroy()
            moduleProvider.activityService.onDestroy.unsubscribe(this)
        }
        moduleProvider.videoMetadataService.videoMetadataChange.unsubscribe(this)
        super.dispose()
    }

    /**
     * Every director this factory creates starts with pitch set to 90.
     */
    internal var directoryFactory: MD360DirectorFactory = object : MD360DirectorFactory() {
        override fun createDirector(index: Int): MD360Director {
            return MD360Director.builder().setPitch(90f).build()
        }
    }

    companion object {

        public fun useSurfaceView(videoMetadataService: VideoMetadataService): Boolean {
            return true
        }
    }

}
