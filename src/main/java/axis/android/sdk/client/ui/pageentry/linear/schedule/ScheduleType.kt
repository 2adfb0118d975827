/*
 * Identifies the schedule layout; each value gets its own factory method and window settings.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

enum class ScheduleType {
    CH2, CH1, CHD1, EPG3, EPG1,
}
