package axis.android.sdk.player.ui

import android.content.Context
import android.view.View
import android.widget.ListView
import android.widget.TextView
import axis.android.sdk.player.tracks.TrackSelectionManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Playback UI.
 */
interface PlaybackUI : PausePlayPlaybackUI {
    /**
     * Initializes the UI buttons for the given [SimpleExoPlayer].
     */
    fun initializeUI(player: SimpleExoPlayer)

    /**
     * Gets the endboard manager.
     */
    val endboardManager: EndboardUI?

    /**
     * Indicates whether the UI is ready for playback.
     */
    val isUiReadyForPlayback: Boolean

    /**
     * PlaybackUIAdapter makes this a no-op, so subclasses of the adapter override it only when
     * they act on isAfterPin.
     */
    fun postInitialize(isAfterPin: Boolean)

    /**
     * Shows the UI controls.
     */
    fun show()

    /**
     * Shows endboard UI.
     */
    fun showEndboard()

    /**
     * Shows audio selection UI.
     */
    fun showAudioSelection()

    /**
     * Shows subtitles selection UI.
     */
    fun showSubtitlesSelection()

    /**
     * Toggle visibility of progress UI (usually progress bar)
     */
    fun toggleProgress(show: Boolean)

    /**
     * Reset UI to default position/state
     */
    fun resetUI()

    /**
     * Visually displays a given playback error
     */
    fun showPlaybackError() {}

    /**
     * Call show progress UI methods
     */
    fun showProgress()

    /**
     * Call clear progress UI methods.
     */
    fun clearProgress()

    /**
     * End playback and any associated UI
     */
    fun endPlayback()

    /**
     * Updates the UI time remaining.
     */
    fun updateTimeRemaining(ms: Long)

    /**
     * Changes UI metadata to appropriate state for the current playback.
     */
    fun setUiMetaData()

    /**
     * Indicates whether this UI supports track selection.
     */
    fun supportsTrackSelection(): Boolean

    /**
     * Is called when available track selections change.
     */
    fun tracksChanged(
        trackSelectionManager: TrackSelectionManager,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    )

    /**
     * The only view-related member here that is neither nullable nor given a default in
     * PlaybackUIAdapter, so every implementation must provide it.
     */
    val playbackContext: Context

    /**
     * This and the getters below are nullable. PlaybackUIAdapter returns null for all of them
     * unless they are overridden, so callers must handle null.
     */
    val playerView: PlayerView?

    val controlsLayout: View?

    val timeRemainingView: TextView?

    val playButton: View?

    val pauseButton: View?

    val audioButton: View?

    val subtitlesButton: View?

    val timeBarProgress: DefaultTimeBar?

    val subtitleListView: ListView?

    val subtitleListLayout: View?

    val audioListView: ListView?

    val audioListLayout: View?
}
