/*
 * Hands the ads SDK whatever content progress was last stored; videoProgress starts as
 * VIDEO_TIME_NOT_READY, and reset returns it to that value.
 */
package com.renrovo.divamobilelib.services

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class ContentProgressProvider : com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider {

    var videoProgress = VideoProgressUpdate.VIDEO_TIME_NOT_READY

    override fun getContentProgress(): VideoProgressUpdate {
        return videoProgress
    }

    fun reset() {
        videoProgress = VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
}
