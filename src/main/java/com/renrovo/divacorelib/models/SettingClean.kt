/*
 * Groups every settings section into one data class that Gson fills from JSON, binding each
 * property to the key in its @SerializedName. All sections are declared non-null, and only
 * customTemplate may be absent, in which case it stays null. The class is Serializable, so a whole
 * settings tree can be passed or stored as one object.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SettingClean(
        @SerializedName("general")
        val general: GeneralClean,
        @SerializedName("colours")
        val colours: ColoursClean,
        @SerializedName("alerts")
        val alerts: AlertsClean,
        @SerializedName("customPlayByPlay")
        val customPlayByPlay: List<CustomPlayByPlayClean>,
        @SerializedName("ecommerce")
        val ecommerce: EcommerceClean,
        @SerializedName("highlights")
        val highlights: HighlightsClean,
        @SerializedName("liveLike")
        val liveLike: LiveLikeClean,
        @SerializedName("mediaTracking")
        val mediaTracking: MediaTrackingClean,
        @SerializedName("multicam")
        val multicam: MulticamSettingClean,
        @SerializedName("pushEngine")
        val pushEngine: PushEngineClean,
        @SerializedName("syncDataPanels")
        val syncDataPanels: SyncDataPanelsClean,

        @SerializedName("videoCast")
        val videoCast: VideoCastClean,

        @SerializedName("customTemplate")
        val customTemplate: String? = null
): Serializable {
	companion object {
		/**
		 * Java deserialization checks this fixed version ID, and changing it makes previously
		 * serialized instances unreadable.
		 */
		private const val serialVersionUID: Long = 123L
	}
}
