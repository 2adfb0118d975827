/*
 * Exposes the page entry's single item to the view holder and handles clicks on it. A click
 * navigates to the item's path and then logs an item-clicked analytics event carrying the page,
 * the entry, the item and the 7x1 hero image type.
 */
package axis.android.sdk.app.templates.pageentry.item.viewmodel

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.templates.pageentry.base.viewmodel.BaseItemEntryViewModel
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.ItemEvent

class Pr1EntryViewModel(page: Page, pageEntry: PageEntry, private val contentActions: ContentActions) :
    BaseItemEntryViewModel(page, pageEntry) {

    /**
     * Captured once at construction, whereas pageNavigator is read from contentActions on every
     * access.
     */
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    private val pageNavigator: PageNavigator
        get() = contentActions.pageNavigator

    override fun init() {
    }

    /**
     * The entry is shown only when the page entry carries an item. onItemClick relies on this,
     * since it dereferences the item with !!.
     */
    override fun isRowEntryValid() = itemSummary != null

    private val itemSummary: ItemSummary?
        get() = pageEntry.item

    val imageType: ImageType
        get() = ImageType.fromString(ImageType.HERO_7_X_1)

    val images: Map<String, String>?
        get() = itemSummary?.images

    fun onItemClick() {
        val analyticsUiModel = AnalyticsUiModel().page(page).pageEntry(pageEntry)
        pageNavigator.changePage(Screen.forPath(itemSummary!!.path))
        analyticsActions.createItemEvent(
            ItemEvent.Type.ITEM_CLICKED,
            analyticsUiModel.itemSummary(itemSummary).imageType(imageType)
        )
    }

    /**
     * False when there are no images, as well as when the 7x1 hero key is missing.
     */
    fun containsBannerImageType(): Boolean = images?.containsKey(ImageType.HERO_7_X_1) ?: false
}
