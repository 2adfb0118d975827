/*
 * Mutable session record tying an id, start time and user agent to its AppInfo.
 */
package com.renrovo.scale.analytics.definition.event.metadata.app

data class AppSession(
    var id: String? = "",
    var startTime: Long? = null,
    var app: AppInfo? = null,
    var userAgent: String? = ""
)
