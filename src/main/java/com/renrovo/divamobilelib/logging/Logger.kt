/*
 * Writes messages to the Android log under a single tag and copies them to every registered
 * listener. Each public method turns null or empty input into a placeholder and calls Log at its
 * level. It then loops over the shared listener list and passes each listener the message at the
 * same level. The caller's class, method and line, read from the current stack trace, prefix the
 * text.
 */
package com.renrovo.divamobilelib.logging

import android.util.Log
import com.renrovo.divacorelib.utils.Commons

object Logger {
    private const val DIVA = "DIVA"
    private const val ERROR = "ERROR"
    private const val INFO = "INFO"

    /**
     * Shared by all logging calls; entries are only ever added, so a listener registered twice
     * receives every message twice.
     */
    private val listeners = ArrayList<LogListener>()

    private fun prefix(): String
    {
        return Thread.currentThread().stackTrace[4].className.let { it.substring(it.lastIndexOf(".") + 1) } + "." + Thread.currentThread().stackTrace[4].methodName + ":" + Thread.currentThread().stackTrace[4].lineNumber + " "
    }

    fun registerListener(listener: LogListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun info(message: String) {
        // Null or empty text is logged as "(null)", so a log line is never blank.
        val msg = if (Commons.Strings.isNullOrEmpty(message)) "(null)" else message
        Log.i(DIVA, prefix() + msg)
        for (listener in listeners) {
            // Listeners get the bare message here, without the caller prefix that Log receives.
            listener.i(msg)
        }
    }

    @JvmStatic
    fun info(o: Any?) {
        // A null object logs as "(null)"; any other object logs through its toString.
        val msg = o?.toString() ?: "(null)"
        Log.i(DIVA, prefix() + msg)
        for (listener in listeners) {
            listener.i(prefix() + msg)
        }
    }

    @JvmStatic
    fun debug(message: String) {
        val msg = if (Commons.Strings.isNullOrEmpty(message)) "(null)" else message
        Log.d(DIVA, prefix() + msg)
        for (listener in listeners) {
            listener.d(prefix() + msg)
        }
    }

    @JvmStatic
    fun debug(o: Any?) {
        val msg = o?.toString() ?: "(null)"
        Log.d(DIVA, prefix() + msg)
        for (listener in listeners) {
            listener.d(prefix() + msg)
        }
    }

    @JvmStatic
    fun error(error: String?) {
        // Unlike the other methods, an empty or null string becomes "(null or empty)".
        val errMsg = if (Commons.Strings.isNullOrEmpty(error)) "(null or empty)" else error!!
        Log.e(DIVA, prefix() + errMsg)
        for (listener in listeners) {
            listener.e(prefix() + errMsg)
        }
    }

    @JvmStatic
    fun error(error: Throwable?) {
        val errMsg = error?.toString() ?: "(null)"
        Log.e(DIVA, prefix() + errMsg)
        for (listener in listeners) {
            listener.e(prefix() + errMsg)
        }
    }

    @JvmStatic
    fun verbose(message: String) {
        val msg = if (Commons.Strings.isNullOrEmpty(message)) "(null)" else message
        Log.v(DIVA, prefix() + msg)
        for (listener in listeners) {
            listener.v(prefix() + msg)
        }
    }

    @JvmStatic
    fun verbose(o: Any?) {
        val msg = o?.toString() ?: "(null)"
        Log.v(DIVA, prefix() + msg)
        for (listener in listeners) {
            listener.v(prefix() + msg)
        }
    }
}
