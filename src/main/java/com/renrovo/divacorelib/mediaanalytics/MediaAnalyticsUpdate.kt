/*
 * Pairs a player id with an Action to form each Media Analytics event passed to
 * MediaAnalyticsCallback.onMediaAnalytics. Action is sealed, so a when over it can be exhaustive;
 * events without data are singleton objects, and the others carry a player, metadata, timing,
 * bitrate or ads loader.
 */
package com.renrovo.divacorelib.mediaanalytics

import com.renrovo.diva.exoplayer2.ExoPlayer
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.google.ads.interactivemedia.v3.api.AdsLoader

/**
 * Enumeration of possible Media Analytics events.
 *
 * @param playerId used to identify which player is related to the current event
 * @property action Type of event
 */
class MediaAnalyticsUpdate (
    val playerId: String,
    val action: Action) {

    /**
     * Payload carried only by VideoError; fatal is a flag supplied by whoever sends the event.
     */
    data class Error(val errorCode: String, val message: String, val fatal: Boolean)
    
    sealed class Action {
        /**
         * The player is nullable, so handlers must cope with a missing ExoPlayer.
         */
        class VideoOpen(val videoId: String, val player: ExoPlayer?) : Action()
        /**
         * Pairs the loaded metadata with the source selected for playback.
         */
        class VideoLoaded(
                val videoMetaData: VideoMetadataClean,
                val selectedSource: VideoSourceClean
        ) : Action()
        object VideoReady : Action()
        class VideoDurationChanged(val videoDuration: Long) : Action()
        object VideoEnded : Action()
        object VideoClosed : Action()
        object VideoReplay : Action()
        class VideoError(val error: Error) : Action()
        class SeekStarted(val time: Long) : Action()
        class SeekEnded(val time: Long) : Action()
        object PlaybackStarted : Action()
        object PlaybackPaused : Action()
        object WaitingUserInteraction : Action()
        class PlaybackBitrateChanged(val bitrate: Long) : Action()
        object BufferingStarted : Action()
        object BufferingEnded : Action()
        class PlaybackRateChanged(val framerate: Float) : Action()
        /**
         * Each ad start event carries a nullable AdsLoader and has a matching Ended object without
         * data.
         */
        class PrerollStarted(val adsLoader: AdsLoader?) : Action()
        object PrerollEnded : Action()
        class MidrollStarted(val adsLoader: AdsLoader?) : Action()
        object MidrollEnded : Action()
        class SsaiStarted(val adsLoader: AdsLoader?) : Action()
        object SsaiEnded : Action()
    }

}
