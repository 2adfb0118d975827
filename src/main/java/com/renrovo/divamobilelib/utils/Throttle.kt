/*
 * Runs only the latest of rapidly repeated calls on one background thread. A call starts at once
 * if more than the timeout has passed since the last run, and otherwise waits the timeout. Each
 * call cancels a pending earlier one without interrupting one that is already running.
 */
package com.renrovo.divamobilelib.utils

import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class Throttle {
    val executorService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    var future: ScheduledFuture<*>? = null
    var previousRun: Date = Date(0L) // epoch, so the first call runs immediately

    fun throttle(timeout: Long, function: () -> Unit) {
        future?.cancel(false)

        // The delay is fixed when the call is made, so a 500 ms timeout with the last run 200 ms
        // ago waits the full 500 ms.
        future = executorService.schedule(Runnable {
            previousRun = Date()
            function()
        }, if ((Date().time - previousRun.time) > timeout) 0 else timeout, TimeUnit.MILLISECONDS)
    }
}
