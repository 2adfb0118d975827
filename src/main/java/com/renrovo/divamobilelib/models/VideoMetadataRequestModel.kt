/*
 * Pairs a mutable video id with a playback state.
 */
package com.renrovo.divamobilelib.models

import com.renrovo.divacorelib.models.PlaybackState

data class VideoMetadataRequestModel (var videoId: String, val playbackState: PlaybackState)
