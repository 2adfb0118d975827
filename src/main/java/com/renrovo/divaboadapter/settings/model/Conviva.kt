/*
 * Holds Conviva settings, where customTagGenerator is a mutable callback, null by default, that
 * turns VideoMetadataClean into string tags.
 */
package com.renrovo.divaboadapter.settings.model

import com.renrovo.divacorelib.models.VideoMetadataClean

public data class Conviva(
    val cdnName: String,
    val customerKey: String,
    val enabled: Boolean,
    val playerName: String,
    val touchstoneUrl: String,
    var customTagGenerator: ((VideoMetadataClean) -> Map<String, String>)? = null
)
