/*
 * Holds the max, min and starting bitrate plus the useLast flag.
 */
package com.renrovo.divaboadapter.settings.model

public data class BitratePreferences(
    val max: Int,
    val min: Int,
    val starting: Int,
    val useLast: Boolean
)
