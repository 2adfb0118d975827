/*
 * Represents a signed duration as separate hour, minute, second and millisecond fields plus a
 * sign, built either by parsing text or by converting a count of units. Text goes through parse,
 * which tries a fixed list of SimpleDateFormat patterns via parseFromString, while numbers go
 * through the parseFromX helpers. Both paths end in the private parse(Long), which splits the
 * magnitude with a calendar and keeps the sign apart. Formatters are cached in the shared
 * formatters map, one per pattern, created on first use.
 */
package com.renrovo.divamobilelib.utils

import android.text.TextUtils
import com.renrovo.divacorelib.exceptions.ParsingException
import com.renrovo.divacorelib.utils.Commons
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The four unit fields hold magnitudes and sign holds the direction, which the companion's
 * parse(Long) sets to 1 or -1.
 */
class TimeSpan(val milliseconds: Int, val seconds: Int, val minutes: Int, val hours: Int, val sign: Int) {

    /**
     * Applies the sign to milliseconds and adds the signed seconds scaled by 1000, so
     * TimeSpan(500, 5, 1, 0, -1) gives -500 + 1000 * -65 = -65500.
     */
    fun toMilliseconds(): Long = (sign * milliseconds + 1000 * toSeconds()).toLong()

    /**
     * Folds minutes and hours into seconds before applying the sign; for example, 1 h 2 min 3 s
     * becomes 3723, and milliseconds are left out.
     */
    fun toSeconds(): Int = sign * (seconds + 60 * minutes + 60 * 60 * hours)

    /**
     * Ignores sign, so TimeSpan(0, 0, 0, 0, -1) is empty yet not equal to EMPTY, because equals
     * also compares sign.
     */
    val isEmpty: Boolean
        get() = milliseconds == 0 && seconds == 0 && minutes == 0 && hours == 0

    /**
     * Compares all five fields, sign included, after ruling out null and other classes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val timeSpan = other as TimeSpan

        if (milliseconds != timeSpan.milliseconds) {
            return false
        }
        if (seconds != timeSpan.seconds) {
            return false
        }
        if (minutes != timeSpan.minutes) {
            return false
        }
        if (hours != timeSpan.hours) {
            return false
        }
        return sign == timeSpan.sign

    }

    /**
     * Mixes the same five fields that equals compares, in the same order, so equal spans hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = milliseconds
        result = 31 * result + seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + sign
        return result
    }

    companion object {
        /**
         * Formatters keyed by pattern string, filled lazily by parseFromString and shared by every
         * call.
         */
        var formatters = HashMap<String, SimpleDateFormat>()

        /**
         * Zero span with a positive sign, returned for zero inputs and blank strings.
         */
        val EMPTY = TimeSpan(0, 0, 0, 0, 1)

        // Tries each supported format in turn; the first that parses wins
        @Throws(ParsingException::class)
        fun parse(value: String, parseSign: Boolean): TimeSpan {
            // Empty input is rejected at once rather than handed to the pattern list.
            if (TextUtils.isEmpty(value)) {
                throw ParsingException("format not allowed")
            }
            // A plain digit string is taken as whole seconds, so "90" becomes 90000 ms; a leading
            // sign makes this check fail, so signed values fall through to the patterns.
            if (TextUtils.isDigitsOnly(value)) {
                return parseFromSeconds(value.toLong())
            }

            // Each attempt swallows its exception and returns on the first success, so the order
            // decides which pattern reads a string: longer patterns are tried before the short
            // m:ss, mm:ss and ss forms.
            runCatching { parseFromString("HH:mm:ss.SSS", value, parseSign) }.getOrNull()?.let { return it }

            runCatching { parseFromString("HH:mm:ss.SSS", value, parseSign) }.getOrNull()?.let { return it }

            runCatching { parseFromString("HH:mm:ss.SSS", value, parseSign) }.getOrNull()?.let { return it }

            //HH:mm:ss
            runCatching { parseFromString("HH:mm:ss", value, parseSign) }.getOrNull()?.let { return it }

            runCatching { parseFromString("m:ss", value, parseSign) }.getOrNull()?.let { return it }

            runCatching { parseFromString("mm:ss", value, parseSign) }.getOrNull()?.let { return it }

            //ss.S
            runCatching { parseFromString("ss.S", value, parseSign) }.getOrNull()?.let { return it }

            //ss.SS
            runCatching { parseFromString("ss.SS", value, parseSign) }.getOrNull()?.let { return it }

            //ss.SSS
            runCatching { parseFromString("ss.SSS", value, parseSign) }.getOrNull()?.let { return it }

            //ss
            runCatching { parseFromString("ss", value, parseSign) }.getOrNull()?.let { return it }

            // Reached only when every pattern attempt has thrown.
            throw ParsingException("format not allowed")
        }

        /**
         * Same as parse, but yields null instead of throwing on any failure.
         */
        fun parseSafe(value: String, parseSign: Boolean): TimeSpan? = runCatching { parse(value, parseSign) }.getOrNull()

        @Throws(ParsingException::class)
        fun parseFromString(format: String, inputValue: String, parseSign: Boolean): TimeSpan {
            var value = inputValue
            // A blank pattern or value gives EMPTY rather than an error.
            if (Commons.Strings.isNullOrWhiteSpace(format) || Commons.Strings.isNullOrWhiteSpace(value)) {
                return EMPTY
            }
            var multiplier: Long = 1

            // With parseSign, a leading '-' sets the multiplier to -1 and a '+' is just dropped;
            // without it, a sign character stays in the value and makes isValidFormat fail.
            if (parseSign) {
                if (value[0] == '-') {
                    multiplier = (-1).toLong()
                    value = value.substring(1)
                } else if (value[0] == '+') {
                    value = value.substring(1)
                }
            }

            // Rejects text containing anything other than digits, ':' and '.', or with
            // out-of-range fields, before SimpleDateFormat sees it.
            if (!isValidFormat(value)) {
                throw ParsingException("wrong value format")
            }

            // Reuses the cached formatter for this pattern, or builds and stores one.
            var df = formatters[format]
            if (df == null) {
                df = SimpleDateFormat(format, Locale.ITALY)
                // GMT keeps the parsed Date free of any local offset, so a time-only string yields
                // its length from the epoch: "00:01:05" parses to 65000 ms.
                df!!.timeZone = TimeZone.getTimeZone("GMT")

                formatters[format] = df
            }

            val timeSpanDate: Date

            try {
                timeSpanDate = df!!.parse(value)
            } catch (e: Exception) {
                // Wraps any parse failure so that callers only see ParsingException.
                throw ParsingException(e)
            }

            val timeSpanInMills = timeSpanDate.time

            // A zero result returns the positive EMPTY, so "-00:00:00" loses its sign; otherwise
            // the signed milliseconds are split into fields.
            return if (timeSpanInMills == 0L) EMPTY else parse(timeSpanInMills * multiplier)

        }

        /**
         * Zero maps to EMPTY; any other count goes through the shared splitter, which also handles
         * negatives.
         */
        fun parseFromMillis(milliseconds: Long): TimeSpan {
            return if (milliseconds == 0L) EMPTY else parse(milliseconds)
        }

        fun parseFromSeconds(seconds: Long): TimeSpan {
            return if (seconds == 0L) EMPTY else parse(TimeUnit.SECONDS.toMillis(seconds))
        }

        fun parseFromMinutes(minutes: Long): TimeSpan {
            // TimeUnit converts before splitting, so 2 minutes becomes 120000 ms.
            return if (minutes == 0L) EMPTY else parse(TimeUnit.MINUTES.toMillis(minutes))
        }

        fun parseFromHours(hours: Long): TimeSpan {
            return if (hours == 0L) EMPTY else parse(TimeUnit.HOURS.toMillis(hours))
        }

        private fun isValidFormat(value: String): Boolean {
            // Strips the separators so that only digits may remain; "1a:00" fails here.
            val digits = value.replace(":", "").replace(".", "")
            if (!TextUtils.isDigitsOnly(digits)) return false

            // The fractional part is dropped before the range checks.
            val value = if (value.contains(".")) value.substring(0, value.indexOf(".")) else value
            if (value.contains(":")) {
                // Splitting on ':' and then reversing puts the rightmost field at index 0; more
                // than three fields is rejected.
                val timeLst = ArrayList(Pattern.compile(":", Pattern.LITERAL).split(value).reversed())
                if (timeLst.count() > 3) {
                    return false
                }
                return if (!timeLst.isEmpty()) {
                    // With three fields the leftmost is capped at 23 and the middle and rightmost
                    // at 59; with two fields both are capped at 59. For "24:00:00" the list is
                    // [00, 00, 24], and index 2 holds 24, which fails.
                    try {
                        //Values check
                        val s = if (timeLst.count() == 3) timeLst[2].toInt() else 0
                        val m = if (timeLst.count() >= 2) timeLst[1].toInt() else 0
                        val h = if (timeLst.count() >= 2) timeLst[0].toInt() else 0
                        if (s > 23 || m > 59 || h > 59) {
                            false
                        } else true
                    } catch (nfe: NumberFormatException) {
                        // An empty field, as in "1::2", makes toInt throw, and the value is
                        // rejected.
                        false
                    }

                } else false
            }
            // Values without ':' pass after the digit check alone.
            return true
        }

        private fun parse(inputMills: Long): TimeSpan {
            var sign = 1
            var millis = inputMills
            // The calendar receives only the absolute value, and sign records the direction
            // separately.
            if (millis < 0) {
                millis = Math.abs(millis)
                sign = -1
            }
            // Fields come from the calendar's MILLISECOND, SECOND, MINUTE and HOUR_OF_DAY; nothing
            // beyond the hour of day is kept.
            val cal = Commons.Dates.getCalendar(millis)
            val milliseconds = cal.get(Calendar.MILLISECOND)
            val seconds = cal.get(Calendar.SECOND)
            val minutes = cal.get(Calendar.MINUTE)
            val hours = cal.get(Calendar.HOUR_OF_DAY)
            return TimeSpan(milliseconds, seconds, minutes, hours, sign)
        }
    }
}
