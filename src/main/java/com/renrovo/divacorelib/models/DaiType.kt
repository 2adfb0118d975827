/*
 * Lists the DaiType constants with their wire strings; Gson maps them through SerializedName,
 * while encode and decode convert to and from plain strings.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class DaiType(private val value: String) {

    @SerializedName("none")
    none("none"),

    @SerializedName("googleLive")
    googleLive("googleLive"),

    @SerializedName("googleVod")
    googleVod("googleVod");

    override fun toString(): String = value

    fun getValue() = value

    companion object {
        /**
         * Returns the constant's wire string, or null for anything that is not a DaiType.
         */
        fun encode(data: Any?): String? = if (data is DaiType) "$data" else null
        /**
         * Accepts the constant itself or any value whose string matches ignoring case, e.g.
         * "GOOGLEVOD" gives googleVod; null or unmatched input gives null.
         */
        fun decode(data: Any?): DaiType? = data?.let {
            val item = data.toString().lowercase()
            DaiType.values().firstOrNull { data == it || item == it.toString().lowercase() }
        }
    }

}
