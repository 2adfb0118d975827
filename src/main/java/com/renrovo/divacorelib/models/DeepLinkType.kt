/*
 * Lists the two deep-link kinds with their wire strings, mapped by Gson through SerializedName and
 * converted by hand through encode and decode.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class DeepLinkType(private val value: String) {

    @SerializedName("absolute")
    absolute("absolute"),

    @SerializedName("relative")
    relative("relative");

    override fun toString(): String = value

    fun getValue() = value

    companion object {
        fun encode(data: Any?): String? = if (data is DeepLinkType) "$data" else null
        /**
         * Matches a DeepLinkType directly or by case-insensitive string, e.g. "Relative" gives
         * relative; null or unknown input yields null.
         */
        fun decode(data: Any?): DeepLinkType? = data?.let {
            val item = data.toString().lowercase()
            DeepLinkType.values().firstOrNull { data == it || item == it.toString().lowercase() }
        }
    }

}
