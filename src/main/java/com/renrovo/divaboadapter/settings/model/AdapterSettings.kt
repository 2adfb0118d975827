/*
 * Holds the top-level adapter settings parsed from JSON, where the entitlement and analytics
 * sections are nullable and the other four are declared non-null.
 */
package com.renrovo.divaboadapter.settings.model

import com.renrovo.divacorelib.models.Setting

public data class AdapterSettings (
    val configuration: Configuration,
    val entitlementCheck: EntitlementCheck?,
    val entitlementCheckEncoded: String?,
    val entitlementCheckSignature: String?,
    val mediaAnalytics: MediaAnalytics?,
    val settings: Setting,
    val translations: Translations,
    val videoData: VideoData
)
