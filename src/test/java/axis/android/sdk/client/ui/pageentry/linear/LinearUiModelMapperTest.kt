/*
 * Builds schedules in whole minutes relative to one captured now and feeds them to
 * LinearUiModelMapper's two mappers. mapToEpgUiModels serves the guide and is given a day and the
 * current time. mapToCh1UIModels serves the rows and is given schedule lists keyed by channel id.
 * Capturing now once keeps every offset and expectation on the same instant.
 */
package axis.android.sdk.client.ui.pageentry.linear

import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.LinearUiModelMapper
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Schedules become the statuses the linear rows and the guide show, with a gap where nothing is on.
 */
class LinearUiModelMapperTest {

    private val channel = ItemSummary().id("ch1")
    private val now = DateTime.now()

    @Test
    fun theGuideMarksEndedOngoingAndUpcomingProgrammes() {
        val models = LinearUiModelMapper.mapToEpgUiModels(channel,
            listOf(show("c", 60, 120), show("a", -120, -60), show("b", -60, 60)), LocalDate(now), now.millis)

        // The result is sorted by start time: a has ended, b is on now and c is upcoming.
        assertEquals(listOf("a", "b", "c"), models.map { it.itemSchedule.id })
        assertEquals(listOf(ScheduleStatus.ENDED, ScheduleStatus.ONGOING, ScheduleStatus.UPCOMING), models.map { it.scheduleStatus })
        // Only the first model in the result is flagged as firstItem.
        assertTrue(models.first().firstItem)
    }

    @Test
    fun nothingOnNowGivesAGapUntilTheNextProgramme() {
        val next = show("next", 30, 90)
        val models = LinearUiModelMapper.mapToCh1UIModels(channel,
            listOf(ItemScheduleList().channelId("ch1").schedules(listOf(show("past", -90, -30), next))))

        // The past show is not returned; a gap comes before next instead.
        assertEquals(listOf(ScheduleStatus.GAP, ScheduleStatus.UPCOMING), models.map { it.scheduleStatus })
        val gap = models[0].itemSchedule
        // The gap starts where the past show ended, 30 minutes before now, and ends at next's
        // start, so it spans now.
        assertEquals(now.minusMinutes(30).millis, gap.startDate.millis)
        assertEquals(next.startDate, gap.endDate)
        assertTrue(gap.isOnNow(now.millis))
        // One millisecond after the gap's end, its GAP status counts as expired.
        assertTrue(gap.isStatusExpired(ScheduleStatus.GAP, next.startDate.millis + 1))
    }

    private fun show(id: String, startMinutes: Int, endMinutes: Int) = ItemScheduleSummary().id(id)
        .startDate(now.plusMinutes(startMinutes)).endDate(now.plusMinutes(endMinutes))
}
