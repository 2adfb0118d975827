/*
 * Channel and date selector state, where unlike EpgViewModel the selected channel is non-null.
 */
package axis.android.sdk.client.ui.page.epg

import axis.android.sdk.service.model.ItemSummary

data class SelectorsViewState(
    val availableChannels: List<ItemSummary>,
    val selectedChannel: ItemSummary,
    val availableDates: List<EpgDate>,
    val selectedDate: EpgDate
)
