/*
 * Hosts a web view that loads data-overlay pages pushed through a tracked overlay feed. Inflation
 * is lazy and happens only once a modules provider is set, at which point the push and
 * string-resolver services are taken from it. Starting polling registers a track with the push
 * service and loads each new URL it emits, adding a template parameter. Stopping polling, which
 * dispose also does, unsubscribes and removes that track.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.PushEngine.OverlayTrackItem
import com.renrovo.divamobilelib.services.PushEngine.PushService
import com.renrovo.divamobilelib.services.StringResolverService

class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    var webView: ExtendedWebView? = null
    var progressBar : ProgressBar? = null
    var isContestual: Boolean = false
    private var currentView: View? = null
    private var pushService: PushService? = null
    private var stringResolverService: StringResolverService? = null
    private var track: OverlayTrackItem? = null

    /**
     * Safe to call repeatedly: once the webView id exists in the hierarchy it returns early;
     * without a modules provider nothing is inflated and the services stay null.
     */
    fun inflateIfNeeded() {
        val modulesProvider = this.modulesProvider ?: return
        if (findViewById<View>(R.id.webView) != null) {
            return
        }

        currentView = View.inflate(context, R.layout.diva_custom_web_view, this)
        webView = currentView?.findViewById(R.id.webView)
        progressBar = currentView?.findViewById(R.id.webView_loader)

        webView?.let {
            it.webViewClient = WebViewClientCustom(progressBar)
        }

        pushService = modulesProvider.pushService
        stringResolverService = modulesProvider.stringResolverService
    }

    override fun dispose() {
        // Must run before pushService is cleared, since removing the track goes through that
        // service.
        dataOverlayStopPolling()

        pushService = null
        stringResolverService = null

        webView?.dispose()
        webView = null
        super.dispose()
    }

    fun dataOverlayStartPolling(trackId: String) {
        inflateIfNeeded()
        // Drops any earlier track first, so at most one track is active per view.
        dataOverlayStopPolling()
        track = pushService?.overlayTrackAdd(trackId, isContestual)
        track?.dataChange?.subscribe(this){
            // Null emissions are ignored and leave the current page loaded.
            if (it == null) {
                return@subscribe
            }
            // The separator depends on an existing query: "page?a=1" gets "&templateName=…",
            // "page" gets "?templateName=…"; contextual mode passes P.currentTemplate and
            // mobileContextual as extra resolver arguments.
            val url = "$it${if (it.contains("?")) "&" else "?"}${if (isContestual) stringResolverService?.resolve("templateName={P.currentTemplate}", "P.currentTemplate", "mobileContextual") else stringResolverService?.resolve("templateName={P.currentTemplate}")}"

            Logger.debug("Loading url $url")
            webView?.loadUrl(url)
        }
    }

    fun dataOverlayStopPolling() {
        // The subscriber was registered with this view as the key, so unsubscribing with this view
        // removes only this view's subscriber.
        track?.dataChange?.unsubscribe(this)
        track?.let {
            pushService?.overlayTrackRemove(it)
        }
        track = null
    }

}
