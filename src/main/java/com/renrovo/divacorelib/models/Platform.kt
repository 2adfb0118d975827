/*
 * Seven client platforms, each serialized by Gson and printed by toString as its lowercase value;
 * encode and decode convert like MultiviewMode's.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class Platform(val value: String) {

    @SerializedName("html5")
    html5("html5"),

    @SerializedName("android")
    android("android"),
    @SerializedName("ios")
    ios("ios"),
    @SerializedName("webtv")
    webtv("webtv"),
    @SerializedName("androidtv")
    androidtv("androidtv"),
    @SerializedName("tvos")
    tvos("tvos"),
    @SerializedName("roku")
    roku("roku");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Null, or any argument that is not a Platform, yields null.
         */
        fun encode(data: Any?): String? {
            return if (data == null || data !is Platform) null else data.toString()
        }

        /**
         * Compares the argument's toString ignoring case, so "AndroidTV" gives androidtv while
         * "web" gives null; a Platform passed in matches itself.
         */
        fun decode(data: Any?): Platform? {
            if (data == null)
                return null
            val str = data.toString().lowercase()
            return values().firstOrNull { data == it || str == it.toString().lowercase() }
        }
    }
}
