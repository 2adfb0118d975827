/*
 * Shows a single hero image with overlaid text for an image entry, sized through the
 * ImageEntryViewModel. The constructor sets the model's content margin. registerViewItems wires
 * the click and applies the alignment and color settings. bindPageEntry loads the image, or hides
 * both views when the width is zero.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.H9ViewholderLayoutBinding
import axis.android.sdk.app.templates.pageentry.ImageEntryViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide

class H9ViewHolder(
    itemView: View,
    fragment: Fragment,
    imageEntryViewModel: ImageEntryViewModel
) : BasePageEntryViewHolder<ImageEntryViewModel>(itemView, fragment, imageEntryViewModel) {

    /**
     * The grid offset dimension, in pixels, becomes the entry's content margin before
     * bindPageEntry computes any dimensions.
     */
    init {
        itemView.context.getDimensionPx(R.dimen.margin_grid_offset).also { offset ->
            entryVm.contentMargin = offset
        }
    }

    private val binding: H9ViewholderLayoutBinding get() = viewBinding as H9ViewholderLayoutBinding

    override fun createViewBinding(layoutInflater: LayoutInflater) =
        H9ViewholderLayoutBinding.inflate(layoutInflater)

    override fun registerViewItems() {
        super.registerViewItems()
        binding.imgHero.setOnClickListener { entryVm.openPage() }
        setupCustomProperties()
    }

    override fun bindPageEntry() {
        entryVm.initDimensions()
        binding.txtImageText.text = entryVm.getImageText()

        entryVm.initDimensions()
        // Appends a fill resize action to every image URL before loading. A width of 0 means there
        // is no usable size, so the image and its text are hidden.
        entryVm.images.mapValues {
            "${it.value}&ResizeAction='fill'"
        }.apply {
            if (entryVm.width != 0) {
                binding.imgHero.loadImage(this, entryVm.imageType, entryVm.width)
            } else {
                binding.imgHero.hide()
                binding.txtImageText.hide()
            }
        }
    }

    /**
     * The horizontal text alignment is optional, but the vertical alignment and the text color
     * must be present, or the !! throws. The image itself is positioned by the content horizontal
     * alignment.
     */
    private fun setupCustomProperties() {
        entryVm.getTextHorizontalAlignment()?.also { alignment ->
            PageUiUtils.setTextAlignment(
                alignment,
                binding.txtImageText
            )

            PageUiUtils.setLinearLayoutRules(
                alignment,
                binding.txtImageText
            )

        }

        PageUiUtils.setLinearLayoutRules(
            entryVm.getTextVerticalAlignment()!!,
            binding.txtImageText
        )

        PageUiUtils.setRelativeLayoutRules(
            entryVm.getContentHorizontalAlignment(),
            binding.imgHero
        )

        PageUiUtils.setTextColorProperty(
            binding.txtImageText,
            entryVm.getTextColorProperty()!!
        )

    }

    override fun unbind() {

    }
}
