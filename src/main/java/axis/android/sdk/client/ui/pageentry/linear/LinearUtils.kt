/*
 * Helpers that check schedule status against the system clock and turn schedule start and end
 * dates into clock text, durations and progress. Status checks go through isOnNow, and the
 * progress values build on getDuration and getTimeRemaining.
 */
package axis.android.sdk.client.ui.pageentry.linear

import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.common.util.TimeUtils
import axis.android.sdk.service.model.ItemScheduleSummary
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

private const val DISPLAY_END_TIME = "24:00"
private const val RAW_END_TIME = "00:00"
private val durationFormat = DateTimeFormat.forPattern("HH:mm")

/**
 * True if any model's status is stale, e.g. ONGOING with now past the end date, or a status other
 * than ONGOING or GAP while now lies within the dates; false for an empty list.
 */
fun hasAnyStatusExpired(linearUiModels: List<LinearUiModel>, currentTimeMillis: Long): Boolean =
        linearUiModels.any { linearUiModel ->
            linearUiModel.itemSchedule.isStatusExpired(
                    linearUiModel.scheduleStatus,
                    currentTimeMillis
            )
        }

/**
 * True when the schedule status no longer matches whether the schedule is on air.
 */
fun ItemScheduleSummary.isStatusExpired(
        scheduleStatus: ScheduleStatus,
        currentTimeMillis: Long
): Boolean =
        (scheduleStatus == ScheduleStatus.ONGOING || scheduleStatus == ScheduleStatus.GAP) != isOnNow(
                currentTimeMillis
        )

fun ItemScheduleSummary.isOnNow(currentTimeMillis: Long): Boolean =
        isOnNow(currentTimeMillis, startDate, endDate)

/**
 * Both ends are inclusive, so a time equal to the end millis still counts as on now.
 */
fun isOnNow(
        currentTimeMillis: Long,
        startTime: DateTime,
        endTime: DateTime
): Boolean =
        startTime.millis.let { start ->
            endTime.millis.let { end ->
                currentTimeMillis in start..end
            }
        }

fun ItemScheduleSummary.getProgramPlayTime(): String =
        "${getStartTimeFormatted()} - ${getEndTimeFormatted()}"

fun ItemScheduleSummary.getStartTimeFormatted(): String =
        durationFormat.print(startDate.withZone(DateTimeZone.getDefault()))

/**
 * A midnight end prints as 24:00 instead of 00:00, so a slot ending then reads 23:00 - 24:00.
 */
fun ItemScheduleSummary.getEndTimeFormatted(): String =
        durationFormat.print(endDate.withZone(DateTimeZone.getDefault()))
                .replace(RAW_END_TIME, DISPLAY_END_TIME)

/**
 * Milliseconds until the end date, never below zero; changing zone keeps the millis, so the device
 * zone doesn't alter the result.
 */
fun ItemScheduleSummary.getTimeRemaining(): Long {
    val endTime = endDate.withZone(DateTimeZone.getDefault())
    val now = DateTime(getCurrentTimeMillis())
            .withZone(DateTimeZone.getDefault())

    return (endTime.millis - now.millis).coerceAtLeast(0)
}

fun ItemScheduleSummary.isScheduleEnded(): Boolean = getTimeRemaining() <= 0

fun ItemScheduleSummary.getDuration(): Long = endDate.millis - startDate.millis

fun ItemScheduleSummary.getFormatterDuration(): String = TimeUtils.getStringForTime(getDuration())

/**
 * Time since start, clamped to the schedule's length; e.g. a 60-minute slot that started 75
 * minutes ago gives 60 minutes.
 */
fun ItemScheduleSummary.getElapsedTime(): Long = (getCurrentTimeMillis() - startDate.millis)
        .coerceIn(0, getDuration())

fun ItemScheduleSummary.getFormattedElapsedTime(): String =
        TimeUtils.getStringForTime(getElapsedTime())

/**
 * Elapsed part worked out from remaining time; e.g. a 60-minute slot with 20 minutes left gives 40
 * minutes, and an ended one gives its full duration.
 */
fun ItemScheduleSummary.getPosition(): Long = getDuration() - getTimeRemaining()

/**
 * A missing blackout flag counts as no blackout.
 */
fun ItemScheduleSummary.isBlackoutSchedule(): Boolean =
        blackout ?: false

fun isChannelEntry(template: PageEntryTemplate): Boolean =
        when (template) {
            PageEntryTemplate.CH2,
            PageEntryTemplate.CHD2,
            PageEntryTemplate.CHD_1,
            PageEntryTemplate.CH_1 -> true

            else -> false
        }

fun getCurrentTimeMillis() = System.currentTimeMillis()
