/*
 * Immutable holder for entitlement and heartbeat URLs, a polling interval and an optional extra
 * string.
 */
package com.renrovo.divaboadapter.settings.model

data class EntitlementCheck(
    val entitlementUrl: String,
    val heartbeatPollingInterval: Long,
    val heartbeatUrl: String,
    val other : String?
)
