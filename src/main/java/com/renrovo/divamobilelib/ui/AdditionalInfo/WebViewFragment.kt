/*
 * Hosts a web view page for menu items of custom or data overlay type. newInstance sets position
 * and modulesProvider, onCreateView inflates the layout and initialises the web view, and the base
 * class calls becomesVisible and becomesInvisible as the page is shown or hidden. On showing, any
 * data overlay polling is stopped first, then a custom overlay is inflated and reported to the
 * overlay service, or a data overlay starts polling its track.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.services.MenuItemType
import com.renrovo.divamobilelib.services.PushEngine.HARItemUtils
import com.renrovo.divamobilelib.ui.CustomWebView
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class WebViewFragment : WebViewFragmentBase() {

    companion object {
        @JvmStatic
        fun newInstance(modulesProvider: DivaModulesProvider, position: Int): WebViewFragment {
            val customWebViewFragment = WebViewFragment()
            customWebViewFragment.position = position
            customWebViewFragment.modulesProvider = modulesProvider
            return customWebViewFragment
        }
    }

    var customWebView: CustomWebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.diva_additional_info_webview_content, container, false)
        customWebView = view?.findViewById(R.id.customWebView)
        modulesProvider?.let { customWebView?.initializeComponents(it) }
        return view
    }

    override fun becomesVisible() {
        // Does nothing until the view exists, and onViewCreated in the base class calls again if
        // the page is still visible.
        view ?: return
        customWebView?.dataOverlayStopPolling()
        modulesProvider?.menuService?.items?.getOrNull(position)?.let {
            when (it.type) {
                MenuItemType.CUSTOM_OVERLAY -> {
                    customWebView?.inflateIfNeeded()
                    val isSmartPhone = Commons.Android.isSmartPhone(activity)
                    modulesProvider?.customOverlayService?.webviewFragmentBecomesVisible(position, this, resources.configuration.orientation, isSmartPhone)
                }
                MenuItemType.DATA_OVERLAY -> {
                    // A navigation link with no parsable track leaves polling stopped.
                    val uri = HARItemUtils.parseTrackName(it.navigationLink) ?: return
                    customWebView?.dataOverlayStartPolling(uri)
                }
                else -> {}
            }
        }
    }

    override fun becomesInvisible() {
        customWebView?.dataOverlayStopPolling()
    }
}
