package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView of the player's web panels, released with dispose() when its panel goes away.
 */
class ExtendedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Stops any load and frees the page; the view can't be used afterwards.
     */
    fun dispose() {
        stopLoading()
        destroy()
    }
}
