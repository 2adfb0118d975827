/*
 * Narrows a list page entry to the item types this hero supports, then acts as a
 * ListEntryViewModel; the filter runs once at construction and rewrites the entry's own list.
 */
package axis.android.sdk.client.templates.pageentry.hero.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class Hx1ViewModel(page: Page, pageEntry: PageEntry, listConfigHelper: ListConfigHelper?,
                   contentActions: ContentActions) : ListEntryViewModel(page, pageEntry, listConfigHelper, contentActions) {

    /**
     * The superclass constructor runs first, so it sees the unfiltered list.
     */
    init {
        pageEntry.list.items = pageEntry.list.items.filter { HX1_SUPPORTED_ITEMS.contains(it.type) }
        // Keeps size equal to the filtered count, e.g. 5 items with 2 unsupported give 3.
        pageEntry.list.size = pageEntry.list.items.size
    }

    companion object {
        private val HX1_SUPPORTED_ITEMS = listOf(ItemSummary.TypeEnum.SHOW, ItemSummary.TypeEnum.SEASON,
                ItemSummary.TypeEnum.EPISODE, ItemSummary.TypeEnum.PROGRAM,
                ItemSummary.TypeEnum.LINK, ItemSummary.TypeEnum.MOVIE,
                ItemSummary.TypeEnum.EVENT)
    }
}
