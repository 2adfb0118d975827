/*
 * One audio track from the metadata, with a non-null id and display name.
 */
package com.renrovo.divaboadapter.feedpublisher.model

data class AudioTrack(
    val id: String,
    val displayName: String
)
