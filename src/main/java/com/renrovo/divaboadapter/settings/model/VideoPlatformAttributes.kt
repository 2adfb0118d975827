package com.renrovo.divaboadapter.settings.model

/**
 * Describes one video source by its name and type, with an optional DRM type.
 */
data class VideoPlatformAttributes(
    val drmType: String?,
    val sourceName: String,
    val type: String
)
