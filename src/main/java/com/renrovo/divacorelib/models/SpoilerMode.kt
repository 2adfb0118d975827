package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class SpoilerMode(val value: String) {
    @SerializedName("notSpoiled")
    notSpoiled("notSpoiled"),

    @SerializedName("highlights")
    highlights("highlights"),

    @SerializedName("chapterNotSpoiled")
    chapterNotSpoiled("chapterNotSpoiled"),

    @SerializedName("chapterAndDurationNotSpoiled")
    chapterAndDurationNotSpoiled("chapterAndDurationNotSpoiled"),

    /**
     * Gson and decode match this text exactly as spelled, apart from case. Changing it here would
     * stop payloads carrying this value from decoding.
     */
    @SerializedName("chapterDurationAndSeekbarNotSpoilded")
    chapterDurationAndSeekbarNotSpoilded("chapterDurationAndSeekbarNotSpoilded");

    override fun toString() = value

    companion object {
        /** Convert data to String.
         * @return String string that identifies the value or null
         */
        fun encode(data: Any?): String? = if (data is SpoilerMode) data.toString() else null

        /** Convert data to corresponding object
         * @return SpoilerMode object that corresponds with serialized value
         */
        fun decode(data: Any?): SpoilerMode? {
            data ?: return null

            // Matching ignores case. For example, "CHAPTERNOTSPOILED" decodes to
            // chapterNotSpoiled, while unknown text or null returns null.
            val compare = data.toString().lowercase()

            values().forEach {
                if (data == it) return it
                val name = it.toString().lowercase()
                if (compare == name) return it
            }

            return null
        }
    }
}
