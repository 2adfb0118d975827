/*
 * Connects a media player service to PlayerCallback listeners: the init block subscribes to the
 * player's event streams and turns each event into a callback, and sendPlayerCommand passes
 * commands back to the player. Every notification goes first to the listeners registered here,
 * then to the optional constructor callback. Registering a listener replays the player's current
 * values, so every listener receives a fresh snapshot. lastVideoUpdateTime and lastVideoUpdateRate
 * drop repeated position and rate ticks. dispose sends State.NULL and clears the listener list
 * before the base dispose runs.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.api.player.PlayerAction
import com.renrovo.divacorelib.api.player.PlayerCallback
import com.renrovo.divacorelib.api.player.PlayerCommands
import com.renrovo.divacorelib.api.player.PlayerPosition
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.utils.CallbackListener
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import java.util.Date

class PlayerApiService(private val playerCallback: CallbackListener<PlayerCallback>?,
                                private val mediaPlayerService: MediaPlayerService) : DivaService() {
    /**
     * Holds each listener at most once; insertion order is the notification order.
     */
    private val callbackListenerList: MutableList<PlayerCallback> = mutableListOf()
    /**
     * -1 means no tick has been seen yet, so the first real time is never treated as a repeat.
     */
    private var lastVideoUpdateTime: Long = -1
    /**
     * Starts at -1 so the first reported rate always differs and is sent once.
     */
    private var lastVideoUpdateRate: Float = -1f

    init {
        // Ticks are skipped while the video is not safe to draw and when the time repeats. For
        // example, ticks 1000, 1000 and 1200 at a steady rate of 1.0 give position callbacks for
        // 1000 and 1200 and one rate callback.
        addDisposable(mediaPlayerService.videoTimeUpdated().subscribe { videoTime ->
            if (!mediaPlayerService.safeToDraw || videoTime == lastVideoUpdateTime)
                return@subscribe
            lastVideoUpdateTime = videoTime
            updatePlayerPosition(mediaPlayerService.currentTime, mediaPlayerService.currentTimeAbsolute())

            // The rate is compared only after a new time arrives, so a rate change is reported on
            // the next distinct tick.
            if (mediaPlayerService.exoPlayerPlaybackRate == lastVideoUpdateRate)
                return@subscribe

            lastVideoUpdateRate = mediaPlayerService.exoPlayerPlaybackRate
            updatePlayerPlaybackRate(mediaPlayerService.exoPlayerPlaybackRate)
        })
        addDisposable(mediaPlayerService.stateChanged.subscribe {
            // Only the second element of the emitted pair is forwarded.
            updatePlayerState(it.second)
        })
        addDisposable(mediaPlayerService.userCommandRequested.subscribe {
            updateUserStateRequested(it)
        })
        addDisposable(mediaPlayerService.durationChange.subscribe {
            // The duration is sent both as a relative value and converted with timeToAbsolute.
            updatePlayerDuration(it, mediaPlayerService.timeToAbsolute(it))
        })
        addDisposable(mediaPlayerService.streamingTypeChanged.subscribe {
            // Only LIVE_SYNC counts as live; every other streaming type reports false.
            updateUserLiveStatus(it == StreamingType.LIVE_SYNC)
        })
        addDisposable(mediaPlayerService.safeToDrawChanged.subscribe(true) {
            updateVideoShown(it)
        })
    }

    /**
     * Registering a listener again moves it to the end instead of duplicating it. refreshValues
     * then broadcasts to every listener and to the constructor callback, not only the new one.
     */
    fun registerListener(listener: PlayerCallback) {
        if (callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)
        callbackListenerList.add(listener)
        refreshValues()
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    fun unregisterListener(listener: PlayerCallback) {
        if (callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)
    }

    /**
     * Reads the player directly and bypasses the repeat checks, and it leaves lastVideoUpdateTime
     * and lastVideoUpdateRate unchanged.
     */
    private fun refreshValues() {
        updatePlayerPosition(mediaPlayerService.currentTime, mediaPlayerService.currentTimeAbsolute())
        updatePlayerPlaybackRate(mediaPlayerService.exoPlayerPlaybackRate)
        updatePlayerState(mediaPlayerService.state)
        updateUserLiveStatus(mediaPlayerService.streamingType == StreamingType.LIVE_SYNC)
        updatePlayerDuration(mediaPlayerService.duration, mediaPlayerService.timeToAbsolute(mediaPlayerService.duration))
        updateVideoShown(mediaPlayerService.safeToDraw)
    }

    /**
     * Interactive commands go through the player's user* request methods; the others call playback
     * methods directly.
     */
    fun sendPlayerCommand(command: PlayerCommands) {
        when (command) {
            is PlayerCommands.play ->
                if (command.interactive) mediaPlayerService.userPlayRequest() else mediaPlayerService.play()
            is PlayerCommands.pause ->
                if (command.interactive) mediaPlayerService.userPauseRequest() else mediaPlayerService.pause()
            is PlayerCommands.mute ->
                mediaPlayerService.mute(command.value)
            is PlayerCommands.seek ->
                if (command.interactive) mediaPlayerService.userSeekRequest(command.value) else mediaPlayerService.seekTo(command.value)

            is PlayerCommands.seekAbsolute -> if (command.interactive) mediaPlayerService.userSeekRequest(command.value) else mediaPlayerService.seekToDate(command.value, null)
            is PlayerCommands.playbackRate -> {
                // Rates below 0.1 are clamped to 0.1
                mediaPlayerService.exoPlayerPlaybackRate = if (command.value < 0.1) 0.1f else command.value
                // The tick observer sends rate changes only after a new time arrives, so when the
                // player is not PLAYING the callback is sent here. The value is clamped the same
                // way, so 0.05 reports 0.1.
                if (mediaPlayerService.state != State.PLAYING)
                    executePlayerPlaybackRateCallback(if (command.value < 0.1f) 0.1f else command.value)
            }
            is PlayerCommands.volume -> if (command.value in 0.0f..1.0f) mediaPlayerService.currentPlayer.volume = command.value
            is PlayerCommands.videoSwitch -> null
        }
    }

    /**
     * Each execute method notifies registered listeners first, then the constructor callback,
     * which is skipped when null.
     */
    private fun executePlayerStateCallback(state: State) {
        callbackListenerList.forEach {
            it.onPlayerStateChanged(state)
        }
        playerCallback?.forEach { it.onPlayerStateChanged(state) }
    }

    private fun executePlayerPositionCallback(position: PlayerPosition) {
        callbackListenerList.forEach {
            it.onPlayerPositionChanged(position)
        }
        playerCallback?.forEach { it.onPlayerPositionChanged(position) }
    }

    private fun executePlayerDurationPositionCallback(position: PlayerPosition) {
        callbackListenerList.forEach {
            it.onPlayerDurationChanged(position)
        }
        playerCallback?.forEach { it.onPlayerDurationChanged(position) }
    }

    private fun executePlayerPlaybackRateCallback(playbackRate: Float) {
        callbackListenerList.forEach {
            it.onPlayerPlaybackRateChanged(playbackRate)
        }
        playerCallback?.forEach { it.onPlayerPlaybackRateChanged(playbackRate) }
    }

    private fun executeUserStateRequestedCallback(action: PlayerAction) {
        callbackListenerList.forEach {
            it.onPlayerActionRequest(action)
        }
        playerCallback?.forEach { it.onPlayerActionRequest(action) }
    }

    private fun executeVideoShownChangeCallback(videoShown: Boolean) {
        callbackListenerList.forEach {
            it.onVideoShownChanged(videoShown)
        }
        playerCallback?.forEach { it.onVideoShownChanged(videoShown) }
    }

    private fun executeUserLiveStatusCallback(inLiveWindow: Boolean) {
        callbackListenerList.forEach {
            it.onUserLiveChanged(inLiveWindow)
        }
        playerCallback?.forEach { it.onUserLiveChanged(inLiveWindow) }
    }

    /**
     * Wraps the relative time and its absolute Date into one PlayerPosition for listeners.
     */
    private fun updatePlayerPosition(currentTime: Long, absoluteCurrentTime: Date) {
        executePlayerPositionCallback(PlayerPosition(currentTime, absoluteCurrentTime))
    }

    private fun updatePlayerDuration(currentTime: Long, absoluteCurrentTime: Date) {
        executePlayerDurationPositionCallback(PlayerPosition(currentTime, absoluteCurrentTime))
    }

    private fun updatePlayerPlaybackRate(playbackRate: Float) {
        executePlayerPlaybackRateCallback(playbackRate)
    }

    private fun updatePlayerState(state: State) {
        executePlayerStateCallback(state)
    }

    private fun updateUserLiveStatus(inLiveWindow: Boolean) {
        executeUserLiveStatusCallback(inLiveWindow)
    }

    private fun updateUserStateRequested(action: PlayerAction) {
        executeUserStateRequestedCallback(action)
    }

    private fun updateVideoShown(videoShown: Boolean) {
        executeVideoShownChangeCallback(videoShown)
    }

    /**
     * Listeners still receive State.NULL because it is sent before they are removed.
     */
    override fun dispose() {
        lastVideoUpdateTime = -1
        updatePlayerState(State.NULL)
        // Iterates over a copy because unregisterListener changes callbackListenerList.
        callbackListenerList.toList().forEach {
            unregisterListener(it)
        }
        super.dispose()
    }
}
