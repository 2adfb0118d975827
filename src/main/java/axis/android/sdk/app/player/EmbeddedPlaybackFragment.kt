/*
 * Hosts an inline linear-channel player inside a page fragment, with subclasses supplying the
 * layout binding and the recycler view. The base wires an ExoPlayer-backed PlayerManager, a
 * presenter that renders linear view state, and the linear and generic player view models. Player
 * setup is lazy and one-shot: nothing is built until requirePlayer runs, and observers registered
 * in onCreate reach the presenter through a nullable reference, so their calls do nothing before
 * that. Mute state is stored per page id on pause and reapplied when the managers are built.
 * Fullscreen opens a separate activity whose result restores autoplay and mute, and host key
 * events drive volume or move focus between the toolbar and the pause button.
 */
package axis.android.sdk.app.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.chromecast.AppChromecastMediaContext
import axis.android.sdk.app.databinding.EmbeddedPlayerBinding
import axis.android.sdk.app.databinding.ExoPlaybackControlViewLinearBinding
import axis.android.sdk.app.databinding.PlayerImagesOverlayBinding
import axis.android.sdk.app.player.dto.FullscreenAnalyticsContext
import axis.android.sdk.app.player.dto.FullscreenCallback
import axis.android.sdk.app.player.dto.FullscreenParams
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.app.templates.pageentry.base.viewholder.StatefulViewHolder
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.app.AppLifecycleEvent
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.player.PlaybackEnabled
import axis.android.sdk.player.PlayerManager
import axis.android.sdk.player.PlayerSize
import axis.android.sdk.player.ui.PlaybackUIAdapter
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.children
import axis.android.sdk.uicomponents.extension.getScreenWidth
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.observe
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Provider

abstract class EmbeddedPlaybackFragment : PageFragment(), PlaybackEnabled, ChromecastEnabled {

    @Inject
    lateinit var soundStateStore: SoundStateStore

    @Inject
    lateinit var linearPlayerViewModelFactory: Provider<AppLinearPlayerViewModel>

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    private var playerManager: PlayerManager? = null

    private var linearPlayerPresenter: EmbeddedLinearPlayerPresenter? = null

    @Inject
    lateinit var playerViewModelFactory: Provider<PlayerViewModel>

    @Inject
    lateinit var playerViewModel: PlayerViewModel

    @Inject
    lateinit var linearPlayerViewModel: AppLinearPlayerViewModel

    @Inject
    lateinit var chromecastMediaContext: AppChromecastMediaContext

    @Inject
    lateinit var audioManager: AudioManager

    protected abstract val playerBinding: EmbeddedPlayerBinding

    /**
     * Bound onto the same root view as playerBinding. The unsynchronized lazy init creates it on
     * first use, so playerBinding must already be available by then.
     */
    protected val playerControlsBinding: ExoPlaybackControlViewLinearBinding by lazy(LazyThreadSafetyMode.NONE) {
        ExoPlaybackControlViewLinearBinding.bind(playerBinding.root)
    }

    private val playerImagesBinding: PlayerImagesOverlayBinding by lazy(LazyThreadSafetyMode.NONE) {
        PlayerImagesOverlayBinding.bind(playerBinding.root)
    }

    override fun providePlayerViewModel(): PlayerViewModel {
        return playerViewModel
    }

    /**
     * Used as the mute fallback when the store has no value for this page, and again on every app
     * RESUME event.
     */
    open fun isMutedByDefault(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flags the generic view model for linear playback before any linear observers are
        // attached.
        playerViewModel.setLinearPlayback(true)

        with(linearPlayerViewModel) {
            observe(viewStateLiveData) {
                // linearPlayerPresenter stays null until requirePlayer has run, so states emitted
                // earlier are not rendered.
                linearPlayerPresenter?.renderState(it)
            }
            observe(loadChannelLiveData) {
                linearPlayerPresenter?.loadChannelMedia(
                    it.first,
                    it.second,
                    pagePath
                )
            }
            observe(pinErrorRelay) {
                showInvalidPinError()
            }
            observe(fullScreenLiveData, ::openFullScreenPlayer)
            // Seeds the current visibility, because setUserVisibleHint skips the view model while
            // it is not yet injected.
            onTabVisibilityChanged(userVisibleHint)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar extensions are only created when the page has a toolbar; otherwise
        // pageToolbarExtensions is left untouched.
        pageToolBar?.let { toolBar ->
            pageToolbarExtensions = AppPageToolbarExtensions(
                requireContext().applicationContext, toolBar, providePageViewModel()
            )
        }

        provideRecyclerView()?.let(::installPageEventEntryTrackerOn)
        super.onViewCreated(view, savedInstanceState)
    }

    private val pageId: String?
        get() = pageViewModel.page?.id

    private val isMuted: Boolean
        get() = playerManager?.isMuted() ?: false

    override fun onPause() {
        // Guarded because isMuted reports false when no manager exists, and storing that would
        // overwrite a page's saved mute choice.
        if (playerManager != null) soundStateStore.put(pageId, isMuted)
        linearPlayerViewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        linearPlayerViewModel.onResume()
    }

    override fun onDestroy() {
        // Releases the player before the view model is torn down and reset; detaching the adapter
        // lets the recycler drop its view holders.
        playerManager?.onDestroy()
        linearPlayerViewModel.onDestroy()
        linearPlayerViewModel.reset()
        provideRecyclerView()?.adapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        storeData()
    }

    // Saves the state of stateful view holders into the page store
    private fun storeData() {
        // Only child views currently attached to the recycler are visited, so holders that are
        // scrolled off screen save nothing.
        provideRecyclerView()?.run {
            children
                .map(::getChildViewHolder)
                .filterIsInstance<StatefulViewHolder>()
                .forEach {
                    it.onSaveViewHolderState(pageViewModel.store)
                }
        }
    }

    protected abstract fun provideRecyclerView(): RecyclerView?

    private var initialized: Boolean = false

    /**
     * The flag makes this a one-time setup for the fragment's lifetime. Views come first because
     * initManagers and the presenter use the bindings. Analytics needs the playerManager created
     * in initManagers, and it reads the player state from that manager.
     */
    override fun requirePlayer() {
        if (!initialized) {
            initialized = true
            initializeViews()
            initManagers()
            observePlaybackLookupStateErrors()
            observeAppLifecycleEvents()
            linearPlayerViewModel.init()
            playerManager?.apply {
                linearPlayerViewModel.initAnalytics(
                    pageViewModel.page,
                    requireContext(),
                    playerState()
                )
            }
            observeVisibilityChanges()
        }
    }

    private fun observeVisibilityChanges() {
        // Only transitions to visible (true) refresh the page context, using the current pagePath.
        linearPlayerViewModel.visibilityChangedRelay
            .filter { it }
            .subscribe { playerViewModel.updatePageContext(pagePath) }
            .addTo(disposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that onViewStateRestored can restore the play or pause choice after recreation.
        outState.putBoolean(KEY_PLAYING, linearPlayerViewModel.isPlaying())
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            // A bundle without the key counts as playing; when there is no bundle at all, nothing
            // is changed.
            val isPlaying = getBoolean(KEY_PLAYING, true)
            linearPlayerViewModel.onIsPlayingChanged(isPlaying, false)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before injection has run, and touching the lateinit property then
        // would throw.
        if (::linearPlayerViewModel.isInitialized) {
            linearPlayerViewModel.onTabVisibilityChanged(isVisibleToUser)
        }
    }

    override fun getAppChromecastMediaContext(): AppChromecastMediaContext {
        return chromecastMediaContext
    }

    fun getUpdateSchedulesRelay(): Observable<List<LinearUiModel>> = linearPlayerViewModel.updateSchedules

    fun getPlayerSize(): Observable<PlayerSize>? = playerManager?.playerSize()

    fun refreshSchedules(channel: ItemSummary) {
        linearPlayerViewModel.refreshSchedules(channel)
    }

    private fun initializeViews() {
        adjustPlayerHeight()
        with(playerImagesBinding) {
            // Tapping the pause image overlay resumes playback.
            mainPause.setOnClickListener { linearPlayerViewModel.onIsPlayingChanged(true) }
        }
        with(playerControlsBinding) {
            exoPause.setOnClickListener { linearPlayerViewModel.onIsPlayingChanged(false) }
            exoPlay.setOnClickListener { linearPlayerViewModel.onIsPlayingChanged(true) }
            buttonFullScreen.setOnClickListener { linearPlayerViewModel.onFullScreenClicked() }
            // Consumes every touch so the passive progress bar cannot be dragged.
            exoProgressPassive.setOnTouchListener { view, motionEvent -> true }
            playerMediaRouteButton.hide()
            metaDataContainer.hide()
        }
    }

    /**
     * Width is the full screen width, and height comes from calculatePlayerHeight. One
     * LayoutParams instance is shared by the player view and the action overlay, and the root's
     * own height is set to match so nothing overflows it.
     */
    protected open fun adjustPlayerHeight() {
        val width = requireContext().getScreenWidth()
        val height = calculatePlayerHeight()
        RelativeLayout.LayoutParams(
            width,
            height
        ).also {
            playerBinding.playerView.layoutParams = it
            playerBinding.actionOverlay.root.layoutParams = it
            playerBinding.root.updateLayoutParams {
                this.height = height
            }
        }
    }

    fun calculatePlayerHeight(): Int {
        val screenWidth = playerBinding.root.context.getScreenWidth()
        // The height is derived from the wallpaper image type's aspect ratio applied to the screen
        // width.
        return PageUiUtils.getAspectHeight(ImageType.fromString(ImageType.WALLPAPER), screenWidth)
    }

    private fun initManagers() {
        // Reconnecting to the network does not restart playback on its own.
        playerViewModel.setAutoResumeOnReconnected(false)

        playerManager = PlayerManager(
            requireActivity(),
            playerViewModel,
            object : PlaybackUIAdapter() {
                // Reports readiness only while the fragment is resumed, so playback is not started
                // for a paused page.
                override val isUiReadyForPlayback: Boolean get() = isResumed

                override val playbackContext: Context get() = requireContext()

                override fun initializeUI(player: SimpleExoPlayer) {
                    playerBinding.playerView.player = player
                    playerBinding.playerView.setOnClickListener {
                        linearPlayerViewModel.onPlayerViewClicked()
                    }
                    // The presenter is assigned only after this adapter is handed to
                    // PlayerManager, so the reset is skipped if this runs first.
                    linearPlayerPresenter?.resetPlayerViewUI()
                }

                override fun postInitialize(isAfterPin: Boolean) {
                    playerViewModel.playbackMediaMeta.run {
                        // Passes the current media meta, plus whether playback follows PIN entry,
                        // to the linear view model.
                        linearPlayerViewModel.onPlaybackStarted(this, isAfterPin, requireContext())
                    }
                }

                override fun showPlaybackError() {
                    linearPlayerViewModel.onPlaybackError()
                }

                override fun updateTimeRemaining(ms: Long) {
                    linearPlayerPresenter?.updateElapsedTime()
                }

                override fun showPauseOverlay() {
                    linearPlayerPresenter?.showPauseOverlay()
                }

                override fun hidePauseOverlay() {
                    linearPlayerPresenter?.hidePauseOverlay()
                }
            }
        )

        // The presenter shares the fragment's disposables, so its subscriptions are cleared along
        // with the fragment's own. playerManager was assigned just above, so the non-null
        // assertion holds here.
        linearPlayerPresenter = EmbeddedLinearPlayerPresenter(
            BaseLinearPlayerPresenter.ViewWrapper(
                playerBinding.playerView,
                playerControlsBinding,
                playerImagesBinding
            ),
            playerBinding.actionOverlay.root,
            playerManager!!,
            linearPlayerViewModel,
            playerViewModel,
            chromecastHelper,
            disposables
        ).also { it.observeLinearAudio(audioManager, playerControlsBinding.buttonVolume) }

        playerManager?.also {
            // A stored per-page value takes precedence. For example, a page saved as muted starts
            // muted, while a page with no entry uses isMutedByDefault.
            it.setMuted(
                soundStateStore.get(pageId) ?: isMutedByDefault()
            )
        }

        // This button only unmutes and reveals the controller; it never mutes.
        playerControlsBinding.buttonVolume.setOnClickListener {
            playerBinding.playerView.showController()
            playerManager?.setMuted(false)
        }
    }

    /**
     * Only ACTION_DOWN is handled. It returns true only when the volume button has focus and the
     * key is space, enter, or D-pad up or down. For example, D-pad down with the hamburger focused
     * moves focus to pause but still returns false, so the host keeps its default handling.
     */
    fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
            playerBinding.playerView.showController()

            if (playerControlsBinding.buttonVolume.isFocused) {
                return handleVolumeOnKeyboardEvent(keyEvent.keyCode)
            } else {
                handleIconFocusOnKeyboardEvent(keyEvent)
            }
        }

        return false
    }

    private fun handleVolumeOnKeyboardEvent(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {
                playerManager?.setMuted(false)
                true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                playerManager?.increaseVolume()
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                playerManager?.decreaseVolume()
                true
            }
            else -> false
        }
    }

    private fun handleIconFocusOnKeyboardEvent(keyEvent: KeyEvent?) {
        // D-pad down leaves the hamburger or back button for the pause control, while Tab does so
        // only from the hamburger.
        when (keyEvent?.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (isHamburgerNavDrawerFocused() || isBackButtonFocused()) {
                    playerControlsBinding.exoPause.requestFocus()
                }
            }
            KeyEvent.KEYCODE_TAB -> {
                if (isHamburgerNavDrawerFocused()) {
                    playerControlsBinding.exoPause.requestFocus()
                }
            }
        }
    }

    private fun isHamburgerNavDrawerFocused(): Boolean {
        return pageToolBar?.findViewById<View>(R.id.hamburger)?.hasFocus() ?: false
    }

    private fun isBackButtonFocused(): Boolean {
        // Treats the toolbar's first child as the back button.
        return pageToolBar?.getChildAt(0)?.hasFocus() ?: false
    }

    private fun showInvalidPinError() {
        RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
            R.string.dlg_title_invalid_pin_error,
            R.string.dlg_msg_invalid_pin_error
        )
    }

    private fun observePlaybackLookupStateErrors() {
        playerViewModel
            .playbackErrorStateRelay
            .subscribe { state ->
                if (isResumed) {
                    linearPlayerViewModel.onPlaybackLookupStateError(state)
                }
            }
            .addTo(disposables)
    }

    private fun observeAppLifecycleEvents() {
        // Every app resume resets mute to the default, ignoring the per-page stored value.
        RxEventBus.getInstance()
            .appLifecycleEvents
            .filter { it == AppLifecycleEvent.RESUME }
            .subscribe { playerManager?.setMuted(isMutedByDefault()) }
            .addTo(disposables)
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * fragment starts, as the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Results that are not OK, or that carry no callback extra, leave play and mute state
            // unchanged.
            activityResult.data?.getParcelableExtra<FullscreenCallback>("callback_auto_play")
                ?.let {
                    linearPlayerViewModel.onFullScreenPlayerMinimized(it.autoPlayOnStart)
                    playerManager?.setMuted(it.isMuted)
                }
        }
    }

    private fun openFullScreenPlayer(pair: Pair<ItemScheduleSummary, Boolean>) {
        // Hands the fullscreen activity the channel id, the start flag, the current mute state and
        // playback position info, along with the page path for analytics.
        playerManager?.onPlayerEnterFullScreen()
        val (channel, startPlaying) = pair
        val fullscreenParams = FullscreenParams(
            channel.channelId,
            startPlaying,
            isMuted,
            FullscreenAnalyticsContext(
                playerManager?.buildPlaybackPositionInfo(),
                pagePath
            )
        )
        ActivityUtils.openLinearPlayerActivity(this, fullscreenParams, activityResultLauncher)
    }

    fun handleTouchEventByPlayer(ev: MotionEvent): Boolean {
        // Returns whether the player's view hierarchy consumed the event.
        return playerBinding.root.dispatchTouchEvent(ev)
    }

    companion object {
        private const val KEY_PLAYING = "playback_is_playing"
    }
}
