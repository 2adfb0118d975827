/*
 * Gson-mapped description of one playable stream with optional DRM, ad-insertion type, HDR type
 * and offset; every field except uri and format is nullable.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class VideoSource constructor(
    @SerializedName("uri") val uri: String,
    @SerializedName("format") val format: String,
    @SerializedName("name") val name: String? = "same-as-format",
    @SerializedName("drm") val drm: VideoSourceDrm? = null,
    @SerializedName("daiType") val daiType: DaiType? = DaiType.none,
    @SerializedName("hdrType") val hdrType: HdrType? = HdrType.none,
    @SerializedName("offset") val offset: BigDecimal? = null
): Serializable {
    companion object {
        /**
         * Fixed Java serialization version; changing it breaks reading stored instances.
         */
        private const val serialVersionUID: Long = 123
    }
}
