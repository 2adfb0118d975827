/*
 * Implements each DivaListener callback it overrides as a no-op returning Unit, so a subclass can
 * override only the events it cares about. The class is open for that reason, and any callback a
 * subclass leaves alone ignores its event.
 */
package com.renrovo.divaboadapter.divalistener

import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.exceptions.VideoError
import com.renrovo.divacorelib.models.VideoMetadataClean
import java.util.Date

open class DivaListenerAdapter : DivaListener {

    override fun onAnalyticsCallback(event: AnalyticsEvent) = Unit

    override fun onClosedCaptionTrackSelected(track: String) = Unit

    override fun onAudioTrackSelected(track: String) = Unit

    override fun onPlayerPosition(relativePosition: Long, absolutePosition: Date) = Unit

    override fun onExit() = Unit

    override fun onVideoError(error: VideoError, videoMetadata: VideoMetadataClean) = Unit

    override fun onCustomActionResponse(payload: CustomActionPayload) = Unit
}
