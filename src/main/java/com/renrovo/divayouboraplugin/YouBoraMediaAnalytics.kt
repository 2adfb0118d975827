/*
 * Routes player analytics events to YouBora plugins, one plugin per playerId. VideoOpen or
 * VideoReplay builds a plugin from the stored configuration and calls fireInit. Later events look
 * that plugin up and forward buffering, pause, seek, error, ad-break and start signals to its
 * adapter, while VideoLoaded, bitrate and duration events update its options. VideoEnded and
 * VideoClosed dispose the plugin and remove it from the map, and destroy disposes all of them. The
 * metadata, selected source, player and videoEnd fields are single values shared by all playerIds,
 * so the latest event from any player sets them.
 */
package com.renrovo.divayouboraplugin

import android.content.Context
import android.util.Log

import com.renrovo.diva.exoplayer2.ExoPlayer
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsConfiguration
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsUpdate
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divayouboraplugin.extensions.YouBoraOptions
import com.renrovo.divayouboraplugin.extensions.YouBoraPlugin
import com.renrovo.divayouboraplugin.extensions.YouboraDivaAdapter
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.adapter.AdAdapter
import com.npaw.youbora.lib6.adapter.BaseAdapter

/**
 * The constructor stores its configuration through init before any event can arrive.
 * onMediaAnalytics drops every event while configuration is null.
 */
class YouBoraMediaAnalytics(val context: Context, mediaAnalyticsConfiguration: MediaAnalyticsConfiguration): MediaAnalyticsCallback {
    private var configuration: MediaAnalyticsConfiguration? = null
    private var videoMetadata: VideoMetadataClean? = null
    private var selectedSource: VideoSourceClean? = null
    /**
     * Holds at most one plugin per playerId. An entry lives from VideoOpen or VideoReplay until
     * dispose removes it.
     */
    private val plugins = HashMap<String, YouBoraPlugin>()
    /**
     * Player from the latest VideoOpen. VideoReplay reuses it to build a new plugin, and destroy
     * clears it.
     */
    private var player: ExoPlayer? = null
    /**
     * Set by VideoEnded and cleared by dispose or by the next PlaybackStarted. While it is set,
     * VideoEnded returns early and PlaybackStarted skips fireStart once.
     */
    private var videoEnd = false

    init {
        // A non-empty gatewayUrl sets the YouBora library's log level to VERBOSE. The setting is
        // assigned on YouboraLog itself, not on this instance.
        if (mediaAnalyticsConfiguration.gatewayUrl.isNotEmpty()) {
            YouboraLog.debugLevel = YouboraLog.Level.VERBOSE
        }

        init(mediaAnalyticsConfiguration)
    }

    /**
     * Replaces the configuration used for plugins built afterwards. Existing plugins keep the
     * object reference they were constructed with.
     */
    override fun init(mediaAnalyticsConfiguration: MediaAnalyticsConfiguration) {
        this.configuration = mediaAnalyticsConfiguration
    }

    override fun onMediaAnalytics(ev: MediaAnalyticsUpdate) {
        val e: MediaAnalyticsUpdate.Action = ev.action
        val playerId: String  = ev.playerId
        // Without a configuration no plugin can be built, so every event is dropped.
        val configuration: MediaAnalyticsConfiguration = configuration ?: return

        when (e) {
            is MediaAnalyticsUpdate.Action.VideoOpen -> {
                Log.d("YouBora Media Analytics", "Event VideoOpen, playerId: $playerId")
                // The player is assigned before the null check. A VideoOpen without a player
                // therefore also clears the player that a later VideoReplay would use.
                player = e.player
                if (player == null) {
                    Log.e("YouBora Media Analytics", "To track YouBora events must send player instance")
                    return
                }

                // A plugin already registered for this playerId is kept, so a second VideoOpen
                // does not call fireInit again, though the player field is still replaced.
                val plugin = getPlugin(playerId)
                if (plugin == null) {
                    val options = YouBoraOptions()
                    options.setConfiguration(configuration)
                    options.setContentId(e.videoId)
                    val newPlugin = YouBoraPlugin(player!!, options, context, this.configuration!!)
                    plugins[playerId] = newPlugin
                    newPlugin.fireInit()
                }
            }
            is MediaAnalyticsUpdate.Action.VideoReplay -> {
                Log.d("YouBora Media Analytics", "Event VideoReplay, playerId: $playerId")
                // A replay only builds a plugin when the earlier one is gone, for example after
                // VideoEnded disposed it, and a player from VideoOpen is still held.
                if (plugins.containsKey(playerId) || player == null)
                    return

                val options = YouBoraOptions()
                options.setConfiguration(configuration)

                // Dispose sets videoMetadata to null, so a replay after VideoEnded or VideoClosed
                // builds its options without metadata.
                if (videoMetadata != null) {
                    options.setFromVideoMetadata(
                        videoMetadata!!,
                        selectedSource!!
                    )
                }

                val youboraPlugin = YouBoraPlugin(player!!, options, context, this.configuration!!)
                plugins[playerId] = youboraPlugin
                youboraPlugin.fireInit()

                // Unlike VideoOpen, a replay fires start at once instead of waiting for
                // PlaybackStarted.
                youboraPlugin.adapter?.let {
                    (it as BaseAdapter).fireStart()
                }
            }
            is MediaAnalyticsUpdate.Action.VideoReady -> {
                Log.d("YouBora Media Analytics", "Event VideoReady, playerId: $playerId")
            }
            is MediaAnalyticsUpdate.Action.VideoLoaded -> {
                Log.d("YouBora Media Analytics", "Event VideoLoaded, playerId: $playerId")
                // Both values are stored before the plugin lookup, so they are kept even when no
                // plugin exists yet for this playerId.
                videoMetadata = e.videoMetaData
                selectedSource = e.selectedSource

                var plugin = getPlugin(playerId)
                if (plugin == null)
                    return

                // Updates the existing plugin's options in place. Options of another type are left
                // unchanged.
                val options = plugin.options as? YouBoraOptions
                options?.setFromVideoMetadata(videoMetadata!!, selectedSource!!)

                if (!plugin.isStarted && plugin.adapter is YouboraDivaAdapter) {
                    (plugin.adapter as YouboraDivaAdapter).error
                }
            }
            is MediaAnalyticsUpdate.Action.VideoEnded -> {
                Log.d("YouBora Media Analytics", "Event VideoEnded, playerId: $playerId")

                if (videoEnd)
                    return
                videoEnd = true

                // Dispose resets videoEnd to false. The flag therefore stays true only when no
                // plugin was found for this playerId.
                val plugin = getPlugin(playerId)
                plugin?.let {
                    dispose(playerId, it)
                }
            }
            is MediaAnalyticsUpdate.Action.VideoClosed -> {
                Log.d("YouBora Media Analytics", "Event VideoClosed, playerId: $playerId")
                val plugin = getPlugin(playerId)
                plugin?.let {
                    dispose(playerId, it)
                }
            }
            is MediaAnalyticsUpdate.Action.BufferingEnded -> {
                Log.d("YouBora Media Analytics", "Event BufferingEnded, playerId: $playerId")
                val plugin = getPlugin(playerId)

                plugin?.let { p ->
                    p.adapter?.let {
                        (it as BaseAdapter).fireBufferEnd()
                    }
                }
            }
            is MediaAnalyticsUpdate.Action.BufferingStarted -> {
                Log.d("YouBora Media Analytics", "Event BufferingStarted, playerId: $playerId")
                val plugin = getPlugin(playerId)

                plugin?.let { p ->
                    p.adapter?.let {
                        (it as BaseAdapter).fireBufferBegin()
                    }
                }
            }
            is MediaAnalyticsUpdate.Action.PlaybackBitrateChanged -> {
                Log.d("YouBora Media Analytics", "Event PlaybackBitrateChanged, playerId: $playerId")
                val plugin = getPlugin(playerId)

                plugin?.let { p ->
                    (p.adapter as? YouboraDivaAdapter)?.let {
                        // The same bitrate goes to the adapter and to the options. Each target is
                        // skipped when it is not the expected subclass.
                        it.bitrate = e.bitrate
                    }
                    (p.options as? YouBoraOptions)?.contentBitrate = e.bitrate
                }
            }
            is MediaAnalyticsUpdate.Action.PlaybackPaused -> {
                Log.d("YouBora Media Analytics", "Event PlaybackPaused, playerId: $playerId")
                val plugin = getPlugin(playerId)

                plugin?.let { p ->
                    p.adapter?.let {
                        (it as BaseAdapter).firePause()
                    }
                }
            }
            is MediaAnalyticsUpdate.Action.PlaybackStarted -> {
                Log.d("YouBora Media Analytics", "Event PlaybackStarted, playerId: $playerId")
                val plugin = getPlugin(playerId) ?: return

                // A plugin that has already started does not fire start again. Neither does a
                // start that arrives while videoEnd is still set; that start only resets the flag.
                if (plugin.isStarted || videoEnd) {
                    videoEnd = false
                    return
                }

                plugin.adapter?.let {
                    (it as BaseAdapter).fireStart()
                }
            }
            is MediaAnalyticsUpdate.Action.PrerollEnded -> {
                Log.d("YouBora Media Analytics", "Event PrerollEnded, playerId: $playerId")
                val plugin = getPlugin(playerId)
                // Each ad break is passed a position and a tag string. Both SSAI events use the
                // MID position, like midrolls.
                plugin?.fireAdBreakStop(AdAdapter.AdPosition.PRE, "csai")
            }
            is MediaAnalyticsUpdate.Action.MidrollEnded -> {
                Log.d("YouBora Media Analytics", "Event MidrollEnded, playerId: $playerId")
                val plugin = getPlugin(playerId)
                plugin?.fireAdBreakStop(AdAdapter.AdPosition.MID, "csai")
            }
            is MediaAnalyticsUpdate.Action.SsaiEnded -> {
                Log.d("YouBora Media Analytics", "Event SsaiEnded, playerId: $playerId")
                val plugin = getPlugin(playerId)
                plugin?.fireAdBreakStop(AdAdapter.AdPosition.MID, "ssai")
            }
            is MediaAnalyticsUpdate.Action.PrerollStarted -> {
                Log.d("YouBora Media Analytics", "Event PrerollStarted, playerId: $playerId")
                val plugin = getPlugin(playerId)
                // The ad start events hand the event's adsLoader to the plugin together with the
                // same position and tag as the matching end event.
                plugin?.fireAdBreakStart(e.adsLoader, AdAdapter.AdPosition.PRE, "csai")
            }
            is MediaAnalyticsUpdate.Action.MidrollStarted -> {
                Log.d("YouBora Media Analytics", "Event MidrollStarted, playerId: $playerId")
                val plugin = getPlugin(playerId)
                plugin?.fireAdBreakStart(e.adsLoader, AdAdapter.AdPosition.MID, "csai")
            }
            is MediaAnalyticsUpdate.Action.SsaiStarted -> {
                Log.d("YouBora Media Analytics", "Event SsaiStarted, playerId: $playerId")
                val plugin = getPlugin(playerId)
                plugin?.fireAdBreakStart(e.adsLoader, AdAdapter.AdPosition.MID, "ssai")
            }
            is MediaAnalyticsUpdate.Action.SeekEnded -> {
                Log.d("YouBora Media Analytics", "Event SeekEnded, playerId: $playerId")
                val plugin = getPlugin(playerId)

                plugin?.let { p ->
                    p.adapter?.fireSeekEnd()
                }
            }
            is MediaAnalyticsUpdate.Action.SeekStarted -> {
                Log.d("YouBora Media Analytics", "Event SeekStarted, playerId: $playerId")
                val plugin = getPlugin(playerId)

                plugin?.let { p ->
                    p.adapter?.fireSeekBegin()
                }
            }
            is MediaAnalyticsUpdate.Action.VideoError -> {
                Log.d("YouBora Media Analytics", "Event VideoError, playerId: $playerId")
                val plugin = getPlugin(playerId)

                plugin?.let { p ->
                    p.adapter?.let {
                        (it as BaseAdapter).fireError(e.error.errorCode, "${e.error.message} | fatal: ${e.error.fatal}", "metadata")
                    }
                }
            }

            is MediaAnalyticsUpdate.Action.VideoDurationChanged -> {
                Log.d("YouBora Media Analytics", "Event VideoDurationChanged, playerId: $playerId, duration: ${e.videoDuration}")

                val plugin = getPlugin(playerId)

                // Duration updates are applied only after the plugin reports that it has started.
                if (plugin != null && plugin.isStarted) {
                    (plugin.adapter as? YouboraDivaAdapter)?.let {
                        // videoDuration is multiplied by 1000, so a value of 12 becomes 12000 in
                        // the adapter and 12000.0 in the options.
                        it.duration = e.videoDuration * 1000
                    }

                    (plugin.options as? YouBoraOptions)?.contentDuration = e.videoDuration.toDouble() * 1000
                }
            }
            else -> {}
        }
    }

    /**
     * Disposes the plugin, clears videoMetadata and the videoEnd flag, then drops the map entry.
     * selectedSource and player stay set.
     */
    private fun dispose(playerId: String, plugin: YouBoraPlugin) {
        plugin.dispose()
        videoMetadata = null
        videoEnd = false
        plugins.remove(playerId)
    }

    private fun getPlugin(playerId: String): YouBoraPlugin? {
        return plugins[playerId]
    }

    /**
     * Disposes every registered plugin and releases the player reference. The configuration is
     * kept, so later events can still open new plugins.
     */
    fun destroy() {
        // Iterate over a copy, since dispose removes entries from the map
        for (entry in plugins.entries.toList()) {
            dispose(entry.key, entry.value)
        }
        player = null
    }
}
