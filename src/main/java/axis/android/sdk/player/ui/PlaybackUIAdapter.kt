/*
 * Gives every PlaybackUI member except initializeUI and playbackContext an empty default, so a
 * subclass has to supply those two and overrides only the parts it actually has. Commands such as
 * show, resetUI, endPlayback and the pause-overlay calls do nothing, and every view getter returns
 * null. showPlaybackError keeps the interface's own empty body.
 */
package axis.android.sdk.player.ui

import android.view.View
import android.widget.ListView
import android.widget.TextView
import axis.android.sdk.player.tracks.TrackSelectionManager
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Adapter for [PlaybackUI].
 */
abstract class PlaybackUIAdapter : PlaybackUI {

    /**
     * Null by default, so there is no endboard to show or query.
     */
    override val endboardManager: EndboardUI?
        get() = null

    /**
     * True by default, so the UI reports itself ready as soon as it exists.
     */
    override val isUiReadyForPlayback: Boolean
        get() = true

    override fun postInitialize(isAfterPin: Boolean) {}

    override fun showEndboard() {}

    override fun showAudioSelection() {}

    override fun showSubtitlesSelection() {}

    override fun tracksChanged(
        trackSelectionManager: TrackSelectionManager,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {}

    override fun toggleProgress(show: Boolean) {}

    override fun show() {}

    override fun resetUI() {}

    override fun showProgress() {}

    override fun clearProgress() {}

    override fun endPlayback() {}

    override fun updateTimeRemaining(ms: Long) {}

    override fun setUiMetaData() {}

    /**
     * False by default, in line with the empty tracksChanged above.
     */
    override fun supportsTrackSelection() = false

    override val pauseButton: View?
        get() = null
    override val playButton: View?
        get() = null
    override val audioButton: View?
        get() = null
    override val subtitlesButton: View?
        get() = null
    override val controlsLayout: View?
        get() = null
    override val timeRemainingView: TextView?
        get() = null
    override val playerView: PlayerView?
        get() = null
    override val timeBarProgress: DefaultTimeBar?
        get() = null
    override val subtitleListView: ListView?
        get() = null
    override val subtitleListLayout: View?
        get() = null
    override val audioListView: ListView?
        get() = null
    override val audioListLayout: View?
        get() = null
    override fun showPauseOverlay() {}
    override fun hidePauseOverlay() {}
}
