/*
 * Defines the callbacks a host receives from the player: track selections, custom-action replies,
 * analytics events, position updates, video errors and exit.
 */
package com.renrovo.divacorelib.api

import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.exceptions.VideoError
import com.renrovo.divacorelib.models.VideoMetadataClean
import java.util.Date

interface DivaListener
{
    fun onClosedCaptionTrackSelected(track: String)
    fun onAudioTrackSelected(track: String)
    fun onCustomActionResponse(payload: CustomActionPayload)
    fun onAnalyticsCallback(event: AnalyticsEvent)
    // Position arrives twice, as a relative Long and as an absolute Date.
    fun onPlayerPosition(relativePosition: Long, absolutePosition: Date)
    fun onVideoError(error: VideoError, videoMetadata: VideoMetadataClean)
    fun onExit()
}
