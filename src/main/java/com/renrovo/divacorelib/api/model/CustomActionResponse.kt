package com.renrovo.divacorelib.api.model

import com.renrovo.divacorelib.models.VideoMetadataClean

/**
 * Pairs the calling element's id with the video metadata it refers to.
 */
class CustomActionResponse(
    val actionId: String, // Id of the elements calling this action
    val videoMetadata: VideoMetadataClean
)
