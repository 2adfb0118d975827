/*
 * Runs cb every interval ms, starting at construction. A java.util.Timer thread fires at a fixed
 * rate, and each tick posts onto DivaHandlers.main, where a null cb is skipped and exceptions are
 * swallowed. dispose cancels the timer and clears cb, so ticks already posted do nothing.
 */
package com.renrovo.divamobilelib.utils

import java.util.TimerTask

class TimerInterval(val interval: Long, var cb: Runnable?) {

    var timer: java.util.Timer? = null

    init {
        start()
    }

    private fun start() {
        val timer = java.util.Timer()
        val task = object : TimerTask() {
            override fun run() {
                DivaHandlers.main.post {
                    if (cb == null) return@post
                    try {
                        cb?.run()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        timer.scheduleAtFixedRate(task, interval, interval)
        this.timer = timer
    }

    private fun stop() {
        timer?.cancel()
        timer = null
    }

    fun dispose() {
        stop()

        cb = null
        timer = null
    }

}
