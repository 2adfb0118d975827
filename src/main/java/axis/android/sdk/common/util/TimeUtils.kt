/*
 * Time helpers over the system clock: integer conversions from ms to seconds and from seconds to
 * minutes, plus formatting a millisecond position as a clock string.
 */
package axis.android.sdk.common.util

import java.util.Formatter
import java.util.Locale

object TimeUtils {
    private const val MILLIS_CONVERSION = 1000
    private const val MINUTES_CONVERSION = 60
    private const val TIME_UNSET = -9223372036854775807L

    @JvmStatic
    fun currentTimeMillis() = System.currentTimeMillis()

    @JvmStatic
    fun getInterval(previousTimeStamp: Long) = currentTimeMillis() - previousTimeStamp

    /**
     * Util method to convert the [TIME_UNSET] and convert time into hh:mm:ss or mm:ss format
     */
    fun getStringForTime(timeMs: Long): String = buildString {
        // Adding 500 rounds to the nearest second, and TIME_UNSET prints as 0:00. For example,
        // 3,725,600 ms becomes 3726 s, which is 1 h 2 min 6 s and prints as 1:02:06.
        var totalSeconds: Long = (if (timeMs == TIME_UNSET) 0 else timeMs + 500) / MILLIS_CONVERSION
        val seconds: Long = totalSeconds % MINUTES_CONVERSION
        totalSeconds /= MINUTES_CONVERSION
        val minutes: Long = totalSeconds % MINUTES_CONVERSION
        val hours: Long = totalSeconds / MINUTES_CONVERSION

        Formatter(this, Locale.US).run {
            when {
                // Under an hour, minutes below 10 print unpadded (9:05) and larger minutes print
                // two digits (12:05). The Formatter writes into the builder, whose text is
                // returned.
                hours < 1 && minutes < 10 -> format("%d:%02d", minutes, seconds).toString()
                hours < 1 -> format("%02d:%02d", minutes, seconds).toString()
                else -> format("%d:%02d:%02d", hours, minutes, seconds).toString()
            }
        }
    }

    /**
     * Integer division truncates, so 1999 ms gives 1.
     */
    fun currentTimeSec(timeInMills: Long) = timeInMills / MILLIS_CONVERSION

    fun convertSecToMin(timeInSeconds: Long) = timeInSeconds / MINUTES_CONVERSION
}
