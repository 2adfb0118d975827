/*
 * Binds one of the three cells of an H7 hero grid, found in the shared GridLayout by the view ids
 * its H7ItemType carries. The image view is sized from ImageSize at construction and again on each
 * bind, so a size stored by updateImageViewSize also applies to later binds. bind fills the image,
 * title and listeners from an item summary. disableItem instead shows a per-type background colour
 * with an empty image map, and hideItem hides the cell.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout

import axis.android.sdk.app.R
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.ui.widget.ImageContainer
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show

class H7GridItem(gridLayout: GridLayout, val h7ItemType: H7ItemType, private var imageSize: ImageSize,
                 private val h7ItemListener: H7ItemListener) : ListItemSummaryManager.RowElementBindable {

    private val gridItemParent: View = gridLayout.findViewById(h7ItemType.gridItemParentId)
    private val imgContainer: ImageContainer = gridLayout.findViewById(h7ItemType.imgContainerId)
    private val txtTitle: TextView = gridLayout.findViewById(h7ItemType.txtTitleId)
    private val imgHero: ImageView = imgContainer.imageView
    private val imgGradient: View = gridLayout.findViewById(h7ItemType.imgGradientId)

    init {
        imgHero.layoutParams = FrameLayout.LayoutParams(imageSize.width, imageSize.height)
    }

    fun updateImageViewSize(imageSize: ImageSize) {
        this.imageSize = imageSize
        imgHero.layoutParams = FrameLayout.LayoutParams(imageSize.width, imageSize.height)
    }

    /**
     * Leaves the cell shown but inert: it is neither clickable nor enabled, and the gradient
     * becomes invisible.
     */
    fun disableItem() {
        gridItemParent.isClickable = false
        gridItemParent.isEnabled = false
        imgGradient.invisible()

        val color = when (h7ItemType) {
            H7ItemType.HERO -> R.color.h7_hero_background
            H7ItemType.SUBHERO_1 -> R.color.h7_sub_hero_1_background
            H7ItemType.SUBHERO_2 -> R.color.h7_sub_hero_2_background
        }

        imgContainer.setBackgroundColor(ContextCompat.getColor(imgHero.context, color))
        imgContainer.loadImage(mapOf(), H7ViewHolder.IMAGE_TYPE, imageSize.width)
    }

    fun hideItem() {
        gridItemParent.hide()
    }

    override fun bind(listItemRowElement: ListItemRowElement?) {
        listItemRowElement?.let {
            // A null element, or one without an item summary, leaves the cell's current content
            // unchanged.
            val itemSummary = it.itemSummary ?: return

            bindImage(itemSummary)
            bindTitle(itemSummary)
            bindListeners(itemSummary)
        }
    }

    private fun bindImage(itemSummary: ItemSummary) {
        imgContainer.loadImage(itemSummary.images, H7ViewHolder.IMAGE_TYPE, imageSize.width)
        imgHero.layoutParams = FrameLayout.LayoutParams(imageSize.width, imageSize.height)
        imgHero.contentDescription = itemSummary.title
    }

    private fun bindTitle(itemSummary: ItemSummary) {
        // LINK items hide their title; other types show it again, because an earlier bind may have
        // hidden it.
        if (itemSummary.type == ItemSummary.TypeEnum.LINK) {
            txtTitle.hide()
        } else {
            txtTitle.show()
            txtTitle.text = itemSummary.title
        }
    }

    private fun bindListeners(itemSummary: ItemSummary) {
        gridItemParent.setOnClickListener { h7ItemListener.onItemClicked(itemSummary) }
        // Returning false leaves the touch unconsumed, so normal click handling still receives it.
        imgContainer.setOnTouchListener { _, _ -> h7ItemListener.onItemTouched(); false }
    }
}
