/*
 * Builds the schedule row list without section headers, and can drop ended models. It always ends
 * the list with a bottom row that offers going back to the top.
 */
package axis.android.sdk.client.ui.page.epg.helper

import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.page.epg.item.adapter.delegate.EpgBottomSectionItem
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus

class TvEpgScheduleItemsHelper : EpgScheduleItemsHelper {
    override fun create(linearUiModels: List<LinearUiModel>, epgDate: EpgDate, nextDayAvailable: Boolean): List<Any> {
        val items: MutableList<Any> = mutableListOf()
        // Positions are assigned after filtering and no headers are added, so each position equals
        // the model's row index in items.
        linearUiModels
            .filter {
                // When epgDate.upcomingToday is set, ENDED models are left out; otherwise every
                // model is kept.
                if (!epgDate.upcomingToday) true
                else it.scheduleStatus !is ScheduleStatus.ENDED
            }
            .forEachIndexed { index, linearUiModel ->
                linearUiModel.position = index
                items.add(linearUiModel)
            }

        // loadNextDayCta mirrors nextDayAvailable, while backToTopCta is true in both branches.
        if (nextDayAvailable) {
            items.add(EpgBottomSectionItem(loadNextDayCta = true, backToTopCta = true))
        } else {
            items.add(EpgBottomSectionItem(loadNextDayCta = false, backToTopCta = true))
        }

        return items
    }
}
