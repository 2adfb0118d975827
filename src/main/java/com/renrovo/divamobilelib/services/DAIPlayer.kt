/*
 * Adapts the ad SDK's stream player interface to the app's own player. A stream URL passed to
 * loadUrl is published through urlEvent for the app to play. ID3 user text frames from the
 * player's metadata are forwarded to every registered SDK callback. Progress comes from
 * videoProgress, which the app must keep updated; the playback control methods only log.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.diva.exoplayer2.metadata.Metadata
import com.renrovo.diva.exoplayer2.metadata.id3.TextInformationFrame
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

class DAIPlayer: VideoStreamPlayer {
    /**
     * Stays not ready until the app assigns a value, since getContentProgress returns this field
     * unchanged.
     */
    var videoProgress: VideoProgressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY
    val urlEvent = Event<String>()

    /**
     * Add and remove replace the list instead of mutating it, so a loop over the old list is not
     * disturbed by a registration made during that loop.
     */
    private var callbacks: List<VideoStreamPlayer.VideoStreamPlayerCallback> = listOf()

    override fun addCallback(cb: VideoStreamPlayer.VideoStreamPlayerCallback?) {
        if (cb == null) return
        callbacks = callbacks + cb
    }

    override fun removeCallback(cb: VideoStreamPlayer.VideoStreamPlayerCallback?) {
        if (cb == null) return
        // Only the first matching occurrence is removed.
        callbacks = callbacks - cb
    }

    override fun loadUrl(url: String?, companionSlots: List<HashMap<String, String>?>?) {
        // A null URL is ignored and no event fires.
        url ?: return

        urlEvent.trigger(url)
    }

    fun exoplayerMetadataReceive(metadata: Metadata) {
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            // Only TXXX user-defined text frames are forwarded, and other entries are skipped.
            if (entry is TextInformationFrame && entry.id == "TXXX") {
                for (c in callbacks) {
                    // The log line repeats once per callback.
                    Logger.debug("Meta ${entry.value}")
                    c.onUserTextReceived(entry.value)
                }
            }
        }
    }

    override fun getContentProgress(): VideoProgressUpdate {
        return videoProgress
    }

    override fun getVolume(): Int {
        // Reports a fixed volume of 100 regardless of actual playback volume.
        return 100
    }

    override fun resume() {
        Logger.debug("dai ad break resume")
    }

    override fun pause() {
        Logger.debug("dai ad break pause")
    }

    override fun onAdBreakEnded() {
        Logger.debug("dai ad break ended")
    }

    override fun onAdBreakStarted() {
        Logger.debug("dai ad break started")
    }

    override fun onAdPeriodStarted() {
        Logger.debug("dai ad period started")
    }

    override fun onAdPeriodEnded() {
        Logger.debug("dai ad period ended")
    }

    /**
     * Seek requests are logged only, and the position is not changed.
     */
    override fun seek(position: Long) {
        Logger.debug("dai requested seek at $position")
    }

    fun dispose() {
        urlEvent.dispose()
        // Dropping callbacks after disposal means later metadata reaches no callback.
        callbacks = listOf()
    }
}
