/*
 * Bundles the inputs for one schedule request: type, channels, window length, optional item limit
 * and optional date.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

import org.joda.time.LocalDate

data class ScheduleParameters(val scheduleType: ScheduleType,
                              val channelIds: List<String>,
                              val durationHours: Int,
                              val limit: Int?,
                              val selectedDate: LocalDate?)
