package com.renrovo.divacorelib.analytics

/**
 * String constants grouped by the analytics dimension they fill. Every value is lowercase. The
 * string "360" appears as both D3_VIDEO_DISPLAY_MODE.m360 and D3_MULTICAM_CONTENT_TYPE.CLIPS_360,
 * so a value alone does not tell which dimension it came from. Renaming a value changes what is
 * reported for that dimension.
 */
@Suppress("MemberVisibilityCanBePrivate")
class AnalyticEventValues
{
    /**
     * The values to map to D3_VIDEO_DISPLAY_MODE dimension.
     */
    object D3_VIDEO_DISPLAY_MODE
    {
        /**
         * The value to map to PlayerActivationMode.Chromecast player activation dimension.
         */
        const val CHROMECAST            = "chromecast"

        /**
         * The value to map to PlayerActivationMode.Highlights player activation dimension.
         */
        const val HIGHLIGHTS            = "highlights"

        /**
         * The value to map to PlayerActivationMode.Modal player activation dimension.
         */
        const val MODAL                 = "modal"

        /**
         * The value to map to PlayerActivationMode.Modal360 player activation dimension.
         */
        const val MODAL_360             = "modal_360"

        /**
         * The value to map to PlayerActivationMode.ModalVR player activation dimension.
         */
        const val MODAL_VR              = "modal_vr"

        /**
         * The value to map to PlayerActivationMode.Multicam player activation dimension.
         */
        const val MULTICAM              = "multicam"

        /**
         * The value to map to PlayerActivationMode.Multicam360 player activation dimension.
         */
        const val MULTICAM_360          = "multicam_360"

        /**
         * The value to map to PlayerActivationMode.Multivideo player activation dimension.
         */
        const val MULTIVIDEO            = "multivideo"

        /**
         * The value to map to PlayerActivationMode.MultivideoZoomed player activation dimension.
         */
        const val MULTIVIDEO_ZOOMED     = "multivideo_zoomed"

        /**
         * The value to map to PlayerActivationMode.Single player activation dimension.
         */
        const val SINGLE                = "single"

        /**
         * Unknown or not mapped to a PlayerActivationMode.
         */
        const val UNKNOWN               = "unknown"

        /**
         * The value to map to PlayerActivationMode.VR player activation dimension.
         */
        const val VR                    = "vr"

        /**
         * The value to map to PlayerActivationMode.360 player activation dimension.
         */
        const val m360                  = "360"
    }

    /**
     * The values to map to D3_DISPLAY_MODE dimension.
     */
    object D3_DISPLAY_MODE
    {
        /**
         * The value to map to PlayerActivationMode.ManualEmbed player activation dimension.
         */
        const val EMBED         = "embed"

        /**
         * The value to map to PlayerActivationMode.ManualFullscreen player activation dimension.
         */
        const val FULLSCREEN    = "fullscreen"
    }

    /**
     * The values to map to D3_DISPLAY_ORIENTATION dimension.
     */
    object D3_DISPLAY_ORIENTATION
    {
        /**
         * The device orientation is landscape.
         */
        const val LANDSCAPE = "landscape"

        /**
         * The device orientation is portrait.
         */
        const val PORTRAIT  = "portrait"
    }

    /**
     * The values to map to D3_AD_TYPE dimension.
     */
    object D3_AD_TYPE
    {
        /**
         * Ad type mid-roll
         */
        const val MID = "mid"

        /**
         * Ad type post-roll
         */
        const val POS = "pos"

        /**
         * Ad type pre-roll
         */
        const val PRE = "pre"
    }

    /**
     * The values to map to D3_PLAYBYPLAY_TYPE dimension.
     */
    object D3_PLAYBYPLAY_TYPE
    {
        /**
         * Generic Play by play.
         */
        const val GENERIC = "generic"
    }

    /**
     * The values to map to D3_MULTICAM_CONTENT_TYPE dimension.
     */
    object D3_MULTICAM_CONTENT_TYPE
    {
        /**
         * A 360 Multicam item.
         */
        const val CLIPS_360 = "360"

        /**
         * A standard Multicam item.
         */
        const val STANDARD  = "standard"
    }

    /**
     * The values to map to D3_VIDEO_PROTECTION dimension.
     */
    object D3_VIDEO_PROTECTION
    {
        /**
         * The video is encrypted using AES protocol.
         */
        const val AES       = "aes"

        /**
         * The video is encrypted using FairPlay protocol.
         */
        const val FAIRPLAY  = "fairplay"

        /**
         * The video is not encrypted.
         */
        const val NONE      = "none"

        /**
         * The video is encrypted using PlayReady protocol.
         */
        const val PLAYREADY = "playready"

        /**
         * The video is encrypted using Widevine protocol.
         */
        const val WIDEVINE  = "widevine"
    }

}
