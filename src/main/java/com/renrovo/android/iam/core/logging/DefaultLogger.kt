package com.renrovo.android.iam.core.logging

import com.renrovo.android.iam.core.logging.formatter.LogLevel
import com.renrovo.android.iam.core.logging.handler.LogHandler

/**
 * Forwards every call to logHandler only while logEnabled is true. When it is false, all levels
 * are dropped.
 */
class DefaultLogger(
    private val logEnabled: Boolean,
    private val logHandler: LogHandler,
    private val logLevel: LogLevel = LogLevel.ALL
) : ILogger {

    private fun canPrintLog(level: LogLevel): Boolean =
        logEnabled && level.priority >= logLevel.priority

    /**
     * The throwable is passed through unchanged, null included. The same holds for every level
     * below.
     */
    override fun v(message: String?, throwable: Throwable?) {
        if (logEnabled) {
            logHandler.v(message, throwable)
        }
    }

    override fun d(message: String?, throwable: Throwable?) {
        if (logEnabled) {
            logHandler.d(message, throwable)
        }
    }

    override fun i(message: String?, throwable: Throwable?) {
        if (logEnabled) {
            logHandler.i(message, throwable)
        }
    }

    override fun w(message: String?, throwable: Throwable?) {
        if (logEnabled) {
            logHandler.w(message, throwable)
        }
    }

    override fun e(message: String?, throwable: Throwable?) {
        if (logEnabled) {
            logHandler.e(message, throwable)
        }
    }

    override fun wtf(message: String?, throwable: Throwable?) {
        if (logEnabled) {
            logHandler.wtf(message, throwable)
        }
    }
}
