/*
 * Picks a playback URL from media files grouped by format and then by resolution. Each format
 * tries its own files first, then falls down a fixed chain from DASH to HLS to MP4, so a DASH
 * lookup can return an HLS or MP4 file. Within a format, a missing exact resolution falls back to
 * the nearest lower resolution by enum order. The result carries the format actually found, or
 * null if no step matches.
 */
package axis.android.sdk.client.player

import axis.android.sdk.common.model.MediaFormat
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.MediaFile.ResolutionEnum

enum class MediaFileType {
    DASH {
        override fun lookup(map: Map<MediaFormat, Map<ResolutionEnum, MediaFile>>, resolution: ResolutionEnum): PlaybackInfo? {
            return getPlaybackFile(map, MediaFormat.DASH, resolution)
                ?: HLS.lookup(map, resolution)
        }
    },
    HLS {
        override fun lookup(map: Map<MediaFormat, Map<ResolutionEnum, MediaFile>>, resolution: ResolutionEnum): PlaybackInfo? {
            return getPlaybackFile(map, MediaFormat.HLS, resolution)
                ?: MP4.lookup(map, resolution)
        }
    },
    MP4 {
        override fun lookup(map: Map<MediaFormat, Map<ResolutionEnum, MediaFile>>, resolution: ResolutionEnum): PlaybackInfo? {
            // End of the chain: MP4 has no further fallback.
            return getPlaybackFile(map, MediaFormat.MP4, resolution)
        }
    };

    abstract fun lookup(map: Map<MediaFormat, Map<ResolutionEnum, MediaFile>>, resolution: ResolutionEnum) : PlaybackInfo?

    companion object {
        private fun getPlaybackFile(map: Map<MediaFormat, Map<ResolutionEnum, MediaFile>>, format: MediaFormat, deviceResolution: ResolutionEnum): PlaybackInfo? {
            val resolutionFileMap = map[format]
            resolutionFileMap?.let { fileMap ->
                // Falls back to the nearest lower resolution when the device resolution is missing
                var mediaFile = fileMap[deviceResolution]
                if (mediaFile == null) {
                    mediaFile = findLowerResolutionMediaFile(fileMap, deviceResolution)
                }
                mediaFile?.let {
                    return PlaybackInfo(it.url, format)
                }
            }

            return null
        }

        private fun findLowerResolutionMediaFile(resolutionFileMap: Map<ResolutionEnum, MediaFile>, resolution: ResolutionEnum): MediaFile? {
            val allResolution = ResolutionEnum.values()
            // Scans ordinals downward from just below the requested one and never upward. A
            // request at ordinal 3 with files only at 1 and 4 returns ordinal 1's file, and a
            // request at ordinal 0 returns null.
            for (i in resolution.ordinal - 1 downTo 0) {
                val mediaFile = resolutionFileMap[allResolution[i]]
                if (mediaFile != null) {
                    return mediaFile
                }
            }
            return null
        }
    }

    data class PlaybackInfo(val url: String, val format: MediaFormat)
}
