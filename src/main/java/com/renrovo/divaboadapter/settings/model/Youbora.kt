/*
 * Analytics account settings with two nullable callbacks that may be assigned after construction.
 */
package com.renrovo.divaboadapter.settings.model

import com.renrovo.divacorelib.models.VideoMetadataClean

/**
 * Generated equals compares the lambdas by reference, so identical strings with different lambda
 * instances are unequal.
 */
data class Youbora(
    val accountCode: String,
    val cdnName: String,
    val enabled: Boolean,
    val playerName: String,
    var customTagGenerator: ((VideoMetadataClean) -> Map<String, String>)? = null,
    var customContentDimensionGenerator: ((VideoMetadataClean) -> ArrayList<String>)? = null
)
