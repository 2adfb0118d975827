/*
 * Maps media content-type strings to a fixed set of formats. Unknown types fall back to OTHER, and
 * the alias video/mpd is read as DASH. Only DASH, HLS and MP4 count as supported.
 */
package axis.android.sdk.common.model

enum class MediaFormat(val contentType: String) {
    DASH("application/dash+xml"),
    MP4("video/mp4"),
    SS("video/ss"),
    HLS("video/hls"),
    OTHER("video/external");

    override fun toString() = contentType

    companion object {
        val map: MutableMap<String, MediaFormat> = HashMap()
        private const val DASH_ALIAS = "video/mpd"

        init {
            values().forEach { map.put(it.contentType, it) }
        }

        @JvmStatic
        fun fromContentType(type: String): MediaFormat {
            if (DASH_ALIAS == type) {
                return DASH
            }
            // Example: "video/ss" gives SS, which is not supported, while "text/plain" gives
            // OTHER.
            return map[type] ?: OTHER
        }

        @JvmStatic
        fun getSupportedFormats() = setOf(DASH, HLS, MP4)

        @JvmStatic
        fun isSupported(type: String) = isSupported(fromContentType(type))

        @JvmStatic
        fun isSupported(mediaFormat: MediaFormat) = getSupportedFormats().contains(mediaFormat);
    }
}
