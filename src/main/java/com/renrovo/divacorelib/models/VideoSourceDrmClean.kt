/*
 * Holds one DRM setup for a video source, read by Gson from the keys type, headers, token and
 * licenseUrl, and Serializable so it can be passed whole.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoSourceDrmClean(
    @SerializedName(value = "type")
    val type: VideoSourceDrmType = VideoSourceDrmType.none,
    @SerializedName(value = "headers")
    val headers: List<VideoSourceDrmHeaderClean>,
    @SerializedName(value = "token")
    val token : String = "",
    @SerializedName(value = "licenseUrl")
    val licenseUrl : String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
