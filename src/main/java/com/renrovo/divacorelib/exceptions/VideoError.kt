/*
 * Pairs an error category with a free-text message about a video failure.
 */
package com.renrovo.divacorelib.exceptions

data class VideoError(val type : VideoErrorType, val message: String )
