/*
 * Holds one player launch configuration as an immutable value that Gson fills from JSON through
 * the @SerializedName keys and that can also travel as a Java-serialized object. The defaults
 * below apply only when Kotlin code calls the constructor. Gson builds the object without running
 * this constructor when it has no no-arg constructor, so keys missing from the JSON leave fields
 * null, false or zero instead.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Kotlin callers must always pass videoId, bitratePreferences, parameters, daiImaAdTagParameters
 * and volume, because they have no defaults. Equality and copy cover every field.
 */
data class DivaLaunchParamsClean(

    @SerializedName("videoId") val videoId: List<String>,
    @SerializedName("settingId") val settingId: String = "",
    @SerializedName("dictionaryId") val dictionaryId: String = "",
    @SerializedName("networkError") val networkError: String = "There has been a network error",
    @SerializedName("settingsError") val settingsError: String = "There has been an error parsing settings",
    @SerializedName("deepLinkType") val deepLinkType: DeepLinkType = DeepLinkType.relative,
    @SerializedName("deepLinkValue") val deepLinkValue: String = "",
    @SerializedName("preferredAudioTrackName") val preferredAudioTrackName: String = "",
    @SerializedName("preferredCCTrackName") val preferredCCTrackName: String = "",
    @SerializedName("bitratePreferences") val bitratePreferences: BitratePrefsClean,
    @SerializedName("highlightMode") val highlightMode: HighlightsMode = HighlightsMode.none,
    @SerializedName("parameters") val parameters: Map<String, String>,
    @SerializedName("daiImaAdTagParameters") val daiImaAdTagParameters: Map<String, String>,
    @SerializedName("fairplayCertificatePath") val fairplayCertificatePath: String = "",
    @SerializedName("hdrMode") val hdrMode: Boolean = false,
    @SerializedName("useCredential") val useCredential: Boolean = false,
    @SerializedName("volume") val volume: BigDecimal,
    @SerializedName("muted") val muted: Boolean = false,
    @SerializedName("autoplay") val autoplay: Boolean = true,
    @SerializedName("forceAutoplayMuted") val forceAutoplayMuted: Boolean = true,
    @SerializedName("detectAdBlock") val detectAdBlock: Boolean = false,
    @SerializedName("multiviewMode") val multiviewMode: MultiviewMode = MultiviewMode.multiview,
    @SerializedName("logo") val logo: String = "",
    @SerializedName("deepLinkValue2") val deepLinkValue2: String = "",
    @SerializedName("akamaiDebug") val akamaiDebug: Boolean = false,

    ) : Serializable {


    companion object {

        /**
         * Kept as a private const in the companion so it becomes the class's static
         * serialVersionUID. Changing it makes streams written with the old value fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
}
