package com.renrovo.divacorelib.player

import com.google.common.collect.ImmutableList
import com.renrovo.diva.exoplayer2.source.TrackGroup
import com.renrovo.diva.exoplayer2.trackselection.AdaptiveTrackSelection
import com.renrovo.diva.exoplayer2.upstream.BandwidthMeter

/**
 * Adaptive selection on the player's own bandwidth meter, starting from a given bitrate.
 */
class DivaAdaptiveTrackSelection private constructor() {

    /**
     * startingBitrate (bps), when set, is the bandwidth estimate used until the meter has measured
     * one of its own, so the first tracks are chosen for it.
     */
    class Factory(private val bandwidthMeter: BandwidthMeter) : AdaptiveTrackSelection.Factory() {

        var startingBitrate: Int? = null

        override fun createAdaptiveTrackSelection(
            group: TrackGroup,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: BandwidthMeter,
            adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>
        ): AdaptiveTrackSelection {
            val startingBitrate = this.startingBitrate
            val meter = if (startingBitrate == null) this.bandwidthMeter else StartingBitrateMeter(this.bandwidthMeter, startingBitrate.toLong())
            return super.createAdaptiveTrackSelection(group, tracks, type, meter, adaptationCheckpoints)
        }
    }

    private class StartingBitrateMeter(private val meter: BandwidthMeter, private val startingBitrate: Long) : BandwidthMeter by meter {
        private val initialEstimate = meter.bitrateEstimate

        override fun getBitrateEstimate(): Long {
            val estimate = meter.bitrateEstimate
            return if (estimate == initialEstimate) startingBitrate else estimate
        }
    }
}
