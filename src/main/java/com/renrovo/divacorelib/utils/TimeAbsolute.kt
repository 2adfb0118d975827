/*
 * Converts date text to Date objects with three shared formatters set to UTC or GMT, and returns a
 * caller-supplied fallback when the text is empty, null or unparsable.
 */
package com.renrovo.divacorelib.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.JvmStatic

object TimeAbsolute {
    val formatter = SimpleDateFormat("yyyyMMddHHmmssSSS")
    val formatterUtcMs = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    val formatterUtc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

    init {

        formatter.timeZone = TimeZone.getTimeZone("GMT")
        formatterUtcMs.timeZone = TimeZone.getTimeZone("UTC")
        formatterUtc.timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    fun parseUTCString(string: String, fallback: Date?): Date? {
        return if (string == "")
            fallback
        else {
            // A missing trailing "Z" is added because both UTC patterns require it; the
            // millisecond pattern is tried before the whole-second one.
            val toTest = if (string.last() != 'Z') "${string}Z" else string
            try {
                formatterUtcMs.parse(toTest)
            } catch (ex: Exception) {
                try {
                    formatterUtc.parse(toTest)
                } catch (ex: Exception) {
                    fallback
                }
            }
        }
    }

    @JvmStatic
    fun parse(string: String?, fallback: Date? = null): Date? {
        return if (string == null) {
            fallback
        } else {
            try {
                // "0" maps to the epoch; any other text must match the compact pattern with
                // milliseconds, read as GMT.
                when (string) {
                    "0" -> Date(0)
                    else -> formatter.parse(string)
                }
            } catch (e: ParseException) {
                // On a parse failure, prints the stack trace and returns the fallback.
                e.printStackTrace()
                fallback
            }
        }
    }

}
