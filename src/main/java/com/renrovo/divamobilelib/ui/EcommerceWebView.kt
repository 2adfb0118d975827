/*
 * Web view variant that looks up its web view and loader child views and attaches a
 * WebViewClientEcommerce that receives the loader and the optional callback.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import com.renrovo.divamobilelib.R

class EcommerceWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : DivaWebView(context, attrs, defStyleAttr) {
    override fun setWebClient(cb: (() -> Unit)?) {
        webView = findViewById(R.id.webView)
        webviewLoader = findViewById(R.id.webView_loader)

       webView?.webViewClient = WebViewClientEcommerce(webviewLoader, cb)
    }

    override fun dispose() {
        // Both child references are cleared before the base class disposes.
        webView = null
        webviewLoader = null
        super.dispose()
    }
}
