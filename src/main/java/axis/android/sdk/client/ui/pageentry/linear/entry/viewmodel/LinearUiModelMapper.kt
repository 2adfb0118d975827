package axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel

import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.getCurrentTimeMillis
import axis.android.sdk.client.ui.pageentry.linear.isOnNow
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Turns channel schedules into the models the linear rows and the programme guide show. Whatever
 * is on now comes as ONGOING; when nothing is, a GAP model spans the time until the next
 * programme, so the tile reads "not airing" and expires once that programme starts.
 */
object LinearUiModelMapper {

    /**
     * A GAP with no programme after it lasts this long, after which it is mapped again.
     */
    private const val OPEN_GAP_MILLIS = 60 * 60 * 1000L

    /**
     * The current slot of the channel followed by its upcoming programmes; ended ones are
     * dropped. The first model is marked firstItem.
     */
    fun mapToCh1UIModels(channel: ItemSummary, list: List<ItemScheduleList>): List<LinearUiModel> =
            mapCurrentAndUpcoming(channel, schedulesOf(channel, list), getCurrentTimeMillis())

    fun mapToPlaybackUIModels(channel: ItemSummary, list: List<ItemScheduleList>): List<LinearUiModel> =
            mapCurrentAndUpcoming(channel, schedulesOf(channel, list), getCurrentTimeMillis())

    /**
     * One model per channel, in the channels' order: what is on now, or a GAP.
     */
    fun mapToEpg3UiModels(channels: List<ItemSummary>, list: List<ItemScheduleList>): List<LinearUiModel> {
        val currentTimeMillis = getCurrentTimeMillis()
        return channels.mapIndexed { index, channel ->
            val schedules = sorted(schedulesOf(channel, list))
            val ongoing = schedules.firstOrNull { it.isOnNowAt(currentTimeMillis) }
            if (ongoing != null) {
                LinearUiModel(channel, ongoing, ScheduleStatus.ONGOING, firstItem = index == 0)
            } else {
                LinearUiModel(channel, createGap(schedules, currentTimeMillis), ScheduleStatus.GAP, firstItem = index == 0)
            }
        }
    }

    /**
     * Every programme of the day with its status. On the current day a GAP is put where nothing
     * is on at currentTimeMillis, between the ended and the upcoming programmes.
     */
    fun mapToEpgUiModels(
            channel: ItemSummary,
            scheduleList: List<ItemScheduleSummary>,
            date: LocalDate,
            currentTimeMillis: Long
    ): List<LinearUiModel> {
        val schedules = sorted(scheduleList)
        val models = mutableListOf<LinearUiModel>()
        val isToday = date == LocalDate(currentTimeMillis)
        val hasOngoing = schedules.any { it.isOnNowAt(currentTimeMillis) }
        var gapAdded = !isToday || hasOngoing
        schedules.forEach { schedule ->
            val status = statusOf(schedule, currentTimeMillis)
            if (!gapAdded && status == ScheduleStatus.UPCOMING) {
                models.add(LinearUiModel(channel, createGap(schedules, currentTimeMillis), ScheduleStatus.GAP, firstItem = models.isEmpty()))
                gapAdded = true
            }
            models.add(LinearUiModel(channel, schedule, status, firstItem = models.isEmpty()))
        }
        if (!gapAdded && schedules.isNotEmpty()) {
            models.add(LinearUiModel(channel, createGap(schedules, currentTimeMillis), ScheduleStatus.GAP, firstItem = models.isEmpty()))
        }
        return models
    }

    private fun mapCurrentAndUpcoming(
            channel: ItemSummary,
            scheduleList: List<ItemScheduleSummary>,
            currentTimeMillis: Long
    ): List<LinearUiModel> {
        val schedules = sorted(scheduleList)
        val models = mutableListOf<LinearUiModel>()
        val ongoing = schedules.firstOrNull { it.isOnNowAt(currentTimeMillis) }
        if (ongoing != null) {
            models.add(LinearUiModel(channel, ongoing, ScheduleStatus.ONGOING, firstItem = true))
        } else {
            models.add(LinearUiModel(channel, createGap(schedules, currentTimeMillis), ScheduleStatus.GAP, firstItem = true))
        }
        schedules.filter { it !== ongoing && it.startDate.millis > currentTimeMillis }
                .forEach { models.add(LinearUiModel(channel, it, ScheduleStatus.UPCOMING)) }
        return models
    }

    private fun schedulesOf(channel: ItemSummary, list: List<ItemScheduleList>): List<ItemScheduleSummary> =
            list.firstOrNull { it.channelId == channel.id }?.schedules?.filterNotNull() ?: emptyList()

    private fun sorted(schedules: List<ItemScheduleSummary>): List<ItemScheduleSummary> =
            schedules.filter { it.startDate != null && it.endDate != null }.sortedBy { it.startDate.millis }

    private fun statusOf(schedule: ItemScheduleSummary, currentTimeMillis: Long): ScheduleStatus = when {
        schedule.isOnNowAt(currentTimeMillis) -> ScheduleStatus.ONGOING
        schedule.endDate.millis < currentTimeMillis -> ScheduleStatus.ENDED
        else -> ScheduleStatus.UPCOMING
    }

    private fun ItemScheduleSummary.isOnNowAt(currentTimeMillis: Long) =
            isOnNow(currentTimeMillis, startDate, endDate)

    /**
     * A schedule without a programme, from the end of the last one before now (or now) to the
     * start of the next one.
     */
    private fun createGap(schedules: List<ItemScheduleSummary>, currentTimeMillis: Long): ItemScheduleSummary {
        val start = schedules.lastOrNull { it.endDate.millis <= currentTimeMillis }?.endDate
                ?: DateTime(currentTimeMillis)
        val end = schedules.firstOrNull { it.startDate.millis > currentTimeMillis }?.startDate
                ?: DateTime(currentTimeMillis + OPEN_GAP_MILLIS)
        return ItemScheduleSummary().apply {
            startDate = start
            endDate = end
        }
    }
}
