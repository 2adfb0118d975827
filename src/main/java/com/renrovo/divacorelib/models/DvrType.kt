/*
 * Lists DVR modes with lowercase wire strings, which serve both Gson naming and the lenient
 * encode/decode helpers.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class DvrType(val value: String) {
    @SerializedName("none")
    none("none"),

    @SerializedName("full")
    full("full"),

    @SerializedName("limited")
    limited("limited");

    override fun toString(): String {
        return this.value
    }

    companion object {
        fun encode(data: Any?): String? = if (data is DvrType) data.toString() else null
        /**
         * Accepts the constant itself or any value whose string form matches a mode ignoring case,
         * for example "FULL" gives full. Null or unknown input returns null.
         */
        fun decode(data: Any?): DvrType? {
            data?.let {
                val strLower = data.toString().lowercase()
                values().forEach {
                    if (data === it || strLower == it.toString().lowercase()) return it
                }
            }
            return null
        }
    }
}
