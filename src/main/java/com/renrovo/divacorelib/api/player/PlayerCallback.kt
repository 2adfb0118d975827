/*
 * Listener for player updates: position, duration, state, playback rate, live window membership,
 * video visibility, and requested actions.
 */
package com.renrovo.divacorelib.api.player

import com.renrovo.divacorelib.models.State

interface PlayerCallback {
    fun onPlayerPositionChanged(position: PlayerPosition)
    fun onPlayerDurationChanged(duration: PlayerPosition)
    fun onPlayerStateChanged(state: State)
    fun onPlayerPlaybackRateChanged(rate: Float)
    fun onUserLiveChanged(inLiveWindow: Boolean)
    fun onVideoShownChanged(videoShown: Boolean)
    fun onPlayerActionRequest(action: PlayerAction)
}
