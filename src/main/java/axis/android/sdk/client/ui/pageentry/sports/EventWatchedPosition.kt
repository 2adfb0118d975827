/*
 * Holds an event's duration, watched position and remaining minutes as integers.
 */
package axis.android.sdk.client.ui.pageentry.sports

data class EventWatchedPosition (
    val duration: Int,
    val position: Int,
    val minutesRemaining: Int
)
