/*
 * Names a set of HTTP status codes, plus 9999, as an enum. Each entry is looked up from its number
 * through a map built once from all entries.
 */
package axis.android.sdk.common.network

import java.util.concurrent.ConcurrentHashMap

enum class HttpResponseCode(val value: Int) {
    BAD_REQUEST(400),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500),
    INVALID_ACCESS_TOKEN(401),
    FORBIDDEN(403),
    DEVICE_EXISTS(409),
    UNSUPPORTED_MEDIA_TYPE(415),
    SUCCESS_OK(200),
    SUCCESS_WITH_MESSAGE(204),
    UNIDENTIFIED_RESPONSE(9999),
    REMOVED(410),
    UNKNOWN_ERROR(520);

    override fun toString() = value.toString()

    companion object {
        private val lookup: MutableMap<Int, HttpResponseCode> = ConcurrentHashMap()

        init {
            values().forEach { lookup.put(it.value, it) }
        }

        // Returns null both for a null argument and for any number with no entry, such as 418.
        @JvmStatic
        fun fromInteger(templateValue: Int?): HttpResponseCode? =
                if (templateValue != null && lookup[templateValue] != null)
                    lookup[templateValue]
                else
                    null
    }
}
