/*
 * Rate-limits repeated events by comparing each call with the timestamp of the last accepted call.
 * A call is rejected if it comes within intervalDuration milliseconds of that timestamp.
 */
package axis.android.sdk.common.util

class Throttler @JvmOverloads constructor(private val intervalDuration: Long = DURATION_MEDIUM) { //millis

    private var lastEvent: Long = 0

    fun isEventTooFrequent(): Boolean {
        var result = false
        when {
            lastEvent == 0L -> lastEvent = System.currentTimeMillis()
            // Rejected calls leave lastEvent unchanged. With 200 ms, calls 0, 150 and 210 ms after
            // the first return false, true and false.
            System.currentTimeMillis() - lastEvent < intervalDuration -> result = true
            else -> lastEvent = System.currentTimeMillis()
        }
        return result
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Duration

    companion object {
        const val DURATION_MEDIUM: Long = 200
        const val DURATION_LONG: Long = 350
        const val DURATION_SHORT: Long = 120
    }
}
