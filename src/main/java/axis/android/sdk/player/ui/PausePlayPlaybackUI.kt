package axis.android.sdk.player.ui

/**
 * PausePlayPlaybackUI interface to toggle pause/play overlay.
 */
interface PausePlayPlaybackUI {
    /**
     * Shows the pause overlay; hidePauseOverlay reverses it.
     */
    fun showPauseOverlay()
    fun hidePauseOverlay()
}
