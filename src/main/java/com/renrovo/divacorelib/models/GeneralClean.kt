/*
 * Holds a block of general player settings read from JSON, where each property is bound to its
 * JSON key by its SerializedName annotation. Numeric settings use BigDecimal, and the class
 * implements Serializable so whole instances can go through Java serialization.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * The defaults apply only when the Kotlin constructor runs. Gson builds a class with no no-arg
 * constructor without running it, so a key missing from the JSON leaves null or false, even in
 * non-null properties. culture, iosOverrides and the BigDecimal settings have no default.
 */
data class GeneralClean(
    @SerializedName("audioSelectionMethod")
    val audioSelectionMethod: AudioSelectionMethod = AudioSelectionMethod.title,
    @SerializedName("backgroundImage")
    val backgroundImage: String = "",
    @SerializedName("closedCaptionSelectionMethod")
    val closedCaptionSelectionMethod: ClosedCaptionSelectionMethod = ClosedCaptionSelectionMethod.title,
    @SerializedName("culture")
    val culture: String,
    @SerializedName("expectedLiveDuration")
    val expectedLiveDuration: BigDecimal,
    @SerializedName("increaseLiveDuration")
    val increaseLiveDuration: BigDecimal,
    @SerializedName("isCommentaryBadgeVisible")
    val isCommentaryBadgeVisible: Boolean = true,
    @SerializedName("isCommentaryFilteredByChapter")
    val isCommentaryFilteredByChapter: Boolean = true,
    @SerializedName("isEndOfPlayEnabled")
    val isEndOfPlayEnabled: Boolean = true,
    @SerializedName("isMiddleTimelineEventsLineEnabled")
    val isMiddleTimelineEventsLineEnabled: Boolean = false,
    @SerializedName("isMultiViewModeSwitchEnabled")
    val isMultiViewModeSwitchEnabled: Boolean = true,
    @SerializedName("isTimelineEventsVisibleWithCommentaryOpen")
    val isTimelineEventsVisibleWithCommentaryOpen: Boolean = true,
    @SerializedName("isVideoThumbnailPreviewEnabled")
    val isVideoThumbnailPreviewEnabled: Boolean = false,
    @SerializedName("jumpLargeGaps")
    val jumpLargeGaps: Boolean = false,
    @SerializedName("liveBackOff")
    val liveBackOff: BigDecimal,
    @SerializedName("minimalLayoutWidth")
    val minimalLayoutWidth: BigDecimal,
    @SerializedName("pipMode")
    val pipMode: Boolean = false,
    @SerializedName("relevantCommentaryStartsVisible")
    val relevantCommentaryStartsVisible: Boolean = true,
    @SerializedName("resolveManifestUrl")
    val resolveManifestUrl: Boolean = false,
    @SerializedName("smallGapLimit")
    val smallGapLimit: BigDecimal,
    @SerializedName("trackVideoDataManifest")
    val trackVideoDataManifest: Boolean = true,
    @SerializedName("videoAnalyticsEventFrequency")
    val videoAnalyticsEventFrequency: BigDecimal,
    @SerializedName("iosOverrides")
    val iosOverrides: String? = null,
) : Serializable {
    companion object {
        /**
         * The const in the companion becomes a static field on GeneralClean, which Java
         * serialization checks on reading. Changing the value makes instances written earlier fail
         * with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
