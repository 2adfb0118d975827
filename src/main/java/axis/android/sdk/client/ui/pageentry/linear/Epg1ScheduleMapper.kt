/*
 * Narrows a stream of per-channel schedule lists to one channel's schedules on one selected day.
 * The day bounds are fixed when the transformer is applied. Each emission then finds the matching
 * channel and keeps the schedules that overlap the day and are not blacked out. It yields an empty
 * list if the channel is absent.
 */
package axis.android.sdk.client.ui.pageentry.linear

import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParameters
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import org.joda.time.DateTime
import org.joda.time.LocalDate

class Epg1ScheduleMapper(private val scheduleParameters: ScheduleParameters) :
    ObservableTransformer<List<ItemScheduleList>, List<ItemScheduleSummary>> {

    override fun apply(upstream: Observable<List<ItemScheduleList>>): ObservableSource<List<ItemScheduleSummary>> {
        // Only the first channel id is used.
        val channelId = scheduleParameters.channelIds[0]
        // Throws if no date is selected.
        val currentDateAtStartOfDay = scheduleParameters.selectedDate!!.toDateTimeAtStartOfDay()
        val nextDayAtStartOfDay = DateTime(LocalDate(currentDateAtStartOfDay).plusDays(1).toDate().time)
        // Overlap test: a 23:00–01:00 show that crosses either midnight is still kept.
        return upstream.map { itemScheduleLists ->
            itemScheduleLists
                .find { itemScheduleList ->
                    itemScheduleList.channelId == channelId
                }
                ?.schedules
                ?.filter { itemScheduleSummary ->
                    itemScheduleSummary != null &&
                        itemScheduleSummary.endDate.isAfter(currentDateAtStartOfDay) &&
                        itemScheduleSummary.startDate.isBefore(nextDayAtStartOfDay)
                }
                ?.filter { itemScheduleSummary ->
                    itemScheduleSummary.blackout != true
                }
                ?: emptyList()
        }
    }
}
