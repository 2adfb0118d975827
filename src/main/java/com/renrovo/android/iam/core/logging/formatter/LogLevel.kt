/*
 * Log levels in ascending priority, each carrying an emoji string that the formatter puts before
 * the message.
 */
package com.renrovo.android.iam.core.logging.formatter

enum class LogLevel(val priority: Int, val emoji: String) {
    ALL(0, "\uFE0F"),
    VERBOSE(1, "\u26AA\uFE0F"),
    DEBUG(2, "\uD83D\uDFE2"),
    INFO(3, "\uD83D\uDD35"),
    WARN(4, "\uD83D\uDFE0"),
    ERROR(5, "\uD83D\uDD34"),
    WTF(6, "\u274C"),
}
