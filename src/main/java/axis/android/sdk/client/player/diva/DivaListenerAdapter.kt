/*
 * Implements the DivaListener callbacks by logging each one at info level through AxisLogger.
 * Subclasses override only the events they act on and can call super to keep the log line.
 */
package axis.android.sdk.client.player.diva

import axis.android.sdk.common.log.AxisLogger
import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.exceptions.VideoError
import com.renrovo.divacorelib.models.VideoMetadataClean
import java.util.Date

open class DivaListenerAdapter : DivaListener {

    override fun onAnalyticsCallback(event: AnalyticsEvent) {
        AxisLogger.instance().i(TAG, "onAnalyticsCallback event: " + event.type)
    }

    override fun onAudioTrackSelected(track: String) {
        AxisLogger.instance().i(TAG, "onAudioTrackSelected - Track selected: $track")
    }

    override fun onClosedCaptionTrackSelected(track: String) {
        AxisLogger.instance().i(TAG, "onClosedCaptionTrackSelected - Track selected: $track")
    }

    override fun onCustomActionResponse(payload: CustomActionPayload) {
        AxisLogger.instance().i(TAG, "onCustomActionResponse")
    }

    override fun onExit() {
        AxisLogger.instance().i(TAG, "onExit")
    }

    /**
     * Each call logs both the relative position and the absolute date.
     */
    override fun onPlayerPosition(relativePosition: Long, absolutePosition: Date) {
        AxisLogger.instance().i(TAG, "onPlayerPosition - relative: " + relativePosition + " , absolute: " + absolutePosition)
    }

    /**
     * Only the fact of an error is logged; the error and metadata contents are not written, so
     * subclasses that need them must override this.
     */
    override fun onVideoError(error: VideoError, videoMetadata: VideoMetadataClean) {
        AxisLogger.instance().i(TAG, "onVideoError")
    }

    companion object {
        /**
         * Log tag used by every callback in this class, including when it is called through super
         * from subclasses.
         */
        private val TAG = "DivaListenerAdapter"
    }
}
