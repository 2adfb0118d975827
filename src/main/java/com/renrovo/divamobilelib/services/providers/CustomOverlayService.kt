/*
 * Loads or periodically reloads the web page of the custom overlay tab whose position indexes
 * menuService items. startPollingTimer picks the mode from the item's pollingInterval: zero loads
 * once through request, while a positive value starts a TimerEx whose ticks run poll, which calls
 * request with polling set and triggers onPoll. request builds the URL from the resolved
 * navigationLink plus a templateName query parameter. stopPollingTimer tears the timer down and
 * completes onStopPoll, and webviewFragmentBecomesVisible chains these steps when a tab is shown.
 */
package com.renrovo.divamobilelib.services.providers

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Handler
import android.os.Looper

import com.renrovo.divacorelib.models.CustomDataPanelClean
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.Event0
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.DivaService
import com.renrovo.divamobilelib.services.MenuItem
import com.renrovo.divamobilelib.services.MenuService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.ui.AdditionalInfo.WebViewFragment
import com.renrovo.divamobilelib.utils.TimerEx

class CustomOverlayService : DivaService {

    private var timerEventsUpdater: TimerEx? = null
    private val onPoll = Event<MenuItem>()
    private val onStopPoll = Event0()
    private val onTabSelected = Event<WebViewFragment>()
    private val onTabsDataReady = Event<List<CustomDataPanelClean>>()

    /**
     * Main-thread handler callbacks keyed by tab index; the entry for a tab is removed from the
     * handler when that tab becomes visible.
     */
    private val postedRequests = hashMapOf<Int, Runnable>()
    private val handler = Handler(Looper.getMainLooper())

    constructor() : super() {

    }

    /**
     * With the no-argument constructor these services stay null, so request returns at once and
     * startPollingTimer finds no item.
     */
    constructor(uiService: UIService, stringResolver: StringResolverService, menuService: MenuService): this() {
        this.uiService = uiService
        this.stringResolver = stringResolver
        this.menuService = menuService
    }

    private var uiService: UIService? = null
    private var stringResolver: StringResolverService? = null
    private var menuService: MenuService? = null

    fun startPollingTimer(fragmentContentWeb: WebViewFragment?, orientation: Int, isSmartphone: Boolean) {
        // Stopping first keeps at most one timer alive, so a new tab replaces the previous tab's
        // polling.
        stopPollingTimer()
        fragmentContentWeb?.apply {
            // Returns without loading anything if menuService is absent, the position is out of
            // range, or the item has no interval.
            val pollingInterval =  menuService?.items?.getOrNull(this.position)?.pollingInterval?.toInt() ?: return
            if (pollingInterval != 0) {
                // Intervals below one second are raised to it, so 250 becomes 1000 while 5000
                // stays 5000.
                val myPollingInterval = pollingInterval.let { if (it < 1000) 1000 else it }
                // Timer polling case
                timerEventsUpdater = TimerEx(myPollingInterval)
                timerEventsUpdater?.timerTick?.subscribeCompletion(this@CustomOverlayService) {
                    poll(fragmentContentWeb, orientation, isSmartphone)
                }
                timerEventsUpdater?.start()
            } else {
                request(fragmentContentWeb, false)
            }
        }
    }

    fun request(fragmentContentWeb: WebViewFragment?, polling: Boolean) {
        if (stringResolver == null)
            return
        fragmentContentWeb?.apply {
            val item = menuService?.items?.getOrNull(this.position)
            item?.let {
                this.customWebView?.webView?.let { webView ->
                    val stringResolvedNavigationlink = stringResolver?.resolve(it.navigationLink)
                    // A link such as page?a=1 gets &templateName=… appended, while plain page gets
                    // ?templateName=….
                    val paramQuestionMarkChar = if (stringResolvedNavigationlink!!.contains("?")) "&" else "?"
                    val url = stringResolvedNavigationlink + paramQuestionMarkChar + stringResolver?.resolve("templateName={P.currentTemplate}")

                    Logger.debug("custom overlay ${if (polling) "polling" else "init request"} for: $url")

                    webView.loadUrl(url)
                }
            }
        }
    }

    private fun poll(fragmentContentWeb: WebViewFragment?, orientation: Int, isSmartphone: Boolean) {
        fragmentContentWeb?.apply {
            val item = menuService?.items?.getOrNull(this.position)
            item?.let {
                // orientation and isSmartphone are captured when the timer starts, so a smartphone
                // in landscape skips every tick until polling is restarted.
                if (!(orientation == ORIENTATION_LANDSCAPE && isSmartphone)) {
                    request(fragmentContentWeb, true)
                    onPoll.trigger(it)
                }
            }
        }
    }

    fun stopPollingTimer() {
        // Without a running timer this returns early, so onStopPoll completes only when a timer
        // was actually stopped.
        val timer = timerEventsUpdater ?: return
        timer.stop()
        timer.dispose()
        timerEventsUpdater = null
        onStopPoll.complete()
    }

    fun onPoll(): Event<MenuItem> {
        return onPoll
    }

    fun onStopPoll(): Event0 {
        return onStopPoll
    }

    fun onTabSelected(): Event<WebViewFragment> {
        return onTabSelected
    }

    override fun dispose() {
        super.dispose()
        stopPollingTimer()
        onPoll.dispose()
        onStopPoll.dispose()
        onTabSelected.dispose()
        onTabsDataReady.dispose()
        uiService?.rootChange?.unsubscribe(this)
        stringResolver = null
        menuService = null
    }

    fun webviewFragmentBecomesVisible(index: Int, visibleCustom: WebViewFragment?, orientation: Int, isSmartphone: Boolean) {
        // The pending callback is cancelled before the null check, so it is removed even when no
        // fragment is given.
        postedRequests[index]?.also {
            handler.removeCallbacks(it)
        }
        visibleCustom ?: return
        onTabSelected.trigger(visibleCustom)
        startPollingTimer(visibleCustom, orientation, isSmartphone)
    }
}
