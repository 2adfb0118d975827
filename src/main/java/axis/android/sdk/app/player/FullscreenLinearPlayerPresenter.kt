/*
 * Presents the fullscreen linear player on top of BaseLinearPlayerPresenter. It shows no loading
 * indicator. When a PIN is needed, it closes the hosting activity instead of showing an overlay.
 * When casting, it triggers the cast action once by itself, as soon as the state reports a
 * connected device, rather than showing a cast overlay.
 */
package axis.android.sdk.app.player

import android.view.View

import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearPlayerViewState
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.common.playback.CastingStatus.ConnectedCastingDifferentItem
import axis.android.sdk.common.playback.CastingStatus.ConnectedCastingTheSameItem
import axis.android.sdk.common.playback.CastingStatus.ConnectedNotCasting
import axis.android.sdk.player.PlayerManager
import axis.android.sdk.player.viewmodel.PlayerViewModel

import io.reactivex.disposables.CompositeDisposable

class FullscreenLinearPlayerPresenter(
        viewWrapper: BaseLinearPlayerPresenter.ViewWrapper,
        actionOverlay: View,
        playerManager: PlayerManager,
        linearPlayerViewModel: AppLinearPlayerViewModel,
        playerViewModel: PlayerViewModel,
        chromecastHelper: ChromecastHelper,
        private val fragment: LinearPlayerFragment,
        disposables: CompositeDisposable
) : BaseLinearPlayerPresenter<AppLinearPlayerViewModel>(
        viewWrapper, actionOverlay, playerManager, linearPlayerViewModel, playerViewModel, chromecastHelper, disposables
) {

    /**
     * Set after the first automatic cast and never reset here, so each presenter instance triggers
     * at most one cast.
     */
    private var castClicked: Boolean = false

    override fun renderLoading() {
        //no action
    }

    override fun renderPinNeeded(viewState: LinearPlayerViewState) {
        fragment.requireActivity().finish()
    }

    override fun renderCastingOverlay(viewState: LinearPlayerViewState) {
        // For example, a first state of ConnectedNotCasting triggers the cast and sets the flag;
        // Connecting, NotConnected or null do neither, so a later connected state can still
        // trigger it.
        if (isConnectedToChromecast(viewState.castingStatus) && !castClicked) {
            linearPlayerViewModel.onCastButtonClicked(context)
            castClicked = true
        }
    }

    /**
     * True for the three connected statuses only, whether or not anything is being cast.
     */
    private fun isConnectedToChromecast(castingStatus: CastingStatus?) = castingStatus == ConnectedNotCasting ||
            castingStatus == ConnectedCastingTheSameItem ||
            castingStatus == ConnectedCastingDifferentItem
}
