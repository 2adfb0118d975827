/*
 * Names the DRM schemes a video source may use; SerializedName ties each constant to its lowercase
 * JSON string, and encode and decode convert between constants and those strings.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class VideoSourceDrmType(val value: String) {
    @SerializedName("none") none("none"),
    @SerializedName("fairplay") fairplay("fairplay"),
    @SerializedName("widevine") widevine("widevine"),
    @SerializedName("playready") playready("playready"),
    @SerializedName("aes") aes("aes");

    override fun toString(): String { return value }

    companion object {
        /**
         * Only a constant yields its value, e.g. widevine gives "widevine"; anything else gives
         * null.
         */
        public fun encode(data: Any?) : String? {
            return when (data) {
                is VideoSourceDrmType -> data.toString()
                else -> null
            }
        }

        // Matches either the enum instance itself or its value, ignoring case
        public fun decode(data: Any?) : VideoSourceDrmType? {
            if (data == null) return null
            val dataToLower = data.toString().lowercase()
            for (enumValue in VideoSourceDrmType.values()) {
                // For example, "PlayReady" lowercases to playready and matches; unknown text ends
                // in null.
                if (data == enumValue || dataToLower == enumValue.toString().lowercase()) return enumValue
            }
            return null
        }
    }
}
