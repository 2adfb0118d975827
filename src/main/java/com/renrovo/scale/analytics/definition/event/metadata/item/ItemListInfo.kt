/*
 * List metadata; id and title default to empty, size and image default to null.
 */
package com.renrovo.scale.analytics.definition.event.metadata.item

data class ItemListInfo(
        var id: String? = "",
        var title: String? = "",
        var size: Int? = null,
        var image: ItemListImageInfo? = null
)
