/*
 * Receives old and new video metadata, either possibly null, on each update.
 */
package com.renrovo.divacorelib.api.video

import com.renrovo.divacorelib.models.VideoMetadataClean

interface VideoCallback {
    fun onVideoMetadataReceived(oldVideoMetadatas: VideoMetadataClean?, newVideoMetadatas: VideoMetadataClean?)
}
