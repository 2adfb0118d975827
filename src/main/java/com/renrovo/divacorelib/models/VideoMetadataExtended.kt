/*
 * Combines cleaned video metadata with the preferred source, playback state and error, and derives
 * trim and time code values shifted by the source offset. needToRestartVideo compares an instance
 * with the previous one to decide whether playback must restart.
 */
package com.renrovo.divacorelib.models

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.metadataextensions.VideoSourceCleanInvalid
import com.renrovo.divacorelib.metadataextensions.needToRestartVideo
import com.renrovo.divacorelib.metadataextensions.timeCodeInWithOffset
import com.renrovo.divacorelib.metadataextensions.triminWithOffset

data class VideoMetadataExtended constructor(
    val videoMetadata: VideoMetadataClean? = null,
    val preferredVideoSource: VideoSourceClean = VideoSourceCleanInvalid,
    val playbackState: PlaybackState? = null,
    val error: DivaException? = null
) {
    private var cachedTriminWithOffset: Long = 0L
    private var cachedTimeCodeInWithOffset: Long = 0L

    fun getTriminWithOffset(): Long {
        // The offset is truncated by BigDecimal.toLong, so 2.9 becomes 2; without metadata the
        // result is 0.
        return this.videoMetadata?.triminWithOffset(this.preferredVideoSource.offset.toLong()) ?: 0L
    }

    fun getTimeCodeInWithOffset(): Long {
        return this.videoMetadata?.timeCodeInWithOffset(this.preferredVideoSource.offset.toLong()) ?: 0L
    }

    private fun isPlaybackStateChanged(playbackState: PlaybackState?): Boolean {
        // Only chromecastMode and hdrMode are compared; a missing state reads as null for both
        // modes.
        return this.playbackState?.chromecastMode != playbackState?.chromecastMode || this.playbackState?.hdrMode != playbackState?.hdrMode
    }

    fun needToRestartVideo(oldVideoMetadataExtended: VideoMetadataExtended?): Boolean {
        // A restart is needed when there is no previous instance, the metadata extension asks for
        // one (absent metadata counts as no), the errors differ by equals, or a tracked mode
        // changed.
        return oldVideoMetadataExtended == null || (this.videoMetadata?.needToRestartVideo(this.preferredVideoSource, oldVideoMetadataExtended.videoMetadata, oldVideoMetadataExtended.preferredVideoSource) ?: false) || oldVideoMetadataExtended.error != this.error || isPlaybackStateChanged(oldVideoMetadataExtended.playbackState)
    }

    fun dispose() {
        this.cachedTriminWithOffset = 0L
        this.cachedTimeCodeInWithOffset = 0L
    }
}
