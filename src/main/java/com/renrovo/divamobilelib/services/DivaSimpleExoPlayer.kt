/*
 * Wraps an ExoPlayer built from the given renderers factory and track selector so that callers on
 * any thread can drive it. Each command, setter and listener change is posted to a handler on the
 * main looper, so it runs later, in call order, on the main thread. Getters read the player
 * directly on the calling thread instead. The constructor's listener is attached after
 * construction and detached again by dispose.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import com.renrovo.diva.exoplayer2.ExoPlayer
import com.renrovo.diva.exoplayer2.PlaybackParameters
import com.renrovo.diva.exoplayer2.Player
import com.renrovo.diva.exoplayer2.RenderersFactory
import com.renrovo.diva.exoplayer2.SeekParameters
import com.renrovo.diva.exoplayer2.metadata.MetadataOutput
import com.renrovo.diva.exoplayer2.source.MediaSource
import com.renrovo.diva.exoplayer2.text.TextOutput
import com.renrovo.diva.exoplayer2.trackselection.TrackSelector

class DivaSimpleExoPlayer(context: Context,
                          renderersFactory: RenderersFactory,
                          trackSelector: TrackSelector,
                          val listener: Player.Listener,
                          val output: MetadataOutput) {
    private var player: ExoPlayer
    private var mainLooper = Looper.getMainLooper()
    /**
     * Posted tasks run in the order they were posted, so play, seekTo and similar commands keep
     * their order.
     */
    private val mainHandler = Handler(mainLooper)
    var textOutput: TextOutput? = null
    /**
     * Read on the calling thread, not posted, so it may not yet reflect a seek that is still
     * queued.
     */
    val currentPosition: Long
        get() {
            return player.currentPosition
        }

    val duration: Long
        get() {
            return player.duration
        }


    /**
     * Setting 0.5f and reading right away can still return the old volume until the posted task
     * has run.
     */
    var volume: Float
        get() {
            return player.volume
        }
        set(value) {
            mainHandler.post {
                player.volume = value
            }
        }
    var playbackRate: Float
        get() {
            return player.playbackParameters.speed
        }
        set(value) {
            mainHandler.post {
                player.setPlaybackParameters(PlaybackParameters(value))
            }
        }

    var playWhenReady: Boolean
        get() {
            return player.playWhenReady
        }
        set(value) {
            mainHandler.post {
                player.playWhenReady = value
            }
        }

    fun get(): ExoPlayer {
        return player
    }

    init {
        val player = ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build()
        this.player = player

        // Seeks default to EXACT, landing on the requested position rather than a nearby sync
        // frame, until setSeekParameters replaces it.
        mainHandler.post{
            player.addListener(listener)
            player.setSeekParameters(SeekParameters.EXACT)
        }
    }

    fun pause(){
        mainHandler.post {
            player.pause()
        }
    }

    fun play(){
        mainHandler.post {
            player.play()
        }
    }

    fun seekTo(time: Long) {
        mainHandler.post {
            player.seekTo(time)
        }
    }

    fun seekToDefaultPosition() {
        mainHandler.post {
            player.seekToDefaultPosition()
        }
    }

    fun addListener(listener: Player.Listener) {
        mainHandler.post {
            player.addListener(listener)
        }
    }

    fun addTextOutput(listener: TextOutput) {
        mainHandler.post {
            // Only stores the output; nothing in this class passes text to it.
            this.textOutput = listener
        }
    }

    fun setVideoSurface(surface: Surface?) {
        mainHandler.post {
            player.setVideoSurface(surface)
        }
    }

    fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        mainHandler.post {
            player.setVideoSurfaceView(surfaceView)
        }
    }

    fun removeTextOutput(listener: TextOutput) {
        mainHandler.post {
            // Clears the stored output whatever listener is passed.
            this.textOutput = null
        }
    }

    fun setSeekParameters(seekParameters: SeekParameters?) {
        mainHandler.post {
            player.setSeekParameters(seekParameters)
        }
    }

    fun prepare(mediaSource: MediaSource) {
        mainHandler.post {
            // The media source is set before prepare, inside a single task.
            player.setMediaSource(mediaSource)
            player.prepare()
        }
    }

    fun dispose() {
        // Queued behind any earlier posted tasks, so those run before release; only the
        // constructor's listener is removed.
        mainHandler.post {
            player.removeListener(listener)
            player.release()
        }
    }
}
