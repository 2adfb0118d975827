package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class Severity(val value: String) {
    @SerializedName("low")
    low("low"),

    @SerializedName("normal")
    normal("normal"),

    @SerializedName("high")
    high("high");

    override fun toString() = value

    companion object {
        /** Convert data to String.
         * @return String string that identifies the value or null
         */
        fun encode(data: Any?): String? = if (data is Severity) data.toString() else null

        /** Convert data to corresponding object
         * @return Severity object that corresponds with serialized value
         */
        fun decode(data: Any?): Severity? {
            data ?: return null

            // Lowercasing both sides makes the match case-insensitive. For example, "HIGH" and
            // "High" both decode to high.
            val compare = data.toString().lowercase()

            values().forEach {
                // A Severity passed in directly is returned as itself. Null or unmatched input
                // yields null.
                if (data == it) return it
                val name = it.toString().lowercase()
                if (compare == name) return it
            }

            return null
        }
    }
}
