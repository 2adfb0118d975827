/*
 * Plays a linear channel full screen and shows the current and next schedule entries over
 * ExoPlayer controls. On view creation it binds the control and overlay layouts and builds the
 * metadata controllers. It then gets a PlayerViewModel and an AppLinearPlayerViewModel, and
 * creates a PlayerManager and a FullscreenLinearPlayerPresenter that share this fragment's
 * CompositeDisposable. The linear view model drives the screen through LiveData: view states go to
 * the presenter, channel-load requests go to loadChannel, and casting or auto-play-pause events
 * are handled here. Schedules for the channel come back through updateSchedules into
 * bindSchedules, and D-pad keys arrive through dispatchKeyEvent.
 */
package axis.android.sdk.app.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.R
import axis.android.sdk.app.chromecast.AppChromecastMediaContext
import axis.android.sdk.app.databinding.ExoPlaybackControlViewLinearBinding
import axis.android.sdk.app.databinding.FragmentLinearPlayerBinding
import axis.android.sdk.app.databinding.PlayerImagesOverlayBinding
import axis.android.sdk.app.player.dto.FullscreenParams
import axis.android.sdk.app.templates.pageentry.hero.viewholder.LinearMetadataViewController
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemActions
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.player.BasePlayerFragment
import axis.android.sdk.player.PlayerManager
import axis.android.sdk.player.ui.EndboardUI
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.observe
import axis.android.sdk.uicomponents.extension.show
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode

class LinearPlayerFragment : BasePlayerFragment() {

    // region Fields & Bindings
    private lateinit var _binding: FragmentLinearPlayerBinding
    /**
     * Non-null accessors over lateinit bindings; reading any of them before onCreateView or
     * onViewCreated has assigned it throws UninitializedPropertyAccessException.
     */
    private val binding get() = _binding

    /**
     * Bound in onViewCreated from the exo_playback_control_view inside the fragment layout;
     * setupLayout and setupMetadataControllers depend on it already being set.
     */
    private lateinit var _controlsBinding: ExoPlaybackControlViewLinearBinding
    private val controlsBinding get() = _controlsBinding

    private lateinit var _playerImagesOverlayBinding: PlayerImagesOverlayBinding
    private val playerImagesOverlayBinding get() = _playerImagesOverlayBinding

    private lateinit var actionOverlay: View

    /**
     * Records only gains of focus, so lastViewFocused always holds the most recently focused
     * control rather than becoming null on blur.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            lastViewFocused = v
        }
    }

    /**
     * Holds subscriptions from this fragment and from the presenter it is passed to; cleared in
     * onDestroyView and disposed in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var linearPlayerViewModel: AppLinearPlayerViewModel

    private lateinit var metadata1ViewController: LinearMetadataViewController
    /**
     * Created only on tablets, so every call on it is null-safe.
     */
    private var metadata2ViewController: LinearMetadataViewController? = null

    @Inject
    lateinit var linearPlayerViewModelFactory: Provider<AppLinearPlayerViewModel>

    @Inject
    lateinit var itemActions: ItemActions

    @Inject
    lateinit var itemDataHelper: ItemDataHelper

    @Inject
    lateinit var contentActions: ContentActions

    @Inject
    lateinit var chromecastMediaContext: AppChromecastMediaContext

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    /**
     * Assigned in initViewModels; until then the LiveData observers' safe calls drop any state or
     * channel load they receive.
     */
    internal var linearPlayerPresenter: FullscreenLinearPlayerPresenter? = null

    private var rootView: View? = null

    /**
     * Resolved on first use; a fragment created without newInstance has no ARG_PARAMS, and
     * requireArguments or the !! then throws.
     */
    private val params: FullscreenParams by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<FullscreenParams>(ARG_PARAMS)!!
    }

    private var lastViewFocused: View? = null

    /**
     * Snapshot of lastViewFocused taken when the controller hides, so the same control can be
     * refocused when the controls return.
     */
    private var saveLastViewFocused: View? = null

    /**
     * Both are taken from the first schedule entry in bindSchedules.
     */
    private var currentSchedule: ItemScheduleSummary? = null

    private var channelItemSummary: ItemSummary? = null

    // endregion

    // region Lifecycle METHODS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLinearPlayerBinding.inflate(inflater, container, false)
        rootView = binding.root
        // Looked up by id and later handed to the presenter.
        actionOverlay = rootView!!.findViewById(R.id.actionOverlay)
        return rootView!!
    }

    override fun onPause() {
        // The linear view model is told of pause before the base class pauses, and of resume only
        // after the base class has resumed.
        linearPlayerViewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        linearPlayerViewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _controlsBinding = ExoPlaybackControlViewLinearBinding.bind(view.findViewById(R.id.exo_playback_control_view))
        _playerImagesOverlayBinding = PlayerImagesOverlayBinding.bind(view)
        // Order matters: the bindings must exist before setupLayout, and both view models must
        // exist before initViewModels builds the presenter and PlayerManager.
        setupLayout()
        setupViewModels()
        initViewModels()
        setPlayerListener()
        setOnFocusChangeListenerToViews()
    }

    // endregion

    // region abstract METHODS
    override fun setClickListeners(controlDispatcher: ControlDispatcher) {
        // Play and pause taps are reported to the linear view model as playing-state changes
        // instead of going straight to the player.
        playerImagesOverlayBinding.mainPause.setOnClickListener {
            linearPlayerViewModel.onIsPlayingChanged(true)
        }

        controlsBinding.exoPause.setOnClickListener {
            linearPlayerViewModel.onIsPlayingChanged(false)
        }

        controlsBinding.exoPlay.setOnClickListener {
            linearPlayerViewModel.onIsPlayingChanged(true)
        }

        showUseControlsWhenIsPlaying()
    }
    // endregion

    // region Helper METHODS

    private fun showUseControlsWhenIsPlaying() {
        // The controller stays disabled until the player first reports playing; the listener then
        // enables it and shows the channel logo once, the useController check stopping repeats.
        // With no player attached yet, no listener is added and the controller stays off.
        binding.playerView.useController = false
        binding.playerView.player?.addListener(object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && !binding.playerView.useController) {
                    binding.playerView.useController = true
                    binding.channelLogoWidget.show()
                }
            }
        })
    }

    private fun setOnFocusChangeListenerToViews() {
        listOf(
            playerImagesOverlayBinding.mainPause,
            controlsBinding.exoPause,
            controlsBinding.exoPlay,
            controlsBinding.buttonVolume,
            controlsBinding.buttonFullScreen,
            controlsBinding.exoProgressPassive
        ).forEach { it.onFocusChangeListener = onFocusChangeListener }
    }

    fun isPlaying(): Boolean {
        return linearPlayerViewModel.isPlaying() && playerManager.player != null
    }

    fun isMuted(): Boolean {
        return playerManager?.isMuted() ?: false
    }

    private fun setPlayerListener() {
        // The controller hides focused controls, so the current focus is saved just as it becomes
        // GONE.
        binding.playerView.setControllerVisibilityListener { visibility: Int ->
            if (visibility == View.GONE) {
                saveLastViewFocused = lastViewFocused
            }
        }
    }

    private fun setupLayout() {
        controlsBinding.buttonVolume.setOnClickListener { playerManager.audioClicked() }
        // Returns false so the touch still reaches the controls; it only reports position and
        // duration for interaction tracking.
        controlsBinding.exoPlaybackControlView.setOnTouchListener { _, _ ->
            playerManager.player?.let {
                playerViewModel.trackPlayerInteraction(it.currentPosition, it.duration)
            }
            false
        }
        // Leaves full screen through the activity's back navigation.
        controlsBinding.buttonFullScreen.setOnClickListener { requireActivity().onBackPressed() }
        // Consumes every touch on the progress bar, so it cannot be scrubbed by touch.
        controlsBinding.exoProgressPassive.setOnTouchListener { _, _ -> true }
        setupMetadataControllers()

        requestFocus()
    }

    /**
     * Returns true so the key that revealed the controls counts as handled.
     */
    private fun showPlayerUIControllers(): Boolean {
        binding.playerView.showController()
        saveLastViewFocused?.requestFocus()
        return true
    }

    /**
     * The first key while the controller is hidden only reveals it: a DPAD_UP then shows the
     * controls and leaves the volume unchanged. Once visible, only ACTION_DOWN on a focused volume
     * button is consumed; anything else returns false for default handling.
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (!binding.playerView.isControllerVisible) return showPlayerUIControllers()

        event?.let {
            if (event.action == KeyEvent.ACTION_DOWN) {
                val volumeBtn = controlsBinding.buttonVolume
                if (volumeBtn.isFocused) return handleVolumeOnKeyboardEvent(event.keyCode)
            }
        }
        return false
    }

    /**
     * Only up and down change the volume; other keys return false.
     */
    private fun handleVolumeOnKeyboardEvent(event: Int): Boolean {
        return when (event) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                playerManager.increaseVolume()
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                playerManager.decreaseVolume()
                true
            }
            else -> false
        }
    }

    private fun setupMetadataControllers() {
        // Phones get no description line, no second controller and no "next" label; tablets show
        // the current and next schedule.
        val descriptionTextView = if (requireContext().isTablet()) controlsBinding.descriptionTextView1 else null
        metadata1ViewController = LinearMetadataViewController(
            controlsBinding.scheduleTimeTextView1,
            controlsBinding.titleTextView1,
            controlsBinding.episodeMetaTextView1,
            descriptionTextView
        )
        if (requireContext().isTablet()) {
            metadata2ViewController = LinearMetadataViewController(
                controlsBinding.scheduleTimeTextView2,
                controlsBinding.titleTextView2,
                controlsBinding.episodeMetaTextView2, null
            )
        } else {
            controlsBinding.nextTextView.hide()
        }
    }

    private fun setupViewModels() {
        // Marks the shared player view model as linear playback and stops it auto-resuming after
        // reconnection.
        playerViewModel = ViewModelProvider(this, viewModelFactory).get(
            PlayerViewModel::class.java
        ).apply {
            isLinearPlayback = true
            setAutoResumeOnReconnected(false)
        }
        // The factory hands out an injected instance; ViewModelProvider keeps it per fragment, so
        // the Provider is asked only when no stored instance exists. The cast holds because only
        // AppLinearPlayerViewModel is requested.
        linearPlayerViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return linearPlayerViewModelFactory.get() as T
            }
        }).get(AppLinearPlayerViewModel::class.java).also {
            observe(it.viewStateLiveData) { state ->
                linearPlayerPresenter?.renderState(state)
            }
            observe(it.loadChannelLiveData) { pair ->
                loadChannel(pair.first, pair.second)
            }
            observe(it.appLinearEventsLiveData) { event ->
                handleAppLinearEvent(event)
            }
        }
        linearPlayerViewModel.autoPlay = params.autoPlayOnStart
    }

    private fun requestFocus() {
        // Only with a hardware keyboard is initial focus placed; touch-only devices are left as
        // they are.
        if (AccessibilityUtils.hasKeyboard(resources)) {
            // Keep focus off the progress bar and start on the pause button
            controlsBinding.exoProgressPassive.isFocusable = false
            controlsBinding.exoPause.requestFocus()
        }
    }

    // endregion

    // region Internal METHODS


    private fun loadChannel(channelId: String, pin: String? = null) {
        // pageRoute is null when params has no analytics context.
        linearPlayerPresenter?.loadChannelMedia(channelId, pin = pin, pageRoute = params.analyticsContext?.pageRoute)
    }

    /**
     * CastingStarted closes the player. AutoPlayPause shows the controls and pause overlay, then
     * replaces the play listeners set in setClickListeners so the next tap reloads the event's
     * channel and hides the overlay.
     */
    internal fun handleAppLinearEvent(it: AppLinearEvent) {
        when (it) {
            AppLinearEvent.CastingStarted -> requireActivity().onBackPressed()
            is AppLinearEvent.AutoPlayPause -> {
                show()
                showPauseOverlay()
                val listener = {
                    loadChannel(it.channelId)
                    hidePauseOverlay()
                }
                playerImagesOverlayBinding.mainPause.setOnClickListener {
                    listener()
                }
                controlsBinding.exoPlay.setOnClickListener {
                    listener()
                }
            }
        }
    }

    private fun initViewModels() {
        // Created before the presenter, which receives it.
        playerManager = PlayerManager(requireActivity(), playerViewModel, this)

        FullscreenLinearPlayerPresenter(
            viewWrapper = BaseLinearPlayerPresenter.ViewWrapper(
                binding.playerView, controlsBinding, playerImagesOverlayBinding
            ),
            actionOverlay = actionOverlay,
            linearPlayerViewModel = linearPlayerViewModel,
            playerViewModel = playerViewModel,
            chromecastHelper = chromecastHelper,
            fragment = this,
            playerManager = playerManager,
            disposables = compositeDisposable
        ).apply {
            // Ties the presenter's audio observation to the volume button, using the audioManager
            // from the base class.
            observeLinearAudio(
                audioManager, controlsBinding.buttonVolume
            )
            linearPlayerPresenter = this
        }

        // Runs after the presenter is assigned so states emitted during init reach renderState
        // instead of being dropped.
        linearPlayerViewModel.init()

        linearPlayerViewModel.updateSchedules.subscribe {
            bindSchedules(it)
        }.addTo(compositeDisposable)

        // Applies the mute state the caller requested in params.
        playerManager?.setMuted(params.isMuted)

        observePlaybackLookupStateErrors()

        setUiMetaData()
    }

    override fun setUiMetaData() {
        // Requests the channel item with every expansion so refreshSchedules gets full schedule
        // data.
        val itemParams = ItemParams(id = params.channelId)
        itemParams.expandType = ExpandType.ALL

        itemActions
            .getItem(itemParams)
            .subscribeBy(
                onSuccess = {
                    linearPlayerViewModel.refreshSchedules(it as ItemSummary)
                },
                // A failed lookup leaves the current schedules as they are.
                onError = {}
            )
            .addTo(compositeDisposable)

        // Set after setupLayout, so it replaces the audioClicked listener: a tap now shows the
        // controls and unmutes.
        controlsBinding.buttonVolume.setOnClickListener {
            showPlayerUIControllers()
            playerManager.setMuted(false)
        }
    }

    internal fun bindSchedules(linearUiModels: List<LinearUiModel>) {
        // Entry 0 feeds the current slot and entry 1 the next slot; with one model the second
        // controller binds null. An empty list binds null to both and leaves currentSchedule and
        // the logo as they were.
        metadata1ViewController.bindSchedule(linearUiModels.getOrNull(0)?.itemSchedule)
        metadata2ViewController?.bindSchedule(linearUiModels.getOrNull(1)?.itemSchedule)
        if (linearUiModels.isNotEmpty()) {
            linearUiModels.first().let {
                currentSchedule = it.itemSchedule
                channelItemSummary = it.itemSummary
                binding.channelLogoWidget.setChannelItemSummary(it.itemSummary)
            }
        }
    }

    // endregion

    // region RX METHODS

    private fun observePlaybackLookupStateErrors() {
        // Playback lookup errors from the player view model are passed to the linear view model.
        playerViewModel.playbackErrorStateRelay
            .subscribe {
                linearPlayerViewModel.onPlaybackLookupStateError(it)
            }.addTo(compositeDisposable)
    }


    // endregion

    override fun onDestroyView() {
        // Subscriptions tied to this view are cleared so a recreated view starts fresh.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Any remaining subscriptions are released when the fragment itself is destroyed.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun postInitialize(isAfterPin: Boolean) {
        // Passes the playback metadata and whether playback began after a PIN entry.
        val playbackUser = playerViewModel.playbackMediaMeta
        linearPlayerViewModel.onPlaybackStarted(playbackUser, isAfterPin, requireContext())
    }

    override val playerView: PlayerView get() {
        return binding.playerView
    }

    override val controlsLayout: View get() {
        return controlsBinding.exoPlaybackControlView
    }

    /**
     * Null members tell the base class this player has no audio list, audio or subtitle button,
     * remaining-time view or endboard.
     */
    override val audioListLayout: View? get() {
        return null
    }

    override val audioListView: ListView? get() {
        return null
    }

    override val playButton: View? get() {
        return controlsBinding.exoPlay
    }

    override val pauseButton: View? get() {
        return controlsBinding.exoPause
    }

    override val audioButton: View? get() {
        return null
    }

    /**
     * Track selection is turned off for linear playback.
     */
    override fun supportsTrackSelection(): Boolean {
        return false
    }

    override val endboardManager: EndboardUI? get() {
        return null
    }

    override fun showPauseOverlay() {
        linearPlayerPresenter?.showPauseOverlay()
    }

    override fun hidePauseOverlay() {
        linearPlayerPresenter?.hidePauseOverlay()
    }

    override val subtitleListLayout: View? get() {
        return null
    }

    override val subtitleListView: ListView? get() {
        return null
    }

    override val subtitlesButton: View? get() {
        return null
    }

    override val timeRemainingView: TextView? get() {
        return null
    }

    override val timeBarProgress: DefaultTimeBar? get() {
        // The passive progress bar is the time bar the base class updates.
        return controlsBinding.exoProgressPassive
    }

    override fun showPlaybackError() {
        linearPlayerViewModel.onPlaybackError()
    }

    override fun updateTimeRemaining(remainingTimeMillis: Long) {
        // The remaining time is not used; the presenter updates the elapsed display on each tick.
        linearPlayerPresenter?.updateElapsedTime()
    }


    override fun toggleProgress(show: Boolean) {
        // Delegates to showProgress or clearProgress, which show or hide the progress bar.
        if (show) {
            showProgress()
        } else {
            clearProgress()
        }
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun clearProgress() {
        binding.progressBar.hide()
    }

    override fun onBackPressed(): Boolean {
        // Reports leaving full screen with the analytics playback info, which is null when params
        // has no analytics context.
        playerManager.onPlayerExitFullScreen(params.analyticsContext?.playbackInfo)
        return super.onBackPressed()
    }

    companion object {
        private const val ARG_PARAMS = "fullscreen_params"
        /**
         * The only way to supply the FullscreenParams that the params property reads under
         * ARG_PARAMS.
         */
        fun newInstance(params: FullscreenParams) = LinearPlayerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAMS, params)
            }
        }
    }
}
