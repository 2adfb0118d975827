/*
 * Holds the settings and text that are sent to a Chromecast receiver for one video. `empty()`
 * builds a record with fixed defaults, and `generate` starts from that record and overwrites the
 * video id and metadata, the DRM license URL, headers and token, the credentials flag, the
 * progress-bar colour and the three translated messages. Any field that `generate` does not set
 * keeps its default from `empty()`.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.exceptions.Errors
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.toVideoMetadataClean
import com.renrovo.divacorelib.models.DRMData
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.models.VideoMetadata
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceDrmHeader
import com.renrovo.divamobilelib.DivaEngine

data class ChromecastMetadata(
    var url: String,
    var format: String,
    var type: String,
    var time: Long,
    var audioTrackSelection: String,
    var audioSelectionMethod: String,
    var ccTrackSelection: String,
    var closedCaptionSelectionMethod: String,
    var mediaAnalyticsEnabled: Boolean,
    var videoId: String,
    var licenseUrl: String,
    var headers: List<VideoSourceDrmHeader>,
    var authToken: String,
    var color: String,
    var useCredentials: Boolean,
    var videoErrorMessage: String,
    var liveNowMessage: String,
    var goLiveMessage: String,
    val subtitle: String?,
    val contentType: String,
    val receiverDebug: Boolean,

    var videoMetadata: VideoMetadataClean
) {
    companion object {
        /**
         * `receiverDebug` is read from `DivaEngine.debug` each time this runs, so it follows that
         * flag at call time rather than being fixed once.
         */
        fun empty() : ChromecastMetadata {
            return ChromecastMetadata(
                url = "",
                format = "",
                type = "",
                time = 0,
                videoId = "",
                licenseUrl = "",
                headers = listOf(),
                authToken = "",
                useCredentials = false,
                color = "#ff0000",
                videoErrorMessage = "This video is not working or not available in your region",
                liveNowMessage = "LIVE NOW",
                goLiveMessage = "GO LIVE",
                subtitle = null,
                contentType = "video/mp4",
                receiverDebug = DivaEngine.debug,

                audioTrackSelection = "",
                audioSelectionMethod = "",
                ccTrackSelection = "",
                closedCaptionSelectionMethod = "",
                mediaAnalyticsEnabled = false,

                videoMetadata = VideoMetadata("").toVideoMetadataClean()
            )
        }

        fun generate(
            videoMetadata: VideoMetadataClean,
            settings: SettingClean,
            dictionary: DictionaryClean,
            drmData: DRMData) : ChromecastMetadata {

            // Starting from `empty()` means url, format, type, time, subtitle, contentType and the
            // track-selection fields keep their defaults, since the steps below never assign them.
            // The `val` fields can only be changed afterwards through `copy`.
            val result = empty()

            result.videoId = videoMetadata.videoId
            result.videoMetadata = videoMetadata

            result.licenseUrl = drmData.licenseUrl
            // Each DRM header entry becomes one `VideoSourceDrmHeader`, in the order the map
            // iterates its entries.
            result.headers = drmData.headers.map { VideoSourceDrmHeader(it.key, it.value) }
            result.authToken = drmData.token

            result.useCredentials = settings.videoCast.useCredentials
            result.color = settings.colours.chromecastProgressBarBg
            // The message of `Errors.videoError()` serves as the dictionary key, so the error text
            // follows whatever that message is.
            result.videoErrorMessage =  dictionary.getTranslation(Errors.videoError().message)
            result.liveNowMessage =  dictionary.getTranslation("diva_live")
            result.goLiveMessage =  dictionary.getTranslation("diva_go_live")

            return result
        }

        // Parses "key=value;key=value" pairs, resolving each value; entries without a resolvable value are skipped
        private fun parseCustomTags(data: String, resolver: StringResolverService): Map<String, String> {
            return data
                .split(";")
                .filter { it.isNotEmpty() }
                .mapNotNull {
                    // For "a=b=c", key is "a" and value is resolved from "c". For "a" with no '=',
                    // split returns ["a"], so both key and value come from "a".
                    val customTag = it.split("=")
                    val key = customTag.firstOrNull() ?: return@mapNotNull null
                    val value = resolver.resolve(customTag.lastOrNull()) ?: return@mapNotNull null
                    key to value
                }
                .toMap()
        }
    }
}
