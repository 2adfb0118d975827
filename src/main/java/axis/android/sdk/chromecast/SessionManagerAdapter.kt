/*
 * The type parameter fixes the session class that every callback receives, so a subclass for one
 * session type needs no casts. Error codes, reasons and flags given to these callbacks are dropped
 * unless a subclass overrides the callback.
 */
package axis.android.sdk.chromecast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * [SessionManagerListener] with empty callbacks, so listeners override only the events they
 * handle.
 */
open class SessionManagerAdapter<T : Session> : SessionManagerListener<T> {
    override fun onSessionStarting(session: T) {}

    override fun onSessionStarted(session: T, sessionId: String) {}

    /**
     * The error code is discarded here; a subclass overrides this callback to react to a failed
     * start.
     */
    override fun onSessionStartFailed(session: T, error: Int) {}

    override fun onSessionEnding(session: T) {}

    override fun onSessionEnded(session: T, error: Int) {}

    override fun onSessionResuming(session: T, sessionId: String) {}

    override fun onSessionResumed(session: T, wasSuspended: Boolean) {}

    override fun onSessionResumeFailed(session: T, error: Int) {}

    override fun onSessionSuspended(session: T, reason: Int) {}
}
