/*
 * Parses timestamps from a compact GMT digit string and from ISO-like UTC strings with or without
 * milliseconds. The formatters are shared object-level instances whose time zones are set once at
 * initialization. Both parse methods return the caller's fallback instead of throwing.
 */
package com.renrovo.divamobilelib.utils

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
    fun parse(string: String?, fallback: Date? = null): Date? {
        return try {
            when (string) {
                "0" -> Date(0)
                null -> fallback
                else -> formatter.parse(string)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            fallback
        }
    }

    @JvmStatic
    fun parseUTCString(string: String, fallback: Date?): Date? {
        if (string == "")
            return fallback

        var str = string
        // A trailing Z is appended when missing, so strings without the zone marker still match
        // both patterns.
        if (str.last() != 'Z')
            str += "Z"

        // The millisecond form is tried first and the whole-second form second; if both fail, the
        // fallback is returned.
        return try {
            formatterUtcMs.parse(str)
        } catch (e: Exception) {
            try {
                formatterUtc.parse(str)
            } catch (e: Exception) {
                fallback
            }
        }
    }
}
