/*
 * Holds playback configuration: bitrate preferences, the ad-block detection flag, highlight mode
 * and the preferred audio track name.
 */
package com.renrovo.divaboadapter.settings.model

public data class Configuration(
    val bitratePreferences: BitratePreferences,
    val detectAdBlock: Boolean,
    val highlightMode: String,
    val preferredAudioTrackName: String,
)
