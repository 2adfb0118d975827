/*
 * Guide screen state: the channels and dates to choose from, the current selections, the loaded
 * schedule with its UI models, and what the schedule list should do next.
 */
package axis.android.sdk.client.ui.page.epg

import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary

import org.joda.time.LocalDate

data class EpgViewModel(
    val availableChannels: List<ItemSummary> = listOf(),
    var selectedChannel: ItemSummary? = null,
    var availableDates: List<EpgDate> = listOf(),
    var selectedDate: EpgDate = EpgDate(LocalDate.now()),
    val scheduleList: List<ItemScheduleSummary> = listOf(),
    val linearUiModels: List<LinearUiModel> = listOf(),
    var scheduleBehavior: ScheduleBehavior = ScheduleBehavior.EMPTY_BEHAVIOR
)
