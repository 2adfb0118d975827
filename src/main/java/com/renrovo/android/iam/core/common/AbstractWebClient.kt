/*
 * Base WebViewClient that lets subclasses intercept chosen URLs, track page loading and react to
 * load errors. Navigations accepted by canHandleUrl are stopped and passed to handleUrl on the
 * main thread after a delay. Page start and page finish both feed onPageStatusChanged, with true
 * and then false. Both error callbacks go to one handler that can show a local offline page.
 */
package com.renrovo.android.iam.core.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renrovo.android.iam.core.utils.IAMUtils

abstract class AbstractWebClient : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStatusChanged(view, url, true)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returns true, which blocks the WebView's own navigation, whenever canHandleUrl accepts
        // the URL; otherwise the default decision applies.
        return shouldHandleUrl(view, request.url.toString()) || super.shouldOverrideUrlLoading(view, request)
    }

    private fun shouldHandleUrl(view: WebView, url: String): Boolean {
        return canHandleUrl(url).also { shouldHandle ->
            if(shouldHandle) {
                // The current load stops at once, and handleUrl runs 300 ms later on the main
                // looper rather than inside this callback.
                view.stopLoading()
                // Small delay before handing the URL over
                Handler(Looper.getMainLooper()).postDelayed({ handleUrl(url) }, 300)
            }
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // Every SSL error cancels the load, so such a page never continues.
        handler?.cancel()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        onHandleError(view, errorCode)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        onHandleError(view, error.errorCode)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageStatusChanged(view, url, false)
    }

    abstract fun canHandleUrl(url: String): Boolean
    abstract fun handleUrl(url: String)
    abstract fun onPageStatusChanged(view: WebView, url: String, loading: Boolean)

    private fun onHandleError(view: WebView, code: Int) {
        val internetError = "No Connection"
        val context = view.context
        // Acts only when no network is available. handleError is asked first, and only a false
        // result replaces the page with a local "No Connection" message. When a network is
        // present, the error leaves the page as it is.
        if (!IAMUtils.isNetworkAvailable(context) && !handleError(view, code, internetError)) {
            view.stopLoading()
            val htmlStr = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0'></head><body><h3>$internetError</h3></body></html>"
            view.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null)
        }
    }

    /**
     * Subclasses return true to take over offline handling and suppress the built-in page.
     */
    protected open fun handleError(view: WebView, code: Int, message: String): Boolean = false
}
