/*
 * Result of a metadata request: either the fetched VideoMetadata or an error code and message.
 */
package com.renrovo.divacorelib.providers

import com.renrovo.divacorelib.models.VideoMetadata

sealed class VideoMetadataResponse {
    data class Response(val videoMetadata: VideoMetadata): VideoMetadataResponse()
    data class Error(val code: String, val message: String): VideoMetadataResponse()
}
