/*
 * Page metadata; string fields default to empty, keywords to a non-null empty list, and template
 * and entries to null.
 */
package com.renrovo.scale.analytics.definition.event.metadata.page

data class PageInfo (
        var id: String? = "",
        var title: String? = "",
        var path: String? = "",
        var pageKey: String? = "",
        var keywords: List<String> = emptyList(),
        var template: PageTemplate? = null,
        var url: String? = "",
        var referrer: String? = "",
        var entries: Int? = null
)
