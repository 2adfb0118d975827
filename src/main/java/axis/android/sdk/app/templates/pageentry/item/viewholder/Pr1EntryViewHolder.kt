/*
 * Binds a single full-width hero image for a page entry. Clicks on the image are forwarded to the
 * view model. The entry either loads its images or hides its row container when the view model
 * reports no item.
 */
package axis.android.sdk.app.templates.pageentry.item.viewholder

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Pr1EntryViewHolderBinding
import axis.android.sdk.app.templates.pageentry.item.viewmodel.Pr1EntryViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide

class Pr1EntryViewHolder(
    itemView: View, fragment: Fragment, pr1EntryViewModel: Pr1EntryViewModel
) : BasePageEntryViewHolder<Pr1EntryViewModel>(itemView, fragment, pr1EntryViewModel) {

    private val binding: Pr1EntryViewHolderBinding
        get() = viewBinding as Pr1EntryViewHolderBinding

    override fun registerViewItems() {
        super.registerViewItems()
        binding.imgHero.setOnClickListener {
            entryVm.onItemClick()
        }
    }

    override fun createViewBinding(layoutInflater: LayoutInflater): Pr1EntryViewHolderBinding {
        return Pr1EntryViewHolderBinding.inflate(layoutInflater)
    }

    override fun bindPageEntry() {
        if (entryVm.isRowEntryValid()) {
            // Requests the image at the full screen width.
            binding.imgHero.loadImage(entryVm.images!!, entryVm.imageType, UiUtils.getScreenWidth(itemView.context))
            // When the image map has no 7x1 hero key, the image is set to the default placeholder
            // colour after the load request.
            if (!entryVm.containsBannerImageType()) {
                binding.imgHero.imageView.setImageResource(R.color.pr1_img_color_default)
            }
        } else {
            binding.rowEntryContainer.hide()
        }
    }
}
