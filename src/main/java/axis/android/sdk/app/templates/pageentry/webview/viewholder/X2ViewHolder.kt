/*
 * Shows a page entry as an embedded web page under an optional title and tagline.
 * registerViewItems inflates the layout into itemView and runs setupLayout, which stores margins
 * and padding on the view model, applies alignment and vertical spacing, and configures the web
 * view. bindPageEntry loads the page only while the view model is not flagged as loaded, and
 * unbind clears that flag so the next bind loads again. setupWebViewDimens sizes the web view
 * through the overridable webViewDimens getter before marking the entry loaded. Subclasses change
 * the size and skip steps by overriding populate, setupLayout and webViewDimens.
 */
package axis.android.sdk.app.templates.pageentry.webview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.X2ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.webview.viewmodel.WebEntryViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

import java.util.Objects

open class X2ViewHolder(itemView: View, fragment: Fragment, webEntryViewModel: WebEntryViewModel, rowResourceId: Int) :
    BasePageEntryViewHolder<WebEntryViewModel>(itemView, fragment, rowResourceId, webEntryViewModel) {
    /**
     * Stays null until registerViewItems runs, and getX2Binding throws if called before then.
     */
    private var _binding: X2ViewHolderBinding? = null

    fun getX2Binding(): X2ViewHolderBinding {
        return _binding!!
    }

    override fun registerViewItems() {
        // Inflated without a parent and then added by hand, which requires itemView to be a
        // ViewGroup or the cast throws.
        _binding = X2ViewHolderBinding.inflate(LayoutInflater.from(itemView.context))
        (itemView as ViewGroup).addView(getX2Binding().root)
        setupLayout()
    }

    override fun bindPageEntry() {
        // isLoaded becomes true only after a link was loaded, so an entry with no link runs
        // populate again on every bind.
        if (!entryVm.isLoaded) populate()
    }

    override fun unbind() {
        entryVm.isLoaded = false
    }

    open fun populate() {
        getX2Binding().txtRowTitle.setTextWithVisibility(entryVm.getRowTitle(), PageUiUtils.getTextColor(entryVm.getPage(), entryVm.getPageEntry()))
        getX2Binding().txtRowCustomTagLine.setTextWithVisibility(entryVm.getRowCustomTagLine(), PageUiUtils.getTextColor(entryVm.getPage(), entryVm.getPageEntry()))
        setupWebViewDimens()
    }

    protected open fun setupLayout() {
        // rowPadding must be set before setupCustomProperties, since handleVerticalSpacing reads
        // it for the container's top padding.
        entryVm.contentMargin = UiUtils.getDimensionRes(itemView.context, R.dimen.margin_grid_offset).toInt()
        entryVm.rowPadding = UiUtils.getDimensionRes(itemView.context, R.dimen.padding_default_row_entry).toInt()
        setupCustomProperties()
        setupWebViewSettings()
    }

    protected fun setupWebViewSettings() {
        getX2Binding().webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // A load error hides the whole row container, title included, not just the web
                // view.
                Objects.requireNonNull(getX2Binding().rowEntryContainer).hide()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The web view is shown only once a page has finished loading.
                getX2Binding().webView.show()
            }
        })
        // Fully transparent, so the row's own background shows behind the page.
        getX2Binding().webView.setBackgroundColor(0x00000000)
        // Together with the wide viewport and overview mode below, the smallest initial scale
        // makes the page lay out at its full width and zoom out to fit the view.
        getX2Binding().webView.setInitialScale(1)
        val webSettings = getX2Binding().webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
    }

    protected fun setupWebViewDimens() {
        // Runs first so the width and height read by webViewDimens are ready.
        entryVm.initDimensions()
        val link = entryVm.getLink()
        if (link != null) {
            getX2Binding().webView.loadUrl(link)
            // Read only for the getter's side effect of writing the size into the web view's
            // layout params.
            webViewDimens
            entryVm.isLoaded = true
        } else {
            getX2Binding().webView.hide()
        }
    }

    // Applies the web view size on access
    protected open val webViewDimens: Unit
        get() {
            // Writes into the web view's existing layout params rather than creating new ones.
            val layoutParams = getX2Binding().webView.layoutParams
            layoutParams.width = entryVm.width
            layoutParams.height = entryVm.height
        }

    private fun handleVerticalSpacing() {
        // IGNORE_TOP hides the title row and keeps only bottom padding, IGNORE_BOTTOM keeps the
        // title row with top padding only, and IGNORE_BOTH hides the title row and leaves the
        // container padding unchanged. DEFAULT and any other value apply both paddings.
        when (entryVm.getContentVerticalSpacing()) {
            PropertyValue.IGNORE_TOP -> {
                getX2Binding().rowLayout.hide()
                getX2Binding().rowEntryContainer.setPadding(0, 0, 0, UiUtils.getDimensionRes(itemView.context, R.dimen.padding_bottom_default_iframe).toInt())
            }
            PropertyValue.IGNORE_BOTTOM -> {
                getX2Binding().rowEntryContainer.setPadding(0, entryVm.rowPadding, 0, 0)
            }
            PropertyValue.IGNORE_BOTH -> {
                getX2Binding().rowLayout.hide()
            }
            PropertyValue.DEFAULT -> {
                getX2Binding().rowEntryContainer.setPadding(0, entryVm.rowPadding, 0, UiUtils.getDimensionRes(itemView.context, R.dimen.padding_bottom_default_iframe).toInt())
            }
            else -> {
                getX2Binding().rowEntryContainer.setPadding(0, entryVm.rowPadding, 0, UiUtils.getDimensionRes(itemView.context, R.dimen.padding_bottom_default_iframe).toInt())
            }
        }
    }

    private fun setupCustomProperties() {
        PageUiUtils.setLinearLayoutRules(entryVm.getContentHorizontalAlignment(), getX2Binding().webView)
        handleVerticalSpacing()
    }
}
