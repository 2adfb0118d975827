package com.renrovo.divacorelib.mediaanalytics

import com.renrovo.divacorelib.models.VideoMetadataClean

/**
 * Parameters for configuring Media Analytics library.
 */
data class MediaAnalyticsConfiguration(
    val divaVersion: String,
    val playerName: String,
    val cdnName: String,
    val viewerID: String,
    val customerKey: String,
    val gatewayUrl: String,
    val customTagGenerator: (VideoMetadataClean) -> (Map<String, String>),
    val customContentDimensionGenerator: ((VideoMetadataClean) -> (ArrayList<String>))? = null)
