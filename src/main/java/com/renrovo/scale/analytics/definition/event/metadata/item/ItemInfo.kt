/*
 * Mutable item metadata where every field, including the genre list, defaults to null.
 */
package com.renrovo.scale.analytics.definition.event.metadata.item

data class ItemInfo (
        var id: String? = null,
        var title: String? = null,
        var path: String? = null,
        var type: String? = null,
        var genres: List<String>? = null
)
