package axis.android.sdk.client.content.listentry

import axis.android.sdk.client.R
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary

object ListUtils {
    /**
     * This is the resource id number written as digits, not the resource's text.
     */
    private val VIEW_ALL_ID = R.string.view_all.toString()

    @JvmStatic
    fun getCustomProperties(customFields: Any?): PageEntryProperties {
        // Null or any non-map value becomes null. Key types are not checked by this cast.
        return PageEntryProperties((customFields as? Map<String, Any>))
    }

    /**
     * Returns an [ItemList] built from the rows of [listItemSummaryManager] for given [ItemSummary],
     * or simply [itemList] if [listItemSummaryManager] is null or has no rows
     */
    @JvmStatic
    fun getItemListForAnalytics(listItemSummaryManager: ListItemSummaryManager?,
                                item: ItemSummary,
                                itemList: ItemList?): ItemList? {
        listItemSummaryManager?.apply {
            val rowElementList = getRowElementList()

            // An empty row list falls through to itemList, which may itself be null.
            if (rowElementList.isNotEmpty()) {
                return getItemListFromManager(item, rowElementList)
            }
        }

        return itemList
    }

    private fun getItemListFromManager(item: ItemSummary, items: List<ListItemRowElement>): ItemList {
        val dynamicItemList = ItemList()
        // The element at position 23 is replaced by the given item when it is the view-all item
        val mappedItems = items.mapIndexed { index, selectedRowElement ->
            val itemSummary = selectedRowElement.itemSummary
            // The result always has one entry per row. Rows at other positions keep their own
            // summary.
            if (index == 23 && item.id == VIEW_ALL_ID) item else itemSummary
        }
        dynamicItemList.items = mappedItems

        return dynamicItemList
    }
}
