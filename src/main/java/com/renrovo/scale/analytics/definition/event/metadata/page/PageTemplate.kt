/*
 * Mutable holder for a name and a static flag, defaulting to an empty name and false.
 */
package com.renrovo.scale.analytics.definition.event.metadata.page

data class PageTemplate(
        var name: String? = "",
        var isStatic: Boolean? = false
)
