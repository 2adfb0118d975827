/*
 * Key pairing a video ID with a cast flag; data class equality lets it serve as a map key.
 */
package com.renrovo.divaboadapter.sessionid

internal data class VideoCastState(
    val videoId: String,
    val castSession: Boolean
)
