/*
 * Holds the descriptive fields of one entry as a mutable data class, with item, list, user-list,
 * image and search details kept in nested objects.
 */
package com.renrovo.scale.analytics.definition.event.metadata.entry

import com.renrovo.scale.analytics.definition.event.metadata.item.ItemInfo
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemListImageInfo
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemListInfo
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemUserListInfo

/**
 * Every property has a default, so EntryInfo() builds an empty instance; the text fields start as
 * empty strings, while the numbers, destinationUrl and the nested objects start as null.
 */
data class EntryInfo (
    var pagePath: String? = "",
    var type: String? = "",
    var title: String? = "",
    var template: String? = "",
    var key: String? = "",
    var position: Int? = null,
    var userList : ItemUserListInfo? = null,
    var list: ItemListInfo? = null,
    var item: ItemInfo? = null,
    var image: ItemListImageInfo? = null,
    var destinationUrl: String? = null,
    var text: String? = "",
    var size: Int? = null,
    var custom: String? = "",
    var search : EntrySearchInfo? = null
)
