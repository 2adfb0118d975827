/*
 * Renders a millisecond count as a clock string, reusing the caller's builder.
 */
package com.renrovo.divacorelib.utils

fun formatTime(ms: Long, sb: StringBuilder) {
    sb.setLength(0)
    if (ms < 0L) {
        sb.append("--")
        return
    }
    val totalSec = (ms / 1_000)
    val seconds = totalSec % 60L
    val totalMin = totalSec / 60L
    val minutes = totalMin % 60L
    val totalHour = totalMin / 60L
    // For example, 3725000 ms becomes 1:02:05, and 65000 ms becomes 1:05.
    if (totalHour > 0) sb.append(totalHour).append(':').apply { if (minutes < 10L) sb.append('0') }
    sb.append(minutes).append(':')
    if (seconds < 10L) sb.append('0')
    sb.append(seconds)
}
