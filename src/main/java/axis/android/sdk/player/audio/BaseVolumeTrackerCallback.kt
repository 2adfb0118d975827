/*
 * Forwards mute and unmute transitions to the PlayerManager's event listener. Each event carries a
 * playback position snapshot taken when it fires.
 */
package axis.android.sdk.player.audio

import axis.android.sdk.common.playback.PlayerEventListener
import axis.android.sdk.common.playback.model.PlaybackPositionInfo
import axis.android.sdk.player.PlayerManager

open class BaseVolumeTrackerCallback(private val playerManager: PlayerManager) :
    VolumeTrackerCallback {

    /**
     * The listener is read once at construction.
     */
    private val eventListener: PlayerEventListener = playerManager.playerEventListener

    override fun onMute() {
        eventListener.playerMute(playbackPosInfo = info)
    }

    override fun onUnmute() {
        eventListener.playerUnmute(playbackPosInfo = info)
    }

    /**
     * Rebuilt on every read, so each event reports the position at the time it fires, and the
     * position may be null.
     */
    private val info: PlaybackPositionInfo?
        get() = playerManager.buildPlaybackPositionInfo()
}
