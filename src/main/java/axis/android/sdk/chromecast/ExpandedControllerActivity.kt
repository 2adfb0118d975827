/*
 * This activity is a full-screen remote control for media playing on a Cast receiver. onCreate
 * stores the session manager first, because every later lookup of the remote media client goes
 * through it; it then registers client callbacks, binds the views and sets the initial control
 * state. onResume re-registers the listeners and onPause and onDestroy remove them. Status,
 * metadata and progress callbacks feed refreshMetadata, refreshControlsAndMediaState and the time
 * labels. The activity finishes when the session ends, the media session disappears, the helper
 * emits INVALIDATE, or the user presses stop or minimize.
 */
package axis.android.sdk.chromecast

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import axis.android.sdk.chromecast.databinding.ActivityExpandedControllerBinding
import axis.android.sdk.chromecast.extensions.ChromecastUtils
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.common.util.InteractionTracker
import axis.android.sdk.common.util.TimeUtils
import axis.android.sdk.common.util.loadUri
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Displays a Chromecast expanded playback UI to the user.
 */
class ExpandedControllerActivity : AppCompatActivity(), View.OnClickListener {
    @Inject
    lateinit var chromecastHelper: ChromecastHelper
    @Inject
    lateinit var audioManager: AudioManager
    private val compositeDisposable = CompositeDisposable()
    private lateinit var uiMediaController: UIMediaController
    private lateinit var sessionManager: SessionManager
    private var castAudioObserver: CastAudioObserver? = null
    /**
     * Starts at -1 so that the first status update with a media session is not skipped by the
     * equality check in onStatusUpdated.
     */
    private var lastPlayerState = -1
    /**
     * Runs about every PROGRESS_REFRESH_INTERVAL (1000 ms) once registerCallbacks has added it.
     * Both values are in milliseconds and are formatted by TimeUtils.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { progressMs, durationMs ->
        binding.elapsedTimeTextView.setTextWithVisibility(TimeUtils.getStringForTime(progressMs))

        // Linear streams have no meaningful duration, so a live caption replaces the total time.
        if (isLinearStream()) {
            binding.totalTimeTimeTextView.setTextWithVisibility(R.string.ec_live_caption)
        } else {
            binding.totalTimeTimeTextView.setTextWithVisibility(TimeUtils.getStringForTime(durationMs))
        }
    }
    /**
     * Added in onResume and removed in onPause, so session events reach this listener only while
     * the activity is resumed.
     */
    private val sessionManagerListener = object : SessionManagerAdapter<CastSession>() {
        override fun onSessionEnding(session: CastSession) {
            // Unregister the media client callbacks before the session ends
            super.onSessionEnding(session)
            // Uses the manager's current session rather than the session argument. If the manager
            // reports none, nothing is removed here, and unregisterCallbacks in onPause or
            // onDestroy handles the cleanup.
            sessionManager.currentCastSession?.remoteMediaClient?.let {
                it.unregisterCallback(mediaClientListener)
                it.removeProgressListener(progressListener)
            }
        }

        // Closes the screen whatever the error code is.
        override fun onSessionEnded(session: CastSession, error: Int) = finish()
    }
    private val mediaClientListener = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            // Null when there is no connected session.
            val client = getRemoteMediaClient() ?: return

            if (client.hasMediaSession()) {
                // Only refresh when the player state has changed
                if (lastPlayerState == client.mediaStatus?.playerState) {
                    return
                }

                refreshMetadata()
                refreshControlsAndMediaState()
                // If mediaStatus is null, the previous state is kept, so the next real state is
                // still compared against the last known one.
                lastPlayerState = client.mediaStatus?.playerState ?: lastPlayerState
            } else {
                // A connected client without a media session leaves nothing to control.
                finish()
            }
        }

        // Metadata changes are refreshed directly, because onStatusUpdated ignores updates that
        // don't change the player state.
        override fun onMetadataUpdated() = refreshMetadata()
    }

    lateinit var binding: ActivityExpandedControllerBinding

    override fun attachBaseContext(base: Context) = super.attachBaseContext(LocaleHelper.attachContext(base))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate so that chromecastHelper and audioManager
        // are set before any lifecycle work uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityExpandedControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the other init steps. initMediaClient, initViews and
        // refreshControlsAndMediaState all read sessionManager through getRemoteMediaClient.
        initSessionManager()
        initMediaClient()
        initCastButton()
        observeChromecastEvents()
        initViews()
        refreshControlsAndMediaState()
    }

    override fun onResume() {
        super.onResume()
        val currentCastSession = sessionManager.currentCastSession

        if (currentCastSession == null || (!currentCastSession.isConnected && !currentCastSession.isConnecting)) {
            // finish() does not end this method, so the steps below still run and are undone by
            // onPause.
            finish()
        }

        // Repeats the registration done in onCreate. registerCallbacks removes each listener
        // before adding it, so this does not create duplicates.
        initMediaClient()
        sessionManager.addSessionManagerListener(sessionManagerListener, CastSession::class.java)

        if (currentCastSession != null) {
            // castAudioObserver exists only when initViews found a linear stream.
            castAudioObserver?.linkToCastSession(currentCastSession)
        }
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onPause() {
        unregisterCallbacks()
        castAudioObserver?.reset()
        sessionManager.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
        super.onPause()
    }

    override fun onDestroy() {
        // Ends the INVALIDATE subscription so that finish is not called on a destroyed activity.
        compositeDisposable.dispose()
        unregisterCallbacks()
        disposeUiMediaController()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // Clicks are ignored unless a connected client has a media session.
        if (mediaClientIsActive()) {
            when {
                v == binding.playButton -> {
                    // Controls stay dimmed until refreshControlsAndMediaState re-enables them
                    // after a player-state change.
                    enablePlaybackControls(false)
                    getRemoteMediaClient()?.play()
                }
                v == binding.pauseButton -> {
                    enablePlaybackControls(false)
                    getRemoteMediaClient()?.pause()
                }
                v == binding.stopButton -> {
                    enablePlaybackControls(false)
                    getRemoteMediaClient()?.stop()
                    // Passing true also asks the receiver to stop casting, not just to disconnect.
                    sessionManager.endCurrentSession(true)
                    finish()
                }
                v == binding.skipBack -> {
                    val options = MediaSeekOptions.Builder()
                            .setPosition(getRemoteMediaClient()!!.approximateStreamPosition - BACK_SKIP).build()
                    getRemoteMediaClient()?.seek(options)
                }
            }
        }
    }

    private fun initViews() {
        binding.playButton.setOnClickListener(this)
        binding.pauseButton.setOnClickListener(this)
        binding.stopButton.setOnClickListener(this)
        binding.skipBack.setOnClickListener(this)
        binding.minimizeButton.setOnClickListener { finish() }
        // Linear detection happens once, at creation, so the layout chosen here remains for the
        // life of the activity.
        if (isLinearStream()) {
            // Hide the skip back button and the seek bar thumb
            binding.seekBar.thumb.mutate().alpha = 0
            binding.seekBar.setLinear(true)
            // Sizes the image view as a square of the channel-logo dimension.
            val size = getDimensionPx(R.dimen.ec_channel_logo_size)
            with(binding.mainImageView.layoutParams) {
                width = size
                height = size
                binding.mainImageView.layoutParams = this
            }
            binding.skipBack.hide()
            binding.volumeButton.show()
            castAudioObserver = CastAudioObserver(binding.volumeButton)
        }

        uiMediaController = CustomUIMediaController(this)
        // The controller keeps the seek bar in sync with the receiver and is disposed in
        // onDestroy.
        uiMediaController.apply { bindSeekBar(binding.seekBar) }
    }

    /**
     * Prefers the second image when there are two or more. For example, with three images it
     * returns index 1, with one image index 0, and with none null.
     */
    private fun getMainImage(mediaMetadata: MediaMetadata): Uri? {
        val mainImage = when {
            mediaMetadata.images.isNotEmpty() -> when {
                mediaMetadata.images.size > 1 -> mediaMetadata.images[1]
                else -> mediaMetadata.images[0]
            }
            else -> null
        }
        return mainImage?.url
    }

    private fun isLinearStream(): Boolean = ChromecastUtils.isLinearStream(getRemoteMediaClient())

    /**
     * Returns false both when there is no connected client and when the client has no media
     * session.
     */
    private fun mediaClientIsActive() = getRemoteMediaClient()?.hasMediaSession() ?: false

    private fun initSessionManager() {
        // The executor exists only for CastContext initialisation. shutdown() lets its thread end
        // after that task finishes.
        val executor = Executors.newSingleThreadExecutor()
        val castOptionsFuture = CastContext
                .getSharedInstance(applicationContext, executor)
        // Work already handed to the executor still runs; its thread ends once that is done.
        executor.shutdown()
        // Reads the task's result on the spot. When there is no current session, finish() is
        // requested, but the manager is still stored so that later calls do not reach an
        // uninitialised lateinit.
        val sessionManager = castOptionsFuture.result.sessionManager.apply {
            if (currentCastSession == null) {
                finish()
            }
        }

        // The qualifier is needed because the local val shadows the property of the same name.
        this@ExpandedControllerActivity.sessionManager = sessionManager
    }

    private fun initMediaClient() {
        // Registers and loads metadata only when a connected client exists.
        if (getRemoteMediaClient() != null) {
            registerCallbacks()
            refreshMetadata()
        }
    }

    private fun initCastButton() = chromecastHelper.initialiseChromecast(binding.mediaRouteButton)

    private fun refreshMetadata() {
        // Skips the update once the activity is finishing.
        val mediaInfo: MediaInfo? = getRemoteMediaClient()?.takeUnless { isFinishing }?.mediaInfo
        val mediaMetadata: MediaMetadata? = mediaInfo?.metadata
        mediaMetadata?.let {
            // The image is loaded only when a URL exists, so an item without images leaves the
            // previous picture in place.
            getMainImage(it)?.let { uri -> binding.mainImageView.loadUri(uri) }
            binding.titleTextView.setTextWithVisibility(it.getString(MediaMetadata.KEY_TITLE))
            binding.subtitleTextView.setTextWithVisibility(it.getString(MediaMetadata.KEY_SUBTITLE))
        }
    }

    private fun refreshControlsAndMediaState() {
        getRemoteMediaClient()?.let {
            when {
                // Buffering is checked before playing, so it wins. Both play and pause are hidden
                // and the progress bar is shown.
                it.isBuffering -> {
                    binding.playButton.hide()
                    binding.pauseButton.hide()
                    binding.progressBar.show()
                    enablePlaybackControls(false)
                }
                it.isPlaying -> {
                    binding.playButton.hide()
                    binding.pauseButton.show()
                    binding.progressBar.hide()
                    enablePlaybackControls(true)
                }
                else -> {
                    binding.playButton.show()
                    binding.pauseButton.hide()
                    binding.progressBar.hide()
                    enablePlaybackControls(true)
                }
            }
        }

        // A null route name shows the connecting text; otherwise the route name fills the
        // connected string.
        val selectedRouteName = chromecastHelper.selectedRouteName
        binding.castStatusTextView.text = when (selectedRouteName) {
            null -> getString(R.string.ec_connecting)
            else -> getString(R.string.ec_connected_to, selectedRouteName)
        }
    }

    private fun enablePlaybackControls(isEnabled: Boolean) {
        enablePlaybackControl(binding.stopButton, isEnabled)
        enablePlaybackControl(binding.pauseButton, isEnabled)
        enablePlaybackControl(binding.playButton, isEnabled)
        enablePlaybackControl(binding.skipBack, isEnabled)
        // The volume button is included even when it is hidden for non-linear streams.
        enablePlaybackControl(binding.volumeButton, isEnabled)
    }

    private fun enablePlaybackControl(playbackControl: View, isEnabled: Boolean) {
        playbackControl.alpha = if (isEnabled) ENABLED_ALPHA else DISABLED_ALPHA
        playbackControl.isEnabled = isEnabled
    }

    private fun observeChromecastEvents() {
        // Only INVALIDATE closes the screen; other events pass through the filter unused.
        chromecastHelper.chromeCastEventRelay
                .filter { it == ChromecastEvent.INVALIDATE }
                .subscribe { finish() }
                .addTo(compositeDisposable)
    }

    /**
     * Registers remote media client callbacks, and progress listener callback.
     */
    private fun registerCallbacks() {
        getRemoteMediaClient()?.apply {
            // Removing each listener before adding it means repeated calls from onCreate and
            // onResume leave exactly one registration of each.
            unregisterCallback(mediaClientListener)
            registerCallback(mediaClientListener)
            removeProgressListener(progressListener)
            addProgressListener(progressListener, PROGRESS_REFRESH_INTERVAL)
        }
    }

    /**
     * Unregisters remote media client callbacks, and progress listener callback.
     */
    private fun unregisterCallbacks() {
        getRemoteMediaClient()?.apply {
            unregisterCallback(mediaClientListener)
            removeProgressListener(progressListener)
        }
    }

    /**
     * Cleanup of [UIMediaController] instance.
     */
    private fun disposeUiMediaController() {
        uiMediaController.apply {
            // The listener is cleared before dispose so the controller stops forwarding client
            // events to it.
            setPostRemoteMediaClientListener(null)
            dispose()
        }
    }

    /**
     * Returns null for sessions that are still connecting, not only for missing ones.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? = sessionManager.currentCastSession?.takeIf { it.isConnected }?.remoteMediaClient

    /**
     * Forwards every touch or key interaction to the application when it implements
     * InteractionTracker.
     */
    override fun onUserInteraction() {
        (application as? InteractionTracker)?.updateLastInteractionTime()
    }

    companion object {
        /**
         * Milliseconds to seek back per skipBack press.
         */
        private const val BACK_SKIP = 30000
        private const val PROGRESS_REFRESH_INTERVAL = 1000L
        private const val DISABLED_ALPHA = 0.5f
        private const val ENABLED_ALPHA = 1.0f
    }
}
