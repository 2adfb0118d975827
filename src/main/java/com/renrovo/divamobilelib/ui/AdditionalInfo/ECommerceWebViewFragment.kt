/*
 * Shows an e-commerce web page for the menu item at position and links it both ways with native
 * code. onCreateView builds the web view and registers ECommerceJsInterface so page scripts can
 * call back. becomesVisible loads the item's resolved link, and after each load it forwards
 * clicked item ids into the page. The single subscription lives in disposables, is replaced on
 * every load and is disposed in onDestroyView. newInstance must set modulesProvider and position
 * before the view is created.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.ui.EcommerceWebView
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class ECommerceWebViewFragment: WebViewFragmentBase() {
    companion object {
        @JvmStatic
        fun newInstance(modulesProvider: DivaModulesProvider, position: Int) : ECommerceWebViewFragment {
            val result = ECommerceWebViewFragment()
            result.position = position
            result.modulesProvider = modulesProvider
            return result
        }
    }

    lateinit var divaWebView: EcommerceWebView

    var disposables: List<Disposable> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without an attached context, only an empty placeholder view is returned.
        val context = this.context ?: return View(this.context)

        divaWebView = EcommerceWebView(context).also {
            it.inflateIfNeeded()
        }

        val modulesProvider = modulesProvider ?: return divaWebView
        // If position is out of range, the JS bridge is never added, but the web view is still
        // returned.
        modulesProvider.menuService.items.getOrNull(position) ?: return divaWebView

        // Page scripts reach the bridge under the name DivaAndroidJsInterface. If the inner
        // webView is null, an empty view is returned instead.
        divaWebView.webView?.addJavascriptInterface(ECommerceJsInterface(modulesProvider.activityService.getApplicationContext()), "DivaAndroidJsInterface") ?: return View(context)

        return divaWebView
    }

    override fun becomesVisible() {
        val modulesProvider = modulesProvider ?: return
        val menuItem = modulesProvider.menuService.items.getOrNull(position) ?: return
        // A resolved link that already has a query keeps it, and templateName is appended as one
        // more parameter.
        val uri = Uri.parse(modulesProvider.stringResolverService.resolve(menuItem.navigationLink))
                .buildUpon()
                .appendQueryParameter("templateName", modulesProvider.stringResolverService.resolve("{P.currentTemplate}"))
                .build()
                .toString()

        divaWebView.load(uri) {
            // Disposing first keeps repeated visits from stacking several subscriptions on the
            // same service.
            disposables.forEach { it.dispose() }
            disposables = listOf()
            disposables += modulesProvider.eCommerceService.clickedItemsChange.subscribe(immediate = true) { items ->
                if (items.isEmpty()) return@subscribe
                // For ids A and B this builds "A","B", so the page receives extId: ["A","B"]. Ids
                // are inserted verbatim between the quotes.
                val itemsList = items.map { "\"${it.extId}\"" }.joinToString(",")

                divaWebView.webView?.evaluateJavascript("""
                    window.postMessage({ 
                        event: "ecommerce-item-select", 
                        payload: { extId: [$itemsList] }
                    }, "*")
                    """.trimIndent()) { result ->
                    Logger.debug(result)
                }
                // Clearing the list after posting means each click batch is sent to the page once.
                modulesProvider.eCommerceService.clickedItems = listOf()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is gone, the callback must not touch the old web view.
        disposables.forEach {it.dispose() }
        disposables = listOf()
    }
}
