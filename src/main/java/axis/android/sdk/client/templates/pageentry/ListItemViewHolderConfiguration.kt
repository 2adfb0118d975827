/*
 * Binds one list item view (title, image, watch progress, person details) from a
 * ListItemRowElement, taking sizes, image types, row properties and the click listener from
 * ListItemConfigHelper. configure must run before bind: it stores itemView, lets the subclass fill
 * the view fields in registerViewItems, then positions the title. bind clears the image and takes
 * one of three paths. A non-empty customLink turns the item into a "view all" link; a null element
 * shows a pending placeholder; otherwise each part is bound from the element. The view fields
 * persist across binds, and only the element path updates listItemRowElement.
 */
package axis.android.sdk.client.templates.pageentry

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import axis.android.sdk.client.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.widget.ImageContainer
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show
import java.text.MessageFormat

abstract class ListItemViewHolderConfiguration(protected val listItemConfigHelper: ListItemConfigHelper) {

    /**
     * These stay null until registerViewItems assigns them. Most steps use safe calls, so a layout
     * without one of these views skips that step.
     */
    protected var assetTitle: TextView? = null
    protected var imageContainer: ImageContainer? = null
    protected var itemView: View? = null
    protected var listItemRowElement: ListItemRowElement? = null
    protected var progressBar: ProgressBar? = null
    protected var personCharacterName: TextView? = null
    protected var personInitials: TextView? = null
    protected var personName: TextView? = null

    /**
     * When non-null and non-empty, bind ignores the row element and renders a link whose
     * ItemSummary path is this value.
     */
    var customLink: String? = null
    var focusIndex: Int = 0
    var focusCallback: Action2<View, Boolean>? = null

    /**
     * itemView is stored first so registerViewItems can use it, and configureAssetTitle needs the
     * views that registerViewItems has set.
     */
    fun configure(itemView: View) {
        this.itemView = itemView
        registerViewItems()
        configureAssetTitle()
    }

    protected open fun configureAssetTitle() {
        // Defaults to BELOW when the property is absent. A null rowProperties yields null, which
        // also falls to the default branch.
        val propertyValue = listItemConfigHelper.rowProperties
            ?.getCustomPropertyValue(PropertyKey.ASSET_TITLE_POSITION, PropertyValue.BELOW)

        when (propertyValue) {
            PropertyValue.OVERLAY -> setupAssetTitleOverlay()
            PropertyValue.NONE -> assetTitle?.hide()
            else -> setupDefaultAssetTitle()
        }
    }

    protected open fun setupDefaultAssetTitle() {
        imageContainer?.apply {
            // Places the title under the image container and fixes it at two lines.
            val layoutParams = assetTitle?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, id)
            assetTitle?.setLines(2)
        }
    }

    open fun bind(listItemRowElement: ListItemRowElement?) {
        imageContainer?.clear()
        // An empty customLink counts as no link, so "" binds the row element normally.
        if (customLink.isNullOrEmpty()) {
            this.listItemRowElement = listItemRowElement
            listItemRowElement?.let { rowElement ->
                if (listItemConfigHelper.itemClickListener != null) {
                    // The listener is looked up again on every click
                    itemView?.setOnClickListener {
                        listItemConfigHelper.itemClickListener!!.call(rowElement.itemSummary)
                    }
                } else {
                    // Clears any listener left from an earlier bind of this reused view.
                    itemView?.setOnClickListener(null)
                }

                bindAssetTitle()
                bindImage()
                bindWatchProgress()
                bindPersonDetails()
            } ?: bindPendingState()
        } else {
            bindLink()
        }
    }

    private fun bindPersonDetails() {
        personInitials?.apply {
            // Falls back to an empty string when the element or its title is null.
            text = StringUtils.getInitials(listItemRowElement?.itemSummary?.title ?: "", 2)
        }
        personName?.apply { text = listItemRowElement?.itemSummary?.title }
        personCharacterName?.hide()
    }

    /**
     * The bar needs both a progress bar in the layout and watch status on the element.
     */
    protected fun shouldDisplayProgressBar() =
        progressBar != null && listItemRowElement?.watchedStatus != null

    protected open fun bindAssetTitle() {
        val assetTitleOptionValue = listItemConfigHelper.rowProperties
            ?.getCustomPropertyValue(PropertyKey.ASSET_TITLE_POSITION, PropertyValue.BELOW)

        val title = listItemRowElement?.title
        val itemTitle = listItemRowElement?.itemSummary?.title
        // The check tests the summary's title, but the text shown is the element's title. For
        // example, an empty summary title makes the title invisible even when the element has a
        // title. The content description is set in both cases.
        if (StringUtils.isNotNullNorEmpty(itemTitle)
            && listItemRowElement?.type != ItemSummary.TypeEnum.LINK
            && assetTitleOptionValue != PropertyValue.NONE
        ) {
            assetTitle?.apply {
                text = title
                show()
            }
        } else {
            assetTitle?.invisible()
        }
        imageContainer?.contentDescription = title
    }

    protected open fun bindImage() {
        listItemRowElement?.let { rowElement ->
            if (rowElement.images != null) {
                var rowImageType = listItemConfigHelper.imageType
                // Fall back to the wallpaper image when no tile image is available
                if (rowImageType?.imageKey == "tile" && !rowElement.images.containsKey("tile")) {
                    rowImageType = ImageType.fromString("wallpaper")
                }
                // Header elements use the header image type and header width. The
                // tile-to-wallpaper fallback above applies only to non-header elements.
                if (rowElement.isHeaderAvailable) {
                    imageContainer?.loadImage(
                        rowElement.images,
                        listItemConfigHelper.headerImageType,
                        listItemConfigHelper.calculatedHeaderItemWidth
                    )
                } else {
                    imageContainer?.loadImage(
                        rowElement.images,
                        rowImageType,
                        listItemConfigHelper.calculatedItemWidth
                    )
                }
            }
        }
    }

    protected open fun bindWatchProgress() {
        if (!shouldDisplayProgressBar()) {
            return
        }
        listItemRowElement?.let { rowElement ->
            val isFullyWatched = rowElement.watchedStatus.first
            val watchedTime = rowElement.watchedStatus.second
            if (!isFullyWatched) {
                progressBar?.show()
                progressBar?.max = rowElement.duration
                progressBar?.progress = watchedTime
            } else {
                progressBar?.hide()
            }
        }
    }

    /**
     * The placeholder is made non-clickable, and the title and progress from any earlier bind are
     * hidden.
     */
    protected open fun bindPendingState() {
        itemView?.setOnClickListener(null)
        assetTitle?.invisible()
        if (progressBar != null) {
            progressBar?.hide()
        }
    }

    protected open fun bindLink() {
        // Builds a synthetic LINK summary whose id is the view_all resource id formatted as text.
        // The click looks up the listener at click time and does nothing if it is null.
        itemView?.setTag(R.string.view_all)
        configureViewHolderAsLink()
        val itemSummary = ItemSummary()
                .type(ItemSummary.TypeEnum.LINK)
                .id(MessageFormat.format("{0}", R.string.view_all))
                .path(customLink)
        itemView?.setOnClickListener { listItemConfigHelper.itemClickListener?.run { call(itemSummary) } }
    }

    /**
     * Sizes the image to the row's image type and item width, fills it with the primary colour,
     * and stretches the title over it by aligning their tops and bottoms. The title then shows a
     * centred, bold "view all" label.
     */
    private fun configureViewHolderAsLink() {
        val imageType = listItemConfigHelper.imageType
        imageContainer?.requestAspectSizing(imageType, listItemConfigHelper.calculatedItemWidth)
        imageContainer?.imageView?.show()
        assetTitle?.context?.let { context ->
            imageContainer?.imageView?.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        val params = assetTitle?.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_BOTTOM, imageContainer!!.id)
        params.addRule(RelativeLayout.ALIGN_TOP, imageContainer!!.id)
        assetTitle?.layoutParams = params
        assetTitle?.show()

        assetTitle?.apply {
            apply {
                text = context.resources.getText(R.string.view_all)
                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER

                typeface = ResourcesCompat.getFont(context, R.font.ubuntu_bold)
                setBackgroundColor(Color.TRANSPARENT)
            }
        }

    }

    /**
     * Subclasses lay the title over the image here and assign the protected view fields from
     * itemView in registerViewItems.
     */
    protected abstract fun setupAssetTitleOverlay()
    protected abstract fun registerViewItems()
}
