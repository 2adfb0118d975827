/*
 * Holds optional settings in one value object, each with a default so callers set only what they
 * need; the three function-typed fields take video metadata and return tags, dimensions or
 * replacement metadata.
 */
package com.renrovo.divaboadapter

import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divacorelib.models.VideoMetadata
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.BitratePreferences
import com.renrovo.divamobilelib.ui.HighlightsMode
import com.renrovo.divamobilelib.ui.PlayerSizes
import java.util.ArrayList
import java.util.HashMap

data class DivaExtraParams @JvmOverloads constructor(
    var networkError: String = "Network error",
    var params: HashMap<String, String>? = null,
    var deepLinkType: DeepLinkType = DeepLinkType.relative,
    var deepLinkValue: String? = null,
    var preferredAudioTrackName: String = "",
    var preferredCCTrackName: String = "",
    var bitratePreferences: BitratePreferences? = null,
    var hdrMode: Boolean = true,
    var daiImaAdTagParameters: Map<String, String> = mapOf(),
    var highlightsMode: HighlightsMode = HighlightsMode.NONE,
    var divaListener: DivaListener? = null,
    val playerSizes : PlayerSizes = PlayerSizes.FULLSCREEN,
    var analyticsCustomTagGenerator: ((VideoMetadataClean) -> Map<String, String>)? = null,
    var analyticsCustomContentDimensionGenerator: ((VideoMetadataClean) -> ArrayList<String>)? = null,
    var videoMetaDataMap: ((VideoMetadata) -> VideoMetadata)? = null
)
