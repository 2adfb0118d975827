/*
 * Mutable app identity; every field is a nullable var that can change after use.
 */
package com.renrovo.scale.analytics.definition.event.metadata.app

data class AppInfo(
    var name: String? = "",
    var version: String? = "",
    var build: String? = "",
    var env: String? = ""
)
