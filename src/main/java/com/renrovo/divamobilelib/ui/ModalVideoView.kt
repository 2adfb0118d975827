/*
 * Builds the modal video screen: initialize wires the back button, background and player taps,
 * title, VR overlay and pinch-to-zoom to services from DivaModulesProvider. Each listener or
 * subscription set up there is paired with a Disposable passed to addDisposable that clears it
 * again. Multi-touch events pass through a ScaleGestureDetector before normal dispatch. That
 * detector is swapped between a no-op listener and a zoom handler across initialize and disposal.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.extensions.bindView
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc

class ModalVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : BackAwareConstraintLayout(context, attrs, defStyleAttr) {

    private val backButton by bindView<ImageButton>(R.id.back_button)
    private val playerBackgroud by bindView<View>(R.id.player_background)
    private val controlContainer by bindView<BaseControlsView>(R.id.control_container)
    private val playerView by bindView<CustomExoplayerView>(R.id.player_view)
    private val titleText by bindView<FontTextView>(R.id.title_text)
    private val vrLayerMulticam by bindView<FrameLayout>(R.id.vr_layer_multicam)
    private val vrCloseIconMulticam by bindView<ImageView>(R.id.vr_close_icon_multicam)

    /**
     * Placeholder listener: onScaleBegin returns false, so the detector never starts a scale
     * gesture and pinches do nothing until initialize installs the zoom handler.
     */
    private val scaleDetectorListener = object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return false
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            //do nothing
        }
    }

    /**
     * Mutable because initialize and its disposal swap the detector; it starts with the no-op
     * listener so touches before initialize are harmless.
     */
    private var scaleDetectorCustom = ScaleGestureDetector(context, scaleDetectorListener)

    override fun initialize(modulesProvider: DivaModulesProvider) {
        with(modulesProvider) {
            // Records the close in analytics, then asks the activity service to act as a back
            // press, so closing follows the same path as the back key.
            backButton.setOnClickListener {
                analyticsDispatcher.trackModalVideoCloseClick()
                activityService.triggerBackPressed()
            }
            // Disposal replaces the click listener with an empty one rather than removing it.
            addDisposable(object : Disposable {
                override fun dispose() {
                    backButton.setOnClickListener { }
                }
            })

            // Tapping the background or the player only reveals the controls; nothing here hides
            // them.
            playerBackgroud.setOnClickListener { controlContainer.show() }

            addDisposable(object : Disposable {
                override fun dispose() {
                    playerBackgroud.setOnClickListener { }
                }
            })

            playerView.onTapListener = { controlContainer.show() }
            addDisposable(object : Disposable {
                override fun dispose() {
                    playerView.onTapListener = null
                }
            })

            // Rebuilds the title from the current configuration's setting and the second element
            // of each metadata change, with null as the third argument.
            addDisposable(videoMetadataService.videoMetadataChange.subscribe(true) { videoMetaChange ->
                val currConfig = configuration
                val currMetadata = videoMetaChange.second
                titleText.text = Misc.getVideoTitle(currConfig.setting, currMetadata, null)
            })

            vrLayerMulticam.setOnClickListener {
                uiService.vrButtonInteracted.trigger(true)
            }

            addDisposable(object : Disposable {
                override fun dispose() {
                    vrLayerMulticam.setOnClickListener {  }
                }
            })

            // VR on shows the multicam overlay and hides the controls; VR off removes the overlay
            // from layout (GONE) and shows the controls again.
            addDisposable(uiService.vrModeChanged.subscribe(true) { vrStatus ->
                if (vrStatus) {
                    vrLayerMulticam.visibility = View.VISIBLE
                    controlContainer.hide()
                } else {
                    vrLayerMulticam.visibility = View.GONE
                    controlContainer.show()
                }
            })

            // Logs both the close click and the disable event, then turns VR mode off through
            // uiService.
            vrCloseIconMulticam.setOnClickListener {
                analyticsDispatcher.track360VrButtonCloseClick(true)
                analyticsDispatcher.track360VrDisable(true)
                uiService.vrMode = false
            }

            addDisposable(object : Disposable {
                override fun dispose() {
                    vrCloseIconMulticam.setOnClickListener { }
                }
            })

            // While zoomed, let the window draw into the cutout and beyond screen limits; restore the saved values afterwards
            addDisposable(uiService.zoomMode.activeChange.subscribe (true) { activeZoomMode ->

                if (activeZoomMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // The previous cutout mode is kept in the shared zoomMode object because
                        // the restoring branch runs in a later callback.
                        uiService.zoomMode.layoutCutoutMode = (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode
                        (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    // Saves all window flags, though only the FLAG_LAYOUT_NO_LIMITS bit is
                    // changed.
                    uiService.zoomMode.windowFlagsOld = (context as? Activity)?.window?.attributes?.flags
                    (context as? Activity)?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // If nothing was saved, for example because context is not an Activity,
                        // the restore is skipped.
                        uiService.zoomMode.layoutCutoutMode?.let {
                            (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = it
                        }
                    }
                    // The mask limits the restore to the no-limits bit: if the saved flags lacked
                    // it, the bit is cleared, and other flags are left untouched.
                    uiService.zoomMode.windowFlagsOld?.let {
                        (context as? Activity)?.window?.setFlags(it, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    }
                }
            })

            // Replaces the placeholder so pinches drive zoom; disposal puts the placeholder back.
            scaleDetectorCustom = ScaleGestureDetector(context, ZoomScaleGestureDetector(context, modulesProvider, resources))
            addDisposable(object : Disposable {
                override fun dispose() {
                    scaleDetectorCustom = ScaleGestureDetector(context, scaleDetectorListener)
                }
            })
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only events with two or more pointers reach the detector, but every event still goes to
        // super, so children keep receiving touches.
        if (ev.pointerCount > 1) {
            scaleDetectorCustom.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun hideControlsWithoutAnimation() {
        controlContainer.hideWithoutAnimation()
    }
}
