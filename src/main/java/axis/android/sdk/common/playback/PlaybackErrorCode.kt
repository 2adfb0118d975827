/*
 * Wraps four playback error numbers in an enum and maps a raw number back to its entry through a
 * map filled once from all entries.
 */
package axis.android.sdk.common.playback

enum class PlaybackErrorCode(val value: Int) {
    NO_MATCHED_FILES(8009),
    RATING_RESTRICTION(8012),
    INVALID_ENTITLEMENT(8007),
    NO_ENTITLEMENT(8001);

    override fun toString() = value.toString()

    companion object {
        private val hashMap = HashMap<Int, PlaybackErrorCode>()

        init {
            values().forEach { hashMap.put(it.value, it) }
        }

        // Unknown numbers, such as 8000, give null.
        @JvmStatic
        fun fromInt(errorCodeValue: Int): PlaybackErrorCode? =
                if (hashMap.containsKey(errorCodeValue))
                    hashMap[errorCodeValue]
                else
                    null
    }
}
