/*
 * Non-null counterpart of VideoSource in which DRM and offset are required and the other fields
 * have defaults, so readers such as VideoMetadataExtended use offset without null checks.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class VideoSourceClean constructor(
    @SerializedName("uri") val uri: String,
    @SerializedName("format") val format: String,
    @SerializedName("name") val name: String = "same-as-format",
    @SerializedName("drm") val drm: VideoSourceDrmClean,
    @SerializedName("daiType") val daiType: DaiType = DaiType.none,
    @SerializedName("hdrType") val hdrType: HdrType = HdrType.none,
    @SerializedName("offset") val offset: BigDecimal
): Serializable {
    companion object {
        /**
         * Fixed Java serialization version shared with VideoSource.
         */
        private const val serialVersionUID: Long = 123
    }
}
