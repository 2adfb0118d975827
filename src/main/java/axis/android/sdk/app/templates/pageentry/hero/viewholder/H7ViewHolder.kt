/*
 * Lays out a list entry as a grid of three-item units, where each unit is one inflated GridLayout
 * holding a hero slot and two smaller sub-hero slots. Construction first sizes the images, then
 * builds every unit from the capped item count. On phones the units go straight into the item
 * view; on tablets they go into an inner container and alternate between normal and reversed
 * layouts. Binding later asks ListItemSummaryManager to fill each slot by index, then hides or
 * disables any slots past the items. Clicks and touches on slots come back through the
 * H7ItemListener callbacks.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import axis.android.sdk.app.R
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.show
import kotlin.math.min

class H7ViewHolder(
    view: View,
    fragment: Fragment,
    listEntryViewModel: ListEntryViewModel
) :
    BasePageEntryViewHolder<ListEntryViewModel>(
        view,
        fragment,
        R.layout.empty,
        listEntryViewModel
    ), H7ItemListener {

    companion object {
        val IMAGE_TYPE = ImageType.fromString(ImageType.WALLPAPER)
        /**
         * Items per unit: one hero and two sub-heroes share each inflated grid.
         */
        private const val UNIT_ITEM_NUMBER = 3
        private const val MIN_PHONE_UNIT_NUMBER = 1
        private const val MIN_TABLET_UNIT_NUMBER = 2
        /**
         * Caps how many items are shown, so at most eight units of three are built.
         */
        private const val MAX_ITEM_COUNT = 24
    }

    /**
     * Registered as an observer of the page fragment's lifecycle. The itemList and
     * listItemConfigHelper must be non-null when the holder is built, or the !! throws.
     */
    private val listItemSummaryManager = ListItemSummaryManager(
        entryVm.itemList!!,
        entryVm.listItemConfigHelper!!,
        entryVm.contentActions
    ).also {
        pageFragment.lifecycle.addObserver(it)
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)
    private val gridItems = ArrayList<H7GridItem>(entryVm.getActualListSize())
    /**
     * Kept so bindPageEntry can tell that the device rotated and resize the images.
     */
    private var orientation: Int = view.resources.configuration.orientation
    private var heroImageSize = ImageSize()
    private var subHeroImageSize = ImageSize()
    private lateinit var h7Layout: View
    private lateinit var h7MainView: View

    /**
     * Runs after the property initializers above, so the inflater and the gridItems list already
     * exist. The unit getters below have no backing fields, so they can be read here.
     */
    init {
        setupImageSizes()
        addChildToParent()
    }

    /**
     * Tablets use 60% of the screen width for the hero. For example, 1000 px gives a 600 px hero
     * and 300 px sub-heroes, with heights from the wallpaper aspect ratio.
     */
    private fun setupImageSizes() {
        val screenWidth = if (!isTablet()) UiUtils.getScreenWidth(itemView.context) else {
            (UiUtils.getScreenWidth(itemView.context) * 0.6).toInt()
        }

        val screenHeight: Int = PageUiUtils.getAspectHeight(IMAGE_TYPE, screenWidth)
        heroImageSize = ImageSize(screenWidth, screenHeight)

        val subHeroWidth = screenWidth / 2
        val subHeroHeight: Int = PageUiUtils.getAspectHeight(IMAGE_TYPE, subHeroWidth)
        subHeroImageSize = ImageSize(subHeroWidth, subHeroHeight)
    }

    private fun addChildToParent() {
        gridItems.clear()
        // On tablets the units go into the h7_linear_layout container, which is attached to the
        // item view only after every unit has been added.
        if (isTablet()) {
            h7Layout = layoutInflater.inflate(
                R.layout.h7_layout,
                null,
                false
            )

            h7MainView = h7Layout.findViewById<View>(R.id.h7_linear_layout)
        }
        val itemCount = calculateNumberOfUnits()
        for (itemIndex in 0 until itemCount) {
            if (isTablet()) {
                // On tablets, odd units use the reversed layout so the hero side alternates down
                // the grid.
                if (itemIndex % 2 != 0) {
                    addGridItems(isReverse = true)
                } else {
                    addGridItems(isReverse = false)
                }
            } else {
                addGridItems(isReverse = false)
            }
        }
        if (isTablet()) {
            (itemView as ViewGroup).addView(h7Layout)
        }
    }

    /**
     * Returns 0 for null or empty items, otherwise the larger of the units needed and the device
     * minimum. For example, 2 items on a tablet need 1 unit, but 2 are built.
     */
    private fun calculateNumberOfUnits(): Int {
        if (!entryVm.getItems().isNullOrEmpty()) {
            val minCount = minUnitCount
            val unitCount = unitCount
            return if (unitCount >= minCount) {
                unitCount
            } else {
                minCount
            }
        }
        return 0
    }

    /**
     * Rounds up the items per unit: 7 items give 2 full units plus a remainder, so 3 units.
     */
    private val unitCount: Int
        get() {
            val itemCount = itemCount
            var itemNumber = itemCount / UNIT_ITEM_NUMBER
            if (itemCount % UNIT_ITEM_NUMBER != 0) {
                itemNumber++
            }
            return itemNumber
        }

    private val itemCount: Int
        get() = min(entryVm.getActualListSize(), MAX_ITEM_COUNT)

    private val minUnitCount: Int
        get() = if (isTablet()) MIN_TABLET_UNIT_NUMBER else MIN_PHONE_UNIT_NUMBER

    private fun addGridItems(isReverse: Boolean) {
        val layoutResId: Int =
            if (!isReverse) R.layout.h7_list_item else R.layout.h7_list_item_reverse
        val gridLayout = layoutInflater.inflate(
            layoutResId,
            null, false
        ) as GridLayout
        gridLayout.show()

        // All three slots reuse the same grid. Adding them in the order hero, sub-hero 1, sub-hero
        // 2 is what lines up gridItems indices with list item indices in bindPageEntry.
        gridItems.add(H7GridItem(gridLayout, H7ItemType.HERO, heroImageSize, this))
        gridItems.add(H7GridItem(gridLayout, H7ItemType.SUBHERO_1, subHeroImageSize, this))
        gridItems.add(H7GridItem(gridLayout, H7ItemType.SUBHERO_2, subHeroImageSize, this))

        if (!UiUtils.isTablet(itemView.context)) {
            (itemView as ViewGroup).addView(gridLayout)
        } else {
            (h7MainView as ViewGroup).addView(gridLayout)
        }
    }

    override fun bindPageEntry() {
        val newOrientation = itemView.resources.configuration.orientation
        if (orientation != newOrientation) {
            updateImageSizes()
            orientation = newOrientation
        }
        var size = itemCount
        // On phones, a last unit holding only two items is trimmed to one. For example, 8 items
        // give a size of 7, so slots 7 and 8 of the 9 built are hidden.
        if (!isTablet() && size % UNIT_ITEM_NUMBER == 2 && size > UNIT_ITEM_NUMBER) {
            size--
        }
        gridItems.forEachIndexed { index, item ->
            if (index < size) {
                listItemSummaryManager.requestAt(index, item)
            } else if (!isTablet() && size >= UNIT_ITEM_NUMBER) {
                item.hideItem()
            } else {
                item.disableItem()
            }
        }
    }

    override fun unbind() {
    }

    /**
     * Skipped when no units were built. Otherwise it recomputes the sizes for the new screen width
     * and gives each slot the hero or sub-hero size according to its type.
     */
    private fun updateImageSizes() {
        if (gridItems.isEmpty()) return
        setupImageSizes()
        gridItems.forEach { item ->
            if (item.h7ItemType === H7ItemType.HERO) {
                item.updateImageViewSize(heroImageSize)
            } else {
                item.updateImageViewSize(subHeroImageSize)
            }
        }
    }

    /**
     * Navigates to the screen for the item's path, then reports the click with the wallpaper image
     * type.
     */
    override fun onItemClicked(itemSummary: ItemSummary) {
        with(entryVm) {
            pageNavigator.changePage(Screen.forPath(itemSummary.path))
            triggerItemClickEvent(itemSummary, IMAGE_TYPE)
        }
    }

    override fun onItemTouched() = entryVm.triggerEntryInteractedEvent()
}
