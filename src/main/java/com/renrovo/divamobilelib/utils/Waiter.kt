/*
 * Blocks a thread on a monitor until another thread calls release or a timeout passes, and any
 * exception from the wait is swallowed. A release that comes while no thread is waiting is not
 * remembered. A wait that begins while another is already in progress returns at once.
 */
package com.renrovo.divamobilelib.utils

class Waiter {
    private val syncObject = java.lang.Object()
    @Volatile
    private var waiting = false


    fun waitOnThread() {
        try {
            waitInternal(0)
        } catch (t: Exception) {
        }
    }

    fun waitOnThread(millis: Int) {
        try {
            waitInternal(millis)
        } catch (t: Exception) {
        }
    }

    fun release() {
        if (!waiting)
            return
        synchronized(syncObject) {
            waiting = false
            syncObject.notify()
        }
    }

    private fun waitInternal(millis: Int) {
        if (waiting)
            return
        synchronized(syncObject) {
            waiting = true
            try {
                // A millis value of 0 waits with no timeout.
                if (millis == 0)
                    syncObject.wait()
                else
                    syncObject.wait(millis.toLong())
            } finally {
                waiting = false
            }
        }
    }

}
