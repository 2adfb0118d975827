/*
 * Repeatedly runs a callback at a fixed interval inside a coroutine launched on the IO dispatcher
 * of the supplied scope. startPolling launches the loop, and stopPolling clears the running flag
 * and cancels the job.
 */
package com.renrovo.divaboadapter.poller

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class Poller(
    private val interval: Long,
    private val scope: CoroutineScope,
    private var actionCallback: () -> Unit
) {

    private var isRunning: Boolean = false
    private var job: Job? = null

    /**
     * The interval is in milliseconds, so 30000 logs as 30 seconds. The message is logged before
     * the guard, so it also appears when polling is already running.
     */
    fun startPolling() {
        Log.d("Poller", "Start polling after every ${interval / 1000} seconds")
        if (!isRunning) {
            job = scope.launch(Dispatchers.IO) {
                isRunning = true
                // Waits first, so the first callback fires one full interval after start rather
                // than immediately.
                while (isRunning && isActive) {
                    delay(interval)
                    // Checked again after the delay so that a stop during the wait skips the
                    // callback.
                    if (isRunning && isActive) {
                        Log.d("Poller", "Calling Poller action")
                        actionCallback()
                    }
                }
            }
        }
    }

    fun stopPolling() {
        Log.d("Poller", "Stop polling")
        isRunning = false
        job?.cancel()
    }

    companion object {
        private const val TAG: String = "Poller"
    }
}
