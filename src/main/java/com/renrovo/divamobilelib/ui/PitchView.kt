/*
 * Shows a pitch panel made of a downloaded background image, scaled to fit the view, with one
 * CameraView per camera in the pitch service's data laid over it. The panel follows the pitch
 * service's visible flag. When the flag turns true, the panel slides and fades in and rebuilds its
 * contents through refreshUI; when it turns false, the panel hides. Scaling sets growthFactor and
 * the pitch's pixel size, which drawImage passes to each CameraView, so scaling has to run before
 * the cameras are drawn. While the panel is visible, camera selection changes are applied to the
 * matching CameraViews, which are found by tag.
 */
package com.renrovo.divamobilelib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.models.PitchViewCameraModel
import com.renrovo.divamobilelib.services.PitchService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc

class PitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    enum class PositionFrom {
        TOP, RIGHT, BOTTOM, LEFT
    }

    private var animate = true
    private var pitchService: PitchService? = null
    private var stringResolverService: StringResolverService? = null
    private var uiService: UIService? = null
    private var background: ImageView? = null
    /**
     * Ratio of the displayed pitch size to the bitmap size, set in scalePitchImage and passed to
     * each CameraView together with campettoWidth and campettoHeight.
     */
    private var growthFactor = 0f
    private var campettoWidth = 0
    private var campettoHeight = 0
    private var camerasContainer: ConstraintLayout? = null
    private var pitchViewContainer: ConstraintLayout? = null
    private var closebutton: View? = null
    /**
     * Last camera id from camIdCurrentChange, kept while the panel is hidden so that the next
     * change can still update the old camera's view.
     */
    var selectedCameraId: String? = null

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_pitch_view, this)
        pitchViewContainer = findViewById(R.id.pitch_view_container)
        closebutton = findViewById(R.id.pitch_close_button)
        background = findViewById(R.id.pitch_view_background)
        camerasContainer = findViewById(R.id.pitchview_cameras_container)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        pitchService = modulesProvider.pitchService
        stringResolverService = modulesProvider.stringResolverService
        uiService = modulesProvider.uiService

        // Sets animate before visible because the visibleChange handler reacts to the false value,
        // and it needs animate to be true to animate this hide.
        closebutton?.setOnClickListener {
            animate = true
            pitchService?.visible = false
            pitchService?.close = true
        }

        addDisposable(modulesProvider.pitchService.visibleChange.subscribe(this, {
            it?.let {
                if (it) {
                    showPanel()
                    refreshUI()
                } else {
                    hidePanel(animate)
                    animate = false // only a hide started from the close button is animated
                }
            }
        }))

        // While visible, updates both the previously selected camera's view and the new one, then
        // records the new id; while hidden, only the id is stored.
        addDisposable(modulesProvider.pitchService.camIdCurrentChange.subscribe {
            if (visibility == View.VISIBLE)
            {
                updateCameras(selectedCameraId, it)
                selectedCameraId = it
            }
            else
            {
                selectedCameraId = it
            }
         })
    }

    private fun updateCameras(oldCameraId: String?, newCameraId: String?)
    {
        updateImage(oldCameraId)
        updateImage(newCameraId)
    }

    /**
     * Looks up the CameraView tagged with the camera id anywhere under this view and calls update
     * on it; a null id, a missing container or no tagged view does nothing.
     */
    private fun updateImage(cameraId: String?)
    {
        if (cameraId == null)
            return
        if (camerasContainer == null)
            return

        val view = findViewWithTag<CameraView>(cameraId);
        view?.let {
            it.update(cameraId)
        }
    }

    /**
     * Clears the old cameras first so a refresh does not stack duplicates. With no background
     * image, or a failed download, it sets visible to false, which hides the panel through the
     * visibleChange handler.
     */
    fun refreshUI() {
        val modulesProvider = modulesProvider ?: return
        cleanAllCameras()
        if (pitchService == null || pitchService?.data == null || pitchService?.data?.getBackgroundImage().isNullOrEmpty()) {
            pitchService?.visible = false
            return
        }

        modulesProvider.pitchService.downloader.getImage(modulesProvider.stringResolverService.resolve(pitchService?.data?.getBackgroundImage())) {
            if (it == null) {
                pitchService?.visible = false
                return@getImage
            }
            // Must run before drawCameras because it sets growthFactor and the pitch size that the
            // cameras are placed with.
            scalePitchImage(background, it)
            background?.setImageBitmap(it)
            val cameras = pitchService?.data?.cameras ?: return@getImage
            drawCameras(cameras)
        }
    }

    /**
     * Fits the bitmap inside the view minus a margin of 20 dp, or 40 dp on tablets, keeping its
     * aspect ratio.
     */
    private fun scalePitchImage(background: ImageView?, bitmap: Bitmap) {

        val sizeReduction: Int = if (Misc.deviceType(context) == "Tablet") 40 else 20
        val sizeReductionPx: Int = Commons.Math.dpToPx(context,sizeReduction)

        val availableHeight: Int = height
        val availableWidth: Int = width

        val aspectRatio = bitmap.width.toFloat() / bitmap.height

        // Example: a 1000×500 bitmap in an 800×600 view with a 60 px margin gives a width of 2 ×
        // 540 = 1080, which exceeds 800, so the branch below yields 740×370 and a growthFactor of
        // 0.74.
        campettoWidth = (aspectRatio * (availableHeight - sizeReductionPx)).toInt()
        campettoHeight = availableHeight - sizeReductionPx

        growthFactor = (availableHeight - sizeReductionPx).toFloat() / bitmap.height

        // scaled width does not fit: fit the pitch to the available width instead
        if (campettoWidth > availableWidth) {
            val aspectRatioInverse = bitmap.height.toFloat() / bitmap.width
            campettoHeight = (aspectRatioInverse * (availableWidth - sizeReductionPx)).toInt()
            campettoWidth = availableWidth - sizeReductionPx
            growthFactor = (availableWidth - sizeReductionPx).toFloat() / bitmap.width
        }

        background?.layoutParams?.width = campettoWidth
        background?.layoutParams?.height = campettoHeight
    }

    private fun drawCameras(cameras: List<PitchViewCameraModel>?) {
        if (pitchService == null || pitchService?.data == null) {
            return
        }

        if(cameras == null || cameras.size <= 0)
        {
            return
        }

        cameras.forEach {
            drawImage(it)
        }
    }

    /**
     * The view is added to the container before initializeUI, which receives that container along
     * with the scale and pitch size.
     */
    private fun drawImage(camera: PitchViewCameraModel) {
        val modulesProvider = modulesProvider ?: return
        val camerasContainer = camerasContainer ?: return
        val view = CameraView(modulesProvider.pitchService, modulesProvider.stringResolverService, modulesProvider.multicamService, context)
        camerasContainer.addView(view)
        view.initializeUI(camerasContainer, camera, growthFactor, campettoWidth, campettoHeight)
        view.prepare()
    }

    private fun cleanAllCameras() {
        if ((camerasContainer?.childCount ?: 0) > 0) {
            camerasContainer?.removeAllViews()
        }
    }

    /**
     * Shows the panel with animation and puts an 80% opaque black backdrop on the inner container.
     */
    fun showPanel() {
        updateVisibility(true, true)
        pitchViewContainer?.setBackgroundColor(Misc.getColorWithAlpha(Color.BLACK, 0.8f))
    }

    private fun hidePanel(withAnimation: Boolean) {
        updateVisibility(false, withAnimation)
    }

    // slides the panel in from / out to a third of the screen height while fading it
    private fun updateVisibility(visible: Boolean, withAnimation: Boolean) {
        updateCamerasVisibility(visible)

        if (withAnimation) {
            // On show, the panel starts transparent and one third of the screen height lower (200
            // px if display metrics are unavailable), then moves up and fades to 0.88 over 200 ms.
            // On hide, it moves down by that offset while fading to 0.
            this.alpha = if (visible) 0f else 0.88f
            if (visible) {
                this.visibility = View.VISIBLE
            }
            val offset = context?.resources?.displayMetrics?.heightPixels?.div(3) ?: 200
            if (visible) {
                this.translationY = offset.toFloat()
            }
            this.animate().translationY(if (visible) 0f else offset.toFloat())
                    .alpha(if (visible) 0.88f else 0f).setDuration(200L).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // After a hide, visibility becomes GONE and alpha goes back to 0.88,
                            // so a later show without animation is not left transparent.
                            if (!visible) {
                                this@PitchView.visibility = View.GONE
                                this@PitchView.alpha = 0.88f
                            }
                        }
                    })
        } else {
            this.alpha = 0.88f
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows or hides each camera view together with the panel.
     */
    private fun updateCamerasVisibility(visible: Boolean) {
        val camerasContainer = camerasContainer ?: return
        for (i in 0..camerasContainer.childCount) {
            val child = camerasContainer.getChildAt(i) ?: return
            if (visible) {
                child.visibility = View.VISIBLE
            } else {
                child.visibility = View.GONE
            }
        }
    }

    /**
     * Camera views are disposed while they are still in the container, because disposeCameras
     * finds them through it, and only then removed. The services are nulled last, so afterwards
     * refreshUI returns early and onTouchEvent returns false.
     */
    override fun dispose() {
        super.dispose()
        disposeCameras()
        cleanAllCameras()

        pitchService = null
        stringResolverService = null
        uiService = null
    }

    /**
     * Consumes touches that reach this view while the pitch service reports the panel as visible,
     * so they do not pass through to views behind it; returns false once hidden or disposed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pitchService?.visible ?: false
    }

    private fun disposeCameras() {
        val camerasContainer = camerasContainer ?: return
        for (i in 0..camerasContainer.childCount) {
            val child = camerasContainer.getChildAt(i) ?: return
            if (child is CameraView) {
                child.dispose()
            }
        }
    }
}
