/*
 * Two view modes whose lowercase strings serve as both their Gson values and their toString
 * output; the companion converts between modes and arbitrary values.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class MultiviewMode(val value: String) {
    @SerializedName("multiview")
    multiview("multiview"),

    @SerializedName("pip")
    pip("pip");

    override fun toString(): String {
        return value
    }

    companion object {


        /**
         * Returns null for null or for any argument that is not a MultiviewMode.
         */
        fun encode(data: Any?): String? {
            return if (data == null || data !is MultiviewMode) null else data.toString()
        }

        /**
         * Matches a mode passed in directly, or any value whose toString equals a mode string
         * ignoring case, so "PIP" gives pip; anything else gives null.
         */
        fun decode(data: Any?): MultiviewMode? {
            if (data == null)
                return null
            val str = data.toString().lowercase()
            return values().firstOrNull { data == it || str == it.toString().lowercase() }
        }
    }
}
