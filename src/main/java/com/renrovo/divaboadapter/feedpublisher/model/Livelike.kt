/*
 * Wraps an optional program id used as the video metadata's livelike value.
 */
package com.renrovo.divaboadapter.feedpublisher.model

data class Livelike(
    val programId: String?
)
