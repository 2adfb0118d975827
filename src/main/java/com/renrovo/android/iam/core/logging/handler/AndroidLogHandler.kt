/*
 * Sends log lines to Android's logcat. Each of the six leveled methods maps to its matching
 * LogLevel, runs the message and throwable through the formatter, and writes the result with the
 * same-level android.util.Log call under one tag. By default the tag is the companion TAG and the
 * formatter is DefaultLogFormatter. That formatter reads a fixed stack frame index, so adding
 * wrappers between the caller and these methods changes the reported origin.
 */
package com.renrovo.android.iam.core.logging.handler

import android.util.Log
import com.renrovo.android.iam.core.logging.formatter.DefaultLogFormatter
import com.renrovo.android.iam.core.logging.formatter.LogFormatter
import com.renrovo.android.iam.core.logging.formatter.LogLevel

class AndroidLogHandler(
    private val tag: String = TAG,
    private val formatter: LogFormatter = DefaultLogFormatter()
) :
    LogHandler {

    override fun v(message: String?, throwable: Throwable?) {
        Log.v(tag, formatter.format(LogLevel.VERBOSE, message, throwable))
    }

    override fun d(message: String?, throwable: Throwable?) {
        Log.d(tag, formatter.format(LogLevel.DEBUG, message, throwable))
    }

    override fun i(message: String?, throwable: Throwable?) {
        Log.i(tag, formatter.format(LogLevel.INFO, message, throwable))
    }

    override fun w(message: String?, throwable: Throwable?) {
        Log.w(tag, formatter.format(LogLevel.WARN, message, throwable))
    }

    override fun e(message: String?, throwable: Throwable?) {
        Log.e(tag, formatter.format(LogLevel.ERROR, message, throwable))
    }

    override fun wtf(message: String?, throwable: Throwable?) {
        Log.wtf(tag, formatter.format(LogLevel.WTF, message, throwable))
    }

    companion object{
        private const val TAG: String = "iamLibrary.Logger"
    }
}
