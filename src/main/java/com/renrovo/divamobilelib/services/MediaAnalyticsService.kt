/*
 * MediaAnalyticsService maps player events and direct calls from the player into
 * MediaAnalyticsUpdate actions. initialize subscribes to the media player, its basic player and
 * the DAI service, and each subscription is released with the service. Two flags are shared
 * between calls: sessionOpen lets videoClosed send only once per opened session, and midroll
 * decides which ad end adEnd reports.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsUpdate
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divamobilelib.utils.DivaModulesProvider

/**
 * Turns the player's life into media analytics events for the callback (Youbora, Conviva or a
 * custom one), each tagged with this player's id. Without a callback nothing is sent.
 */
class MediaAnalyticsService(
    private val modulesProvider: DivaModulesProvider,
    private val callback: MediaAnalyticsCallback?,
    private val playerID: String
) : DivaService() {

    /**
     * Its name becomes the second field of the error sent by sendError.
     */
    enum class ERROR_TYPE {
        VIDEO_METADATA_ERROR,
        SSAI_ERROR,
        ENTITLEMENT_ERROR
    }

    /**
     * Set by sessionStart and watchAgainTrack, cleared by videoClosed.
     */
    private var sessionOpen = false
    /**
     * Set by midrollStart, cleared by prerollStart and adEnd.
     */
    private var midroll = false

    /**
     * Each action goes out tagged with playerID; with a null callback it is dropped.
     */
    private fun send(action: MediaAnalyticsUpdate.Action) {
        callback?.onMediaAnalytics(MediaAnalyticsUpdate(playerID, action))
    }

    /**
     * Follows the player: pauses, buffering, duration (in seconds), bitrate, frame rate, errors and
     * server-side ad breaks. Playing is reported through foreground.
     */
    fun initialize() {
        val mediaPlayerService = modulesProvider.mediaPlayerService
        addDisposable(mediaPlayerService.stateChanged.subscribe(this) {
            // Leaving BUFFERING is reported before the new state, so BUFFERING to PAUSED sends
            // BufferingEnded, then PlaybackPaused.
            if (it.first == State.BUFFERING && it.second != State.BUFFERING) send(MediaAnalyticsUpdate.Action.BufferingEnded)
            when (it.second) {
                State.BUFFERING -> send(MediaAnalyticsUpdate.Action.BufferingStarted)
                State.PAUSED -> send(MediaAnalyticsUpdate.Action.PlaybackPaused)
                else -> {}
            }
        })
        addDisposable(mediaPlayerService.durationChange.subscribe(this) {
            // The duration arrives in milliseconds: 90000 is sent as 90.
            send(MediaAnalyticsUpdate.Action.VideoDurationChanged(it / 1000))
        })
        addDisposable(mediaPlayerService.basicPlayer.videoBitrateChanged.subscribe(this) {
            // A null bitrate is not reported.
            if (it != null) send(MediaAnalyticsUpdate.Action.PlaybackBitrateChanged(it))
        })
        addDisposable(mediaPlayerService.basicPlayer.framerateChanged.subscribe(this) {
            send(MediaAnalyticsUpdate.Action.PlaybackRateChanged(it))
        })
        addDisposable(mediaPlayerService.videoError().subscribe(this) {
            // The error's message goes first, the exception message (empty when null) second.
            if (it != null) send(MediaAnalyticsUpdate.Action.VideoError(MediaAnalyticsUpdate.Error(it.data.message, it.message ?: "", true)))
        })
        addDisposable(modulesProvider.daiService.adActiveChange.subscribe(this) {
            // A starting ad break carries the DAI service's ads loader; its end carries nothing.
            send(if (it) MediaAnalyticsUpdate.Action.SsaiStarted(modulesProvider.daiService.adsLoader) else MediaAnalyticsUpdate.Action.SsaiEnded)
        })
    }

    fun sessionStart(videoId: String) {
        sessionOpen = true
        // Opens the session, passing the player the basic player holds now.
        send(MediaAnalyticsUpdate.Action.VideoOpen(videoId, modulesProvider.mediaPlayerService.basicPlayer.player.get()))
    }

    fun updateMetadata(videoMetadata: VideoMetadataClean, videoSource: VideoSourceClean) {
        send(MediaAnalyticsUpdate.Action.VideoLoaded(videoMetadata, videoSource))
    }

    fun mediaStart() {
        send(MediaAnalyticsUpdate.Action.VideoReady)
    }

    /**
     * Playing again; during an ad the ad break is what plays, so nothing is reported.
     */
    fun foreground(isAdPhase: Boolean) {
        if (!isAdPhase) send(MediaAnalyticsUpdate.Action.PlaybackStarted)
    }

    fun prerollStart() {
        midroll = false
        // Clearing midroll makes the next adEnd report PrerollEnded.
        send(MediaAnalyticsUpdate.Action.PrerollStarted(modulesProvider.advService.advIMAService.adsLoader))
    }

    fun midrollStart() {
        midroll = true
        send(MediaAnalyticsUpdate.Action.MidrollStarted(modulesProvider.advService.advIMAService.adsLoader))
    }

    /**
     * Ends the ad break started last.
     */
    fun adEnd() {
        send(if (midroll) MediaAnalyticsUpdate.Action.MidrollEnded else MediaAnalyticsUpdate.Action.PrerollEnded)
        // Reset so a later adEnd without a new midroll start reports a preroll end.
        midroll = false
    }

    fun videoEnd() {
        send(MediaAnalyticsUpdate.Action.VideoEnded)
    }

    fun watchAgainTrack(videoMetadata: VideoMetadataClean?) {
        sessionOpen = true
        send(MediaAnalyticsUpdate.Action.VideoReplay)
    }

    /**
     * Closes the open session; without one there is nothing to close.
     */
    fun videoClosed() {
        // A second call, or a call before any session, sends nothing.
        if (!sessionOpen) return
        sessionOpen = false
        send(MediaAnalyticsUpdate.Action.VideoClosed)
    }

    fun sendError(code: String, type: ERROR_TYPE) {
        // The code takes the message field and the error type's name the second one.
        send(MediaAnalyticsUpdate.Action.VideoError(MediaAnalyticsUpdate.Error(code, type.name, true)))
    }

    override fun dispose() {
        // Closes any open session before the base service releases the subscriptions.
        videoClosed()
        super.dispose()
    }
}
