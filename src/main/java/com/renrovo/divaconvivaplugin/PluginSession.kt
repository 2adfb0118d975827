/*
 * Collects the settings and maps used to configure a Conviva analytics session. fillInitialData
 * seeds the log level, gateway, player info, viewer, CDN and asset name from the configuration.
 * fillFromVideometadata, called afterwards, swaps the custom tags and sets the asset name, live
 * state and stream URL from the metadata and the chosen source.
 */
package com.renrovo.divaconvivaplugin

import com.conviva.api.SystemSettings
import com.conviva.sdk.ConvivaVideoAnalytics
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsConfiguration
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import java.util.Locale

class PluginSession(
    var videoAnalytics: ConvivaVideoAnalytics? = null,
    var convivaSettings: MutableMap<String, Any> = mutableMapOf<String, Any>(),
    var contentInfo: MutableMap<String, Any> = mutableMapOf(),
    var customContentInfo: MutableMap<String, Any> = mutableMapOf(),
    var playerInfo: MutableMap<String, Any> = mutableMapOf()
)
{
    fun fillInitialData(videoId: String, conf: MediaAnalyticsConfiguration) {
        val systemSettings = SystemSettings()
        // DEBUG only when gatewayUrl is non-blank; an empty or whitespace-only URL gives NONE.
        systemSettings.logLevel = when {
            conf.gatewayUrl.isNotBlank() -> SystemSettings.LogLevel.DEBUG
            else -> SystemSettings.LogLevel.NONE
        }
        systemSettings.allowUncaughtExceptions = false

        convivaSettings["logLevel"] = systemSettings.logLevel
        convivaSettings["gatewayUrl"] = conf.gatewayUrl

        playerInfo["Conviva.frameworkVersion"] = conf.divaVersion
        playerInfo["Conviva.framework"] = "Diva"
        playerInfo["Conviva.playerName"] = conf.playerName
        contentInfo["Conviva.viewerId"] = conf.viewerID
        contentInfo["Conviva.defaultResource"] = conf.cdnName
        contentInfo["Conviva.assetName"] = videoId
    }

    fun fillFromVideometadata(conf: MediaAnalyticsConfiguration?, videoMetadata: VideoMetadataClean, selectedSource: VideoSourceClean) {
        // Removes the previous custom tags' keys from contentInfo before new tags replace them.
        for (customContentInfoEntry in customContentInfo) {
            contentInfo.remove(customContentInfoEntry.key)
        }
        customContentInfo.clear()

        // A null configuration, a missing generator or a null result each yield an empty map.
        customContentInfo = conf?.customTagGenerator?.invoke(videoMetadata)?.toMutableMap() ?: mutableMapOf()

        // videoId "42" with title "Final" gives "[42] Final", overwriting the bare id set in
        // fillInitialData.
        contentInfo["Conviva.assetName"] = "[${videoMetadata.videoId}] ${videoMetadata.title}"
        contentInfo["Conviva.isLive"] = (videoMetadata.assetState.value.uppercase(Locale.getDefault()))
        contentInfo["Conviva.streamUrl"] = selectedSource.uri
    }

    /**
     * Assigns references, so both sessions then share the same maps and analytics instance.
     */
    fun copyFrom(session: PluginSession)
    {
        contentInfo = session.contentInfo
        convivaSettings = session.convivaSettings
        customContentInfo = session.customContentInfo
        playerInfo = session.playerInfo
        videoAnalytics = session.videoAnalytics
    }
}
