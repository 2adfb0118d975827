/*
 * Search metadata; the term defaults to empty, while the result count and per-type breakdown
 * default to null.
 */
package com.renrovo.scale.analytics.definition.event.metadata.page

data class PageSearch(
        var term: String? = "",
        var results: Int? = null,
        var resultsByType: PageSearchResultType? = null
)
