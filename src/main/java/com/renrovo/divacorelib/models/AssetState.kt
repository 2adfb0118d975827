/*
 * Enumerates the live and vod states; toString and the Gson names both use the lowercase value,
 * and the companion converts between these and plain strings.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class AssetState(val value: String) {
    @SerializedName( value ="live" ) live("live"),
    @SerializedName( value ="vod" ) vod("vod");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Returns null for anything that is not an AssetState instead of throwing.
         */
        fun encode(data: Any?): String? {
            return (data as? AssetState)?.toString()
        }

        fun decode(data: Any?): AssetState? {
            if (data != null) {
                for (item in AssetState.values()) {
                    // Matches by identity or by case-insensitive text, so "LIVE" and "Vod" both
                    // decode; null or unmatched input falls through to null.
                    if (data === item || data.toString().lowercase() == item.toString().lowercase()) {
                        return item
                    }
                }
            }
            return null
        }
    }
}
