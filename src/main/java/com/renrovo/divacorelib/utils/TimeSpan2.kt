/*
 * Converts duration text into milliseconds, trying clock patterns read in GMT and then plain
 * seconds counts. parseMillis checks length and an optional sign, then parse picks patterns by
 * whether a dot is present. The three formatters are shared object state.
 */
package com.renrovo.divacorelib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeSpan2 {

    fun <T> maybe(fn: () -> T): T? = try {
        fn()
    } catch (e: Exception) {
        null
    }

    val hhmmssSSS = SimpleDateFormat("HH:mm:ss.SSS", Locale.ITALY)
    val hhmmss = SimpleDateFormat("HH:mm:ss", Locale.ITALY)
    val mmss = SimpleDateFormat("mm:ss", Locale.ITALY)

    init {
        listOf(hhmmssSSS, hhmmss, mmss).forEach {
            it.isLenient = false
            // GMT makes the parsed epoch time equal the duration, and non-lenient parsing rejects
            // out-of-range fields.
            it.timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    private fun parse(string: String?): Date? {
        if (string == null || string.isEmpty()) return null
        // Without a dot, "01:30" fails HH:mm:ss, then matches mm:ss for 90000 ms; "90" falls
        // through to 90000 ms.
        if (string.indexOf('.') == -1) {
            var date = maybe { hhmmss.parse(string) }
            if (date == null) {
                date = maybe { mmss.parse(string) }
                if (date == null) {
                    date = maybe {
                        Date(string.toLong() * 1000)
                    }
                }
            }
            return date
        } else {
            val date = maybe { hhmmssSSS.parse(string) }
            if (date == null) {
                return maybe { Date((string.toDouble() * 1000).toLong()) }
            }
            return date
        }
    }

    fun parseMillis(string: String?, parseSign: Boolean = false, minChars: Int = 3): Long? {
        // With the default minChars of 3, "90" returns null.
        return if (string == null || string.length < minChars) {
            null
        } else if (parseSign) {
            val signMultiplier = if (string[0] == '-') -1 else 1
            // The first character is always dropped, even when it is not '-'.
            val stringWithoutSign = string.substring(1)
            val date = parse(stringWithoutSign)
            if (date == null) null else date.time * signMultiplier
        } else {
            parse(string)?.time
        }
    }
}
