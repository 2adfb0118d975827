/*
 * Holds item lists by id and page entry properties by key in insertion-ordered maps. Adding under
 * an existing key replaces the entry, and lookups of unknown keys return null.
 */
package axis.android.sdk.client.content.listentry

import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.service.model.ItemList

import java.util.LinkedHashMap

import javax.inject.Singleton

@Singleton
class ListModel {
    private val itemListMap: MutableMap<String, ItemList> = LinkedHashMap()
    private val entryPropertiesMap: MutableMap<String, PageEntryProperties> = LinkedHashMap()

    fun addItemList(itemList: ItemList) {
        itemListMap[itemList.id] = itemList
    }

    fun getItemList(listId: String) = itemListMap[listId]

    fun addEntryProperties(propertyKey: String, properties: PageEntryProperties) {
        entryPropertiesMap[propertyKey] = properties
    }

    fun getEntryProperties(propertyKey: String) = entryPropertiesMap[propertyKey]
}
