package com.renrovo.android.iam.core.logging.formatter

import java.io.PrintWriter
import java.io.StringWriter

/**
 * The origin of each line is read from a fixed stack depth, so this only points at the real caller
 * when format is reached through the same number of calls as from AndroidLogHandler. An extra
 * wrapper method would shift it.
 */
class DefaultLogFormatter : LogFormatter {
    override fun format(level: LogLevel, message: String?, throwable: Throwable?): String {
        val sb = java.lang.StringBuilder()
        //We need to call the 'getStackTrace' at number '6' to obtain the right information about the origin.
        val stackTraceElement = Thread.currentThread().stackTrace[6]
        //We add to the message the information about the origin of the log
        stackTraceElement?.let { stack ->
            sb.append(("[${level.emoji}]"))
            sb.append(
                String.format(
                    "(%s:%s).%s()",
                    stack.fileName,
                    stack.lineNumber,
                    stack.methodName
                )
            )
            sb.append(": ")
        }
        sb.append(message)
        // The stack trace goes on its own line after the message.
        throwable?.let { exc ->
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            exc.printStackTrace(pw)
            sb.append("\n$sw")
            pw.flush(); sw.flush()
        }
        return sb.toString()
    }
}
