/*
 * Parses duration text into milliseconds using three strict GMT formatters, falling back to plain
 * or decimal seconds. parseMillis applies the length check and sign handling, then parse picks a
 * chain of attempts depending on whether a '.' is present. maybe turns each failure into null so
 * that the elvis chain moves on to the next attempt.
 */
package com.renrovo.divamobilelib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeSpan2 {
    val hhmmssSSS = SimpleDateFormat("HH:mm:ss.SSS", Locale.ITALY)
    val hhmmss = SimpleDateFormat("HH:mm:ss", Locale.ITALY)
    val mmss = SimpleDateFormat("mm:ss", Locale.ITALY)

    init {
        // Strict parsing makes "01:30" fail HH:mm:ss and land on mm:ss as 90000 ms.
        listOf(hhmmssSSS, hhmmss, mmss).forEach { sdf ->
            sdf.isLenient = false
            sdf.timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    private fun parse(string: String?): Date? =
            if (string.isNullOrEmpty()) null
            else when {
                !string.contains('.') -> {
                    // Without a '.', tries HH:mm:ss, then mm:ss, then whole seconds, so "45" gives
                    // 45000.
                    maybe { hhmmss.parse(string) }
                            ?: maybe { mmss.parse(string) }
                            ?: maybe { Date(string.toLong() * 1000) } // sss
                }
                else -> {
                    // With a '.', tries HH:mm:ss.SSS, then decimal seconds, so "1.5" gives 1500.
                    maybe { hhmmssSSS.parse(string) }
                            ?: maybe { Date((string.toDouble() * 1000).toLong()) } // s.SSS
                }
            }

    /**
     * Null or text shorter than minChars yields null before any parsing.
     */
    fun parseMillis(string: String?, parseSign: Boolean = false, minChars: Int = 3): Long? =
            if (string == null || string.length < minChars) null
            else {
                if (parseSign) {
                    val sign = if (string[0] == '-') -1 else 1
                    val s = string.substring(1)
                    parse(s)?.let { it.time * sign }
                } else parse(string)?.time
            }

    fun <T> maybe(fn: () -> T): T? = try {
        fn()
    } catch (ex: Exception) {
        null
    }
}
