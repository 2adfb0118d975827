/*
 * Image metadata; fields default to empty strings yet still accept null.
 */
package com.renrovo.scale.analytics.definition.event.metadata.item

data class ItemListImageInfo(
        var id: String? = "",
        var type: String? = "",
        var url: String? = ""
)
