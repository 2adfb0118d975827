/*
 * Extends the player's event logger so that, besides logging, it keeps the latest values from
 * playback callbacks in read-only properties that other code can poll. Load callbacks update the
 * URL and bitrate, format callbacks update the codecs, and the dropped-frame and bandwidth
 * callbacks update counters. Values change only when the player invokes these callbacks, and
 * nothing here resets them.
 */
package com.renrovo.divayouboraplugin.extensions

import com.renrovo.diva.exoplayer2.C
import com.renrovo.diva.exoplayer2.Format
import com.renrovo.diva.exoplayer2.analytics.AnalyticsListener
import com.renrovo.diva.exoplayer2.decoder.DecoderReuseEvaluation
import com.renrovo.diva.exoplayer2.source.LoadEventInfo
import com.renrovo.diva.exoplayer2.source.MediaLoadData
import com.renrovo.diva.exoplayer2.trackselection.MappingTrackSelector
import com.renrovo.diva.exoplayer2.util.EventLogger

// extend logger and add exposed properties
class CustomEventLogger(trackSelector: MappingTrackSelector?) : EventLogger(trackSelector) {
    /**
     * Stays -1 until a video or default-track load completes, and becomes null if that load has no
     * track format.
     */
    var bitrate: Long? = -1
        private set
    var urlToParse: String? = null
        private set
    /**
     * Holds only the count from the most recent callback, not a running total, and -1 means no
     * report has arrived yet.
     */
    var droppedFrames: Int = -1
        private set
    /**
     * Running sum of the bytes from every bandwidth sample, so two samples of 500 and 700 bytes
     * give 1200.
     */
    var totalBytesAccumulated: Long = 0
        private set
    var audioCodec: String? = null
        private set
    var videoCodec: String? = null
        private set
    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
        // Overwritten on every load start of any track type, so it reflects the last load begun.
        urlToParse = loadEventInfo.uri.toString()
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        audioCodec = format.codecs
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        videoCodec = format.codecs
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
        // Audio loads do not update the bitrate, so an audio chunk at 128000 cannot replace a
        // video rendition's 2000000.
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT) {
            bitrate = mediaLoadData.trackFormat?.bitrate?.toLong()
        }
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
        this.droppedFrames = droppedFrames
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        totalBytesAccumulated += totalBytesLoaded
    }
}
