/*
 * Renders an editorial page entry as Markdown inside the shared Ed2 layout, reusing Ed2ViewModel
 * and Ed2ViewHolderBinding. The base holder inflates the binding through createViewBinding and
 * then calls bindPageEntry. The first bind for a given view model hides the row title and tag
 * line, fills and styles the Markdown view, and sets the model's isLoaded flag. The account name
 * and email are written into the layout but hidden together with their container, the account
 * management label and the row layout.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewholder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Ed2ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed2ViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.markdown.MarkwonProvider
import io.noties.markwon.Markwon

class Ed3ViewHolder(itemView: View, fragment: Fragment, val ed2ViewModel: Ed2ViewModel) :
    BasePageEntryViewHolder<Ed2ViewModel>(itemView, fragment, ed2ViewModel) {
    private val markwon: Markwon = MarkwonProvider.provide(itemView.context)
    private val binding get() = viewBinding as Ed2ViewHolderBinding

    override fun createViewBinding(layoutInflater: LayoutInflater) = Ed2ViewHolderBinding.inflate(layoutInflater)

    override fun unbind() {
    }

    override fun bindPageEntry() {
        with(entryVm) {
            // isLoaded lives on the view model rather than on the holder, so setup runs once per
            // model, and rebinding an already loaded model leaves the views as they are.
            if (!isLoaded) {
                binding.rowLayout.txtRowTitle.visibility = View.GONE
                binding.rowLayout.txtRowCustomTagLine.visibility = View.GONE
                setupMarkdown(entryVm)
                isLoaded = true
            }
        }
    }

    private fun setupMarkdown(entryVm: Ed2ViewModel) = with(binding.markdownView) {
        setText(entryVm.text?.let { markwon.toMarkdown(it) })
        // LinkMovementMethod makes links in the rendered Markdown respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        textAlignment = PageUiUtils.convertTextAlignment(entryVm.textHorizontalAlignment)
        binding.name.text = "${ed2ViewModel.contentActions.accountActions.accountModel.account?.firstName} ${ed2ViewModel.contentActions.accountActions.accountModel.account?.lastName}"
        binding.email.text = ed2ViewModel.contentActions.accountActions.accountModel.account?.email
        binding.name.visibility = View.GONE
        binding.email.visibility = View.GONE
        binding.nameemailLayout.visibility = View.GONE
        binding.txtAccountManagement.visibility = View.GONE
        binding.rowLayout.rowLayout.visibility = View.GONE

        updateTextColor(entryVm)
    }

    private fun updateTextColor(entryVm: Ed2ViewModel) {
        // R.color.white_one is passed as the default color resource for the Markdown text.
        val textColorProperty = entryVm.getTextColorProperty(R.color.white_one)
        PageUiUtils.setTextColorPropertySafe(binding.markdownView, textColorProperty)
    }
}
