/*
 * WebView client with the same transparent background and progress handling as the custom client.
 * It posts the displayed message from both onPageFinished and onPageCommitVisible, so one load can
 * post it twice. The optional callback runs only on the first finished page.
 */
package com.renrovo.divamobilelib.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.renrovo.divamobilelib.logging.Logger

class WebViewClientEcommerce(
        val progressBar: View?,
        var cb: (() -> Unit)? = null
) : WebViewClient() {

    fun sendDiplayedPostMessage(view: WebView) {
        // Skips null and about:blank URLs, so the progress view stays visible and nothing is
        // posted for an empty page.
        if (view.url != null && view.url != "about:blank") {
            progressBar?.visibility = View.GONE

            view.evaluateJavascript("postMessage('DIVA_PLAYER_IFRAME_DISPLAYED', '*');") { result ->
                Logger.debug(result)
            }

        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.setBackgroundColor(Color.TRANSPARENT)
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        view.setBackgroundColor(Color.TRANSPARENT)
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String) {
        Logger.debug("ECOMMERCE WEB VIEW: onPageFinished event")
        view.setBackgroundColor(Color.TRANSPARENT)
        sendDiplayedPostMessage(view)
        cb?.invoke()
        // Clearing the callback after the first finished page stops later loads or reloads from
        // invoking it again.
        cb = null
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        Logger.debug("ECOMMERCE WEB VIEW: onPageCommitVisible event")
        sendDiplayedPostMessage(view)
    }
}
