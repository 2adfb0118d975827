/*
 * Countdown split into days, hours, minutes and seconds, each defaulting to zero.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

data class CountdownTimerData(
    var days: Int = 0,
    val hours: Int = 0,
    val minutes: Int = 0,
    val seconds: Int = 0
)
