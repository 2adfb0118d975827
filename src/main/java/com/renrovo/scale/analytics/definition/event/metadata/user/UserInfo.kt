/*
 * Mutable user record for analytics events, with profiles held as a nested list of UserProfile
 * entries; every string field defaults to an empty string.
 */
package com.renrovo.scale.analytics.definition.event.metadata.user

data class UserInfo(
        var clientId: String? = "",
        var userId: String? = "",
        var accountSegments: String? = "",
        var userGroup: String? = "",
        var locale: String? = "",
        var usedTrialPeriod: String? = "",
        var planId: String? = "",
        var planTitle: String? = "",
        var planType: String? = "",
        var isTrialPeriod: String? = "",
        var profiles: List<UserProfile>? = null
)
