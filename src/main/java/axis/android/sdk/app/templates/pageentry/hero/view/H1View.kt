/*
 * Renders one hero carousel item from the inherited itemSummary. It shows a hero image, an
 * optional badge image, either a branded title image or a text title, a text badge and a tagline.
 * These are aligned according to the row's custom properties. The binding is inflated in init and
 * added as a child, and setup fills it. Detaching clears the badge and branded title drawables,
 * and attaching reloads them once an item has been bound.
 */
package axis.android.sdk.app.templates.pageentry.hero.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.H1CarouselItemBinding
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.pageentry.hero.HeroCarouselView
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.loadUri
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

open class H1View protected constructor(
    context: Context, private val listItemConfigHelper: ListItemConfigHelper,
) : HeroCarouselView(context) {

    private var _binding: H1CarouselItemBinding? = null
    /**
     * This throws if it is read before initViewBinding has run. Because init runs it, the binding
     * is non-null once construction finishes.
     */
    val h1Binding get() = _binding!!

    init {
        initViewBinding()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // These drawables are released on detach, which is why onAttachedToWindow reloads them
        // through loadIfNeeded.
        h1Binding.imgBadge.setImageDrawable(null)
        h1Binding.imgBrandedTitle.setImageDrawable(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadIfNeeded()
    }

    protected fun initViewBinding() {
        _binding = H1CarouselItemBinding.inflate(LayoutInflater.from(context))
        addView(h1Binding.root)
    }

    /**
     * Runs the click, hero image, badge text, tagline, branded title, badge image and alignment
     * steps in that order, all against the current itemSummary.
     */
    override fun setup() {
        setupClickListener()
        setupHeroImage()

        BadgeHelper.configureBadge(h1Binding.txtBadge, itemSummary)
        h1Binding.txtTagLine.setTextWithVisibility(itemSummary.tagline, true)

        setupBrandedTitle()
        setupBrandedImage()
        setupCustomProperties()
    }

    private fun setupBrandedImage() {
        // Without a BADGE image, the badge view is hidden and the title and tagline may use the
        // full screen width instead of leaving room for it.
        if (itemSummary.images.containsKey(ImageType.BADGE.toString())) {
            loadImage(
                h1Binding.imgBadge,
                ImageType.fromString(ImageType.BADGE.toString()),
                UiUtils.getPixelDimensionRes(context,
                    R.dimen.h1_img_branded_max_width),
                UiUtils.getPixelDimensionRes(context, R.dimen.h1_img_branded_max_height))
        } else {
            h1Binding.imgBadge.hide()
            h1Binding.txtAssetTitle.maxWidth = UiUtils.getScreenWidth(context)
            h1Binding.txtTagLine.maxWidth = UiUtils.getScreenWidth(context)
        }
    }

    private fun setupBrandedTitle() {
        val title = itemSummary.title

        // The hero image's description is built from the title in both branches below.
        UiUtils.setContentDescription(true, h1Binding.imgHero, R.string.img_dh_cd_image_suffix, title)
        // A BRAND image replaces the text title. Without one, LINK items show no title and hide
        // the gradient layout instead.
        if (itemSummary.images.containsKey(ImageType.BRAND.toString())) {
            loadImage(
                h1Binding.imgBrandedTitle,
                ImageType.fromString(ImageType.BRAND.toString()),
                UiUtils.getPixelDimensionRes(context,
                    R.dimen.h1_img_branded_title_max_width),
                UiUtils.getPixelDimensionRes(context,
                    R.dimen.h1_img_branded_title_max_height)
            )
            h1Binding.txtAssetTitle.hide()
            UiUtils.setContentDescription(true, h1Binding.imgBrandedTitle, R.string.txt_dh_cd_title_heading, title)
        } else {
            if (itemSummary.type != ItemSummary.TypeEnum.LINK) {
                h1Binding.txtAssetTitle.setTextWithVisibility(title, true)
                UiUtils.setContentDescription(true, h1Binding.txtAssetTitle, R.string.txt_dh_cd_title_heading, title)
            } else {
                h1Binding.gradientViewLayout.hide()
            }
        }
    }

    private fun setupHeroImage() {
        h1Binding.imgHero.imageView.show()
        h1Binding.imgHero.loadImage(itemSummary.images, listItemConfigHelper.imageType,
            listItemConfigHelper.calculatedItemWidth)
    }

    private fun setupClickListener() {
        // When no listener is set, a click only logs an error.
        setOnClickListener { listItemConfigHelper.itemClickListener?.call(itemSummary) ?: run {
            AxisLogger.instance().e(TAG, "Action1 itemClickListener is not implemented")
        } }
    }

    private fun setupCustomProperties() {
        listItemConfigHelper.rowProperties?.let {
            // The alignment defaults to LEFT when the row gives no horizontal alignment. If
            // rowProperties is null, none of this alignment work runs.
            val alignmentValue = it.getCustomPropertyValue(
                PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT)

            PageUiUtils.setTextAlignment(alignmentValue, h1Binding.txtAssetTitle)
            PageUiUtils.setTextAlignment(alignmentValue, h1Binding.txtTagLine)
            PageUiUtils.setLinearLayoutGravity(alignmentValue, h1Binding.metaDataContent)

            // Only RIGHT moves the badge image to the parent's end edge. Other values leave its
            // rules as the layout set them.
            if (alignmentValue == PropertyValue.RIGHT) {
                UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_END, h1Binding.imgBadge, true)
                UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_START, h1Binding.imgBadge, false)
            }

            val verticalAlignmentValue =
                it.getCustomPropertyValue(PropertyKey.TEXT_VERTICAL_ALIGNMENT, PropertyValue.BOTTOM)
            // Bottom alignment is set first, and setRelativeLayoutRules then applies the vertical
            // value, which defaults to BOTTOM.
            UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_BOTTOM, h1Binding.metaDataContent, true)

            PageUiUtils.setRelativeLayoutRules(verticalAlignmentValue, h1Binding.metaDataContent)
        }
    }

    private fun loadImage(imageView: ImageView, imageType: ImageType, maxWidth: Int, maxHeight: Int) {
        imageView.show()
        // The URL is looked up by the type's string key, which is the same key the callers checked
        // with containsKey.
        val image = Image(imageType, itemSummary.images[imageType.toString()])
        // After fitBounds with the max bounds, image.width and image.height are passed to
        // override, so the loader decodes at that size.
        image.fitBounds(maxWidth, maxHeight)

        imageView.loadUri(image.buildUri()) {
            it.override(image.width, image.height)
        }
    }

    private fun loadIfNeeded() {
        // The view can be attached before any item is bound, and this check avoids reading an
        // itemSummary that has not been initialized.
        if (isItemSummaryInitialized()) {
            setupBrandedTitle()
            setupBrandedImage()
        }
    }

    companion object {
        /**
         * Lets callers write H1View(context, helper) even though the constructor is protected.
         */
        operator fun invoke(
            context: Context,
            listItemConfigHelper: ListItemConfigHelper,
        ) = H1View(context, listItemConfigHelper)

        private const val TAG = "H1View"
    }
}
