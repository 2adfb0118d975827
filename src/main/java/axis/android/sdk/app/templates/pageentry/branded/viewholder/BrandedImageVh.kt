/*
 * Renders a branded page-entry row whose background can carry an extra custom image that moves
 * with a scroll translation. The companion invoke builds that image's animation spec before the
 * BrandedBackgroundVh constructor needs it, and init then has the view model set up its custom
 * properties. When image content exists, heights are refreshed before the background and custom
 * image load, and the custom image's margins come from the view model's breakout settings.
 * Otherwise the image and gradient views are hidden and the no-image layout is used.
 */
package axis.android.sdk.app.templates.pageentry.branded.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.BrandedImageViewHolderBinding
import axis.android.sdk.app.templates.pageentry.branded.viewmodel.BrandedImageViewModel
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.uicomponents.branded.AnimationSpec
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.updatePadding

class BrandedImageVh private constructor(
        private val binding: BrandedImageViewHolderBinding,
        fragment: Fragment,
        brandedImageViewModel: BrandedImageViewModel,
        listAnimations: List<AnimationSpec>
) : BrandedBackgroundVh<BrandedImageViewModel>(
        BrandedBackgroundVh.ViewWrapper.fromBinding(binding),
        fragment,
        brandedImageViewModel,
        listAnimations
) {
    companion object {
        private const val CUSTOM_IMAGE_TRANSLATION_SPEED_RATIO = 0.5f
        private const val CUSTOM_IMAGE_OFFSET_RATIO = 100f

        /**
         * Callers still write BrandedImageVh(binding, fragment, viewModel) through this factory.
         * The animation list depends on binding.customImage and must be passed to the superclass
         * constructor, so it is built here first.
         */
        operator fun invoke(
                binding: BrandedImageViewHolderBinding,
                fragment: Fragment,
                brandedImageViewModel: BrandedImageViewModel
        ): BrandedImageVh {
            val listAnimations = listOf(
                    AnimationSpec.Builder(binding.customImage)
                            .withTranslationAnimation(CUSTOM_IMAGE_TRANSLATION_SPEED_RATIO, CUSTOM_IMAGE_OFFSET_RATIO)
                            .build()
            )
            return BrandedImageVh(binding, fragment, brandedImageViewModel, listAnimations)
        }
    }

    init {
        brandedImageViewModel.setupCustomProperties()
    }

    override fun populateImageContent() {
        if (entryVm.isImageContentAvailable()) {
            val context = itemView.context
            // Heights are refreshed for this context before either populate call below runs.
            entryVm.updateHeights(context)
            populateBackgroundImage()
            populateCustomImage()
        } else {
            imgBrandedBackground?.hide()
            gradientView?.hide()
            (backgroundView.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.ALIGN_TOP, R.id.list_view_horizontal)
            populateNoImage()
        }
    }

    private fun populateCustomImage() {
        if (entryVm.isCustomImageAvailable()) {
            val customImageHeight = entryVm.getCustomImageHeight(R.dimen.margin_top_rcv_branded_image, itemView.context)
            val customImageWidth = entryVm.getCustomImageWidth(customImageHeight)
            binding.customImage.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // The !! throws if the view model has no image list at this point.
            binding.customImage.loadImage(entryVm.getItemListImages()!!, entryVm.imageTypeCustom, customImageWidth)
            moveCustomImagePosition()
        }
    }

    private fun moveCustomImagePosition() {
        val context = itemView.context
        val userPadding = entryVm.getBreakOutPadding(context)
        // Every margin restarts at zero on each call, so values set during an earlier bind of this
        // view are replaced.
        var topMargin = 0
        var bottomMargin = 0
        var startMargin = 0
        val endMargin = 0
        val marginParams: ViewGroup.MarginLayoutParams = binding.customImage.layoutParams as ViewGroup.MarginLayoutParams

        if (entryVm.breakoutLeft == PropertyValue.INSET
                || entryVm.breakoutLeft == PropertyValue.OUTSET) {
            startMargin += userPadding
        }

        when (entryVm.breakoutTop) {
            PropertyValue.INSET -> {
                topMargin += userPadding
            }
            // OUTSET pulls the image up and also lowers the bottom margin by the same padding.
            // With padding 16 the margins become top -16 and bottom -16, unless the bottom
            // breakout below replaces the bottom value. Extra row padding is added only when there
            // is no row metadata.
            PropertyValue.OUTSET -> {
                if (!entryVm.isRowMetadataAvailable()) {
                    rowLayout.updatePadding(top = itemView.context.getDimensionPx(R.dimen.padding_view_breakout_branded_image))
                }
                topMargin -= userPadding
                bottomMargin -= userPadding
            }
            else -> {
                // Do nothing
            }
        }

        when (entryVm.breakoutBottom) {
            PropertyValue.INSET -> {
                // This is plain assignment, not +=, so INSET or OUTSET here overrides the bottom
                // value from the top OUTSET case. With top OUTSET, bottom INSET and padding 16,
                // the result is top -16 and bottom 16.
                bottomMargin = userPadding
            }
            PropertyValue.OUTSET -> {
                binding.dummyViewBottom.show()
                bottomMargin = -userPadding
            }
            else -> {
                // Do nothing
            }
        }

        marginParams.topMargin = topMargin
        marginParams.bottomMargin = bottomMargin
        marginParams.marginStart = startMargin
        marginParams.marginEnd = endMargin

        binding.customImage.layoutParams = marginParams
    }
}
