/*
 * Bundles a video data path, its polling interval and the platform priority lists.
 */
package com.renrovo.divaboadapter.settings.model

data class VideoData(
    val videoDataPath: String,
    val videoDataPollingInterval: Long,
    val videoPlatformsPriority: VideoPlatformsPriority
)
