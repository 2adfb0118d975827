/*
 * Builds single-video DivaConfiguration objects from settings shared by a list of video ids, so
 * every clip built gets the same context, setting, dictionary, tracks and listener.
 */
package com.renrovo.divamobilelib.models

import android.content.Context
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.providers.VideoMetadataProviderInterface
import com.renrovo.divamobilelib.BitratePreferences
import com.renrovo.divamobilelib.ui.HighlightsMode

data class DivaConfigurationMultivideo(
    val context: Context,
    val videoIds: List<String>,
    val videoMetadataProviderInterface: VideoMetadataProviderInterface? = null,
    val setting: SettingClean,
    var dictionary: DictionaryClean,
    val networkError: String,
    val params: HashMap<String, String>?,
    val preferredAudioTrackName: String = "",
    val preferredCCTrackName: String = "",
    val bitratePreferences: BitratePreferences?,
    val hdrMode: Boolean = false,
    val daiImaAdTagParameters: Map<String, String> = mapOf(),
    val divaListener: DivaListener?
) {

    /**
     * Uses the bitratePreferences argument, not the stored field, so each video can differ.
     * Because dictionary is a var read at call time, reassigning it affects only configurations
     * built afterwards.
     */
    fun toDivaConfiguration(videoId: String, bitratePreferences: BitratePreferences?): DivaConfiguration {
        // Per-video slots get fixed values: relative deep link type, HighlightsMode.NONE and null
        // for the other optional arguments.
        return DivaConfiguration(
            this.context, videoId,
            this.videoMetadataProviderInterface, null,
            this.setting, this.dictionary, this.networkError,
            this.params, DeepLinkType.relative, null,
            this.preferredAudioTrackName, this.preferredCCTrackName,
            bitratePreferences, this.hdrMode,
            this.daiImaAdTagParameters, HighlightsMode.NONE, this.divaListener, null
        )
    }
}
