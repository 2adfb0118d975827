/*
 * Configures a WebView and loads into it the link supplied by a WebEntryViewModel. Construction
 * first asks the view model to set up its dimensions and then installs the client and settings, so
 * loadWebView must be called afterwards for anything to load. From then on the client drives
 * visibility: a received error hides the view and a finished page shows it again.
 */
package axis.android.sdk.app.templates.page.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import axis.android.sdk.app.templates.pageentry.webview.viewmodel.WebEntryViewModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

class WebViewManager(private val webView: WebView,
                     private val webEntryViewModel: WebEntryViewModel) {

    /**
     * Dimensions are set up here because loadWebView later reads the view model's width into the
     * layout params.
     */
    init {
        webEntryViewModel.initDimensions()
        setupWebViewSettings()
    }

    private fun getWebViewDimens() {
        webView.layoutParams.width = webEntryViewModel.width
    }

    fun loadWebView() {
        webEntryViewModel.getLink()?.let {
            PageUiUtils.setLinearLayoutRules(webEntryViewModel.getContentHorizontalAlignment(), webView)

            webView.loadUrl(it)
            getWebViewDimens()

            // Set only when a link exists; with a null link the view is hidden and the flag is
            // left as it was.
            webEntryViewModel.isLoaded = true
        } ?: run {
            webView.hide()
        }
    }

    private fun setupWebViewSettings() {
        webView.apply {
            webViewClient = object : WebViewClient() {

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                                             error: WebResourceError?) {
                    this@WebViewManager.webView.hide()
                    super.onReceivedError(view, request, error)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    this@WebViewManager.webView.show()
                }
            }

            setBackgroundColor(0x00000000)
            setInitialScale(1)

            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
            }
        }
    }

}
