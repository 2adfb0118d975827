/*
 * Shows a horizontal list of items over an optional branded background image, tinted with the
 * entry's theme colour. Two binding layouts are adapted by ViewWrapper into one set of views,
 * which the constructor copies into fields. On tablets the constructor also attaches a snap helper
 * and an animation helper to the list. The background image fades and moves as the list scrolls.
 * Each populate runs the base list population, then the theme colours, then either the background
 * image path or the no-image path. That choice depends on whether the view model reports a
 * background image.
 */
package axis.android.sdk.app.templates.pageentry.branded.viewholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.BrandedBackgroundViewHolderBinding
import axis.android.sdk.app.databinding.BrandedImageViewHolderBinding
import axis.android.sdk.app.templates.pageentry.branded.viewmodel.BrandedBackgroundViewModel
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.client.ui.widget.ImageContainer
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.branded.AnimationSpec
import axis.android.sdk.uicomponents.branded.BrandedAnimationHelper
import axis.android.sdk.uicomponents.branded.BrandedSnapHelper
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.isRtl
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.updateMargin

/**
 * The default base BrandedBackgroundVh viewholder.
 */

open class BrandedBackgroundVh<V : BrandedBackgroundViewModel> : ListEntryViewHolder<V> {

    /**
     * The image layout's alpha runs from 0.5 up to 1, and it moves at a tenth of the scroll speed.
     */
    companion object {
        private const val BACKGROUND_MAX_ALPHA = 1f
        private const val BACKGROUND_MIN_ALPHA = 0.5f
        private const val BACKGROUND_TRANSLATION_SPEED_RATIO = 0.1f
    }

    /**
     * Nullable because either binding may lack the image, the gradient or the image layout.
     */
    protected val imgBrandedBackground : ImageContainer?
    protected val gradientView : View?
    protected val rowLayout : View
    protected val backgroundView : View
    private var scroller : RecyclerView.OnScrollListener? = null
    private val viewWrapper : ViewWrapper


    /**
     * The ViewWrapper is also passed to the base class as its ViewBinding. The trailing true is a
     * base-class option whose meaning is defined there.
     */
    constructor(
        viewWrapper : ViewWrapper,
        fragment : Fragment,
        brandedBackgroundViewModel : V,
        listAnimations : List<AnimationSpec> = emptyList()
    ) : super(viewWrapper, fragment, brandedBackgroundViewModel, true) {
        this.viewWrapper = viewWrapper
        imgBrandedBackground = viewWrapper.imgBrandedBackground
        gradientView = viewWrapper.gradientView
        rowLayout = viewWrapper.rowLayout
        backgroundView = viewWrapper.backgroundView

        // Scroll helpers are added only on tablets, so phones get plain scrolling with no snapping
        // or background animation. The caller's extra animations run after the built-in background
        // animation.
        if (itemView.context.isTablet()) {
            listEntryView.addOnScrollListener(BrandedSnapHelper(itemView.context))
            listEntryView.addOnScrollListener(BrandedAnimationHelper(itemView.context, createListAnimations() + listAnimations))
        }
    }

    private fun createListAnimations(): List<AnimationSpec> {
        // This returns no animations when the binding has no image layout, which can happen with
        // the BrandedImageViewHolderBinding variant.
        val imgBrandedBackgroundLayout = viewWrapper.imgBrandedBackgroundLayout ?: return emptyList()

        return listOf(
            AnimationSpec.Builder(imgBrandedBackgroundLayout)
                .withAlphaAnimation(BACKGROUND_MIN_ALPHA, BACKGROUND_MAX_ALPHA)
                .withTranslationAnimation(BACKGROUND_TRANSLATION_SPEED_RATIO)
                .build()
        )
    }

    /**
     * The theme is applied before the image content, so both paths start with the background
     * colour and gradient already set.
     */
    override fun populate() {
        super.populate()
        setListTheme()
        populateImageContent()
    }

    /**
     * Shows the image layout when an image exists. On tablets it computes the list container
     * height once and caches it on the view model, since 0 means not yet computed.
     */
    protected open fun populateImageContent() {
        if (entryVm.isBackgroundImageAvailable()) {
            viewWrapper.imgBrandedBackgroundLayout?.show()

            if (itemView.context.isTablet() && entryVm.listContainerHeight == 0) {
                entryVm.listContainerHeight = entryVm.calculateBackgroundImageHeight()
            }

            populateBackgroundImage()
        } else {
            populateNoImage()
        }
    }

    /**
     * Undoes image-related layout. It drops any stored scroll listener, clears the list's top
     * margin on phones and removes the container padding when there is no row metadata. It then
     * hides the row layout unless there is metadata and sets uniform padding on the start, top and
     * bottom, with none on the end.
     */
    protected fun populateNoImage() {
        scroller?.let { listEntryView.removeOnScrollListener(it) }

        if (!itemView.context.isTablet()) {
            listEntryView.updateMargin(top = 0)
        }

        if (!entryVm.isRowMetadataAvailable) {
            viewWrapper.listEntryContainer.setPadding(0, 0, 0, 0)
        }

        rowLayout.show(entryVm.isRowMetadataAvailable)
        val padding = itemView.context.getDimensionPx(R.dimen.padding_rcv_branded_background_no_image)
        listEntryView.setPaddingRelative(padding, padding, 0, padding)
    }

    /**
     * Sizes the gradient from the background image's height and its aspect width. With a height of
     * 600 and a width of 1000, a tablet gets a 600 × 600 gradient covering 3/5 of the width, while
     * a phone gets a 200 × 1000 band.
     */
    protected fun populateBackgroundImage() {
        val height = entryVm.backgroundImageHeight
        val width = PageUiUtils.getAspectWidth(entryVm.imageTypeBackground, height)

        gradientView?.let { gradien ->
            gradien.layoutParams?.let {
                    // If the gradient view has no layout params, this throws instead of skipping
                    // the sizing.
                    layout -> layout.height = if (itemView.context.isTablet()) height else height/3 //Make 1/3 of the background image
                    layout.width = if (itemView.context.isTablet()) width * 3 / 5 else width
                    gradien.layoutParams = layout
            } ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }

        imgBrandedBackground?.let { image  ->
            image.imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            // The view model must return a non-null image list here, or the !! throws. The
            // computed width is passed to the image loader.
            image.loadImage(entryVm.getItemListImages()!!, entryVm.imageTypeBackground, width)
        }
    }

    /**
     * Nothing changes when the view model has no theme colour, so views keep whatever colours they
     * had before.
     */
    protected fun setListTheme() {
        entryVm.backgroundThemeColor?.let { themeColor ->
            PageUiUtils.setBackgroundThemeColor(backgroundView, themeColor, false)

            gradientView?.let { PageUiUtils.setGradientDrawable(it, themeColor, getOrientation(itemView.context)) }
        }
    }

    /**
     * On tablets the gradient runs across the width, reversed for right-to-left layouts. On phones
     * it runs from bottom to top, matching the band at the image's bottom third.
     */
    private fun getOrientation(context: Context) : GradientDrawable.Orientation {
        return when {
            context.isTablet() && context.isRtl() -> GradientDrawable.Orientation.LEFT_RIGHT
            context.isTablet() -> GradientDrawable.Orientation.RIGHT_LEFT
            else -> GradientDrawable.Orientation.BOTTOM_TOP
        }
    }

    /**
     * Presents both layouts as one set of views so the holder's code works with either. The
     * private constructor forces creation through the two factories.
     */
    class ViewWrapper private constructor(
            private val rootView: View,
            val imgBrandedBackground: ImageContainer?,
            val gradientView: View?,
            val rowLayout: View,
            val listEntryContainer : View,
            val backgroundView: View,
            val imgBrandedBackgroundLayout : View?,
    ) : ViewBinding {
        override fun getRoot(): View = rootView


        companion object {

            /**
             * Factory method.
             *
             * Uses the provided binding to generate the contained View(s).
             * Provides strong type guarantees.
             *
             * @param binding
             * @return ViewWrapper
             */
            fun fromBinding(binding : BrandedBackgroundViewHolderBinding) : ViewWrapper {
                // In this layout the image, the gradient and the image layout all come from the
                // included image layout.
                return ViewWrapper(
                    rootView = binding.root,
                    imgBrandedBackground = binding.imgBrandedBackgroundLayout.imgBrandedBackground,
                    gradientView = binding.imgBrandedBackgroundLayout.gradientViewBrandedBackground,
                    rowLayout = binding.rowLayout.root,
                    listEntryContainer = binding.listEntryContainer,
                    backgroundView = binding.backgroundView,
                    imgBrandedBackgroundLayout = binding.imgBrandedBackgroundLayout.root,
                )
            }

            /**
             * Factory method.
             *
             * Uses the provided binding to generate the contained View(s).
             * Provides strong type guarantees.
             *
             * @param binding
             * @return ViewWrapper
             */
            fun fromBinding(binding : BrandedImageViewHolderBinding) : ViewWrapper {
                // Here the image and gradient sit directly on the binding, and the image layout
                // may be absent, in which case it is null.
                return ViewWrapper(
                    rootView = binding.root,
                    imgBrandedBackground = binding.imgBrandedBackground,
                    gradientView = binding.gradientViewBrandedBackground,
                    rowLayout = binding.rowLayout.root,
                    listEntryContainer = binding.listEntryContainer,
                    backgroundView = binding.backgroundView,
                    imgBrandedBackgroundLayout = binding.imgBrandedBackgroundLayout?.root,
                )
            }
        }
    }
}
