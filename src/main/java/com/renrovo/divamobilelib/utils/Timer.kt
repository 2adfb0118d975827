/*
 * Repeats a callback on the main looper: start clears pending posts and schedules poll. poll calls
 * complete on event, then reposts itself every interval until stop removes this handler's posts.
 */
package com.renrovo.divamobilelib.utils

import android.os.Handler
import android.os.Looper
import com.renrovo.divamobilelib.events.Event0

class Timer {

    val event = Event0()

    var interval = -1L
    val main: Handler by lazy { Handler(Looper.getMainLooper() ?: throw Exception()) }

    fun start(interval: Long) {
        stop()
        this.interval = interval
        main.postDelayed({ poll() }, interval)
    }

    private fun poll() {
        event.complete()

        main.postDelayed({ poll() }, interval)
    }

    fun stop() {
        main.removeCallbacksAndMessages(null)
    }
}
