/*
 * Downloads a bitmap from a URL and shows it, canceling any earlier request first and skipping the
 * download when the URL matches the last loaded one. Gravity and size set beforehand are applied
 * to the layout params once a bitmap arrives. Visibility is handled with Views show/hide helpers,
 * optionally animated. The image itself is applied on the main handler.
 */
package com.renrovo.divamobilelib.components

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.Views
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

@Deprecated("This class will soon be dismissed use Glide library instead")
class CachedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ImageView(context, attrs, defStyle) {
    private var call: Call? = null
    /**
     * This is set only after a usable bitmap arrives, so a failed load is retried on the next call
     * with the same URL.
     */
    private var lastImageUrl: String? = null

    private var animateShow = true
    private var customGravity:Int? = null
    private var customWidth:Int? = null
    private var customHeight:Int? = null

    fun load(url:String, animateShow: Boolean = true, cb: ((IOException?, Response?, Bitmap?)->Unit)? = null) {
        this.animateShow = animateShow
        applyIcon(url, cb)
    }

    fun setGravity(gravityValue:Int) {
        customGravity = gravityValue
    }

    fun setDimension(width_height_dp:Int) {
        setDimension(width_height_dp, width_height_dp)
    }

    fun setDimension(width_dp:Int, height_dp:Int) {
        customHeight = Commons.Math.dpToPx(context, height_dp)
        customWidth = Commons.Math.dpToPx(context, width_dp)
    }

    private fun applyIcon(url:String, cb: ((IOException?, Response?, Bitmap?)->Unit)? = null) {
        // Canceling first ensures that only the latest request can set the image.
        if (call != null) {
            call?.cancel()
            call = null
        }
        try {
            if (url.isNullOrEmpty() || url == lastImageUrl) {
                show()
                return
            }
            hide()
            call = HttpRequestWrapper.getBitmap(url) { e, response, bitmap ->
                if (e == null && bitmap != null && bitmap.width > 1 && bitmap.height > 1) {
                    lastImageUrl = url
                    // UI updates are posted to the main handler instead of running on the
                    // callback's thread.
                    DivaHandlers.main.post {
                        invalidate()
                        setImageBitmap(bitmap)
                        setCustomLayout()
                        cb?.invoke(e, response, bitmap)
                    }
                } else {
                    cb?.invoke(e, response, bitmap)
                }
            }
        } catch (e:Exception) {
            // An exception while starting the request is reported to the callback as an
            // IOException with the same message.
            hide(false)
            cb?.invoke(IOException(e.message), null, null)
        }
    }

    private fun setCustomLayout() {
        // These casts require the view's layout params to be LinearLayout.LayoutParams.
        customGravity?.let { (layoutParams as LinearLayout.LayoutParams).gravity = it }
        customWidth?.let { (layoutParams as LinearLayout.LayoutParams).width = it }
        customHeight?.let { (layoutParams as LinearLayout.LayoutParams).height = it }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // Hiding and showing happen right away, while the bitmap itself is applied later on the
        // main handler.
        hide()
        DivaHandlers.main.post {
            super.setImageBitmap(bm)
        }
        show()
    }

    override fun setBackgroundResource(resId: Int) {
        hide()
        DivaHandlers.main.post {
            super.setBackgroundResource(resId)
        }
        // After a background resource is set, it always appears with the animation, and this also
        // changes the setting for later show calls.
        animateShow = true
        show()
    }

    private fun show() {
        if (animateShow) {
            Views.Animation.show(this, 100)
        } else {
            Views.show(this)
        }
    }

    private fun hide(onlyAlpha: Boolean = true) {
        Views.hide(this, onlyAlpha)
    }

    fun dispose() {
        call?.cancel()
        call = null
        // This goes through the override, so the view is hidden and shown again with no image.
        setImageBitmap(null)
    }
}
