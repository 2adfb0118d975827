/*
 * Non-null DRM header key and value, defaulting to empty strings, as listed in
 * VideoSourceDrmClean.headers.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoSourceDrmHeaderClean(
    @SerializedName(value = "key")
    val key: String = "",
    @SerializedName(value = "value")
    val value: String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
