/*
 * Holds general player settings deserialized from JSON with Gson, each property bound to its JSON
 * key by @SerializedName. Only culture is required, and every other property is nullable with a
 * Kotlin default. The class is also Serializable, so instances can go through Java object
 * serialization.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * The defaults apply when instances are built from Kotlin code. Numeric settings are BigDecimal
 * and default to null, which leaves them unset rather than zero. Being a data class, copy can
 * override single settings while keeping all the others.
 */
data class General (
    @SerializedName("culture") val culture: String,
    @SerializedName("audioSelectionMethod") val audioSelectionMethod: AudioSelectionMethod? = AudioSelectionMethod.title,
    @SerializedName("backgroundImage") val backgroundImage: String? = "",
    @SerializedName("closedCaptionSelectionMethod") val closedCaptionSelectionMethod: ClosedCaptionSelectionMethod? = ClosedCaptionSelectionMethod.title,
    @SerializedName("expectedLiveDuration") val expectedLiveDuration: BigDecimal? = null,
    @SerializedName("increaseLiveDuration") val increaseLiveDuration: BigDecimal? = null,
    @SerializedName("iosOverrides") val iosOverrides: String? = null,
    @SerializedName("isCommentaryBadgeVisible") val isCommentaryBadgeVisible: Boolean? = true,
    @SerializedName("isCommentaryFilteredByChapter") val isCommentaryFilteredByChapter: Boolean? = true,
    @SerializedName("isEndOfPlayEnabled") val isEndOfPlayEnabled: Boolean? = true,
    @SerializedName("isMiddleTimelineEventsLineEnabled") val isMiddleTimelineEventsLineEnabled: Boolean? = false,
    @SerializedName("isMultiViewModeSwitchEnabled") val isMultiViewModeSwitchEnabled: Boolean? = true,
    @SerializedName("isTimelineEventsVisibleWithCommentaryOpen") val isTimelineEventsVisibleWithCommentaryOpen: Boolean? = true,
    @SerializedName("isVideoThumbnailPreviewEnabled") val isVideoThumbnailPreviewEnabled: Boolean? = false,
    @SerializedName("jumpLargeGaps") val jumpLargeGaps: Boolean? = false,
    @SerializedName("liveBackOff") val liveBackOff: BigDecimal? = null,
    @SerializedName("minimalLayoutWidth") val minimalLayoutWidth: BigDecimal? = null,
    @SerializedName("pipMode") val pipMode: Boolean? = false,
    @SerializedName("relevantCommentaryStartsVisible") val relevantCommentaryStartsVisible: Boolean? = true,
    @SerializedName("resolveManifestUrl") val resolveManifestUrl: Boolean? = false,
    @SerializedName("smallGapLimit") val smallGapLimit: BigDecimal? = null,
    @SerializedName("trackVideoDataManifest") val trackVideoDataManifest: Boolean? = true,
    @SerializedName("videoAnalyticsEventFrequency") val videoAnalyticsEventFrequency: BigDecimal? = null
): Serializable
{
    companion object {
        /**
         * A fixed serialVersionUID keeps stored or passed instances readable after compatible
         * class edits; changing it makes older serialized forms fail with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
