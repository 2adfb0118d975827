/*
 * Wraps an optional DivaListener and passes each callback shown here on to it unchanged, except
 * onExit. When the wrapped listener is null, those calls do nothing. onExit runs the supplied
 * closure instead, and the wrapped listener's own onExit is never called from here, so exit
 * handling is fully replaced.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.exceptions.VideoError
import com.renrovo.divacorelib.models.VideoMetadataClean
import java.util.Date

/**
 * original may be null; each forward uses a safe call to skip it.
 */
class ModalVideoDivaListener(private val original: DivaListener?, private val onExitClosure: () -> Unit): DivaListener {

    override fun onCustomActionResponse(payload: CustomActionPayload) {
        original?.onCustomActionResponse(payload)
    }

    override fun onAnalyticsCallback(event: AnalyticsEvent) {
        original?.onAnalyticsCallback(event)
    }

    override fun onVideoError(error: VideoError, videoMetadata: VideoMetadataClean) {
        original?.onVideoError(error, videoMetadata)
    }

    /**
     * The exit is not forwarded to original, only the closure runs.
     */
    override fun onExit() {
        onExitClosure()
    }

    override fun onAudioTrackSelected(track: String) {
        original?.onAudioTrackSelected(track)
    }

    override fun onClosedCaptionTrackSelected(track: String) {
        original?.onClosedCaptionTrackSelected(track)
    }

    override fun onPlayerPosition(relativePosition: Long, absolutePosition: Date) {
        original?.onPlayerPosition(relativePosition, absolutePosition)
    }
}
