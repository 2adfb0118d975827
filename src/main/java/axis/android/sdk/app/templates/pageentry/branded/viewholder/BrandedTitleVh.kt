/*
 * Binds a branded title row, whose header shows either a branded cover image or a text title plus
 * a tag line above the list. On tablets, init adds two scroll listeners to the list: one snaps,
 * and one fades and shifts the metadata layout as the list scrolls. Each populate call runs the
 * superclass bind first, then applies theme colours and chooses between the image and the text.
 */
package axis.android.sdk.app.templates.pageentry.branded.viewholder

import android.widget.ImageView
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.BrandedTitleViewHolderBinding
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.templates.pageentry.branded.viewmodel.BrandedTitleViewModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.branded.AnimationSpec
import axis.android.sdk.uicomponents.branded.BrandedAnimationHelper
import axis.android.sdk.uicomponents.branded.BrandedSnapHelper
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

class BrandedTitleVh(
        private val binding: BrandedTitleViewHolderBinding,
        fragment: Fragment,
        brandedTitleViewModel: BrandedTitleViewModel
) : ListEntryViewHolder<BrandedTitleViewModel>(
        binding,
        fragment,
        brandedTitleViewModel,
        true) {

    companion object {
        private const val METADATA_TRANSLATION_SPEED_RATIO = 0.1f
        private const val METADATA_MIN_ALPHA = 0.0f
        private const val METADATA_MAX_ALPHA = 1.0f
    }

    init {
        // Phones get neither listener, so the metadata layout keeps a fixed alpha and position
        // there.
        if (itemView.context.isTablet()) {
            listEntryView.addOnScrollListener(BrandedSnapHelper(itemView.context))
            val listAnimations = listOf(
                    AnimationSpec.Builder(binding.brandedTitleListMetadataLayout)
                            .withAlphaAnimation(METADATA_MIN_ALPHA, METADATA_MAX_ALPHA)
                            .withTranslationAnimation(METADATA_TRANSLATION_SPEED_RATIO)
                            .build()
            )
            listEntryView.addOnScrollListener(BrandedAnimationHelper(itemView.context, listAnimations))
        }
    }


    override fun populate() {
        super.populate()
        setTheme()
        binding.txtItemListTagLine.setTextWithVisibility(entryVm.getTagLine())
        if (entryVm.isBrandedImageAvailable()) {
            // Only one of the title text and the cover is visible at a time. The !! below throws
            // if no image list is present.
            binding.txtItemListTitle.hide()
            binding.imgBrandedCover.show()
            // FIT_CENTER keeps the whole cover visible, unlike the CENTER_CROP used for custom
            // images in BrandedImageVh.
            binding.imgBrandedCover.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.imgBrandedCover.loadImage(entryVm.getItemListImages()!!, entryVm.brandedTitleImageType, calculateCoverWidth())
        } else {
            binding.imgBrandedCover.hide()
            binding.txtItemListTitle.setTextWithVisibility(entryVm.getTitle())
        }
    }

    private fun calculateCoverWidth(): Int {
        // The width is scaled from this fixed height dimension, and loadImage requests the image
        // at that width.
        val titleImageHeight = itemView.context.getDimensionPx(R.dimen.height_img_branded_title)
        return entryVm.brandedImage.calculateWidth(titleImageHeight)
    }

    private fun setTheme() {
        val textThemeColor = entryVm.textThemeColor
        val backgroundThemeColor = entryVm.backgroundThemeColor

        // When a colour is null its calls are skipped, so those views keep whatever colour they
        // already had.
        textThemeColor?.run {
            PageUiUtils.setTextThemeColor(binding.txtItemListTitle, this)
            PageUiUtils.setTextThemeColor(binding.txtItemListTagLine, this)
        }

        backgroundThemeColor?.run { PageUiUtils.setBackgroundThemeColor(binding.backgroundView, this) }
    }
}
