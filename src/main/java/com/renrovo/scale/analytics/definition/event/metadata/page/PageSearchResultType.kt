/*
 * Nullable result counts split into movies, tv and people, each defaulting to null.
 */
package com.renrovo.scale.analytics.definition.event.metadata.page

data class PageSearchResultType (
        var movies: Int? = null,
        var tv: Int? = null,
        var people: Int? = null
)
