/*
 * Fills Youbora plugin options from an analytics configuration and then from per-video metadata.
 * setConfiguration must run first, because setFromVideoMetadata returns without touching anything
 * while no configuration is stored. Optional generators in the configuration supply up to twenty
 * custom dimensions and a tag map that becomes the content metadata bundle. The streaming protocol
 * and the live flag are derived from the selected source and the asset state.
 */
package com.renrovo.divayouboraplugin.extensions

import android.os.Bundle
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsConfiguration
import com.renrovo.divacorelib.models.AssetState
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.npaw.youbora.lib6.plugin.Options

class YouBoraOptions : Options() {
    private var configuration: MediaAnalyticsConfiguration? = null

    /**
     * Background detection is switched off for every instance before any configuration is applied.
     */
    init {
        autoDetectBackground = false
    }

    /**
     * Copies the identity fields right away and keeps the configuration for later metadata calls.
     */
    fun setConfiguration(configuration: MediaAnalyticsConfiguration) {
        this.configuration = configuration
        accountCode = configuration.customerKey
        contentCdn = configuration.cdnName
        username = configuration.viewerID
        appName = configuration.playerName
        appReleaseVersion = configuration.divaVersion
    }

    /**
     * List position maps to a dimension slot: index 0 goes to dimension 1 and index 19 to
     * dimension 20. Entries past the twentieth are ignored, and a shorter list leaves the
     * remaining slots with their earlier values.
     */
    private fun setContentCustomDimension(dimensions: ArrayList<String>) {
        dimensions.forEachIndexed { index, value ->
            when (index) {
                0 -> contentCustomDimension1 = value
                1 -> contentCustomDimension2 = value
                2 -> contentCustomDimension3 = value
                3 -> contentCustomDimension4 = value
                4 -> contentCustomDimension5 = value
                5 -> contentCustomDimension6 = value
                6 -> contentCustomDimension7 = value
                7 -> contentCustomDimension8 = value
                8 -> contentCustomDimension9 = value
                9 -> contentCustomDimension10 = value
                10 -> contentCustomDimension11 = value
                11 -> contentCustomDimension12 = value
                12 -> contentCustomDimension13 = value
                13 -> contentCustomDimension14 = value
                14 -> contentCustomDimension15 = value
                15 -> contentCustomDimension16 = value
                16 -> contentCustomDimension17 = value
                17 -> contentCustomDimension18 = value
                18 -> contentCustomDimension19 = value
                19 -> contentCustomDimension20 = value
            }
        }
    }

    fun setFromVideoMetadata(videoMetadata: VideoMetadataClean, selectedSource: VideoSourceClean) {
        // nothing is set until a configuration has been provided
        val configuration = configuration ?: return
        // If the generator is absent or returns null, the custom dimensions are left unchanged.
        configuration.customContentDimensionGenerator?.invoke(videoMetadata)?.apply(::setContentCustomDimension)

        contentTitle = videoMetadata.title
        contentId = videoMetadata.videoId
        // Case-insensitive substring checks run in the order hls, dash, iis. For example,
        // "application/dash+xml" gives "DASH", and a format that contains both "hls" and "dash"
        // gives "HLS".
        contentStreamingProtocol = if (selectedSource.format.contains("hls", ignoreCase = true)) {
            "HLS"
        } else if (selectedSource.format.contains("dash", ignoreCase = true)) {

            "DASH"
        } else if (selectedSource.format.contains("iis", ignoreCase = true)) {

            "IIS"
        } else {
            "UNKNOWN"
        }
        contentResource = selectedSource.uri
        contentIsLive = videoMetadata.assetState == AssetState.live
        // Holds the asset state's string form, which YouBoraPlugin.getContentPlaybackType reads
        // back.
        contentType = videoMetadata.assetState.toString()
        // A new Bundle is built on each call, replacing the previous metadata, and each generated
        // tag is put as a string under its key.
        contentMetadata = Bundle().apply {
            configuration.customTagGenerator.invoke(videoMetadata).apply {
                entries.forEach {
                    putString(it.key, it.value)
                }
            }
        }
    }
}
