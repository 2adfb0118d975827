/*
 * Renders one hero item by feeding a shared view model's LiveData streams into view references
 * that each subclass supplies. The host calls init to hand the view model its page context, and
 * bind to give it the item summary and lifecycle, register every observer and then run the
 * subclass's setUp. Most observers hide their view on a null value and fill it otherwise. CTAs,
 * metadata, the countdown and logo repositioning go to abstract hooks. The branded title image
 * loads in two steps: loadBrandedImageTitle starts the load, the listener reports the result to
 * the view model, and the brandedImageTitle observer shows the drawable.
 */
package axis.android.sdk.client.ui.pageentry.hero.fragment

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import axis.android.sdk.client.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ItemViewModel
import axis.android.sdk.client.ui.pageentry.hero.model.BookmarkData
import axis.android.sdk.client.ui.pageentry.hero.model.CtaButtonData
import axis.android.sdk.client.ui.pageentry.hero.model.LoadImageData
import axis.android.sdk.client.ui.pageentry.sports.st3.CountdownTimerData
import axis.android.sdk.client.ui.widget.GravityImageContainer
import axis.android.sdk.client.ui.widget.SportsEventStateBadge
import axis.android.sdk.client.ui.widget.TimerView
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.HxUiUtils
import axis.android.sdk.client.util.image.ImageLoader
import axis.android.sdk.client.util.image.ImageRequestListener
import axis.android.sdk.common.util.loadUrl
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import dagger.android.support.DaggerFragment

/**
 * Subclasses supply the concrete layout through the abstract binding properties and hooks; this
 * class owns only the wiring between those views and the view model.
 */
abstract class BaseHeroItemFragment : DaggerFragment(), ListItemSummaryManager.RowElementBindable {

    /**
     * Created on first use so the loader is built from the fragment once it is needed, not at
     * construction.
     */
    protected val imageLoader by lazy { ImageLoader(this) }

    /**
     * The binding properties are read inside observers, so each must point to a view in the
     * current view hierarchy whenever an observer fires.
     */
    protected abstract val bindingAssetTitle: TextView
    protected abstract val bindingCustomBadgeText: TextView
    protected abstract val bindingDateTimeText: TextView
    protected abstract val bindingDescription: TextView
    protected abstract val bindingFlowBadge: Flow
    protected abstract val bindingFlowCta: Flow
    protected abstract val bindingFlowMetadata: Flow
    protected abstract val bindingHeroImage: ImageView
    protected abstract val bindingImageBrandedTitle: ImageView
    protected abstract val bindingLogoContainer: GravityImageContainer
    protected abstract val bindingRoot: ConstraintLayout
    protected abstract val bindingTagline: TextView
    protected abstract val bindingTextBadgeStatus: SportsEventStateBadge
    protected abstract val bindingTimerView: TimerView
    protected abstract val tagStyle: Int

    /**
     * Every observer and lifecycle callback here goes through this view model, so subclasses must
     * return the same instance each time.
     */
    protected abstract val viewModel: Hx1ItemViewModel

    /**
     * Runs last in bind, after the view model has its dependencies and all observers are
     * registered.
     */
    protected abstract fun setUp()

    override fun bind(listItemRowElement: ListItemRowElement?) {
        // Throws IllegalStateException when either the row element or its itemSummary is null, so
        // nothing below runs for an empty row.
        val itemSummary = checkNotNull(listItemRowElement?.itemSummary) { "ListItemRowElement should not be null." }
        // Dependencies go in before observers attach, so the first values observed come from this
        // item summary.
        viewModel.setUpDependencies(itemSummary, lifecycle)
        // Observers use viewLifecycleOwner, so bind must be called while the fragment has a view;
        // otherwise that getter throws.
        setObservers()
        setUp()
    }

    /**
     * Only forwards page context to the view model; unlike bind it touches no views.
     */
    fun init(listItemConfigHelper: ListItemConfigHelper,
             page: Page, pageEntry: PageEntry, position: Int) {
        viewModel.onInit(listItemConfigHelper, page, pageEntry, position)
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are forwarded after the superclass call so the view model follows the
        // fragment's visible state.
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * One listener lives for the fragment's lifetime, so every branded title load reports to the
     * same view model.
     */
    private val brandedImageRequestListener = object : ImageRequestListener<Drawable>() {
        // Returns the superclass result so the loader's default failure handling stays in effect
        // after the view model is told.
        override fun onError(e: Exception): Boolean {
            viewModel.onBrandedImageLoadFailure(e)
            return super.onError(e)
        }

        override fun onSuccess(t: Drawable): Boolean {
            viewModel.onBrandedImageLoadSuccess(t)
            return super.onSuccess(t)
        }
    }

    /**
     * Abstract hooks called from observers below, with values that may be null; each subclass
     * decides how to lay them out.
     */
    protected abstract fun setMetaData(metadata: List<String>)
    protected abstract fun setTertiaryCta(showMoreInfoButton: Boolean)
    protected abstract fun populateCtaButton(ctaButtonData: CtaButtonData?)
    protected abstract fun setBookmarkCta(bookmarkData: BookmarkData?)
    protected abstract fun setCountdownTimerData(countdownTimerData: CountdownTimerData?)
    protected abstract fun repositionLogo()

    private fun setObservers() {
        // One width value caps the badge row, title, tagline, description and metadata row
        // together, so they wrap at the same edge.
        viewModel.contentMaxWidth.observe(viewLifecycleOwner) { maxWidth ->
            HxUiUtils.setViewWidth(maxWidth, bindingFlowBadge)
            HxUiUtils.setViewWidth(maxWidth, bindingAssetTitle)
            HxUiUtils.setViewWidth(maxWidth, bindingTagline)
            HxUiUtils.setViewWidth(maxWidth, bindingDescription)
            HxUiUtils.setViewWidth(maxWidth, bindingFlowMetadata)
        }
        // One alignment value drives the logo, text views, branded image and all three flows, so
        // the hero content stays aligned as a block.
        viewModel.contentAlignment.observe(viewLifecycleOwner) { contentAlignmentValue ->
            HxUiUtils.setLogoAlignment(contentAlignmentValue, bindingLogoContainer)
            HxUiUtils.setTextAlignment(contentAlignmentValue, bindingTagline)
            HxUiUtils.setTextAlignment(contentAlignmentValue, bindingDescription)
            HxUiUtils.setFlowAlignment(contentAlignmentValue, bindingFlowBadge)
            HxUiUtils.setTextAlignment(contentAlignmentValue, bindingAssetTitle)
            HxUiUtils.setViewAlignment(contentAlignmentValue, bindingImageBrandedTitle)
            HxUiUtils.setFlowAlignment(contentAlignmentValue, bindingFlowCta)
            HxUiUtils.setFlowAlignment(contentAlignmentValue, bindingFlowMetadata)
        }
        viewModel.heroImageUrl.observe(viewLifecycleOwner) { heroImageUrl ->
            if (heroImageUrl != null) {
                bindingHeroImage.loadUrl(heroImageUrl.url)
            }
        }
        viewModel.logo.observe(viewLifecycleOwner) { property ->
            if (property == null) {
                bindingLogoContainer.hide()
            } else {
                // With a logo but no size the observer returns early, leaving the container's
                // visibility and size as they were.
                val logoSize = property.size ?: return@observe
                // The cast assumes the logo container sits directly inside a ConstraintLayout; any
                // other parent throws ClassCastException.
                val logoViewParams = bindingLogoContainer.layoutParams as ConstraintLayout.LayoutParams
                logoViewParams.width = logoSize.width
                logoViewParams.height = logoSize.height
                bindingLogoContainer.layoutParams = logoViewParams

                // Shown only after the new size is applied, so the logo never appears at its old
                // dimensions.
                bindingLogoContainer.show()
                bindingLogoContainer.loadImage(property.images, property.imageType)
            }
        }

        viewModel.customBadge.observe(viewLifecycleOwner) { badge ->
            if (badge == null) {
                bindingCustomBadgeText.hide()
            } else {
                BadgeHelper.configureBadge(bindingCustomBadgeText, badge)
            }
        }

        // A null status hides the badge; otherwise the badge renders the given state.
        viewModel.eventStatusBadge.observe(viewLifecycleOwner) { generateEventStatus ->
            if (generateEventStatus == null) {
                bindingTextBadgeStatus.hide()
            } else {
                bindingTextBadgeStatus.setData(generateEventStatus)
            }
        }

        viewModel.dateTimeLabel.observe(viewLifecycleOwner) { sportsEventDateTimeProperty ->
            if (sportsEventDateTimeProperty == null) {
                bindingDateTimeText.hide()
            } else {
                bindingDateTimeText.setTextWithVisibility(sportsEventDateTimeProperty)
            }
        }

        // The countdown is handled wholly by the subclass, including the null case.
        viewModel.countdownTimerData.observe(viewLifecycleOwner) { timerData ->
            setCountdownTimerData(timerData)
        }

        viewModel.tagline.observe(viewLifecycleOwner) { tagline ->
            if (tagline == null) {
                bindingTagline.hide()
            } else {
                bindingTagline.setTextWithVisibility(tagline)
            }
        }

        viewModel.shortDescription.observe(viewLifecycleOwner) { shortDescription ->
            if (shortDescription == null) {
                bindingDescription.hide()
            } else {
                bindingDescription.setTextWithVisibility(shortDescription)
            }
        }

        // This stream only starts loading; showing the image happens in the brandedImageTitle
        // observer once the view model has the drawable.
        viewModel.loadBrandedImageTitle.observe(viewLifecycleOwner) { brandedImageTitle ->
            loadBrandedImage(brandedImageTitle)
        }

        viewModel.brandedImageTitle.observe(viewLifecycleOwner) { imageTitleProperty ->
            if (imageTitleProperty == null) {
                bindingImageBrandedTitle.hide()
            } else {
                bindingImageBrandedTitle.show()
                bindingImageBrandedTitle.setImageDrawable(imageTitleProperty.drawable)
                // The accessibility label is built from the txt_hx1_title string and the title
                // text, since the image itself carries the title.
                UiUtils.setContentDescription(
                    true,
                    bindingImageBrandedTitle,
                    R.string.txt_hx1_title,
                    imageTitleProperty.title)
            }
        }

        viewModel.assetTitleData.observe(viewLifecycleOwner) { assetTextData ->
            if (assetTextData == null) {
                bindingAssetTitle.hide()
            } else {
                bindingAssetTitle.setTextWithVisibility(assetTextData.title, true)
                // The size is applied as raw pixels, so the view model must supply a pixel value
                // and not a scaled sp value.
                bindingAssetTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, assetTextData.textSize)
            }
        }

        viewModel.metadataItems.observe(viewLifecycleOwner) { items ->
            setMetaData(items)
        }

        viewModel.btnPrimaryCta.observe(viewLifecycleOwner) { ctaButtonData ->
            populateCtaButton(ctaButtonData)
        }

        viewModel.btnMoreInfoCta.observe(viewLifecycleOwner) { infoCta ->
            setTertiaryCta(infoCta)
        }

        viewModel.btnBookmarkCta.observe(viewLifecycleOwner) { bookmarkCta ->
            setBookmarkCta(bookmarkCta)
        }

        // The emitted value is ignored; each emission simply triggers a logo reposition.
        viewModel.repositionLogo.observe(viewLifecycleOwner) {
            repositionLogo()
        }
    }

    private fun loadBrandedImage(property: LoadImageData) {
        // Without a size nothing happens: no layout change, no request, and the listener is never
        // called.
        val size = property.size
        if (size != null) {
            val layoutParams = bindingImageBrandedTitle.layoutParams
            layoutParams.width = size.width
            layoutParams.height = size.height
            bindingImageBrandedTitle.layoutParams = layoutParams
            // The request uses the same width and height just given to the view, so the decoded
            // image matches its box, for example 300 by 80 for a 300 by 80 slot.
            imageLoader.loadImage(
                bindingImageBrandedTitle, property.images, property.imageType,
                size.width, size.height, brandedImageRequestListener
            )
        }
    }

}
