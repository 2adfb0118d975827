/*
 * Adds a connectivity check to the base episode list helper before it allows a switch to another
 * season. While the device is offline, any switch is refused and the current selection is pushed
 * again through positionsSubject. If the tapped season differs from the selected one, an offline
 * error dialog is also posted on the global event bus.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel

import androidx.core.util.Pair

import axis.android.sdk.app.R
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.page.episodes.BaseEpisodeListHelper
import axis.android.sdk.client.page.episodes.EpisodeUiModel
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary

class EpisodeListHelper(
        positionToSelect: Int,
        episodes: ItemList?,
        seasons: List<ItemSummary>,
        pageEntryPropertiesKey: String?,
        contentActions: ContentActions,
        modelConverter: (EpisodeUiModel) -> EpisodeViewModel
) : BaseEpisodeListHelper<EpisodeViewModel>(positionToSelect, episodes, seasons, pageEntryPropertiesKey, contentActions, modelConverter) {

    private fun showNoConnectionError() {
        val error = Pair(R.string.dlg_title_offline_no_connection,
            R.string.dlg_msg_offline_limited_browsing)
        RxEventBus.getInstance().postShowErrorMessageResDialogEvent(error)
    }

    /**
     * Suppose season 0 is selected and the user taps season 2 while offline. The dialog is shown,
     * 0 is re-emitted so the UI moves back, and the call returns false. Tapping 0 itself while
     * offline re-emits 0 without a dialog.
     */
    override fun checkPosition(position: Int): Boolean {
        return if (!isOnline()) {
            if (position != selectedSeasonPosition) {
                showNoConnectionError()
            }
            positionsSubject.onNext(selectedSeasonPosition)
            false
        } else true
    }

    /**
     * Any connectivity state other than DISCONNECTED counts as online.
     */
    private fun isOnline(): Boolean {
        return contentActions.connectivityModel.state != ConnectivityModel.State.DISCONNECTED
    }
}
