/*
 * Categories of video failure, used as the type of VideoError.
 */
package com.renrovo.divacorelib.exceptions

enum class VideoErrorType {
    video, contentProtection, ssai
}
