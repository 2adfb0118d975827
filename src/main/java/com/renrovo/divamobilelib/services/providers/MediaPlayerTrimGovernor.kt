/*
 * While the service reports safe-to-draw, polls on the main thread and seeks back to zero whenever
 * untrimmed playback time is before safeTrimIn. The safeToDraw subscription drives start and stop,
 * and each poll reschedules the next.
 */
package com.renrovo.divamobilelib.services.providers

import android.os.Handler
import android.os.Looper
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.DivaService
import java.lang.ref.WeakReference

class MediaPlayerTrimGovernor(player: MediaPlayerService): DivaService() {
    var player: WeakReference<MediaPlayerService>? = WeakReference(player)
    var mainHandler: Handler? = Handler(Looper.getMainLooper())
    private var enabled: Boolean = false
    var interval = 1000
    /**
     * Counts consecutive polls that needed a seek; a poll at or past safeTrimIn resets it to zero.
     */
    private var attempts = 0

    init {
        val safeToDraw = player.safeToDraw()
        safeToDraw.subscribe(this) {
            if (it) start()
            else stop()
        }
    }

    fun start() {
        Logger.debug("Started")
        enabled = true
        attempts = 0
        // Clearing pending posts keeps repeated start calls from running parallel poll chains.
        mainHandler!!.removeCallbacksAndMessages(null)
        mainHandler!!.postDelayed( { poll() }, interval.toLong() )
    }

    fun stop() {
        Logger.debug("Stopped")
        enabled = false
    }

    private fun poll() {
        if (!enabled) return
        if (player!!.get() == null) return
        // Rescheduled before the state checks, so a paused or not-yet-drawable player is checked
        // again next interval.
        mainHandler!!.postDelayed( { poll() }, interval.toLong() )
        val player = this.player!!.get()!!

        if (player.state !== State.PLAYING) return
        if (!player.safeToDraw) return
        if (player.currentTimeUntrimmed < player.safeTrimIn) {
            Logger.debug("Seeking to " + player.safeTrimIn)
            player.seekTo(0)
            attempts = attempts + 1
        } else {
            attempts = 0
        }

        // After the fourth seek in a row (attempts 4 > 3), polling stays off until start runs
        // again.
        if (attempts > 3) {
            Logger.debug("Max attempts reached")
            stop()
        }
    }

    /**
     * A poll that is already queued still runs after this, but it returns at the enabled check.
     */
    override fun dispose() {
        stop();
        player = null;
        mainHandler = null;
        super.dispose();
    }
}
