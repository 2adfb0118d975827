/*
 * Builds ScheduleParameters for each ScheduleType from fixed per-type window lengths and item
 * limits, held as private constants. The resulting parameters go to ScheduleRepository, which uses
 * them both to fetch and as the in-memory cache key. Only EPG1 takes a date and has no limit. Only
 * EPG3 takes several channels. All other types cover a single channel and use the current time.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

import org.joda.time.LocalDate

class ScheduleParametersFactory {

    companion object {

        /**
         * Each CH1 request covers a 12-hour window and is capped at 3 items.
         */
        private const val CH1_SCHEDULE_DURATION_HOURS = 12
        private const val CH1_SCHEDULE_ITEM_LIMIT = 3

        /**
         * CH2 covers a full day and allows up to 13 items, the largest cap here.
         */
        private const val CH2_SCHEDULE_DURATION_HOURS = 24
        private const val CH2_SCHEDULE_ITEM_LIMIT = 13

        private const val CHD1_SCHEDULE_DURATION_HOURS = 24
        private const val CHD1_SCHEDULE_ITEM_LIMIT = 3

        /**
         * EPG1 has no item limit, so its parameters carry null for limit.
         */
        private const val EPG1_SCHEDULE_DURATION_HOURS = 24

        private const val EPG3_SCHEDULE_DURATION_HOURS = 12
        private const val EPG3_SCHEDULE_ITEM_LIMIT = 3
    }

    fun createCh1ScheduleParams(channelId: String): ScheduleParameters =
            ScheduleParameters(ScheduleType.CH1,
                               listOf(channelId),
                               CH1_SCHEDULE_DURATION_HOURS,
                               CH1_SCHEDULE_ITEM_LIMIT,
                               null)

    fun createChd1ScheduleParams(channelId: String): ScheduleParameters =
            ScheduleParameters(ScheduleType.CHD1,
                               listOf(channelId),
                               CHD1_SCHEDULE_DURATION_HOURS,
                               CHD1_SCHEDULE_ITEM_LIMIT,
                               null)

    fun createCh2ScheduleParams(channelId: String): ScheduleParameters =
            ScheduleParameters(ScheduleType.CH2,
                               listOf(channelId),
                               CH2_SCHEDULE_DURATION_HOURS,
                               CH2_SCHEDULE_ITEM_LIMIT,
                               null)

    /**
     * selectedDate is required here because ScheduleRemoteDataSource dereferences it with !! for
     * EPG1.
     */
    fun createEpg1ScheduleParams(channelId: String, selectedDate: LocalDate): ScheduleParameters =
            ScheduleParameters(ScheduleType.EPG1,
                               listOf(channelId),
                               EPG1_SCHEDULE_DURATION_HOURS,
                               null,
                               selectedDate)

    /**
     * channelIds is passed through as given, so an empty or duplicated list reaches the request
     * unchanged.
     */
    fun createEpg3ScheduleParams(channelIds: List<String>): ScheduleParameters =
            ScheduleParameters(ScheduleType.EPG3,
                               channelIds,
                               EPG3_SCHEDULE_DURATION_HOURS,
                               EPG3_SCHEDULE_ITEM_LIMIT,
                               null)
}
