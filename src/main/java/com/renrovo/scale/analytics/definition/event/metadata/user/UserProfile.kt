/*
 * Pairs an id with a segments string, both defaulting to empty strings.
 */
package com.renrovo.scale.analytics.definition.event.metadata.user

data class UserProfile(
        var id: String? = "",
        var segments: String? = ""
)
