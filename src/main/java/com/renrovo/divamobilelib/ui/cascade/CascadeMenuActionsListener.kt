package com.renrovo.divamobilelib.ui.cascade

/**
 * Told when the audio or closed caption submenu of a CascadePopupMenu opens, closes or has an item
 * chosen.
 */
interface CascadeMenuActionsListener {
    fun audioTrackListOpen()
    fun audioTrackListClose()
    fun audioTrackListClick()
    fun closedCaptionListOpen()
    fun closedCaptionListClick()
    fun closedCaptionListClose()
}
