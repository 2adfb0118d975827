/*
 * Closed set of four schedule states, so when-expressions over it can be exhaustive.
 */
package axis.android.sdk.client.ui.pageentry.linear.entity

sealed class ScheduleStatus {
    object ENDED : ScheduleStatus()
    object ONGOING : ScheduleStatus()
    object GAP : ScheduleStatus()
    object UPCOMING : ScheduleStatus()
}
