/*
 * Passes each DivaListener event on to every registered listener, so one object can be handed to
 * the player while several listeners receive its callbacks. Listeners are called one after another
 * in registration order, on the thread that delivers the event. With no listener registered, each
 * event is dropped.
 */
package com.renrovo.divaboadapter.divalistener

import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.exceptions.VideoError
import com.renrovo.divacorelib.models.VideoMetadataClean
import java.util.Date

class DivaListenerEventBroadcaster : DivaListener {

    /**
     * Kept in registration order; duplicates are allowed, so a listener added twice gets each
     * event twice, and listeners can't be removed.
     */
    private val divaListeners: MutableList<DivaListener> = mutableListOf()

    /**
     * Null is ignored rather than stored, so callers may pass an optional listener directly.
     */
    fun registerListener(divaListener: DivaListener?) {
        divaListener?.let {
            divaListeners.add(it)
        }
    }

    override fun onCustomActionResponse(payload: CustomActionPayload) {
        for(listener in divaListeners) {
            listener.onCustomActionResponse(payload)
        }
    }

    override fun onAnalyticsCallback(event: AnalyticsEvent) {
        for(listener in divaListeners) {
            listener.onAnalyticsCallback(event)
        }
    }

    override fun onVideoError(error: VideoError, videoMetadata: VideoMetadataClean) {
        for(listener in divaListeners) {
            listener.onVideoError(error, videoMetadata)
        }
    }

    override fun onExit() {
        for(listener in divaListeners) {
            listener.onExit()
        }
    }

    override fun onAudioTrackSelected(track: String) {
        for(listener in divaListeners) {
            listener.onAudioTrackSelected(track)
        }
    }

    override fun onClosedCaptionTrackSelected(track: String) {
        for(listener in divaListeners) {
            listener.onClosedCaptionTrackSelected(track)
        }
    }

    override fun onPlayerPosition(relativePosition: Long, absolutePosition: Date) {
        for(listener in divaListeners) {
            listener.onPlayerPosition(relativePosition, absolutePosition)
        }
    }
}
