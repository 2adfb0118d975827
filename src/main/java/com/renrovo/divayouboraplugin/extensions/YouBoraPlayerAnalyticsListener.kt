/*
 * Analytics listener that gathers playback statistics for polling and forwards audio sink errors
 * to the adapter, if one is set. Frame drops and downloaded bytes accumulate across callbacks,
 * while the bitrate estimate, URL and codecs keep only their latest values. reset restores the
 * starting values, so the counters can start over for a new session.
 */
package com.renrovo.divayouboraplugin.extensions

import com.renrovo.diva.exoplayer2.Format
import com.renrovo.diva.exoplayer2.analytics.AnalyticsListener
import com.renrovo.diva.exoplayer2.decoder.DecoderReuseEvaluation
import com.renrovo.diva.exoplayer2.source.LoadEventInfo
import com.renrovo.diva.exoplayer2.source.MediaLoadData

open class YouBoraPlayerAnalyticsListener(private val adapter: YouboraDivaAdapter?) : AnalyticsListener {
    var droppedFrames: Int = -1
        private set
    var totalBytesAccumulated: Long = 0
        private set
    var bitrateEstimate: Long = 0
        private set
    var urlToParse: String? = null
        private set
    var audioCodec: String? = null
        private set
    var videoCodec: String? = null
        private set

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        // The error code is the class name of the exception's cause, and it is null when there is
        // no cause. With no adapter, the error is dropped.
        adapter?.fireError(audioSinkError.cause?.javaClass?.name, audioSinkError.message)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        // The -1 sentinel counts as 0 on the first report, then counts sum: -1, then 3 gives 3,
        // then 2 more gives 5.
        this.droppedFrames = maxOf(this.droppedFrames, 0) + droppedFrames
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        this.totalBytesAccumulated += totalBytesLoaded
        // Unlike the byte total, only the latest estimate is kept.
        this.bitrateEstimate = bitrateEstimate
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        urlToParse = loadEventInfo.uri.toString()
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        audioCodec = format.codecs
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        videoCodec = format.codecs
    }

    /**
     * Restores exactly the initial field values, including the -1 sentinel for dropped frames.
     */
    fun reset() {
        droppedFrames = -1
        totalBytesAccumulated = 0
        bitrateEstimate = 0
        urlToParse = null
        videoCodec = null
        audioCodec = null
    }
}
