/*
 * Shared helpers that build log tags from a class name, drain lists, look up the Android display
 * and UI mode, add random back-off jitter and format dates as UTC timestamps.
 */
package com.pelberix.mtclient.sdk

import android.app.UiModeManager
import android.content.Context
import android.view.Display
import android.view.WindowManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

private const val SEG_BLOCK_SIZE = 4
private const val SEG_RADIX = 36
internal const val UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

inline fun <reified T> T.TAG() = "mtribes:${T::class.java.simpleName}"

val <T> T.exhaustive: T
    get() = this

/**
 * Takes a copy first, so the returned list keeps the items after the original is emptied.
 */
fun <T> MutableList<T>.copyAndClear() = toList().also { clear() }

@Suppress("DEPRECATION")
fun Context.defaultDisplay(): Display {
    return (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay
}

/**
 * Adds half of a random integer below the receiver; for 4, floor(r*4) is 0 to 3, giving 4 to 5.5,
 * truncated to 4 or 5.
 */
fun Int.backOffWithJitter(): Long = (this + floor(Math.random() * floor(toDouble())) / 2).toLong()

fun Date.toUtcString(): String = SimpleDateFormat(
    UTC_DATE_FORMAT,
    Locale.getDefault()
).also {
    // The zone is set to UTC so the literal 'Z' suffix in the pattern is correct.
    it.timeZone = TimeZone.getTimeZone("UTC")
}.format(this)

/**
 * A null receiver always gives false.
 */
fun <T> Any?.isChanged(t: T) = this != null && this != t

// Returns a fresh timer if the given one was cancelled, otherwise the given one
fun setTimeout(timer: CustomTimer) = if (timer.isCancelled) CustomTimer() else timer

// Current UI mode type of the device
fun Context.uiModeType(): Int {
    return (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType
}
