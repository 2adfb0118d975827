/*
 * Holds entitlement check settings with defaults; heatBeatInterval defaults to 5 * 60 * 1000 =
 * 300000, five minutes in milliseconds.
 */
package com.renrovo.divacorelib.entitlement

data class SettingsEntitlementCheckModel(
    var processingUrlCallPath: String = "",
    var other: String = "",
    var secretTxt: String = "",
    var failOnNetworkError: Boolean = true,
    var heartBeatCallPath: String = "",
    var heatBeatInterval: Long = 5 * 60 * 1000
)
