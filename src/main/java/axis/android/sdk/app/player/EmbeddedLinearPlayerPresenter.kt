/*
 * Presents the inline linear player by overriding the render hooks of BaseLinearPlayerPresenter.
 * It shows or hides the video surface with the view state and shows a loading indicator in the
 * action overlay. PIN entry goes through a confirm dialog posted on RxEventBus, and its result is
 * handed back to the view model. For casting, it pauses local playback and shows a cast overlay
 * whose button is forwarded to the view model.
 */
package axis.android.sdk.app.player

import android.view.View

import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.ui.pageentry.linear.LinearPlayerViewState
import axis.android.sdk.client.ui.pageentry.linear.PinRequestType
import axis.android.sdk.player.PlayerManager
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.uicomponents.extension.show

import io.reactivex.disposables.CompositeDisposable

class EmbeddedLinearPlayerPresenter(
        viewWrapper: BaseLinearPlayerPresenter.ViewWrapper,
        actionOverlay: View,
        playerManager: PlayerManager,
        linearPlayerViewModel: AppLinearPlayerViewModel,
        playerViewModel: PlayerViewModel,
        chromecastHelper: ChromecastHelper,
        disposables: CompositeDisposable
) : BaseLinearPlayerPresenter<AppLinearPlayerViewModel>(
        viewWrapper, actionOverlay, playerManager, linearPlayerViewModel, playerViewModel, chromecastHelper, disposables
) {

    override fun renderState(viewState: LinearPlayerViewState) {
        super.renderState(viewState)

        // With no video surface view, visibility is left unchanged.
        viewWrapper.playerView.videoSurfaceView?.let {
            it.show(viewState.isVisible)
        }
    }

    override fun renderLoading() {
        actionOverlayController.showLoading()
    }

    override fun renderPinNeeded(viewState: LinearPlayerViewState) {
        super.renderPinNeeded(viewState)

        // Falls back to SCHEDULE when the state records no earlier request type.
        val lastPinRequestType = viewState.lastPinRequestType ?: PinRequestType.SCHEDULE
        // Without a schedule, no PIN overlay is shown.
        viewState.itemSchedule?.let {
            actionOverlayController.showPinOverlay(it, lastPinRequestType) {
                RxEventBus.getInstance().postShowConfirmPinDialog { result ->
                    if (result.first == ButtonAction.POSITIVE) {
                        // Only a positive result is used; its second element is taken as the
                        // entered PIN and passed along with the schedule.
                        linearPlayerViewModel.onPinEntered(result.second as String, it)
                    }
                }
            }
        }
    }

    override fun renderCastingOverlay(viewState: LinearPlayerViewState) {

        // Pausing happens before the schedule check, so local playback stops even when no overlay
        // can be shown.
        playerManager.onPlayerPause()

        viewState.itemSchedule?.let {
            actionOverlayController.showCastOverlay(viewState.castingStatus,
                    it,chromecastHelper.selectedRouteName)
            {
                linearPlayerViewModel.onCastButtonClicked(context)
            }
        }
    }
}
