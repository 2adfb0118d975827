/*
 * Hosts a web view and its loading spinner. The layout is inflated only when no web view child
 * exists yet, and each load attaches a WebViewClientCustom that carries the spinner and an
 * optional completion callback.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.renrovo.divamobilelib.R

open class DivaWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : UIView(context, attrs, defStyleAttr) {
    
    var webView: ExtendedWebView? = null
    var webviewLoader: ProgressBar? = null

    fun inflateIfNeeded() {
        // Existing children are looked up first, so repeated calls inflate the layout at most
        // once.
        webviewLoader = findViewById(R.id.webView_loader)
        webView = findViewById(R.id.webView)

        if (webView == null) {
            View.inflate(context, R.layout.diva_custom_web_view, this)
            webviewLoader = findViewById(R.id.webView_loader)
            webView = findViewById(R.id.webView)
            setWebClient()
        }
    }

    fun load(url: String, cb: () -> Unit) {
        // The client is replaced before loading so that cb belongs to this url. If the web view is
        // still null, nothing loads.
        setWebClient(cb)
        webView?.loadUrl(url)
    }

    open fun setWebClient(cb: (() -> Unit)? = null) {
        webView?.webViewClient = WebViewClientCustom(webviewLoader, cb)
    }

   override fun dispose() {
       // Both references are dropped before the superclass dispose runs.
       webView = null
       webviewLoader = null
       super.dispose()
    }
}
