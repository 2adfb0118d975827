/*
 * Hands out a random UUID for each video and cast flag pair, reusing it until that session is
 * ended or all sessions are cleared.
 */
package com.renrovo.divaboadapter.sessionid

import java.util.UUID

class SessionIdManager {
    private var sessions = mutableMapOf<VideoCastState, UUID>()

    /**
     * The same video with a different cast flag gets its own UUID.
     */
    fun getUuid(videoId: String, castSession: Boolean = false): UUID =
        sessions.getOrPut(VideoCastState(videoId = videoId, castSession = castSession)) { UUID.randomUUID() }

    fun endSession(videoId: String, castSession: Boolean = false) {
        sessions -= VideoCastState(videoId = videoId, castSession = castSession)
    }

    fun cleanup() = sessions.clear()
}
