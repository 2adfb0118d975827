/*
 * Carries a search term and a size, both mutable and given defaults.
 */
package com.renrovo.scale.analytics.definition.event.metadata.entry

data class EntrySearchInfo (
    var term: String? = "",
    var size: Int? = null
)
