package axis.android.sdk.app.player.endboard

import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import axis.android.sdk.app.databinding.LayoutEndBoardBinding
import axis.android.sdk.app.player.endboard.chainplay.AppChainplayManager
import axis.android.sdk.client.player.BasePlayerContext
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.util.loadUrl
import axis.android.sdk.player.EndboardStatus
import axis.android.sdk.player.endboard.BaseEndboardManager
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isVisible
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.ceil

/**
 * End board of the player: title and episode of the item that ended, replay, chain play of the
 * next episode, the related items ("more like this") and rating. While it shows, the player view
 * shrinks into a corner (picture in picture); touching that corner brings the player back.
 * The rating popover blocks the end board: the chain play countdown pauses until it closes.
 */
class AppEndboardManager(
    private val binding: LayoutEndBoardBinding,
    playerViewModel: PlayerViewModel,
    onReplayClicked: () -> Unit,
    private val onItemClicked: (ItemSummary) -> Unit
) : BaseEndboardManager(
    playerViewModel,
    AppChainplayManager(playerViewModel, binding.chainPlay),
    binding.root
) {

    companion object {
        private const val PIP_SCALE = 0.4f
        private const val PIP_ANIMATION_DURATION_MS = 300L
        private const val TILES_TV_SHOW = 3
        private const val TILES_MOVIE = 5
    }

    init {
        chainplayManager.bindViews(this)
        bindReplay { onReplayClicked() }
        binding.moreLikeThis.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.ratingButton.setOnClickListener {
            if (binding.ratingPopover.isVisible()) unblock() else showRatingPopover()
        }
        binding.ratPopUpItemRating.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                if (fromUser) {
                    // At least one star is given, as on the item detail page.
                    val stars = ceil(rating.toDouble()).toInt().coerceAtLeast(1)
                    ratingBar.rating = stars.toFloat()
                    playerViewModel.rateItem(stars)
                    unblock()
                }
            }
        // Related items arrive after each prepared item; the list is rebuilt from them.
        disposables.add(playerViewModel.relatedItemsStateRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindRelatedItems() })
        binding.root.hide()
        checkPlaybackState()
    }

    override fun setUiMetaData() {
        val meta = playerViewModel.playbackMediaMeta ?: return
        binding.endBoardTitle.text = meta.title
        binding.endBoardEpisodeInfo.setTextWithVisibility(meta.episodeDescription)
        binding.background.loadUrl(meta.backgroundImageUrl)
        binding.ratPopUpItemRating.rating = meta.itemRating.toFloat()
        binding.ratingButton.show(playerViewModel.isSignedIn)
        binding.ratingPopover.hide()
        if (playerViewModel.chainplayAvailable()) {
            chainplayManager.setUiMetaData()
        } else {
            chainplayManager.clearLayout()
        }
        bindRelatedItems()
    }

    private fun bindRelatedItems() {
        val basePlayerContext = playerViewModel.playerContext as? BasePlayerContext
        val relatedItems = basePlayerContext?.relatedItems?.items
        if (basePlayerContext == null || relatedItems.isNullOrEmpty()) {
            binding.youMightAlsoLikeTextView.hide()
            binding.moreLikeThis.hide()
            return
        }
        val isTvShow = playerViewModel.playbackMediaMeta?.isTvShow == true
        val tiles = if (isTvShow) TILES_TV_SHOW else TILES_MOVIE
        binding.moreLikeThis.adapter = AppSuggestedItemsAdapter(
            binding.root.context, 1, tiles, tiles, basePlayerContext, isTvShow,
            Action1 { itemSummary -> onItemClicked(itemSummary) }
        )
        binding.youMightAlsoLikeTextView.show()
        binding.moreLikeThis.show()
    }

    override fun showEndboardWithPip(playerView: PlayerView, onComplete: Runnable) {
        updateEndboardStatus(EndboardStatus.PIP_MINIMIZING)
        binding.root.show()
        // The player shrinks towards the top end corner, where it stays visible over the board.
        playerView.pivotX = playerView.width.toFloat()
        playerView.pivotY = 0f
        playerView.animate()
            .scaleX(PIP_SCALE)
            .scaleY(PIP_SCALE)
            .setDuration(PIP_ANIMATION_DURATION_MS)
            .withEndAction {
                updateEndboardStatus(EndboardStatus.ENDBOARD_READY)
                onComplete.run()
            }
            .start()
    }

    override fun hideEndboardFromPip(playerView: PlayerView) {
        updateEndboardStatus(EndboardStatus.PIP_MAXIMIZING)
        chainplayManager.resetCountdown()
        playerView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(PIP_ANIMATION_DURATION_MS)
            .withEndAction {
                binding.ratingPopover.hide()
                binding.root.hide()
                updateEndboardStatus(EndboardStatus.NO_ENDBOARD)
            }
            .start()
    }

    override val replayButton: View
        get() = binding.replayButton

    override val ratingLayout: View
        get() = binding.ratingLayout

    /**
     * Closes the rating popover and lets the end board go on; a countdown paused by the popover
     * resumes.
     */
    override fun unblock() {
        if (endboardStatus != EndboardStatus.RATING_BLOCKING) return
        binding.ratingPopover.hide()
        updateEndboardStatus(EndboardStatus.ENDBOARD_READY)
        if (chainplayManager.isPaused) {
            chainplayManager.countdown()
        }
    }

    private fun showRatingPopover() {
        binding.ratingPopover.show()
        updateEndboardStatus(EndboardStatus.RATING_BLOCKING)
        if (chainplayManager.isCountdownRunning && !chainplayManager.isPaused) {
            chainplayManager.pauseCountdown()
        }
    }

    /**
     * A touch released outside the open rating popover closes it and is consumed.
     */
    fun checkDispatchRatingTouch(event: MotionEvent): Boolean {
        if (endboardStatus != EndboardStatus.RATING_BLOCKING) return false
        val bounds = Rect()
        binding.ratingPopover.getGlobalVisibleRect(bounds)
        if (bounds.contains(event.rawX.toInt(), event.rawY.toInt())) return false
        unblock()
        return true
    }

    /**
     * Any key on the end board counts as an interaction. While the rating popover is open, the key
     * closes it; otherwise it is left to focus navigation.
     */
    fun onKeyEventActionDown(event: KeyEvent): Boolean {
        playerViewModel.resetLastInteraction()
        if (endboardStatus == EndboardStatus.RATING_BLOCKING
            && event.keyCode != KeyEvent.KEYCODE_DPAD_LEFT
            && event.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
        ) {
            unblock()
            return true
        }
        return false
    }
}
