/*
 * Describes one playable stream and decides whether moving to another source needs a playback
 * restart. The format is parsed from formatString when the object is built, and invalid() builds a
 * marker source that isInvalid detects.
 */
package com.renrovo.divacorelib.metadataextensions

data class VideoSource @JvmOverloads constructor(
    val formatString: String,
    val uri: String,
    val name: String = formatString,
    val dvrType: DVRType = DVRType.full,
    val drms: List<VideoSourceDrm>  = emptyList(),
    val dai: DaiType = DaiType.None,
    val hdrType: HDRType = HDRType.none,
    val offset: Long = 0L) {
    /**
     * Declared in the body, so format is left out of equals and is parsed again by copy(); a
     * reassigned value is lost in clone().
     */
    var format: Format = Format.fromString(formatString)

    /**
     * Example: same format and DAI other than None, different uri, returns false.
     */
    fun needToRestart(v: VideoSource?) : Boolean {
        if (v == null)
            return true
        if (this.format != v.format)
            return true;

        if (this.dai != v.dai)
            return true
        // Without DAI a different stream address requires a restart
        if (this.dai == DaiType.None)
            return this.uri != v.uri

        return false
    }

    /**
     * Follows list order; null when drms is empty.
     */
    fun getPreferredDrm() : VideoSourceDrm? = drms.firstOrNull()

    fun clone(): VideoSource = copy()

    /**
     * Checks formatString only, whatever the uri.
     */
    fun isInvalid() = formatString == VideoSource.invalidStringFormat
    val isValid get() = !isInvalid()

    companion object {
        val invalidStringFormat = "invalid"
        val invalidUrl = "__INVALID_URL__"

        @JvmStatic
        fun invalid(): VideoSource = VideoSource(invalidStringFormat, invalidUrl)
    }
}
