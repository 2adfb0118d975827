/*
 * Enumerates title and lang with lowercase Gson names and toString values, plus encode and decode
 * helpers that map to and from strings without throwing.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class AudioSelectionMethod(val value: String) {
    @SerializedName( value ="title" ) title("title"),
    @SerializedName( value ="lang" ) lang("lang");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            // A safe cast means any non-AudioSelectionMethod argument, including a matching
            // string, encodes to null.
            return (data as? AudioSelectionMethod)?.toString()
        }

        fun decode(data: Any?): AudioSelectionMethod? {
            if (data != null) {
                for (item in AudioSelectionMethod.values()) {
                    // Lowercasing both sides lets "Title" or "LANG" decode; the loop returns the
                    // first match, and no match gives null.
                    if (data === item || data.toString().lowercase() == item.toString().lowercase()) {
                        return item
                    }
                }
            }
            return null
        }
    }
}
