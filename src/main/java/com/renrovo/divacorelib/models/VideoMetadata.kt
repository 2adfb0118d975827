/*
 * Holds one video's metadata as a JSON-mappable value object. Each @SerializedName fixes the JSON
 * key, so a Kotlin property can be renamed without changing the wire format. The class also
 * implements Java Serializable, so every non-null nested object it holds must be serializable too,
 * or writing it fails.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Only videoId is required and non-null. Every other field is nullable with a default, such as
 * empty strings, vod, none or full. Those defaults apply when the constructor is called from
 * Kotlin, so readers should still guard against null.
 */
data class VideoMetadata(
    @SerializedName("videoId") val videoId: String,
    @SerializedName("title") val title: String? = "",
    @SerializedName("image") val image: String? = "",
    @SerializedName("eventId") val eventId: String? = "",
    @SerializedName("programDateTime") val programDateTime: String? = "",
    @SerializedName("trimIn") val trimIn: BigDecimal? = null,
    @SerializedName("trimOut") val trimOut: BigDecimal? = null,

    //Optional field.
    @SerializedName("expectedDuration") val expectedDuration: BigDecimal? = null,

    @SerializedName("assetState") val assetState: AssetState? = AssetState.vod,

    @SerializedName("stereoMode") val stereoMode:  StereoMode? = StereoMode.none,

    @SerializedName("ad") val ad: String? = "",
    @SerializedName("sources") val sources: List<VideoSource>? = null,
    @SerializedName("audioTracks") val audioTracks: List<AudioTrack>? = null,
    @SerializedName("defaultAudioTrackId") val defaultAudioTrackId: String? = "",
    @SerializedName("dvrType") val dvrType: DvrType? = DvrType.full,
    @SerializedName("capabilities") val capabilities: Capabilities? = null,
    @SerializedName("additionalVTTFiles") val additionalVTTFiles: List<AdditionalVTTFile>? = null,
    @SerializedName("rokuBifProvision") val rokuBifProvision: RokuBifProvision? = null,
    @SerializedName("customDataPanels") val customDataPanels: List<CustomDataPanel>? = null,
    @SerializedName("multicam") val multicam: Multicam? = null,
    @SerializedName("overlayThumbnailUrl") val overlayThumbnailUrl: String? = "",
    @SerializedName("videoLists") val videoLists: List<VideoList>? = null,
    @SerializedName("socialSharing") val socialSharing: SocialSharing? = null,
    @SerializedName("customActions") val customActions: List<CustomAction>? = null,
    @SerializedName("customAttributes") val customAttributes: Map<String, String>? = null,
    @SerializedName("recommendation") val recommendation: Recommendation? = null,
    @SerializedName("behaviour") val behaviour: Behaviour? = null
): Serializable {

    companion object {
        /**
         * As a const in the companion, this compiles to the static field that Java serialization
         * checks. Changing 123 makes instances serialized earlier fail to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID: Long = 123
    }
}
