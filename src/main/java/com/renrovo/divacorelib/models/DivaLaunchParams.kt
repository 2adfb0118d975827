/*
 * Holds the launch settings for a player session as one immutable value that Gson can fill from
 * JSON and Java serialization can pass around whole. Every property is nullable and has a default,
 * and each JSON key is the same as its property name.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson can build an instance with the defaults already in place, and keys missing from the JSON
 * keep them. Java serialization succeeds only if the nested enum, map and BitratePrefs values are
 * serializable too.
 */
data class DivaLaunchParams(
    @SerializedName("videoId")
    val videoId: List<String>? = null,
    @SerializedName("settingId")
    val settingId: String? = "",
    @SerializedName("dictionaryId")
    val dictionaryId: String? = "",
    @SerializedName("networkError")
    val networkError: String? = "There has been a network error",
    @SerializedName("settingsError")
    val settingsError: String? = "There has been an error parsing settings",
    @SerializedName("deepLinkType")
    val deepLinkType: DeepLinkType? = DeepLinkType.relative,
    @SerializedName("deepLinkValue")
    val deepLinkValue: String? = "",
    @SerializedName("preferredAudioTrackName")
    val preferredAudioTrackName: String? = "",
    @SerializedName("preferredCCTrackName")
    val preferredCCTrackName: String? = "",
    @SerializedName("bitratePreferences")
    val bitratePreferences: BitratePrefs? = null,
    @SerializedName("highlightMode")
    val highlightMode: HighlightsMode? = HighlightsMode.none,
    @SerializedName("parameters")
    val parameters: Map<String, String>? = null,
    @SerializedName("daiImaAdTagParameters")
    val daiImaAdTagParameters: Map<String, String>? = null,
    @SerializedName("fairplayCertificatePath")
    val fairplayCertificatePath: String? = "",
    @SerializedName("hdrMode")
    val hdrMode: Boolean? = false,
    @SerializedName("useCredential")
    val useCredential: Boolean? = false,
    @SerializedName("volume")
    val volume: BigDecimal? = null,
    @SerializedName("muted")
    val muted: Boolean? = false,
    @SerializedName("autoplay")
    val autoplay: Boolean? = true,
    @SerializedName("forceAutoplayMuted")
    val forceAutoplayMuted: Boolean? = true,
    @SerializedName("detectAdBlock")
    val detectAdBlock: Boolean? = false,
    @SerializedName("multiviewMode")
    val multiviewMode: MultiviewMode? = MultiviewMode.multiview,
    @SerializedName("logo")
    val logo: String? = "",
    @SerializedName("deepLinkValue2")
    val deepLinkValue2: String? = "",
    @SerializedName("akamaiDebug")
    val akamaiDebug: Boolean? = false
) : Serializable {
    companion object {
        /**
         * Fixed stream version; changing it makes instances serialized earlier fail to deserialize
         * with an InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
