/*
 * Shows a header, a markdown text block and the signed-in account's name and email for an
 * editorial page entry. The base class builds the layout through createViewBinding, and the
 * binding property casts it back. bindPageEntry fills the views only while the view model's
 * isLoaded flag is false and then sets it, so rebinding the same view model does nothing.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewholder

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Ed2ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed2ViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.markdown.MarkwonProvider

/**
 * View holder for Editorial 2 page entry.
 */
class Ed2ViewHolder(
    itemView: View,
    fragment: Fragment,
    val ed2ViewModel: Ed2ViewModel
) : BasePageEntryViewHolder<Ed2ViewModel>(itemView, fragment, ed2ViewModel) {

    /**
     * One markdown renderer is created per view holder and reused for every bind.
     */
    private val markwon = MarkwonProvider.provide(itemView.context)

    /**
     * This cast works only because createViewBinding returns an Ed2ViewHolderBinding.
     */
    private val binding: Ed2ViewHolderBinding
        get() = viewBinding as Ed2ViewHolderBinding

    override fun createViewBinding(layoutInflater: LayoutInflater) = Ed2ViewHolderBinding.inflate(layoutInflater)

    override fun bindPageEntry() {
        // After the first successful fill, the flag is set on the view model, not on the holder,
        // so a new view model bound to this holder is drawn again.
        if (!entryVm.isLoaded) {
            binding.rowLayout.txtRowTitle.setTextWithVisibility(
                entryVm.rowTitle,
                PageUiUtils.getTextColor(entryVm.page, entryVm.pageEntry)
            )
            binding.rowLayout.txtRowCustomTagLine.setTextWithVisibility(
                entryVm.customTagLine,
                PageUiUtils.getTextColor(entryVm.page, entryVm.pageEntry)
            )
            setupMarkdown(entryVm)
            entryVm.isLoaded = true
        }
    }

    private fun setupMarkdown(entryVm: Ed2ViewModel) {
        // A null text gives a null Spanned, so the view's text is cleared.
        val markDownText: Spanned? = entryVm.text?.let {
            markwon.toMarkdown(it)
        }
        binding.markdownView.setText(markDownText)
        // The link movement method makes links in the rendered markdown respond to taps.
        binding.markdownView.movementMethod = LinkMovementMethod.getInstance()
        binding.markdownView.textAlignment =
            PageUiUtils.convertTextAlignment(entryVm.textHorizontalAlignment)

        // If there is no account, both the name and the email are set to null. Otherwise the name
        // is the first and last names joined by a space.
        binding.name.text = ed2ViewModel.contentActions.accountActions.accountModel.account
            ?.let { "${it.firstName} ${it.lastName}" }
        binding.email.text = ed2ViewModel.contentActions.accountActions.accountModel.account?.email

        updateTextColor(entryVm)
    }

    private fun updateTextColor(entryVm: Ed2ViewModel) {
        // R.color.white_one is passed to the view model along with the lookup of the text color
        // property.
        val textColorProperty = entryVm.getTextColorProperty(R.color.white_one)
        PageUiUtils.setTextColorPropertySafe(binding.markdownView, textColorProperty)
    }

    override fun unbind() = Unit
}
