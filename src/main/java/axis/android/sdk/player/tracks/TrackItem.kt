/*
 * Wraps a track for display, either as a bare label or around an ExoPlayer Format that supplies
 * its identity and track type. An item built from a label alone has no format, so its uniqueId is
 * null and isAudio and isText are false.
 */
package axis.android.sdk.player.tracks

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.MimeTypes

class TrackItem(_label: String) {
    // The label falls back to the language name, then to "Unknown"
    constructor(_format: Format) : this(
        _format.label
            ?: if (_format.language != null) TrackUtils.getLanguageByLanguageCode(_format.language!!, true) else "Unknown"
    ) {
        // This runs after the primary constructor has already set format to null, so this
        // assignment is the one that stays.
        this.format = _format
    }

    var format: Format? = null
    var label: String

    /**
     * Prefers the format's label over its id: a Format labelled "English" with id "2" gives
     * "English".
     */
    val uniqueId: String?
        get() = if (format != null) {
            if (format!!.label != null) format!!.label else format!!.id
        } else null

    val isAudio: Boolean
        get() = isTrackOfType(C.TRACK_TYPE_AUDIO)

    val isText: Boolean
        get() = isTrackOfType(C.TRACK_TYPE_TEXT)

    private fun isTrackOfType(trackType: Int): Boolean {
        // The container MIME type is checked first, and the sample MIME type is used only when the
        // container type is null.
        val mimeType =
            if (format != null && format!!.containerMimeType != null) format!!.containerMimeType else if (format != null) format!!.sampleMimeType else null
        return mimeType != null && MimeTypes.getTrackType(mimeType) == trackType
    }

    override fun toString(): String {
        return label
    }

    init {
        label = _label
    }
}
