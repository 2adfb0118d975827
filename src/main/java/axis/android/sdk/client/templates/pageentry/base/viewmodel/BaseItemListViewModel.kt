/*
 * Wraps a page entry's item list for list-based page entry view models, with accessors that all
 * read the current itemList. The list comes from pageEntry.list at construction, or is an empty
 * ItemList when that is null. updateItemList replaces it on both the entry and the model so the
 * two stay in step. An optional ListConfigHelper holds the item config helper that
 * addPropertiesToItemConfig fills with row and list custom properties.
 */
package axis.android.sdk.client.templates.pageentry.base.viewmodel

import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemType
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.Pagination
import axis.android.sdk.service.model.Theme

abstract class BaseItemListViewModel(page: Page, pageEntry: PageEntry) : BasePageEntryViewModel(page, pageEntry) {

    var itemList: ItemList = pageEntry.list ?: ItemList()
    /**
     * Computed once from the initial list's id, so a later updateItemList does not change it; it
     * is null when that id is null.
     */
    val listItemType: ListItemType? = getListId()?.let { ListItemType.fromString(it) }

    var listConfigHelper: ListConfigHelper? = null

    constructor(page: Page, pageEntry: PageEntry, listConfigHelper: ListConfigHelper? = null) : this(page, pageEntry) {
        this.listConfigHelper = listConfigHelper
    }

    var listItemConfigHelper: ListItemConfigHelper?
        get() = listConfigHelper?.listItemConfigHelper
        set(value) {
            // A null value is ignored, and nothing is stored while listConfigHelper is null.
            if (value != null) {
                listConfigHelper?.listItemConfigHelper = value
            }
        }

    fun addPropertiesToItemConfig() {
        // Both assignments are skipped when no item config helper is reachable, so
        // listConfigHelper must be set first.
        listItemConfigHelper?.rowProperties = pageEntryProperties
        listItemConfigHelper?.itemListProperties = getItemListProperties()
    }

    fun updateItemList(itemList: ItemList) {
        pageEntry.list = itemList
        this.itemList = itemList
    }

    fun getItemListImages() = itemList.images

    open fun getTagLine() = itemList.tagline

    open fun getTitle() = itemList.title

    open fun getDescription() = itemList.description

    fun getListId() = itemList.id

    fun getParam() = itemList.parameter

    /**
     * Counts the items loaded so far, while getActualListSize reports the list's declared size;
     * both fall back to 0.
     */
    fun getCurrentListSize() = getItems()?.size ?: 0

    fun getActualListSize() = itemList.size ?: 0

    fun getPaging(): Pagination? = itemList.paging

    fun getItems(): MutableList<ItemSummary>? = itemList.items

    fun getItemSummary(position: Int): ItemSummary? {
        // An index at or past the loaded count returns null, e.g. position 5 with 5 items.
        return if (getItems() != null && getItems()!!.size > position) {
            getItems()!![position]
        } else null
    }

    private fun getItemListProperties(): PageEntryProperties? = ListUtils.getCustomProperties(itemList.customFields)

    open fun getThemes(): List<Theme>? = itemList.themes

    fun getListPath() = itemList.path
}
