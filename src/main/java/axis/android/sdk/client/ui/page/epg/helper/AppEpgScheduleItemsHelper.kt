/*
 * Turns an ordered list of schedule models into the flat row list for the schedule. It inserts
 * section header markers where the status changes, and it can append a bottom row for loading the
 * next day. A single pass remembers the previous model's status to decide where each header goes.
 */
package axis.android.sdk.client.ui.page.epg.helper

import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.page.epg.item.adapter.delegate.EpgBottomSectionItem
import axis.android.sdk.client.ui.page.epg.item.viewholder.EpgScheduleSectionType
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus

class AppEpgScheduleItemsHelper : EpgScheduleItemsHelper {
    override fun create(linearUiModels: List<LinearUiModel>, epgDate: EpgDate, nextDayAvailable: Boolean): List<Any> {
        val items: MutableList<Any> = mutableListOf()
        // Status of the model handled in the previous iteration; it is null only before the first
        // model.
        var previousItem: ScheduleStatus? = null
        linearUiModels.forEachIndexed { index, linearUiModel ->
            val itemStatus = linearUiModel.scheduleStatus
            if (itemStatus is ScheduleStatus.ONGOING || itemStatus is ScheduleStatus.GAP) {
                // The Ongoing header only opens a run of ONGOING or GAP models: for example,
                // statuses ENDED, ONGOING, UPCOMING give rows m0, Ongoing, m1, Upcoming, m2, and a
                // list that starts with UPCOMING gets no header.
                if (previousItem == null || previousItem == ScheduleStatus.ENDED) {
                    items.add(EpgScheduleSectionType.OngoingSectionType)
                }
            }

            if (previousItem is ScheduleStatus.ONGOING ||
                previousItem is ScheduleStatus.GAP) {
                if (itemStatus is ScheduleStatus.UPCOMING) {
                    items.add(EpgScheduleSectionType.UpcomingSectionType)
                }
            }

            // Position is the index in the input list, not in items, so the header rows make the
            // two differ: m1 above has position 1 but sits at row 2.
            linearUiModel.position = index
            items.add(linearUiModel)

            previousItem = itemStatus
        }

        // With an empty input and no next day, the result is an empty list.
        if (nextDayAvailable) {
            items.add(EpgBottomSectionItem(loadNextDayCta = true, backToTopCta = false))
        }

        return items
    }
}
