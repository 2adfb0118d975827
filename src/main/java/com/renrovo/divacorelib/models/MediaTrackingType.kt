/*
 * Enumerates the tracking providers, which map to and from their lowercase string values for JSON
 * and by hand.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class MediaTrackingType(val value: String) {
    @SerializedName("akamai")
    akamai("akamai"),
    @SerializedName("conviva")
    conviva("conviva");

    /**
     * decode compares lowercased toString output, so "CONVIVA" resolves to conviva.
     */
    override fun toString(): String = value
    companion object {
        /**
         * Any input that is not a MediaTrackingType, including a plain String, gives null.
         */
        fun encode(data: Any?): String? = (data as? MediaTrackingType)?.value

        // Matches by identity or by case-insensitive value
        fun decode(data: Any?): MediaTrackingType? = values().firstOrNull { data?.toString()?.lowercase()?.let { it1 -> data === it || it1 == it.toString().lowercase() } ?: false }
    }
}
