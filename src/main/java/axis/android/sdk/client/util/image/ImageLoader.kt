/*
 * Loads one entry from a map of images into an ImageView through Glide, sized to the view. The
 * loadImage overload without sizes waits for a nonzero layout and then calls the sized overload.
 * That overload builds an Image with getImage, turns it into a request builder and starts it.
 * Builders come from an optional factory or from a default with crossfade and decoding options. An
 * optional initializer and listener are then layered on top.
 */
package axis.android.sdk.client.util.image

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.getNoopInitializer
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class ImageLoader @JvmOverloads constructor(
        private val requestManager: RequestManager,
        private val requestBuilderFactory: ((RequestManager) -> RequestBuilder<Drawable>)? = null,
        private val requestBuilderInitializer: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = getNoopInitializer()
) {
    /**
     * Each secondary constructor gets the RequestManager from its host through GlideApp.with, so
     * requests follow that host's lifecycle.
     */
    @JvmOverloads
    constructor(
            fragment: Fragment,
            factory: ((RequestManager) -> RequestBuilder<Drawable>)? = null,
            initializer: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
    ) : this(GlideApp.with(fragment), factory, initializer)

    @JvmOverloads
    constructor(
            activity: Activity,
            factory: ((RequestManager) -> RequestBuilder<Drawable>)? = null,
            initializer: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
    ) : this(GlideApp.with(activity), factory, initializer)

    @JvmOverloads
    constructor(
            view: View,
            factory: ((RequestManager) -> RequestBuilder<Drawable>)? = null,
            initializer: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
    ) : this(GlideApp.with(view), factory, initializer)

    private val transitionOptions = defaultTransitionOptions()
    private val requestOptions = defaultRequestOptions()

    private fun defaultTransitionOptions() = DrawableTransitionOptions()
            .crossFade(ANIMATION_TIME)

    /**
     * Requests decode to ARGB_8888 without hardware bitmaps, skip the memory cache and keep only
     * transformed resources on disk.
     */
    private fun defaultRequestOptions() = RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    fun loadImage(imageView: ImageView?, images: Map<String, String>, imageType: ImageType, requestListener: ImageRequestListener<Drawable>?) {
        val screenDensity = Resources.getSystem().displayMetrics.density
        if (screenDensity <= 0.0 || imageView == null) {
            AxisLogger.instance().e(TAG, "Unexpected error could not load image")
            return
        }

        if (imageView.width == 0 || imageView.height == 0) {
            // Wait until the view is laid out so its size is known
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // A layout pass that leaves every bound at zero is ignored, and the listener
                    // stays registered for the next pass.
                    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                        return
                    }
                    val width = imageView.width
                    val height = imageView.height
                    if (width > 0 && height > 0) {
                        loadImage(imageView, images, imageType, width, height, requestListener)
                        // The listener is removed after the first load, so later layout changes do
                        // not reload the image.
                        v.removeOnLayoutChangeListener(this)
                    }
                }
            })
        } else {
            loadImage(imageView, images, imageType, imageView.width, imageView.height, requestListener)
        }
    }

    fun loadImage(imageView: ImageView?, images: Map<String, String>, imageType: ImageType, width: Int, height: Int, requestListener: ImageRequestListener<Drawable>?) {
        if (imageView == null) {
            AxisLogger.instance().e(TAG, "ImageView not found")
            return
        }

        val requestBuilder = getImage(images, imageType, width, height)
                .let { requestImageBuilder(it, requestListener) }

        // A null builder means the Image had no uri; nothing is loaded and no exception is raised.
        if (requestBuilder != null) {
            // The check uses the caller's width and height, not the values getImage computed, so a
            // zero dimension throws even when getImage derived the other side.
            if (width != 0 && height != 0) {
                requestBuilder.into(imageView)
            } else {
                throw IllegalStateException("Image height / width must be specified")
            }
        }
    }

    private fun getImage(images: Map<String, String>, type: ImageType, desiredWidth: Int, desiredHeight: Int): Image {
        return Image(type, images).apply {
            // Transparent types leave format null; every other type requests jpg.
            format = when {
                type.isTransparent -> null
                else -> "jpg"
            }
            when {
                // Requested sizes within the original are kept, and a nonpositive side is derived
                // from the other. For example, 300 x 0 within 1920 x 1080 keeps width 300 and
                // takes height from calculateHeight(300). Any requested side larger than the
                // original falls back to the original size.
                desiredWidth <= originWidth && desiredHeight <= originHeight -> {
                    width = desiredWidth
                    height = desiredHeight
                    when {
                        desiredWidth <= 0 && desiredHeight > 0 -> width = calculateWidth(desiredHeight)
                        desiredHeight <= 0 && desiredWidth > 0 -> height = calculateHeight(desiredWidth)
                    }
                }
                else -> {
                    width = originWidth
                    height = originHeight
                }
            }
        }
    }

    private fun requestImageBuilder(
            image: Image,
            requestListener: ImageRequestListener<Drawable>?
    ): RequestBuilder<Drawable>? {
        return if (image.uri != null) {
            // A uri that is set but still fails to build into a Uri is treated as an argument
            // error.
            val imageUri = image.buildUri() ?: throw IllegalArgumentException("Image Uri can not be null")
            requestImageBuilder(imageUri, requestListener)
        } else {
            null
        }
    }

    /**
     * The builder is assembled in order: base builder, then the initializer unless it equals the
     * noop initializer, then the listener if one is given.
     */
    private fun requestImageBuilder(
            uri: Uri,
            requestListener: ImageRequestListener<Drawable>?
    ): RequestBuilder<Drawable> {
        // A factory-built builder receives the uri but not the default request and transition
        // options.
        return (requestBuilderFactory?.invoke(requestManager)?.load(uri) ?: defaultRequestBuilder(uri))
        .let { if (requestBuilderInitializer != getNoopInitializer<RequestBuilder<Drawable>>()) requestBuilderInitializer(it) else it }
        .let { requestListener?.let { listener -> it.listener(listener) } ?: it }
    }

    private fun defaultRequestBuilder(uri: Uri) = requestManager.load(uri)
                .apply(requestOptions)
                .transition(transitionOptions)


    /**
     * Clears any pending or loaded Glide request for the view and frees its resources.
     */
    fun cancelRequests(view: View) {
        requestManager.clear(view)
    }

    companion object {
        private const val ANIMATION_TIME = 500
        private const val TAG = "ImageLoader"
    }
}
