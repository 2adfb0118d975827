/*
 * Wraps one channel summary and one of its schedule entries, plus a status, for display.
 */
package axis.android.sdk.client.ui.pageentry.linear.entity

import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary

data class LinearUiModel(val itemSummary: ItemSummary, val itemSchedule: ItemScheduleSummary, val scheduleStatus: ScheduleStatus,
                         val firstItem: Boolean = false, var position: Int? = null) {
    /**
     * Null whenever the schedule entry has no item.
     */
    val programId: String?
        get() = itemSchedule.item?.id

    val channelId: String?
        get() = itemSummary.id
}
