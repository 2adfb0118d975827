/*
 * Maps a media Uri to a streaming format. An rtsp scheme is checked first; otherwise the
 * lowercased path is matched by extension or substring, falling back to OTHER. Each constant
 * carries a readable protocol name.
 */
package axis.android.sdk.client.player

import android.net.Uri
import com.google.common.base.Ascii

enum class VideoFormatType(val protocol: String) {
    DASH("Dynamic Adapting streaming over HTTP"),
    HLS("HTTP Live Streaming"),
    RTSP("Real Time Streaming Protocol"),
    SS("Smooth Streaming"),
    MP4("MPEG-4 Part 14"),
    OTHER("Unknown");


    companion object {

        @JvmStatic
        fun fromUri(uri: Uri): VideoFormatType {
            val scheme = uri.scheme
            // The scheme match ignores case, so both RTSP and rtsp return RTSP before the path is
            // examined.
            if (scheme != null && Ascii.equalsIgnoreCase("rtsp", scheme)) return RTSP

            val path = uri.path ?: return OTHER

            val lastPathSegment = Ascii.toLowerCase(path)
            return when {
                lastPathSegment.endsWith(".mpd") || lastPathSegment.contains(
                    "format=mpd-time"
                ) -> DASH
                lastPathSegment.endsWith(".m3u8") || lastPathSegment.contains("format=m3u8") -> HLS
                // The checks run in order, so a path like /live/channel.ism/manifest yields SS,
                // and .mp4 counts only when no earlier rule matched.
                lastPathSegment.contains(".ism") || lastPathSegment.contains(".isml") -> SS
                lastPathSegment.contains(".mp4") -> MP4
                else -> OTHER
            }
        }
    }
}
