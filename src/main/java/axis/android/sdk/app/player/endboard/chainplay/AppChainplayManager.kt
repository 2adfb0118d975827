/*
 * Supplies a base chainplay manager with the views of a chain-play layout binding and fills them
 * with next-episode metadata from the player view model. The overridden getters hand over the
 * next-trigger, countdown circle and timer views, while the other overrides control visibility.
 * Showing metadata always clears the layout first, so each episode starts from a hidden, reset
 * state before the root is shown again.
 */
package axis.android.sdk.app.player.endboard.chainplay

import android.view.View
import android.widget.TextView

import axis.android.sdk.app.databinding.LayoutChainPlayBinding
import axis.android.sdk.common.util.loadUrl
import axis.android.sdk.player.endboard.chainplay.BaseChainplayManager
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.widget.CircularCountdown

class AppChainplayManager(
    playerViewModel: PlayerViewModel,
    private val binding: LayoutChainPlayBinding
) : BaseChainplayManager(playerViewModel) {

    override fun getChainplayNextTrigger(): View = binding.chainplayNextImage

    override fun getCircularCountdown(): CircularCountdown = binding.countdownCircle

    override fun getCountdownTimer(): TextView = binding.chainPlayCountdownTimer

    override fun setUiMetaData() {
        // Hides the root and resets the countdown before new text is set, so values left over from
        // the previous episode never show.
        clearLayout()

        with(binding) {
            root.show()
            chainPlayEpisodeTitle.text = playerViewModel.playbackMediaMeta.nextEpisodeName
            chainPlaySeasonEpisode.text =
                playerViewModel.playbackMediaMeta.nextSeasonEpisodeSummary

            // This image is also the view returned as the next trigger, so the thumbnail doubles
            // as the tap target.
            chainplayNextImage.loadUrl(playerViewModel.playbackMediaMeta.chainplayImageUrl)
        }
    }

    override fun clearLayout() {
        with(binding) {
            root.hide()
            resetCountdown()
        }
    }

    /**
     * Toggles only the label and circle container; root visibility stays with setUiMetaData and
     * clearLayout.
     */
    override fun prepareCountdown() {
        binding.startingIn.show()
        binding.countdownCircleLayout.show()
    }

    override fun clearCountdown() {
        binding.startingIn.hide()
        binding.countdownCircleLayout.hide()
    }
}
