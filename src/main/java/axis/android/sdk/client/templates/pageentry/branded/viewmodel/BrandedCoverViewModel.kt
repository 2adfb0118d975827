/*
 * Builds a header item for a branded cover list entry and inserts it at the front of the entry's
 * item list. The header links to the custom link when one is set, otherwise to the list path, and
 * carries the list's images.
 */
package axis.android.sdk.client.templates.pageentry.branded.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.RowType
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class BrandedCoverViewModel(page: Page,
                            pageEntry: PageEntry,
                            listConfigHelper: ListConfigHelper,
                            contentActions: ContentActions,
                            playbackHelper: PlaybackHelper) : ListEntryViewModel(page,
        pageEntry,
        listConfigHelper,
        contentActions,
        playbackHelper) {

    /**
     * Inserts at index 0 only when the current first item is not equal to a freshly built header,
     * so repeated calls can avoid stacking headers. When getItems() is null, nothing happens.
     */
    fun addHeaderToItemList() {
        if (getItems()?.firstOrNull() != headerItem) {
            getItems()?.add(0, headerItem)
        }
    }

    /**
     * A new ItemSummary is built on every access, so the check in addHeaderToItemList relies on
     * ItemSummary equality rather than identity.
     */
    private val headerItem: ItemSummary get() {
        val link: String? = customLink
        // A null or empty custom link falls back to getListPath().
        val path = if (link.isNullOrEmpty()) getListPath() else link
        return ItemSummary()
                .path(path)
                .images(getItemListImages())
                .id(RowType.STANDARD_WITH_HEADER.toString())
                .type(ItemSummary.TypeEnum.MOVIE)
    }
}
