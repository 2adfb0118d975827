/*
 * Names the two ways to choose a closed caption track. Each constant's string is used in JSON and
 * by toString, and the companion converts constants to and from that string.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

/**
 * Indicates how to select a closed caption track given multiple available source data.
 */
enum class ClosedCaptionSelectionMethod(val value: String) {
    @SerializedName("title")
    title("title"),

    @SerializedName("lang")
    lang("lang")
    ;

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? {
            return if (data is ClosedCaptionSelectionMethod) data.toString() else null
        }
        fun decode(data: Any?): ClosedCaptionSelectionMethod? {
            if (data != null) {
                val dataLower = data.toString().lowercase()
                for (i in values()) {
                    // Accepts the constant itself or any value whose text matches
                    // case-insensitively, so "LANG" gives lang; no match gives null.
                    if (data == i || dataLower == i.toString().lowercase()) {
                        return i
                    }
                }
            }
            return null
        }
    }
}
