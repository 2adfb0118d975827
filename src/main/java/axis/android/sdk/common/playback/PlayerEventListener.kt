/*
 * Callback contract a player uses to report buffering, state changes, progress, seeks, errors,
 * mute, full-screen changes and page context. Most callbacks carry a PlaybackPositionInfo, and the
 * mute and full-screen ones accept null for it.
 */
package axis.android.sdk.common.playback

import axis.android.sdk.common.playback.model.PlaybackPositionInfo

interface PlayerEventListener {

    /**
     * Gives the raw position and a buffered percentage rather than a PlaybackPositionInfo.
     */
    fun playbackBuffering(position: Long, bufferedPercentage: Int)

    fun playbackCompleted(info: PlaybackPositionInfo)

    fun playbackError(throwable: Throwable)

    fun playbackPaused(info: axis.android.sdk.common.playback.model.PlaybackPositionInfo)

    fun playbackPlaying(info: axis.android.sdk.common.playback.model.PlaybackPositionInfo)

    fun playbackProgressed(info: PlaybackPositionInfo)

    fun playbackResumed(info: axis.android.sdk.common.playback.model.PlaybackPositionInfo)

    fun playbackSeeked(info: PlaybackPositionInfo)

    fun playbackVideoRequested()

    fun playingNext(countdownRemaining: Int)

    fun playerMute(playbackPosInfo: PlaybackPositionInfo?)

    fun playerUnmute(playbackPosInfo: PlaybackPositionInfo?)

    fun playerEnterFullScreen(info: PlaybackPositionInfo?)

    fun playerExitFullScreen(info: PlaybackPositionInfo?)

    fun updatePageContext(pageRoute: String)

    fun playbackRestarted()
}
