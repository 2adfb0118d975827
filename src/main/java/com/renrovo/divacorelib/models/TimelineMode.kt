/*
 * Maps each timeline mode to its lowercase string, which Gson also reads and writes through
 * SerializedName. encode and decode convert loosely typed values and return null for anything that
 * is not a mode or does not match one.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class TimelineMode(val value: String) {
    @SerializedName("enhanced")
    enhanced("enhanced"),

    @SerializedName("alternate")
    alternate("alternate");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is TimelineMode) {
                data.toString()
            } else null
        }

        fun decode(data: Any?): TimelineMode? {
            if (data != null) {
                val dataString = data.toString().lowercase(Locale.ROOT)
                for (enumValue in values()) {
                    // Matching ignores case on the text form, so decode("Alternate") returns
                    // alternate, and a constant passed in also matches itself.
                    if (data == enumValue || dataString == enumValue.toString().lowercase(Locale.ROOT)) {
                        return enumValue
                    }
                }
            }
            return null
        }
    }
}
