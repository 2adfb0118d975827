/*
 * WebView client that keeps the page background transparent at every stage of a load. It shows the
 * progress view when a page starts and hides it once a real page becomes visible. At that point it
 * also posts a displayed message into the page through JavaScript.
 */
package com.renrovo.divamobilelib.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.renrovo.divamobilelib.logging.Logger

class WebViewClientCustom(
        val progressBar: View?,
        var cb: (() -> Unit)? = null
) : WebViewClient() {

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.setBackgroundColor(Color.TRANSPARENT)
        // Returning true cancels the navigation, so links clicked inside this WebView are not
        // followed.
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        view.setBackgroundColor(Color.TRANSPARENT)
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String) {
        Logger.debug("CUSTOM WEB VIEW: onPageFinished event")
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        Logger.debug("CUSTOM WEB VIEW: onPageCommitVisible event")
        super.onPageCommitVisible(view, url)

        // The about:blank check keeps placeholder loads from hiding the progress view or sending
        // the message.
        if (view.url != null && view.url != "about:blank") {
            progressBar?.setVisibility(View.GONE)

            view.evaluateJavascript("postMessage('DIVA_PLAYER_IFRAME_DISPLAYED', '*');") { result ->
                Logger.debug(result)
            }
        }
    }
}
