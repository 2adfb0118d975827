/*
 * Shows a heading and sub-heading block for an H10 page entry, styled from its view model. The
 * binding is inflated in createViewBinding and read back by casting viewBinding, so the binding
 * getter works only after the base class has created it. registerViewItems runs the base
 * registration and then applies padding, alignment, text color and background, while bindPageEntry
 * sets the two texts.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.H10ViewholderLayoutBinding
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.H10ViewModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class H10ViewHolder(
        itemView: View,
        fragment: Fragment,
        h10ViewModel: H10ViewModel)
    : BasePageEntryViewHolder<H10ViewModel>(itemView, fragment, h10ViewModel) {

    private val binding get() = viewBinding as H10ViewholderLayoutBinding

    override fun registerViewItems() {
        super.registerViewItems()
        setupCustomProperties()
    }

    override fun createViewBinding(layoutInflater: LayoutInflater): H10ViewholderLayoutBinding {
        return H10ViewholderLayoutBinding.inflate(layoutInflater)
    }

    override fun bindPageEntry() {
        binding.txtHeading.setTextWithVisibility(entryVm.heading)
        binding.txtSubHeading.setTextWithVisibility(entryVm.subHeading)
    }

    override fun unbind() {}

    private fun setupCustomProperties() {
        // EPG pages get equal top and bottom padding from the epg_title_vertical_padding
        // dimension, with horizontal padding set to zero.
        if (entryVm.isEpgPage) {
            val verticalPadding = itemView.context.resources.getDimensionPixelSize(R.dimen.epg_title_vertical_padding)
            binding.metaDataContent.setPadding(0, verticalPadding, 0, verticalPadding)
        }

        val textAlignment = entryVm.textHorizontalAlignment
        // The text color is required: a null property throws here, before any alignment or color
        // is applied.
        val text1ColorProperty = entryVm.textColorProperty!!

        PageUiUtils.setTextAlignment(textAlignment, binding.txtHeading)
        PageUiUtils.setTextAlignment(textAlignment, binding.txtSubHeading)

        PageUiUtils.setTextColorProperty(binding.txtHeading, text1ColorProperty)
        PageUiUtils.setTextColorProperty(binding.txtSubHeading, text1ColorProperty)

        val backgroundColorProperty = entryVm.backgroundColorProperty
        // Without a background property the background view is left as the layout defines it.
        if (backgroundColorProperty != null) {
            PageUiUtils.setBackgroundColorProperty(binding.backgroundView, backgroundColorProperty)
        }
    }
}
