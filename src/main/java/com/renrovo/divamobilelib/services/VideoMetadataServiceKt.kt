/*
 * Holds video metadata helpers: a default rule for choosing which source of a VideoMetadataClean
 * to use, and a conversion from a provider error response to a DivaException.
 */
@file:JvmName("VideoMetadataServiceKt")

package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.exceptions.ErrorData
import com.renrovo.divacorelib.metadataextensions.VideoSourceCleanInvalid
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divacorelib.providers.VideoMetadataResponse

/**
 * Takes the first source. An empty source list yields VideoSourceCleanInvalid, never null.
 */
internal val videoMetadataSourceSelectorDefault: (VideoMetadataClean) -> VideoSourceClean = {
    it.sources.firstOrNull() ?: VideoSourceCleanInvalid
}

/**
 * The response code and message go into ErrorData, and the exception's own message is left empty.
 */
fun VideoMetadataResponse.Error.toDivaException(): DivaException = DivaException("", ErrorData(code, message, "Ok", false))
