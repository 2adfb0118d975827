/*
 * Runs the video player screen on top of BasePlayerFragment. It wires the ExoPlayer control views,
 * the live or endboard mode, keyboard and D-pad navigation, and screen-reader behaviour.
 * onCreateView inflates both bindings and takes the activity-scoped PlayerViewModel. It then
 * either sets up live visuals or builds an AppEndboardManager, creates the PlayerManager and
 * attaches the listeners. The bindings are only valid between onCreateView and onDestroyView. Key
 * presses enter through dispatchKeyEvent and are routed by which control has focus. A focus
 * listener and the controller visibility listener together remember the last focused control, so
 * reopening the controls restores focus there.
 */
package axis.android.sdk.app.player

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.ExoPlaybackControlViewBinding
import axis.android.sdk.app.databinding.FragmentPlayerBinding
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.endboard.AppEndboardManager
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.player.BasePlayerContext
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.player.BasePlayerFragment
import axis.android.sdk.player.PlayerManager
import axis.android.sdk.player.ui.EndboardUI
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.isVisible
import axis.android.sdk.uicomponents.extension.setImageDrawable
import axis.android.sdk.uicomponents.extension.show
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import javax.inject.Inject

/**
 * Supplies the layout-specific views and callbacks that BasePlayerFragment asks for through its
 * overridden properties and methods.
 */
class AppPlayerFragment : BasePlayerFragment() {

    /**
     * Backing fields are nulled in onDestroyView, so the non-null getters below throw if used
     * outside the view lifecycle.
     */
    private var _binding: FragmentPlayerBinding? = null
    private var _controlsBinding: ExoPlaybackControlViewBinding? = null
    private val binding get() = _binding!!
    private val controlsBinding get() = _controlsBinding!!
    /**
     * Flips on every toggleDisplayOnScreenReader call made while a screen reader is on. Its old
     * value is fed back as the controllerHideOnTouch flag on the next accessibility click.
     */
    private var isShowing = false

    /**
     * Stays null for live content, because only the non-live branch of onCreateView creates it.
     */
    override var endboardManager: AppEndboardManager? = null
    /**
     * Updated on every focus gain of the six controls registered in
     * addOnFocusChangeListenerToViews.
     */
    private var lastViewFocused: View? = null
    /**
     * Snapshot of lastViewFocused taken when the controller goes GONE. showPlayerUIControllers
     * requests focus on it, and onViewCreated seeds it with the back button.
     */
    private var saveLastViewFocused: View? = null

    @Inject
    @JvmField
    var itemDataHelper: ItemDataHelper? = null

    private val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) lastViewFocused = v
    }

    override fun supportsTrackSelection(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlayerBinding.inflate(inflater)
        // The control views are bound from the player view's controller, inside the fragment's
        // view tree.
        _controlsBinding = ExoPlaybackControlViewBinding.bind(binding.root.findViewById(R.id.exo_playback_control_view))

        handlingAccessibilityEvents(binding.root)
        // Scoping the provider to requireActivity() makes this fragment share the PlayerViewModel
        // instance with anything else in the same activity.
        playerViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PlayerViewModel::class.java]
        // Live streams get stop icons and a passive progress bar instead of an endboard.
        if (playerViewModel.isLive) {
            adjustLiveState()
        } else {
            endboardManager = AppEndboardManager(
                binding.endBoardLayout,
                playerViewModel,
                { onReplayCallback() },
                { itemSummary -> onItemClickCallback(itemSummary) }
            )
        }

        playerManager = PlayerManager(requireActivity(), playerViewModel, this)
        enableAudio(controlsBinding.buttonVolume)
        // Tapping volume reveals the controls and unmutes, rather than toggling mute.
        controlsBinding.buttonVolume.setOnClickListener {
            binding.playerView.showController()
            playerManager.setMuted(false)
        }

        controlsBinding.buttonCc.setOnClickListener { playerManager.subtitlesClicked() }
        controlsBinding.buttonAudio.setOnClickListener { playerManager.audioClicked() }
        controlsBinding.root.setOnTouchListener { _, event -> onTouch(event) }
        binding.endBoardLayout.backButton.setOnClickListener { pressBack() }
        addOnFocusChangeListenerToViews()
        // Taking the snapshot only when the controls hide lets showPlayerUIControllers return
        // focus to the control the user last used.
        binding.playerView.setControllerVisibilityListener { visibility ->
            if (visibility == View.GONE) saveLastViewFocused = lastViewFocused
        }
        return binding.root
    }

    private fun handlingAccessibilityEvents(view: View) {
        // The delegate on the root sees accessibility events from every descendant. Any click
        // event re-runs toggleDisplayOnScreenReader with the current isShowing value.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    toggleDisplayOnScreenReader(isShowing)
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        })
    }

    /**
     * Does nothing unless a screen reader is on. With one on, a timeout of 0 keeps the ExoPlayer
     * controller from auto-hiding, and the controls are shown and focus is restored.
     */
    private fun toggleDisplayOnScreenReader(show: Boolean) {
        if (AccessibilityUtils.isScreenReaderEnabled(requireActivity())) {
            binding.playerView.controllerShowTimeoutMs = 0
            binding.playerView.controllerHideOnTouch = show
            showPlayerUIControllers()
            isShowing = !isShowing
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Announces the back button as focused once the view exists. Seeding the snapshot makes
        // the first reveal of the controls land on that button.
        controlsBinding.imageBack.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        saveLastViewFocused = controlsBinding.imageBack
    }

    /**
     * Duration 1 and position 1 make the disabled passive bar render as fully played, because a
     * live stream has no meaningful progress.
     */
    private fun adjustLiveState() {
        binding.mainPause.setImageDrawable(R.drawable.stop_icon)
        controlsBinding.exoPause.setImageDrawable(R.drawable.ic_stop)
        controlsBinding.exoTimeRemaining.hide()
        controlsBinding.exoPosition.show()
        controlsBinding.exoProgress.hide()
        controlsBinding.exoProgressPassive.show()
        controlsBinding.exoProgressPassive.isEnabled = false
        controlsBinding.exoProgressPassive.setDuration(1)
        controlsBinding.exoProgressPassive.setPosition(1)
    }

    /**
     * The bindings are cleared after super so the base class can still reach views during its own
     * teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _controlsBinding = null
    }

    /**
     * Episode text appears only for TV shows, and the description only on tablets. On phones the
     * description is null, so the text is cleared and the view is passed to toggleForAccessibility
     * with a true flag. The call ends by forcing the controls visible for screen-reader users.
     */
    override fun setUiMetaData() {
        val playbackMediaMeta = playerViewModel.playbackMediaMeta
        with(controlsBinding) {
            if (playbackMediaMeta.isTvShow) {
                txtEpisodeInfo.show()
                txtEpisodeInfo.text = playbackMediaMeta.episodeDescription
                txtEpisodeInfo.contentDescription = playbackMediaMeta.episodeDescription
                AccessibilityUtils.visibleForAccessibility(txtEpisodeInfo)
            } else {
                txtEpisodeInfo.hide()
                AccessibilityUtils.hiddenForAccessibility(txtEpisodeInfo)
            }
            txtTitle.text = playbackMediaMeta.title
            txtTitle.contentDescription = playbackMediaMeta.title
            val description = if (requireContext().isTablet()) {
                playbackMediaMeta.description
            } else {
                null
            }
            txtDescription.text = description
            txtDescription.contentDescription = description
            AccessibilityUtils.toggleForAccessibility(txtDescription, description == null || description.isBlank())
            AccessibilityUtils.requestAccessibilityFocus(controlsBinding.imageBack)
            toggleDisplayOnScreenReader(true)
        }
    }

    override fun postInitialize(isAfterPin: Boolean) {
    }

    override fun initializeUI(player: SimpleExoPlayer) {
        // The back listener is set before super.initializeUI so it is in place whatever the base
        // setup does next.
        controlsBinding.imageBack.setOnClickListener { pressBack() }
        AccessibilityUtils.visibleForAccessibility(controlsBinding.imageBack)
        super.initializeUI(player)
    }

    private fun addOnFocusChangeListenerToViews() {
        with(controlsBinding) {
            // Only these six controls feed lastViewFocused. Focus on the title, description,
            // progress bar or cast button is never remembered.
            listOf(buttonAudio, buttonCc, buttonVolume, exoPlay, exoPause, imageBack)
                .forEach { view -> view.onFocusChangeListener = onFocusChangeListener }
        }
    }

    /**
     * Every touch on the controls reports a player interaction with the current position and
     * duration when a player exists. The touch is consumed only on ACTION_UP, and only when the
     * endboard reports that it dispatched a rating touch.
     */
    private fun onTouch(e: MotionEvent): Boolean {
        val player = playerManager.player
        if (player != null) {
            playerViewModel.trackPlayerInteraction(player.currentPosition, player.duration)
        }
        return e.action == MotionEvent.ACTION_UP && endboardManager?.checkDispatchRatingTouch(e) == true
    }

    // While the controls are hidden a key press only brings them back
    fun dispatchKeyEvent(event: KeyEvent): Boolean? {
        // The first key press while the controls and the endboard are both hidden is consumed only
        // to reveal them. When the endboard is showing, keys go straight to handling even if the
        // controls are hidden. The result is null only when the endboard path runs with no
        // endboardManager, and false for key-up events.
        if (!binding.playerView.isControllerVisible && !isEndboardShowing) {
            return showPlayerUIControllers()
        } else if (event.action == KeyEvent.ACTION_DOWN) {
            // Back and escape bypass the endboard so that they always close the player.
            return if (isEndboardShowing && !isBackEvent(event)) {
                endboardManager?.onKeyEventActionDown(event)
            } else {
                onKeyEventActionDown(event)
            }
        }
        return false
    }

    private fun onKeyEventActionDown(event: KeyEvent): Boolean {
        // Any key-down re-shows the controls before the press is routed.
        binding.playerView.showController()
        return when {
            // The back check runs first, so back or escape closes the player whichever control
            // holds focus.
            closePlayerOnEscapeKeyPressed(event) -> true
            controlsBinding.exoPlay.isFocused || controlsBinding.exoPause.isFocused -> togglePlayPause(event.keyCode)
            controlsBinding.imageBack.isFocused -> focusTimeStampAfterBackButton(event.keyCode)
            controlsBinding.buttonVolume.isFocused -> audioVolumeChange(event.keyCode)
            // The progress bar receives left and right as seeks, not as focus moves.
            controlsBinding.exoProgress.isFocused -> changeCurrentPositionFForRRTenSeconds(event.keyCode)
            controlsBinding.txtDescription.isFocused -> onDescriptionTabletTabButtonPressed(controlsBinding, event)
            controlsBinding.buttonAudio.isFocused -> onAudioTabletTabButtonPressed(controlsBinding, event)
            controlsBinding.playerMediaRouteButton.isFocused -> onCastTabletTabButtonPressed(controlsBinding, event)
            controlsBinding.txtTitle.isFocused -> onTxtTitleTabletTabButtonPressed(controlsBinding, event)
            else -> false
        }
    }

    /**
     * These helpers form a manual focus chain for keyboard users. Description goes down to the
     * progress bar, audio goes up to the cast button, and cast goes left to the back button.
     */
    private fun onDescriptionTabletTabButtonPressed(controlsBinding: ExoPlaybackControlViewBinding, event: KeyEvent) =
        nextFocusInOrder(event, controlsBinding.exoProgress, KeyEvent.KEYCODE_DPAD_DOWN)

    private fun onAudioTabletTabButtonPressed(controlsBinding: ExoPlaybackControlViewBinding, event: KeyEvent) =
        nextFocusInOrder(event, controlsBinding.playerMediaRouteButton, KeyEvent.KEYCODE_DPAD_UP)

    private fun onCastTabletTabButtonPressed(controlsBinding: ExoPlaybackControlViewBinding, event: KeyEvent) =
        nextFocusInOrder(event, controlsBinding.imageBack, KeyEvent.KEYCODE_DPAD_LEFT)

    private fun onTxtTitleTabletTabButtonPressed(controlsBinding: ExoPlaybackControlViewBinding, event: KeyEvent): Boolean {
        // Because && binds tighter than ||, TAB counts only on tablets but DPAD_DOWN works on
        // every device. Focus then goes to the first visible of episode info, description and
        // progress bar.
        if (UiUtils.isTablet(requireContext()) && event.keyCode == KeyEvent.KEYCODE_TAB || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            when {
                controlsBinding.txtEpisodeInfo.isVisible() -> {
                    controlsBinding.txtEpisodeInfo.requestFocus()
                    AccessibilityUtils.requestAccessibilityFocus(controlsBinding.txtEpisodeInfo)
                }
                controlsBinding.txtDescription.isVisible() -> {
                    controlsBinding.txtDescription.requestFocus()
                    AccessibilityUtils.requestAccessibilityFocus(controlsBinding.txtDescription)
                }
                else -> {
                    controlsBinding.exoProgress.requestFocus()
                    AccessibilityUtils.requestAccessibilityFocus(controlsBinding.exoProgress)
                }
            }
            return true
        }
        return false
    }

    private fun nextFocusInOrder(event: KeyEvent, nextView: View, alternativeKeyCode: Int): Boolean {
        // Moves both input focus and accessibility focus and consumes the key. Tablets also accept
        // TAB; any other key is left for default handling.
        if ((UiUtils.isTablet(requireContext()) && event.keyCode == KeyEvent.KEYCODE_TAB)
            || event.keyCode == alternativeKeyCode) {
            nextView.requestFocus()
            AccessibilityUtils.requestAccessibilityFocus(nextView)
            return true
        }
        return false
    }

    private fun closePlayerOnEscapeKeyPressed(event: KeyEvent): Boolean {
        if (isBackEvent(event)) {
            pressBack()
            return true
        }
        return false
    }

    /**
     * Only space or enter on the back button leaves the player. Other keys fall through unconsumed
     * so normal focus navigation still works.
     */
    private fun focusTimeStampAfterBackButton(keyCode: Int) = when (keyCode) {
        KeyEvent.KEYCODE_SPACE,
        KeyEvent.KEYCODE_ENTER -> {
            pressBack()
            true
        }
        else -> false
    }

    private fun togglePlayPause(keyCode: Int): Boolean {
        // After the click, focus moves to the opposite button so that a second press toggles back.
        // For example, enter on play clicks play and then focuses pause.
        if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER) {
            binding.playerView.showController()
            with(controlsBinding) {
                if (exoPlay.isFocused) {
                    exoPlay.performClick()
                    exoPause.requestFocus()
                    return true
                } else if (exoPause.isFocused) {
                    exoPause.performClick()
                    exoPlay.requestFocus()
                    return true
                }
            } }
        return false
    }

    /**
     * Up and down step the volume through PlayerManager, and space or enter unmute. Any other key
     * is not consumed, so focus can move away from the volume button.
     */
    private fun audioVolumeChange(keyCode: Int): Boolean {
        var consume = true
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> playerManager.increaseVolume()
            KeyEvent.KEYCODE_DPAD_DOWN -> playerManager.decreaseVolume()
            KeyEvent.KEYCODE_SPACE,
            KeyEvent.KEYCODE_ENTER -> playerManager.setMuted(false)
            else ->
                consume = false
        }
        return consume
    }

    private fun changeCurrentPositionFForRRTenSeconds(keyCode: Int): Boolean {
        var consume = true
        // Right passes true to seek forward and left passes false to seek back. Up and down are
        // not consumed, so focus can leave the bar.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> playerViewModel.changeSeekFFOrRWTenSeconds(binding.playerView, true)
            KeyEvent.KEYCODE_DPAD_LEFT -> playerViewModel.changeSeekFFOrRWTenSeconds(binding.playerView, false)
            else -> {
                consume = false
            }
        }
        return consume
    }

    /**
     * Always returns true, so the key press that revealed the controls is not acted on any
     * further. Restoring focus is skipped when no snapshot exists.
     */
    private fun showPlayerUIControllers(): Boolean {
        binding.playerView.showController()
        saveLastViewFocused?.requestFocus()
        saveLastViewFocused?.let { AccessibilityUtils.requestAccessibilityFocus(it) }
        return true
    }

    /**
     * First reports an ITEM_CLICKED suggestion event, choosing the "tile" image type for TV shows
     * and "poster" otherwise. Both casts throw if the view model holds other listener or context
     * types. A blocking endboard is only unblocked. Otherwise the activity finishes with RESULT_OK
     * and the item id under "callback_item_id".
     */
    private fun onItemClickCallback(itemSummary: ItemSummary) {
        (playerViewModel.playerEventListener as AppPlayerEventAdapter)
            .triggerSuggestItemEvent(
                ItemEvent.Type.ITEM_CLICKED,
                itemSummary, (playerViewModel.playerContext as BasePlayerContext).relatedItems,
                ImageType.fromString(
                    if (itemDataHelper?.isTvShow(itemSummary) == true) "tile" else "poster"
                )
            )
        // With no endboardManager this branch runs but does nothing, so live content never leaves
        // through here.
        if (endboardManager == null || endboardManager!!.isEndboardBlocking) {
            endboardManager?.unblock()
        } else {
            if (!UiUtils.isTablet(requireContext())) {
                // On phones the orientation is pinned to NOSENSOR before finishing.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            }
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("callback_item_id", itemSummary.id)
            }
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    /**
     * Escape is treated like back so that hardware keyboards can close the player.
     */
    private fun isBackEvent(event: KeyEvent) = event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE

    /**
     * When a live stream ends, the bottom controls and cast button are hidden. The controller
     * stays up on touch, so what remains can still be reached.
     */
    override fun onLivePlaybackEnd() {
        with(controlsBinding) {
            bottomContainer.hide()
            playerMediaRouteButton.hide()
        }
        binding.playerView.controllerHideOnTouch = false
    }

    override fun setClickListeners(controlDispatcher: ControlDispatcher) {
        super.setClickListeners(controlDispatcher)
        // The large pause overlay button resumes playback through the control dispatcher rather
        // than the player directly.
        binding.mainPause.setOnClickListener {
            val player = playerManager.player
            if (player != null) {
                controlDispatcher.dispatchSetPlayWhenReady(player, true)
            }
            // The resume event is sent only while there is a player to report a position. It
            // throws if no event listener is set.
            playerManager.buildPlaybackPositionInfo()?.let { playerViewModel.playerEventListener!!.playbackResumed(it) }
        }
    }

    /**
     * This layout has no separate controls container, so the base class receives null.
     */
    override val controlsLayout: View? get() {
        return null
    }

    override val playerView: PlayerView get() {
        return binding.playerView
    }

    override val playButton: View get() {
        return controlsBinding.exoPlay
    }

    override val pauseButton: View get() {
        return controlsBinding.exoPause
    }

    /**
     * While paused on live content, touches no longer hide the controller, so the overlay and
     * controls stay together. hidePauseOverlay restores hiding on touch.
     */
    override fun showPauseOverlay() {
        binding.mainPause.show()
        if (playerViewModel.isLive) {
            binding.playerView.controllerHideOnTouch = false
        }
    }

    override fun hidePauseOverlay() {
        binding.mainPause.hide()
        if (playerViewModel.isLive) {
            binding.playerView.controllerHideOnTouch = true
        }
    }

    /**
     * Reads the nullable backing field, so after onDestroyView this returns null instead of
     * throwing.
     */
    override val timeBarProgress: DefaultTimeBar? get() {
        return _controlsBinding?.exoProgress
    }

    override val audioListLayout: View get() {
        return binding.audioListLayout
    }

    override val subtitleListLayout: View get() {
        return binding.subtitleListLayout
    }

    override val audioListView: ListView get() {
        return binding.audioListView
    }

    override val subtitleListView: ListView get() {
        return binding.subtitleListView
    }

    override val audioButton: View get() {
        return controlsBinding.buttonAudio
    }

    override val subtitlesButton: View get() {
        return controlsBinding.buttonCc
    }

    override val timeRemainingView: TextView? get() {
        return controlsBinding.exoTimeRemaining
    }

    override fun showPlaybackError() {
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun clearProgress() {
        binding.progressBar.hide()
    }

    /**
     * Closing the player goes through the activity's back handling instead of finishing directly,
     * so whatever that handling does also runs here.
     */
    private fun pressBack() {
        requireActivity().onBackPressed()
    }
}
