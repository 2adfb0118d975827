/*
 * Extends the category page with a web view that has its own binding and is placed in the content
 * layout below the list. setupLayout creates and attaches the view. bindPage then picks the first
 * X3 entry of the page and hands a WebEntryViewModel for it to a WebViewManager, which loads the
 * link. Page errors hide the web view, and the extra binding is cleared in onDestroyView.
 */
package axis.android.sdk.app.templates.page.webview

import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.X3ViewHolderBinding
import axis.android.sdk.app.templates.page.category.CategoryFragment
import axis.android.sdk.app.templates.pageentry.webview.viewmodel.WebEntryViewModel
import axis.android.sdk.client.page.PageEntryUtils
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

class WebViewPageFragment : CategoryFragment() {

    private var _binding: X3ViewHolderBinding? = null
    /**
     * Throws IllegalStateException when read before createWebView or after onDestroyView, because
     * _binding is null at those times.
     */
    private val localBinding: X3ViewHolderBinding
        get() = checkNotNull(_binding)

    private var webViewManager: WebViewManager? = null

    override fun setupLayout() {
        super.setupLayout()

        // Clears the list's padding before the web view is attached beneath it.
        binding.contentCategory.rvList.setPadding(0, 0, 0, 0)
        createWebView()
    }

    override fun bindPage() {
        super.bindPage()

        bindWebView()
    }

    override fun populateError(error: String?) {
        super.populateError(error)

        localBinding.webView.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun createWebView() {
        // A new binding is inflated on every setupLayout call and replaces any earlier one.
        _binding = X3ViewHolderBinding.inflate(requireActivity().layoutInflater)

        localBinding.webView.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.default_page_background_color))

        val webViewParameters = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT)

        // Positions the web view under the category list inside the same content layout.
        webViewParameters.addRule(RelativeLayout.BELOW, binding.contentCategory.rvList.id)

        binding.contentCategory.contentLayout.addView(localBinding.root, webViewParameters)
    }

    private fun bindWebView() {
        // Shown before loading starts; WebViewManager may hide it again when there is no link or a
        // load error arrives.
        localBinding.webView.show()

        // A missing entry or page is only logged, so the web view stays shown with nothing loaded.
        PageEntryUtils.getFirstAvailablePageEntry(pageViewModel.page,
            PageEntryTemplate.X3.toString())?.let { pageEntry ->
            val entryViewModel: WebEntryViewModel? =
                pageViewModel.page?.let { WebEntryViewModel(it, pageEntry, pageViewModel.contentActions) }

            localBinding.txtRowTitle.setTextWithVisibility(entryViewModel?.rowTitle)
            localBinding.txtRowCustomTagLine.setTextWithVisibility(entryViewModel?.rowCustomTagLine)
            localBinding.rowLayout.show(entryViewModel?.isRowMetadataAvailable == true)

            entryViewModel?.let {
                webViewManager = WebViewManager(localBinding.webView, entryViewModel)
                webViewManager?.loadWebView()
            }
                ?: run { AxisLogger.instance().e("bindWebView::entryViewModel is null so WebView " +
                    "could not be loaded properly") }
        } ?: run { AxisLogger.instance().e("bindWebView::PageEntry is null so WebView " +
            "could not be loaded properly") }
    }
}
