/*
 * Holds a page together with its entries and item list, and throws IllegalStateException at
 * construction when the page is null.
 */
package axis.android.sdk.client.page

import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * Wrapping class to handle listDetail objects for server returned listDetail or listDetail within a page
 */
open class ListDetailHelper(page: Page?) {
    private var listDetailPage: Page
    private var pageEntries: List<PageEntry>
    private var pageItemList: ItemList

    init {
        if (page != null) {
            listDetailPage = page
            // The entries and list references are read once here; the setters below replace only
            // these held references and never write back to the page.
            pageEntries = page.getEntries()
            pageItemList = page.getList()
        } else {
            throw IllegalStateException("Page object can not be null")
        }
    }

    fun getPageEntries(): List<PageEntry> {
        return pageEntries
    }

    fun setPageEntries(pageEntries: List<PageEntry>) {
        this.pageEntries = pageEntries
    }

    fun getPageItemList(): ItemList {
        return pageItemList
    }

    fun setPageItemList(pageItemList: ItemList) {
        this.pageItemList = pageItemList
    }
}
