/*
 * Variant of X2ViewHolder that shows only the web page, which fills the screen's width at the view
 * model's height. It skips the title, tagline, margins, padding and custom properties, applying
 * just the web view settings.
 */
package axis.android.sdk.app.templates.pageentry.webview.viewholder

import android.view.View

import androidx.fragment.app.Fragment

import axis.android.sdk.app.templates.pageentry.webview.viewmodel.WebEntryViewModel
import axis.android.sdk.uicomponents.UiUtils

class Xh1ViewHolder(itemView: View, fragment: Fragment, webEntryViewModel: WebEntryViewModel, rowResourceId: Int) :
    X2ViewHolder(itemView, fragment, webEntryViewModel, rowResourceId) {
    override fun populate() {
        setupWebViewDimens()
    }

    override fun setupLayout() {
        setupWebViewSettings()
    }

    override val webViewDimens: Unit
        get() {
            val layoutParams = getX2Binding().webView.layoutParams
            layoutParams.width = UiUtils.getScreenWidth(itemView.context)
            layoutParams.height = entryVm.height
        }
}
