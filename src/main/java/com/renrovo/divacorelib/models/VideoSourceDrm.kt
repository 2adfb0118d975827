/*
 * Gson-mapped DRM settings for a video source, holding the scheme type, request headers, token and
 * license URL, each nullable.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoSourceDrm constructor(
    @SerializedName("type") val type: VideoSourceDrmType? = VideoSourceDrmType.none,
    @SerializedName("headers") val headers: List<VideoSourceDrmHeader>? = null,
    @SerializedName("token") val token: String? = "",
    @SerializedName("licenseUrl") val licenseUrl: String? = ""
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }

}
