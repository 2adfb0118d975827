/*
 * Maps each stereo mode to its lowercase wire string, which both Gson (through SerializedName) and
 * the companion's encode and decode helpers use.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class StereoMode(val value: String) {
    @SerializedName("none") none("none"),
    @SerializedName("monoscopic") monoscopic("monoscopic"),
    @SerializedName("updown") updown("updown");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is StereoMode) data.toString() else null
        }

        /**
         * Accepts a constant itself or any value whose string matches case-insensitively, so
         * "UpDown" yields updown; null or unmatched input returns null.
         */
        fun decode(data: Any?): StereoMode? {
            return if (data != null) StereoMode.values().firstOrNull { data == it || data.toString()
                .lowercase(Locale.ROOT) == it.toString().lowercase(Locale.ROOT) } else null
        }
    }
}
