/*
 * Owns at most one SimpleExoPlayer at a time: it is created once the view model reports prepared
 * media and the UI is ready, and released on lifecycle stops, reconnects and switches to the next
 * item. View model load states, endboard status and connectivity changes arrive as Rx streams
 * subscribed in init, while player callbacks come back through PlayerListener into
 * playerStateChanged and playerError. Position and duration are kept in fields that outlive each
 * player, so a release followed by initializePlayer and seekToRequiredPosition resumes in place. A
 * 500 ms main-thread handler loop polls progress for analytics, the endboard and the
 * time-remaining display. Player state and surface size are republished through BehaviorRelays.
 */
package axis.android.sdk.player

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.playback.PlayerEventListener
import axis.android.sdk.common.playback.model.PlaybackPositionInfo
import axis.android.sdk.player.audio.AudioObserver
import axis.android.sdk.player.listener.PlayerListener
import axis.android.sdk.player.listener.PlayerStateListener
import axis.android.sdk.player.tracks.TrackSelectionManager
import axis.android.sdk.player.ui.PlaybackUI
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.player.viewmodel.PlayerViewModel.PlaybackLoadState

import com.google.android.exoplayer2.ExoPlaybackException as PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The constructor context is used only to build the TrackSelectionManager; the player itself is
 * built from playbackUI.playbackContext.
 */
class PlayerManager(
    context: Context,
    private val playerViewModel: PlayerViewModel,
    internal var playbackUI: PlaybackUI
) : PlayerStateListener {

    companion object {
        /**
         * Used as the start position for the next item and as the fallback when release finds no
         * player.
         */
        private const val DEFAULT_VIDEO_POSITION: Long = 0
    }

    private var audioObserver: AudioObserver? = null
    /**
     * Holds playWhenReady from the moment a subtitle or audio dialog was requested, so
     * tracksClosed can put playback back as it was.
     */
    private var autoPlayAfterDialogDismissed = false
    /**
     * Last known duration and position in milliseconds. They outlive each player and are written
     * by updateProgress, releasePlayer, setItemWatchedStatus, savePlaybackStateIfRequired and the
     * resume point.
     */
    private var playbackDuration: Long = 0
    private var playbackPosition = DEFAULT_VIDEO_POSITION
    var player: SimpleExoPlayer? = null
        private set
    /**
     * Stops a second progress loop from being posted. releasePlayer clears it, so the next
     * STATE_READY starts a new loop.
     */
    private var updateProgressStarted = false
    protected val disposables = CompositeDisposable()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts true, so the first CONNECTED or POOR_CONNECTIVITY update after construction also
     * rebuilds the player and seeks.
     */
    private var hasDisconnected = true
    private val updateProgressAction = Runnable { updateProgress() }
    /**
     * Applied as playWhenReady to every player built by initializePlayer. onPause refreshes it
     * from the current player.
     */
    private var startAutoPlay = true
    internal val trackSelectionManager: TrackSelectionManager = TrackSelectionManager(context)
    /**
     * BehaviorRelays replay their latest value to each new subscriber of playerState() and
     * playerSize().
     */
    private val playerStateRelay = BehaviorRelay.create<Int>()
    private val playerSizeRelay = BehaviorRelay.create<PlayerSize>()
    /**
     * Added to each new player and removed on release. Only onTracksChanged is overridden here; it
     * passes the track manager and the new groups to the UI.
     */
    private val playerListener: PlayerListener =
        object : PlayerListener(this) {
            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                playbackUI.tracksChanged(
                    trackSelectionManager,
                    trackGroups,
                    trackSelections
                )
            }
        }


    init {
        // Delivered on the main thread because the handler touches the player and views.
        playerViewModel.playbackStateRelay
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playbackLoadState -> onPlaybackStateChanged(playbackLoadState) }
            .let { disposables.add(it) }

        // With no endboard manager, no endboard subscription is made. Null statuses are skipped.
        val endBoardStatusRelay =
            playbackUI.endboardManager?.endboardStatusRelay

        endBoardStatusRelay
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.let { observable ->
                disposables.add(
                    observable
                        .subscribe { endStatus ->
                            endStatus?.let { onEndboardStatusChanged(it) }
                        }
                )
            }

        // Connectivity is watched only for online playback with auto-resume enabled. An error is
        // logged, and by Rx rules it also ends this subscription.
        if (!playerViewModel.isOfflinePlayback && playerViewModel.isAutoResumeOnReconnected) {
            playerViewModel.getConnectivityUpdates()
                .subscribe(
                    { state -> handleConnectionLoss(state) },
                    { e -> AxisLogger.instance().e("Error occurred", e) }
                ).let {
                    disposables.add(
                        it
                    )
                }
        }

        // An item already prepared at construction is handled synchronously here, without waiting
        // for the relay delivery that observeOn posts to the main thread.
        val state = playerViewModel.playbackState

        if (state === PlaybackLoadState.ITEM_PREPARED) {
            onPlaybackStateChanged(PlaybackLoadState.ITEM_PREPARED)
        } else if (state === PlaybackLoadState.ITEM_PREPARED_AFTER_PIN) {
            onPlaybackStateChanged(PlaybackLoadState.ITEM_PREPARED_AFTER_PIN)
        }
    }

    fun observeVodAudio(audioManager: AudioManager, volumeView: ImageView) {
        audioObserver =
            AudioObserver(audioManager, volumeView)
    }

    /**
     * Same as observeVodAudio, but the forced unwraps throw if either argument is null.
     */
    fun observeLinearAudio(audioManager: AudioManager?, volumeView: ImageView?) {
        audioObserver =
            AudioObserver(audioManager!!, volumeView!!)
    }

    /**
     * Returns false when no observer has been set.
     */
    fun isMuted(): Boolean? = audioObserver?.isMuted() ?: false

    fun setMuted(isMuted: Boolean?) {
        player?.let {
            // The observer only toggles, so it is asked only when the requested state differs.
            if (isMuted != this.isMuted()) audioObserver?.setMuted(it)
        }
    }

    /**
     * Only NO_ENDBOARD brings the playback UI back; other statuses are ignored.
     */
    private fun onEndboardStatusChanged(endboardStatus: EndboardStatus) {
        if (endboardStatus === EndboardStatus.NO_ENDBOARD) {
            playbackUI.show()
        }
    }

    fun increaseVolume() {
        audioObserver?.increaseVolume()
    }

    fun decreaseVolume() {
        audioObserver?.decreaseVolume()
    }

    /**
     * Every state goes to the relay, even with no player; the UI and analytics reactions below
     * need a player. Buffering is reported to analytics only while play is requested. READY starts
     * the 500 ms progress loop only once per player. IDLE is ignored.
     */
    override fun playerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        playerStateRelay.accept(playbackState)
        player?.let {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    if (playWhenReady) {
                        playerEventListener.playbackBuffering(
                            player?.currentPosition ?: 0,
                            player?.bufferedPercentage ?: 0
                        )
                    }
                    playbackUI.toggleProgress(true)
                }
                Player.STATE_READY -> {
                    playbackUI.toggleProgress(false)
                    buildPlaybackPositionInfo()?.let { playerEventListener.playbackPlaying(it) }
                    if (!updateProgressStarted) {
                        updateProgressStarted = true
                        handler.postDelayed(updateProgressAction, 500)
                    }
                }
                Player.STATE_ENDED -> playbackUI.endPlayback()
                Player.STATE_IDLE -> {
                }
            }
        }
    }

    /**
     * While the connection is marked lost, the progress indicator is shown with the error, and
     * handleConnectionLoss rebuilds the player when connectivity returns.
     */
    override fun playerError(error: PlaybackException) {
        if (hasDisconnected) {
            playbackUI.toggleProgress(true)
        }
        playbackUI.showPlaybackError()
    }

    /**
     * The loop reposts itself only after a valid sample. For example, duration 600000 and position
     * 120000 are stored, then reposted in 500 ms. A duration of zero or less, or a position past
     * the end, returns without reposting while updateProgressStarted stays true, so STATE_READY
     * won't restart the loop until releasePlayer clears it.
     */
    private fun updateProgress() {
        player?.let {
            if (it.duration <= 0 || it.currentPosition > it.duration) return
            playbackDuration = it.duration
            playbackPosition = it.currentPosition

            onPlaybackStateReady(it)
            onNoEndBoardStatus(it)

            handler.postDelayed(updateProgressAction, 500)
        }
    }

    /**
     * Reports progress only while actually playing and at least one whole second in.
     * toSeconds(999) is 0, so the first report comes at 1000 ms or later.
     */
    private fun onPlaybackStateReady(player: SimpleExoPlayer) {
        if (player.playWhenReady && player.playbackState == Player.STATE_READY
            && TimeUnit.MILLISECONDS.toSeconds(playbackPosition) > 0
        ) {
            buildPlaybackPositionInfo()?.let { playerEventListener.playbackProgressed(it) }
        }
    }

    /**
     * Showing the endboard returns early and skips the time-remaining update. The two duration
     * checks together mean duration is greater than position: with 600000 and 450000, 150000 ms is
     * shown, and nothing is shown once the position reaches the end.
     */
    private fun onNoEndBoardStatus(player: SimpleExoPlayer) {
        playbackUI.endboardManager?.let {
            if (it.endboardStatus === EndboardStatus.NO_ENDBOARD
                && !playerViewModel.userHasMaximisedFromPip()
                && player.playWhenReady
                && playerViewModel.shouldShowEndBoard(playbackPosition, playbackDuration)
            ) {
                playbackUI.showEndboard()
                return
            }
        }

        if (playbackDuration >= playbackPosition
            && playbackDuration - playbackPosition > 0
        ) {
            playbackUI.updateTimeRemaining(playbackDuration - playbackPosition)
        }
    }

    /**
     * Does nothing unless both the view model and the UI are ready. Otherwise it releases any
     * current player first, so only one exists. prepare is called with resetPosition and
     * resetState true, so callers that resume call seekToRequiredPosition afterwards.
     */
    private fun initializePlayer(isAfterPin: Boolean = false) {
        if (!(playerViewModel.isReadyForPlayback
                    && playbackUI.isUiReadyForPlayback)
        ) {
            return
        }

        releasePlayer()
        player = SimpleExoPlayer.Builder(playbackUI.playbackContext)
            .setTrackSelector(trackSelectionManager.trackSelector).build()

        player?.let {
            it.addListener(playerListener)
            it.addVideoListener(object : VideoListener {
                override fun onSurfaceSizeChanged(width: Int, height: Int) {
                    playerSizeRelay.accept(PlayerSize(width, height))
                }
            })
            playbackUI.initializeUI(it)

            audioObserver?.linkToSoundMediaChannel(playbackUI.playbackContext, it)

            it.prepare(
                playerViewModel.getPlaybackMediaSource(playbackUI.playbackContext),
                true,
                true
            )
            it.setPlayWhenReady(startAutoPlay)
            playerViewModel.resetLastInteraction()
            playbackUI.postInitialize(isAfterPin)
        }
    }

    /**
     * Stops the progress loop and resets the UI even when there is no player. Position and
     * duration are captured before release so the next initialize and seek can resume from them.
     */
    fun releasePlayer() {
        handler.removeCallbacks(updateProgressAction)
        playbackUI.resetUI()
        updateProgressStarted = false
        player?.let {
            it.removeListener(playerListener)
            playbackPosition = player?.currentPosition ?: DEFAULT_VIDEO_POSITION
            playbackDuration = player?.duration ?: DEFAULT_VIDEO_POSITION
            audioObserver?.reset(playbackUI.playbackContext)
            player?.release()
            player = null
        }
    }

    /**
     * PREPARING_NEXT saves the current item's resume point before the next item replaces the
     * player. Other states are ignored.
     */
    private fun onPlaybackStateChanged(playbackLoadState: PlaybackLoadState) {
        when (playbackLoadState) {
            PlaybackLoadState.ITEM_PREPARED -> onItemPrepared(false)
            PlaybackLoadState.ITEM_PREPARED_AFTER_PIN -> onItemPrepared(true)
            PlaybackLoadState.PREPARING_NEXT -> {
                playbackUI.toggleProgress(true)
                setItemWatchedStatus()
            }
            PlaybackLoadState.NEXT_ITEM_PREPARED -> playNextItem()
            else -> {
            }
        }
    }

    /**
     * Reads from the player when one exists and otherwise keeps the stored values. A resume point
     * is saved only for non-linear playback with a positive position and duration, so position 0
     * saves nothing.
     */
    fun setItemWatchedStatus() {
        playbackDuration = player?.duration ?: playbackDuration
        playbackPosition = player?.currentPosition ?: playbackPosition

        if (playbackPosition > 0 && playbackDuration > 0 && !playerViewModel.isLinearPlayback) {
            playerViewModel.setResumePoint(playbackPosition)
        }
    }

    /**
     * The play state is recorded even when no subtitles exist, but playback is paused and the
     * dialog shown only when they do.
     */
    fun subtitlesClicked() {
        player?.let {
            autoPlayAfterDialogDismissed = it.playWhenReady

            if (trackSelectionManager.subtitlesAvailable()) {
                if (it.playWhenReady) {
                    it.setPlayWhenReady(false)
                }

                playbackUI.showSubtitlesSelection()
            }
        }
    }

    /**
     * Same flow as subtitlesClicked, for audio tracks.
     */
    fun audioClicked() {
        player?.let {
            autoPlayAfterDialogDismissed = it.playWhenReady

            if (trackSelectionManager.audioAvailable()) {
                if (it.playWhenReady) {
                    it.setPlayWhenReady(false)
                }

                playbackUI.showAudioSelection()
            }
        }
    }

    /**
     * Uses contentPosition and stores the play state for the next player that initializePlayer
     * builds.
     */
    private fun savePlaybackStateIfRequired() {
        player?.let {
            startAutoPlay = it.playWhenReady
            playbackPosition = it.contentPosition
        }
    }

    /**
     * Seeks to the stored position, or does nothing if there is no player.
     */
    private fun restorePlaybackStateIfRequired() {
        seekToRequiredPosition()
    }

    /**
     * The player is built before the resume point is read and the seek is made, so the seek lands
     * on the new player. Offline playback keeps the stored position.
     */
    private fun onItemPrepared(isAfterPin: Boolean) {
        playbackUI.setUiMetaData()
        initializePlayer(isAfterPin)
        if (!playerViewModel.isOfflinePlayback) {
            playbackPosition = playerViewModel.getPlaybackMediaMeta().getResumePoint()
        }
        seekToRequiredPosition()
    }

    /**
     * The next item starts at 0, or at the default position for linear or live content. Hiding a
     * showing endboard unwraps playerView and throws if it is null.
     */
    private fun playNextItem() {
        playbackUI.toggleProgress(false)
        playbackUI.setUiMetaData()
        initializePlayer()
        playbackPosition = DEFAULT_VIDEO_POSITION
        seekToRequiredPosition()
        playbackUI.endboardManager?.let {
            if (it.isEndboardShowing) {
                it.hideEndboardFromPip(playbackUI.playerView!!)
            }
        }
    }

    /**
     * DISCONNECTED only sets the flag. Recovery runs once per disconnection because the flag is
     * cleared before rebuilding.
     */
    private fun handleConnectionLoss(connectivityState: ConnectivityModel.State) {
        if (connectivityState === ConnectivityModel.State.DISCONNECTED) {
            hasDisconnected = true
        } else if ((connectivityState === ConnectivityModel.State.CONNECTED
                    || connectivityState === ConnectivityModel.State.POOR_CONNECTIVITY) && hasDisconnected
        ) {
            hasDisconnected = false

            // Read before initializePlayer releases the player. With no player, the position kept
            // by releasePlayer is used.
            playbackPosition = player?.currentPosition ?: playbackPosition
            initializePlayer()
            seekToRequiredPosition()
        }
    }

    /**
     * Resets the audio observer with the given context; the player is left alone.
     */
    fun onDestroyView(ctx: Context) {
        audioObserver?.reset(ctx)
    }

    fun tracksClosed() {
        player?.setPlayWhenReady(autoPlayAfterDialogDismissed)
    }

    /**
     * The player lifetime depends on the API level. Above Android M (API 24 and up) it lives from
     * onStart to onStop; at M or below it lives from onResume to onPause.
     */
    fun onStart() {
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
        }
    }

    fun onStop() {
        setItemWatchedStatus()

        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }

    /**
     * State is saved on every pause, but the player is released here only at API 23 or below.
     */
    fun onPause() {
        savePlaybackStateIfRequired()
        if (Util.SDK_INT <= Build.VERSION_CODES.M && player != null) {
            releasePlayer()
        }
    }

    /**
     * On newer APIs this also builds a player when none exists, then seeks to the stored position.
     */
    fun onResume() {
        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initializePlayer()
        }
        restorePlaybackStateIfRequired()
    }

    /**
     * Subscriptions are disposed before release, so later load-state or connectivity events cannot
     * rebuild a player.
     */
    fun onDestroy() {
        disposables.dispose()
        releasePlayer()
    }

    fun ensurePlayerInitialized() {
        if (player == null) {
            initializePlayer()
        }
    }

    fun ensurePlayerReleased() {
        if (player != null) {
            releasePlayer()
        }
    }

    fun onPlayerPlay(play: Boolean) {
        if (play) {
            onPlayerPlay()
        } else {
            onPlayerPause()
        }
    }

    /**
     * Acts only while playing: it saves the resume point, shows the overlay and pauses. The pause
     * event goes to analytics only for non-linear playback.
     */
    fun onPlayerPause() {
        player?.let {
            if (it.playWhenReady) {
                setItemWatchedStatus()
                playbackUI.showPauseOverlay()

                it.setPlayWhenReady(false)
                if (!playerViewModel.isLinearPlayback) {
                    triggerPauseAnalyticsEvent()
                }
            }
        }
    }

    fun triggerPauseAnalyticsEvent() {
        buildPlaybackPositionInfo()?.let { playerEventListener.playbackPaused(it) }
    }

    /**
     * Acts only while paused. Linear playback jumps to the stream's default position instead of
     * resuming where it paused, and sends no resume event.
     */
    fun onPlayerPlay() {
        player?.let {
            if (!it.playWhenReady) {
                playbackUI.hidePauseOverlay()

                it.setPlayWhenReady(true)
                if (!playerViewModel.isLinearPlayback) {
                    triggerPlayAnalyticsEvent()
                }
                if (playerViewModel.isLinearPlayback) {
                    seekToRequiredPosition()
                }
            }
        }
    }

    fun triggerPlayAnalyticsEvent() {
        buildPlaybackPositionInfo()?.let { playerEventListener.playbackResumed(it) }
    }

    /**
     * Linear or live content goes to the default position; everything else goes to the stored
     * position in milliseconds.
     */
    private fun seekToRequiredPosition() {
        player?.let {
            if (playerViewModel.isLinearPlayback || playerViewModel.isLive) {
                it.seekToDefaultPosition()
            } else {
                it.seekTo(playbackPosition)
            }
        }
    }

    fun onPlayerEnterFullScreen() {
        playerEventListener.playerEnterFullScreen(buildPlaybackPositionInfo())
    }

    /**
     * When the player is gone, the caller's snapshot is reported instead.
     */
    fun onPlayerExitFullScreen(infoFallback: PlaybackPositionInfo?) {
        var info = buildPlaybackPositionInfo()
        if (info == null) {
            // player released - fallback
            info = infoFallback
        }
        playerEventListener.playerExitFullScreen(info)
    }

    /**
     * Read from the view model on each access, not cached.
     */
    val playerEventListener: PlayerEventListener
        get() = playerViewModel.playerEventListener

    /**
     * Null with no player. Duration and position are in milliseconds, buffering in percent.
     */
    fun buildPlaybackPositionInfo(): PlaybackPositionInfo? {
        return player?.let {
            PlaybackPositionInfo(
                it.duration,
                it.currentPosition,
                it.bufferedPercentage
            )
        }
    }

    /**
     * Exposed as Observable, so callers can subscribe but get no accept method.
     */
    fun playerState(): Observable<Int> {
        return playerStateRelay
    }

    fun playerSize(): Observable<PlayerSize> {
        return playerSizeRelay
    }
}
