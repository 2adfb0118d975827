/*
 * Parses a stream format name without regard to case, with UNSUPPORTED catching any unknown name.
 */
package com.renrovo.divacorelib.metadataextensions

enum class Format
{
    IIS,
    DASH,
    HLS,
    HLS_V3,
    CHROMECAST,
    MP4,
    DOWNLOAD,
    UNSUPPORTED;

    companion object {

        fun fromString(format: String) : Format {

            // Input expects a hyphen, so "hls-v3" maps to HLS_V3 while "HLS_V3" falls to
            // UNSUPPORTED.
            return when(format.toUpperCase())
            {
                "IIS" -> IIS
                "DASH" -> DASH
                "HLS" -> HLS
                "HLS-V3" -> HLS_V3
                "CHROMECAST" -> CHROMECAST
                "MP4" -> MP4
                "DOWNLOAD" -> DOWNLOAD
                else -> UNSUPPORTED
            }
        }
    }
}
