/*
 * Lists the VTT kinds text and thumbnail, mapped to JSON strings by SerializedName, with encode
 * and decode helpers built the same way as in VideoSourceDrmType.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class VttType(val value: String) {
    @SerializedName("text") text("text"),
    @SerializedName("thumbnail") thumbnail("thumbnail");

    override fun toString(): String { return value }

    companion object {
        public fun encode(data: Any?) : String? {
            return when (data) {
                is VttType -> data.toString()
                else -> null
            }
        }

        // Matches either the enum instance itself or its value, ignoring case
        public fun decode(data: Any?) : VttType? {
            if (data == null) return null
            val dataToLower = data.toString().lowercase()
            for (enumValue in VttType.values()) {
                // For example, "THUMBNAIL" lowercases to thumbnail and returns that constant;
                // "image" matches nothing and yields null.
                if (data == enumValue || dataToLower == enumValue.toString().lowercase()) return enumValue
            }
            return null
        }
    }
}
