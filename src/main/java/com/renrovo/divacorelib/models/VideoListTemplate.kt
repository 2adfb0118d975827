/*
 * Defines the two layout choices for a video list, each carrying the string value that toString
 * returns. encode and decode convert between these constants and their string values.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.util.Locale

/**
 * Layout template of the video list.
 */
enum class VideoListTemplate  constructor(val value: String) {

    @SerializedName("sideBySide")
    sideBySide("sideBySide"),

    @SerializedName("fullVideo")
    fullVideo("fullVideo");

    override fun toString(): String =
        value

    companion object {
        fun encode(data: Any?): String? =
            if (data is VideoListTemplate) data.toString() else null

        /**
         * Matches either the enum itself or its value, ignoring case.
         */
        fun decode(data: Any?): VideoListTemplate? {
            return if(data != null ) {
                // Locale.ROOT keeps the lowercasing independent of the device locale, so
                // "SIDEBYSIDE" becomes "sidebyside" and matches sideBySide.
                val wrappedResult =  data.toString().lowercase(Locale.ROOT)
                values().firstOrNull {
                    if(data == it) {
                        // This return leaves decode itself, so a constant passed in comes straight
                        // back without any string comparison.
                        return it
                    }
                    val wrappedValue =  it.toString().lowercase(Locale.ROOT)
                    wrappedResult == wrappedValue
                }
            }
            else {
                null
            }
        }
    }
}
