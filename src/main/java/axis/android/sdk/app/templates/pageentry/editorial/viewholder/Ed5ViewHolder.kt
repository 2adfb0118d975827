/*
 * Shows an editorial entry with a row title, a tag line and a single button that forwards clicks
 * to the view model. registerViewItems inflates the layout, adds it to the item view and styles
 * the button once from view model properties: alignment, text color and background, the last two
 * each with a default color resource. bindPageEntry then sets the texts and the click handler.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Ed5ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed5ViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class Ed5ViewHolder(itemView: View, fragment: Fragment, ed5ViewModel: Ed5ViewModel, rowResourceId: Int) : BasePageEntryViewHolder<Ed5ViewModel>(itemView, fragment, rowResourceId, ed5ViewModel) {

    private var _binding: Ed5ViewHolderBinding? = null
    /**
     * The getter throws NullPointerException if it is read before registerViewItems has assigned
     * _binding.
     */
    private val binding
        get() = _binding!!

    override fun registerViewItems() {
        _binding = Ed5ViewHolderBinding.inflate(LayoutInflater.from(itemView.context))
        (itemView as ViewGroup).addView(binding.root)
        setupCustomProperties()
    }

    override fun bindPageEntry() {
        binding.rowLayout.txtRowTitle.setTextWithVisibility(entryVm.rowTitle)
        binding.rowLayout.txtRowCustomTagLine.setTextWithVisibility(entryVm.rowCustomTagLine)
        binding.btnEd5.text = entryVm.buttonTitle
        // The listener is replaced on every bind, so a click always reaches the view model that is
        // currently bound.
        binding.btnEd5.setOnClickListener { entryVm.onButtonClick() }
    }

    override fun unbind() {
    }

    private fun setBackgroundProperty() {

        // ed5_button_background_color_default is passed as the default background color resource
        // for the button.
        val background = entryVm.getBackgroundColorProperty(R.color.ed5_button_background_color_default)
        PageUiUtils.setButtonBackground(binding.btnEd5, background)
    }

    private fun setupCustomProperties() {
        val textHorizontalAlignment = entryVm.textHorizontalAlignment
        PageUiUtils.setLinearLayoutRules(textHorizontalAlignment, binding.btnEd5)
        val textColor = entryVm.getTextColorProperty(R.color.ed5_button_text_color_default)
        PageUiUtils.setTextColorProperty(binding.btnEd5, textColor)
        setBackgroundProperty()
    }
}
