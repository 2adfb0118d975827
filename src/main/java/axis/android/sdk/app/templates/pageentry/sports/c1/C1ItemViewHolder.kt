/*
 * Binds one C1 list row: a round logo container tinted per item, with an image inside it or the
 * item title as a fallback, and title, year and badge labels. Image size, layout sizes and circle
 * cropping are set once in the constructor from the entry's size and image bounding, so every item
 * bound later reuses them. bind stores the element for the click listener, then fills the logo
 * container, the image and the labels in that order. A null element hides the container and the
 * labels.
 */
package axis.android.sdk.app.templates.pageentry.sports.c1

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.C1ListItemBinding
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper.isOutsetBounding
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.client.ui.pageentry.sports.C1Entry
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.image.ImageLoader
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import com.bumptech.glide.request.RequestOptions

class C1ItemViewHolder(
    private val binding: C1ListItemBinding,
    private val entry: C1Entry,
    listItemConfigHelper: ListItemConfigHelper
) : ListItemSummaryViewHolder(binding.root, listItemConfigHelper) {

    // Cache the image size from resource as we use it for determine
    // size of image when requesting it.
    private val imageSize: Int

    /**
     * Last element passed to bind. The click listener reads it when clicked, so a recycled holder
     * reports the item it currently shows.
     */
    private var item: ListItemRowElement? = null

    init {
        // Outset bounding selects the circle dimensions and any other bounding selects the image
        // dimensions, each with a small variant for SMALL entries. For example, outset with SMALL
        // gives c1_circle_size_small.
        val imageSizeRes =
            if (entry.imageBounding.isOutsetBounding()
            ) {
                if (entry.size ==
                    C1Entry.Size.SMALL
                ) {
                    R.dimen.c1_circle_size_small
                } else {
                    R.dimen.c1_circle_size
                }
            } else {
                if (entry.size ==
                    C1Entry.Size.SMALL
                ) {
                    R.dimen.c1_image_size_small
                } else {
                    R.dimen.c1_image_size
                }
            }

        val context = itemView.context

        imageSize = context.getDimensionPx(imageSizeRes)

        binding.imgContainer.setScaleType(ImageView.ScaleType.CENTER_INSIDE)

        // Nothing happens when no item is bound yet or the helper has no click listener.
        itemView.setOnClickListener {
            item?.itemSummary?.let {
                listItemConfigHelper.itemClickListener?.call(it)
            }
        }

        updateSize()

        updateImageBounding()
    }

    /**
     * Only SMALL entries change layout params; other sizes keep the layout file's dimensions.
     * Reassigning layoutParams is what makes the new sizes take effect.
     */
    private fun updateSize() {
        if (entry.size == C1Entry.Size.SMALL) {
            val context = itemView.context

            val params = binding.logoContainer.layoutParams as ViewGroup.LayoutParams
            params.height = context.getDimensionPx(R.dimen.c1_circle_size_small)
            params.width = context.getDimensionPx(R.dimen.c1_circle_size_small)
            binding.logoContainer.layoutParams = params

            var imageParams = binding.imgContainer.layoutParams as ViewGroup.LayoutParams
            imageParams.height = context.getDimensionPx(R.dimen.c1_image_size_small)
            imageParams.width = context.getDimensionPx(R.dimen.c1_image_size_small)
            binding.imgContainer.layoutParams = imageParams
        }
    }

    /**
     * Outset bounding gets a loader that circle-crops every request to match the round container;
     * other boundings keep the container's existing loader.
     */
    private fun updateImageBounding() {
        if (entry.imageBounding.isOutsetBounding()
        ) {
            binding.imgContainer.setImageLoader(
                ImageLoader(
                    binding.imgContainer,
                    initializer = { requestBuilder ->
                        requestBuilder.apply(RequestOptions.circleCropTransform())
                    }
                )
            )
        }
    }

    override fun bind(listItemRowElement: ListItemRowElement?) {
        item = listItemRowElement

        bindLogoContainer(listItemRowElement)
        bindImage(listItemRowElement)
        bindLabels(listItemRowElement)
    }

    /**
     * If the entry picks an image type, the image is loaded at the cached imageSize and the
     * fallback title is hidden. Otherwise the image is hidden and the item title is shown. A null
     * item leaves both views unchanged.
     */
    private fun bindImage(item: ListItemRowElement?) {
        item ?: return

        val itemImages = item.images
        val imageType = entry.pickImageType(itemImages)

        binding.imgContainer.show(imageType != null)

        if (imageType != null) {
            binding.imgContainer.loadImage(
                itemImages, ImageType.fromString(imageType), imageSize
            )

            binding.logoTitle.hide()
        } else {
            binding.logoTitle.setTextWithVisibility(item.title)
        }
    }

    private fun bindLogoContainer(item: ListItemRowElement?) {
        val container = binding.logoContainer

        if (item != null) {
            container.show()

            // mutate keeps this tint from spreading to other views that share the same background.
            // A missing or non-gradient background leaves the container shown but untinted.
            val background = container.background?.mutate() as? GradientDrawable ?: return

            background.setColor(entry.getCircleColor(item.itemSummary))
        } else {
            container.hide()
        }
    }

    /**
     * The title follows the entry's showTitle flag. The year line shows the entry's dates for the
     * item. With no item summary, all three labels are hidden.
     */
    private fun bindLabels(item: ListItemRowElement?) {
        val itemSummary = item?.itemSummary

        if (itemSummary != null) {
            if (entry.showTitle) {
                binding.title.setTextWithVisibility(itemSummary.title)
            } else {
                binding.title.hide()
            }

            // set year property
            binding.year.setTextWithVisibility(entry.getDates(itemSummary))

            binding.badge.apply {
                BadgeHelper.configureBadge(this, itemSummary)
            }
        } else {
            binding.title.hide()
            binding.year.hide()
            binding.badge.hide()
        }
    }
}
