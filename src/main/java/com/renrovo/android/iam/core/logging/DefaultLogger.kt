/*
 * Filters log calls by an on/off switch and a minimum level before passing them to a LogHandler,
 * which does the actual output. Every public method follows one pattern: it checks its own fixed
 * level, then forwards the message and throwable unchanged to the handler method of the same name.
 */
package com.renrovo.android.iam.core.logging

import com.renrovo.android.iam.core.logging.formatter.LogLevel
import com.renrovo.android.iam.core.logging.handler.LogHandler

/**
 * Forwards a call to logHandler only while logEnabled is true and its level is at least logLevel.
 * When logEnabled is false, all levels are dropped.
 */
class DefaultLogger(
    private val logEnabled: Boolean,
    private val logHandler: LogHandler,
    private val logLevel: LogLevel = LogLevel.ALL
) : ILogger {

    /**
     * Both conditions must hold. The comparison uses each level's priority value, so the
     * priorities defined on LogLevel, not the order of its constants, decide which calls pass.
     */
    private fun canPrintLog(level: LogLevel): Boolean =
        logEnabled && level.priority >= logLevel.priority

    override fun v(message: String?, throwable: Throwable?) {
        if (canPrintLog(LogLevel.VERBOSE)) {
            logHandler.v(message, throwable)
        }
    }

    override fun d(message: String?, throwable: Throwable?) {
        if (canPrintLog(LogLevel.DEBUG)) {
            logHandler.d(message, throwable)
        }
    }

    override fun i(message: String?, throwable: Throwable?) {
        if (canPrintLog(LogLevel.INFO)) {
            logHandler.i(message, throwable)
        }
    }

    override fun w(message: String?, throwable: Throwable?) {
        if (canPrintLog(LogLevel.WARN)) {
            logHandler.w(message, throwable)
        }
    }

    override fun e(message: String?, throwable: Throwable?) {
        if (canPrintLog(LogLevel.ERROR)) {
            logHandler.e(message, throwable)
        }
    }

    override fun wtf(message: String?, throwable: Throwable?) {
        if (canPrintLog(LogLevel.WTF)) {
            logHandler.wtf(message, throwable)
        }
    }
}
