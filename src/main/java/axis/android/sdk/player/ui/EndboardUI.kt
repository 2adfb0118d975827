package axis.android.sdk.player.ui

import android.view.View
import axis.android.sdk.player.EndboardStatus
import com.google.android.exoplayer2.ui.PlayerView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Endboard UI for [PlaybackUI]
 */
interface EndboardUI {

    /**
     * Changes Endboard UI metadata to appropriate state for the current playback.
     */
    fun setUiMetaData()

    /**
     * Shows endboard UI.
     */
    fun showEndboardWithPip(playerView: PlayerView, onComplete: Runnable)

    /**
     * Counterpart to showEndboardWithPip; takes the same player view that the endboard was shown
     * over.
     */
    fun hideEndboardFromPip(playerView: PlayerView)
    /**
     * Gets the endboard manager ui status relay. This allows subscribing to endboard statuses.
     */
    val endboardStatusRelay: PublishRelay<EndboardStatus>

    /**
     * Can be used to check if an endboard is currently being displayed
     */
    val isEndboardShowing: Boolean

    /**
     * Provides endboard play next/replay button
     */
    val replayButton: View

    /**
     * Non-null, unlike the nullable endboardManager on PlaybackUI, so every implementation must
     * supply one.
     */
    val chainplayUI: ChainplayUI

    /**
     * Provides a rating layout for the rating component to be inflated into
     */
    val ratingLayout: View

    /**
     * Unblocks the next endboard to be shown.
     * This method should be called once when the current endboard status is finished.
     */
    fun unblock()

    /**
     * It is used to check if the immediately next endboard commands are to be blocked.
     * Before, issuing any endboard command check whether it is blocked or not.
     */
    val isEndboardBlocking: Boolean

    /**
     * Sets the value later read from endboardStatus; until the first call that property stays
     * null.
     */
    fun updateEndboardStatus(endboardStatus: EndboardStatus)

    /**
     * Get the current endboard status, will be null if no endboard status
     * has explicitly been set previously
     */
    val endboardStatus: EndboardStatus?

    fun reset()
}
