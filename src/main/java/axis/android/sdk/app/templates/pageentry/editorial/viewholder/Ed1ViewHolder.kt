/*
 * Shows a hero image with a caption under a header row, laid out from the page entry's custom
 * properties. The init block stores padding and margin values in the view model, registerViewItems
 * inflates the layout and applies alignment, width and vertical spacing once, and bindPageEntry
 * fills in the text and image. The helpers read rowPadding and contentMargin from the view model,
 * so init must run before them.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Ed1ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed1ViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

/**
 * View holder for Editorial 1 page entry
 */
class Ed1ViewHolder(
    itemView: View,
    fragment: Fragment,
    ed1ViewModel: Ed1ViewModel,
    rowResourceId: Int
) :
    BasePageEntryViewHolder<Ed1ViewModel>(itemView, fragment, rowResourceId, ed1ViewModel) {
    /**
     * Assigned only in registerViewItems, so bindPageEntry and the layout helpers need that method
     * to have run first.
     */
    private lateinit var binding: Ed1ViewHolderBinding
    companion object {
        /**
         * Compared as a double with the view model's width percentage, so only a value of exactly
         * 100.0 counts as full width.
         */
        private const val MAX_WIDTH_PERCENTAGE = 100
    }
    init {
        // These values are put on the view model before any bind, because the spacing and width
        // helpers read them back from there.
        ed1ViewModel.rowPadding = UiUtils.getDimensionRes(itemView.context, R.dimen.padding_default_row_entry).toInt()
        ed1ViewModel.contentMargin = (
            UiUtils.getDimensionRes(itemView.context, R.dimen.margin_grid_offset).toInt()
        )
    }

    override fun registerViewItems() {
        // The binding is inflated without a parent and then added to itemView, which is assumed to
        // be a ViewGroup.
        binding = Ed1ViewHolderBinding.inflate(LayoutInflater.from(itemView.context))

        (itemView as ViewGroup).addView(binding.root)

        binding.imgHero.setOnClickListener {
            entryVm.openPage()
        }

        // Custom properties are applied here, once per registration, and not again on each bind.
        setupCustomProperties()
    }

    override fun bindPageEntry() {
        entryVm.initDimensions()

        binding.rowLayout.txtRowTitle.setTextWithVisibility(entryVm.rowTitle)
        binding.rowLayout.txtRowCustomTagLine.setTextWithVisibility(entryVm.rowCustomTagLine)
        binding.txtCaption.setTextWithVisibility(entryVm.caption)
        // A width of zero from initDimensions hides both the image and its caption and loads no
        // image.
        if (entryVm.width != 0) {
            binding.imgHero.loadImage(entryVm.images, entryVm.imageType, entryVm.width)
        } else {
            binding.imgHero.hide()
            binding.txtCaption.hide()
        }
    }

    override fun unbind() = Unit

    fun setupCustomProperties() {
        PageUiUtils.setRelativeLayoutRules(
            entryVm.getContentHorizontalAlignment(),
            binding.imgHero
        )
        // Width values other than these three leave the image's layout params unchanged.
        when (entryVm.getWidthProperty()) {
            PropertyValue.WIDTH_PERCENTAGE -> handleWidthPercentage()
            PropertyValue.FULL_WIDTH -> handleFullWidth()
            PropertyValue.CONTENT_WIDTH -> handleContentWidth()
            else -> Unit
        }
        handleVerticalSpacing()
    }

    /**
     * IGNORE_TOP hides the header and clears all container padding, IGNORE_BOTTOM keeps the top
     * row padding but hides the caption, and IGNORE_BOTH hides both but leaves the padding as it
     * is.
     */
    private fun handleVerticalSpacing() {
        when (entryVm.getContentVerticalSpacing()) {
            PropertyValue.IGNORE_TOP -> {
                binding.rowLayout.rowLayout.hide()
                binding.rowEntryContainer.setPadding(0, 0, 0, 0)
            }
            PropertyValue.IGNORE_BOTTOM -> {
                binding.rowEntryContainer.setPadding(0, entryVm.rowPadding, 0, 0)
                binding.txtCaption.hide()
            }
            PropertyValue.IGNORE_BOTH -> {
                binding.rowLayout.rowLayout.hide()
                binding.txtCaption.hide()
            }
            PropertyValue.DEFAULT -> binding.rowEntryContainer.setPadding(0, entryVm.rowPadding, 0, 0)
            else -> Unit
        }
    }

    /**
     * With LEFT alignment, a width of 80 sets only the start margin, while 100 sets contentMargin
     * on both sides. RIGHT works the same way with the end margin. CENTER adds margins only at 100
     * and leaves narrower images without them.
     */
    private fun handleWidthPercentage() {
        val contentHorizontalAlignment = entryVm.getContentHorizontalAlignment()
        val widthPercentage = entryVm.getWidthPercentage()
        val contentMargin = entryVm.contentMargin
        // The cast needs imgHero to sit inside a RelativeLayout, which the alignment rules set
        // earlier also rely on.
        val params = binding.imgHero.layoutParams as RelativeLayout.LayoutParams
        when (contentHorizontalAlignment) {
            PropertyValue.LEFT ->
                if (widthPercentage != MAX_WIDTH_PERCENTAGE.toDouble()) {
                    params.marginStart = contentMargin
                } else {
                    params.setMargins(contentMargin, 0, contentMargin, 0)
                }
            PropertyValue.RIGHT ->
                if (widthPercentage != MAX_WIDTH_PERCENTAGE.toDouble()) {
                    params.marginEnd = contentMargin
                } else {
                    params.setMargins(contentMargin, 0, contentMargin, 0)
                }
            PropertyValue.CENTER -> if (widthPercentage == MAX_WIDTH_PERCENTAGE.toDouble()) {
                params.setMargins(contentMargin, 0, contentMargin, 0)
            }
            else -> Unit
        }
    }

    /**
     * At full width the image carries no side margins, so the caption is inset by contentMargin on
     * the start, end and bottom, with its own top padding.
     */
    private fun handleFullWidth() {
        val defaultMargin = entryVm.contentMargin
        val captionPaddingTop = UiUtils.getDimensionRes(itemView.context, R.dimen.ed1_txt_caption_padding_top).toInt()

        binding.txtCaption.setPaddingRelative(
            defaultMargin,
            captionPaddingTop,
            defaultMargin,
            defaultMargin
        )
    }

    private fun handleContentWidth() {
    }
}
