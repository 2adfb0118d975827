/*
 * Holds one DRM header key and value read by Gson; either may be null, unlike in
 * VideoSourceDrmHeaderClean.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoSourceDrmHeader(
    @SerializedName(value = "key")
    val key: String? = "",
    @SerializedName(value = "value")
    val value: String? = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
