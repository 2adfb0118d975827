/*
 * Contract that turns a level, message and optional throwable into one log string.
 */
package com.renrovo.android.iam.core.logging.formatter

interface LogFormatter {
    fun format(level: LogLevel, message: String?, throwable: Throwable?): String
}
