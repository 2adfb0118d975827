/*
 * Draws one camera marker on a pitch inside a ConstraintLayout and, for the selected camera, a
 * light-beam image beneath it. Callers build it with the services, call initializeUI to give it
 * the container, camera model and pitch size, then prepare to fetch and place the image; update
 * swaps in another camera by id and runs prepare again. The state is asked from PitchService on
 * every read. Downloaded bitmaps are scaled by growthFactor and placed through top and left
 * margins worked out from the camera's normalized coordinates. dispose drops the service
 * references.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import com.renrovo.divamobilelib.models.PitchViewCameraModel
import com.renrovo.divamobilelib.models.PitchViewState
import com.renrovo.divamobilelib.services.MulticamService
import com.renrovo.divamobilelib.services.PitchService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.Views

import kotlin.properties.Delegates

class CameraView : ImageView {
    private var pitchWidth: Int = 0
    private var pitchHeight: Int = 0
    private var growthFactor: Float = 0.toFloat()
    internal var lightBeamView: ImageView? = null
    private var container: ConstraintLayout? = null
    private var multicamService: MulticamService? = null
    private var pitchService: PitchService? = null
    private var stringResolverService: StringResolverService? = null
    /**
     * Rotation and tag are only applied when the model changes to a non-null value; the tag later
     * becomes the camera id passed to cameraSelection on click.
     */
    private var cameraModel: PitchViewCameraModel? by Delegates.observable<PitchViewCameraModel?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) {
            rotation = newValue.rotationDeg
            tag = newValue.id
        }
    }

    /**
     * The getter always asks pitchService and never returns the stored field, so values written
     * through the setter are not what later reads return.
     */
    var state: PitchViewState = PitchViewState.inactive
        get() {
            val model: PitchViewCameraModel = this.cameraModel ?: return PitchViewState.inactive
            return pitchService?.getCameraState(model) ?: PitchViewState.inactive
        }
        set(value) {
            field = value
        }

    @JvmOverloads
    constructor(
        pitchServ: PitchService,
        stringResolverServ: StringResolverService,
        multicamServ: MulticamService,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
            super(context, attrs, defStyleAttr) {
        multicamService = multicamServ
        pitchService = pitchServ
        stringResolverService = stringResolverServ
        // define sets a generated id, which ConstraintSet.connect needs, and keeps the view
        // invisible until a download shows it.
        define(this)
    }

    private fun getCameraImageUrl(): String? {
        val model: PitchViewCameraModel = this.cameraModel ?: return null
        this.state = this.pitchService?.getCameraState(model!!) ?: PitchViewState.inactive
        return pitchService?.data?.getCameraImage(model!!, state)
    }

    private fun getLightbeamImageUrl(): String? {
        val model: PitchViewCameraModel = this.cameraModel ?: return null
        return pitchService?.data?.getLightBeamImage(model!!)
    }

    private fun define(imageView: ImageView) {
        imageView.id = View.generateViewId()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.isClickable = false
        imageView.background = ColorDrawable(Color.TRANSPARENT)
        // The view starts fully transparent; Views.Animation.show reveals it once its bitmap has
        // been placed.
        imageView.alpha = 0.0f
        ViewCompat.setTranslationZ(imageView, 1.0f)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Going GONE also hides the light beam, so it never stays on screen after its camera is
        // gone.
        if (visibility == View.GONE) {
            Views.Animation.hide(this)
            lightBeamView?.let { Views.Animation.hide(it) }
        }
    }

    fun initializeUI(
        container: ConstraintLayout,
        camera: PitchViewCameraModel,
        growthFactor: Float,
        pitchWidth: Int,
        pitchHeight: Int
    ) {
        this.pitchWidth = pitchWidth
        this.pitchHeight = pitchHeight
        this.growthFactor = growthFactor
        this.container = container
        // The model is set last, so the observer applies the rotation and tag. prepare must
        // follow, because downloadImage stops if container is still null.
        this.cameraModel = camera
    }

    fun prepare() {
        val downloadUrl: String? = getCameraImageUrl() ?: return
        downloadImage(downloadUrl!!, this)
        // Only the selected camera gets a light beam.
        if (this.state === PitchViewState.selected) {
            createLightBeam()
        }
    }

    fun update(cameraId: String) {
        val newCamera = this.pitchService?.getCamera(cameraId) ?: return
        this.cameraModel = newCamera
        // If the new camera is not selected, any existing light beam is hidden before prepare
        // runs.
        if (this.state !== PitchViewState.selected)
            deleteCameraByTag()
        prepare()
    }

    private fun downloadImage(url: String, imageView: ImageView) {
        val container: ConstraintLayout = this.container ?: return
        val resolvedUrl = stringResolverService?.resolve(url) ?: return

        // The same callback serves both the camera and the light beam; a null bitmap leaves the
        // view hidden.
        pitchService?.downloader?.getImage(resolvedUrl) { bitmap ->
            if (bitmap == null) return@getImage

            // Example: a 100x40 bitmap with growthFactor 1.5 gives a 150x60 view.
            imageView.layoutParams.width = (bitmap.width * growthFactor).toInt()
            imageView.layoutParams.height = (bitmap.height * growthFactor).toInt()
            imageView.setImageBitmap(bitmap)

            setConstraint(container, imageView, bitmap)
            // The selected camera is raised to z 2, above the other cameras at 1 and its light
            // beam at 0.9.
            if (this.state === PitchViewState.selected) {
                ViewCompat.setTranslationZ(this, 2f)
            }
            // The click setup and show calls act on this camera view even when imageView is the
            // light beam; inactive cameras stay unclickable.
            if (this.state !== PitchViewState.inactive) {
                isClickable = true
                setOnClickListener { view -> cameraSelection(view.tag.toString()) }
            }

            Views.Animation.show(this)

            // Show lightbeam only if the actual view is lightbeam
            if (imageView !is CameraView && this.state === PitchViewState.selected) {
                val lightbeamView: ImageView = lightBeamView ?: return@getImage
                Views.Animation.show(lightbeamView, 600)
            }
        }
    }

    /* Constructs a new ImageView having as tag "lightbeam",
            adds it to the container and loads its image
            from the URL given by the getLightbeamImageUrl function.*/
    private fun createLightBeam() {
        // The previous beam is removed first, so calling prepare again does not stack beam views
        // in the container.
        this.lightBeamView?.let { this.container?.removeView(it) }
        val newImageView = ImageView(context)
        this.lightBeamView = newImageView
        this.container?.addView(newImageView)

        define(newImageView)
        ViewCompat.setTranslationZ(newImageView, 0.9f)

        newImageView.rotation = cameraModel?.rotationDeg ?: 0f
        newImageView.tag = "lightbeam"

        val downloadLightbeamImageUrl = getLightbeamImageUrl() ?: return
        downloadImage(downloadLightbeamImageUrl, newImageView)
    }

    // Hides the ImageView having as tag "lightbeam"
    private fun deleteCameraByTag() {
        this.lightBeamView?.let { Views.Animation.hide(it) }
    }

    /**
     * The current constraints are cloned, so only this image's top and left connections change.
     */
    internal fun setConstraint(container: ConstraintLayout, imageView: ImageView, bitmap: Bitmap?) {
        val model = this.cameraModel ?: return
        with(ConstraintSet()) {
            clone(container)
            connect(imageView.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP,
                    getMargin(PitchView.PositionFrom.TOP, model, bitmap)
            )
            connect(imageView.id, ConstraintSet.LEFT, container.id, ConstraintSet.LEFT,
                    getMargin(PitchView.PositionFrom.LEFT, model, bitmap)
            )
            applyTo(container)
        }
    }

    /**
     * Example: container 1000 wide, pitch 800 gives an X offset of 100; a 40-wide image at factor
     * 1.0 gives 100 - 20 = 80; normalX 0.5 gives 400 + 80 = 480, centering the image on the point.
     */
    private fun getMargin(positionFrom: PitchView.PositionFrom, camera: PitchViewCameraModel, camImage: Bitmap?) : Int {
        val pH = this.pitchHeight
        val pW = this.pitchWidth
        val cX = camera.normalX
        val cY = camera.normalY
        var margin = 0

        val cW = (camImage?.width ?: 0) * growthFactor
        val cH = (camImage?.height ?: 0) * growthFactor

        // The parent must be a ConstraintLayout that has been measured; otherwise the cast fails
        // or the sizes read as zero.
        val cntView = (parent as ConstraintLayout)

        val cntViewWidth = cntView.width
        val cntViewHeight = cntView.height
        // Integer division, so an odd size difference drops half a pixel.
        val cntViewMarginX = (cntViewWidth - pitchWidth) / 2
        val cntViewMarginY = (cntViewHeight - pitchHeight) / 2
        val cntViewMarginCamX = (cntViewMarginX - cW / 2).toInt()
        val cntViewMarginCamY = ((cntViewMarginY) - (cH / 2)).toInt()

        when(positionFrom) {
            PitchView.PositionFrom.TOP -> {
                margin = ((pH * cY) + cntViewMarginCamY).toInt()
            }
            PitchView.PositionFrom.LEFT -> {
                margin = ((pW * cX) + cntViewMarginCamX).toInt()
            }
            else -> {
            }
        }

        return margin
    }

    internal fun cameraSelection(camId: String) {

    }

    /**
     * Once the services are null, prepare, update and downloadImage return early through their
     * null checks.
     */
    fun dispose() {
        stringResolverService = null
        pitchService = null
        multicamService = null
    }
}
