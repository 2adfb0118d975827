/*
 * Suspending contract for asking for video metadata, given an optional video id, the current clean
 * metadata and the playback state, and answering with a VideoMetadataResponse.
 */
package com.renrovo.divacorelib.providers

import com.renrovo.divacorelib.models.PlaybackState
import com.renrovo.divacorelib.models.VideoMetadataClean

interface VideoMetadataProviderInterface {
    suspend fun requestVideoMetadata(
        videoId: String?,
        currentVideoMetadata: VideoMetadataClean?,
        playbackState: PlaybackState?
    ): VideoMetadataResponse
}
