/*
 * Carries one video's metadata, with each property bound by @SerializedName to a JSON key of the
 * same name, for Gson to read and write. Only some String and enum properties have Kotlin
 * defaults; the trim and duration values, lists, map and nested model objects must be passed
 * whenever the constructor is called.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Implementing Serializable means Java serialization writes every property, so the nested model
 * objects are written along with this one.
 */
data class VideoMetadataClean(
    @SerializedName("videoId")
    val videoId: String,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("eventId")
    val eventId: String = "",
    @SerializedName("programDateTime")
    val programDateTime: String = "",
    @SerializedName("trimIn")
    val trimIn: BigDecimal,
    @SerializedName("trimOut")
    val trimOut: BigDecimal,
    @SerializedName("expectedDuration")
    val expectedDuration: BigDecimal,
    @SerializedName("assetState")
    val assetState: AssetState = AssetState.vod,
    @SerializedName("stereoMode")
    val stereoMode: StereoMode = StereoMode.none,
    @SerializedName("ad")
    val ad: String = "",
    @SerializedName("sources")
    val sources: List<VideoSourceClean>,
    @SerializedName("audioTracks")
    val audioTracks: List<AudioTrackClean>,
    @SerializedName("defaultAudioTrackId")
    val defaultAudioTrackId: String = "",
    @SerializedName("dvrType")
    val dvrType: DvrType = DvrType.full,
    @SerializedName("capabilities")
    val capabilities: CapabilitiesClean,
    @SerializedName("additionalVTTFiles")
    val additionalVTTFiles: List<AdditionalVTTFileClean>,
    @SerializedName("rokuBifProvision")
    val rokuBifProvision: RokuBifProvisionClean,
    @SerializedName("customDataPanels")
    val customDataPanels: List<CustomDataPanelClean>,
    @SerializedName("multicam")
    val multicam: MulticamClean,
    @SerializedName("overlayThumbnailUrl")
    val overlayThumbnailUrl: String = "",
    @SerializedName("videoLists")
    val videoLists: List<VideoListClean>,
    @SerializedName("socialSharing")
    val socialSharing: SocialSharingClean,
    @SerializedName("customActions")
    val customActions: List<CustomActionClean>,
    @SerializedName("customAttributes")
    val customAttributes: Map<String, String>,
    @SerializedName("recommendation")
    val recommendation: RecommendationClean,
    @SerializedName("behaviour")
    val behaviour: BehaviourClean
): Serializable {

    companion object {
        /**
         * A const val in a companion is compiled to a static final field of VideoMetadataClean,
         * where Java serialization finds it. Keeping the value at 123 lets saved streams match
         * this class; changing it makes reading them fail with InvalidClassException.
         */
        private const val serialVersionUID: Long = 123
    }
}
