/*
 * Base view model for hero list entries built on ListEntryViewModel. Both constructors forward
 * straight to the parent, one with a PlaybackHelper and one without. The class adds a fixed image
 * type and two ways to report item focus. Both focus methods end in the inherited
 * triggerItemFocusEvent, and one first looks up the item by its index in the loaded list.
 */
package axis.android.sdk.client.templates.pageentry.hero.viewmodel.base

import axis.android.sdk.client.app.ui.image.AppImageType
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

abstract class BaseH5ViewModel : ListEntryViewModel {

    var thumbnailConfigHelper: ListItemConfigHelper? = null

    constructor(page: Page,
                pageEntry: PageEntry,
                listConfigHelper: ListConfigHelper,
                contentActions: ContentActions,
                playbackHelper: PlaybackHelper)
            : super(page, pageEntry, listConfigHelper, contentActions, playbackHelper)

    constructor(page: Page,
                pageEntry: PageEntry,
                listConfigHelper: ListConfigHelper,
                contentActions: ContentActions)
            : super(page, pageEntry, listConfigHelper, contentActions)

    fun getImageType(): ImageType {
        return AppImageType.fromString("wallpaper")
    }

    fun triggerFocusEvent(position: Int) {
        // Resolves to null when no list or items are loaded, and that null is passed on; an index
        // outside the items throws from List.get.
        val itemSummary = itemList?.items?.get(position)
        triggerItemFocusEvent(itemSummary)
    }

    fun triggerFocusEvent(itemSummary: ItemSummary) {
        triggerItemFocusEvent(itemSummary)
    }
}
