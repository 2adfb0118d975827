/*
 * Connects the app to a Google Cast receiver. It tracks the current cast session, loads on-demand
 * or linear media onto the receiver, and reports availability and session changes on
 * chromeCastEventRelay. A ChromecastMediaContext must be set first, because resume points and
 * chain-play requests go to it. The next item comes back on that context's mediaEventRelay and is
 * appended to the receiver queue. resume and pause add and remove the cast-state and session
 * listeners, so they should bracket the host's lifecycle. Receiver status updates drive both
 * resume-point saving and chain play, and chain play is gated by chainPlayId and chainPlayLoading.
 */
package axis.android.sdk.chromecast

import android.content.Context
import android.content.Intent
import androidx.core.util.Pair
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import axis.android.sdk.chromecast.dialog.AxisMediaRouteChooserDialogFragment
import axis.android.sdk.chromecast.dialog.AxisMediaRouteControllerDialogFragment
import axis.android.sdk.chromecast.extensions.ChromecastUtils
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChromecastHelper @Inject constructor(@ForApplication private var applicationContext: Context) {

    companion object {
        private val TAG = ChromecastHelper::class.java.simpleName
    }

    /**
     * Set once by setChromecastMediaContext. Reading it before that throws
     * UninitializedPropertyAccessException, which can happen in setResumePoint,
     * checkLoadNextChainPlayItem or queueChainPlayItem.
     */
    private lateinit var chromecastMediaContext: ChromecastMediaContext
    /**
     * The session last recorded by the session listener or registerRemoteMediaClient. It can lag
     * behind currentCastSession, which is read from the session manager on every access.
     */
    private var castSession: CastSession? = null

    private val router = MediaRouter.getInstance(applicationContext)
    /**
     * Client whose callbacks are hooked. It is replaced on each cast and cleared when a session is
     * ending.
     */
    private var remoteMediaClient: RemoteMediaClient? = null

    private val castExecutor: Executor = Executors.newSingleThreadExecutor()
    val castContext: CastContext = CastContext.getSharedInstance(applicationContext)
    private val disposable: CompositeDisposable = CompositeDisposable()

    val chromeCastEventRelay: PublishRelay<ChromecastEvent> = PublishRelay.create()

    /**
     * Read live from the session manager, unlike the castSession field.
     */
    private val currentCastSession: CastSession?
        get() = castContext.sessionManager.currentCastSession

    /**
     * Chain-play state: chainPlayEnabled is set when a TV show is cast, chainPlayId holds the id
     * of the last queued follow-up (null lets any current item trigger a request), and
     * chainPlayLoading blocks repeat requests until an answer arrives.
     */
    private var chainPlayEnabled: Boolean = false
    private var chainPlayId: String? = null
    private var chainPlayLoading: Boolean = false

    private val chainPlayIsNotLoading: Boolean
        get() = !chainPlayLoading

    val castState: Int
        get() = castContext.castState

    val isConnected: Boolean
        get() {
            val castSession = currentCastSession
            return castSession != null && castSession.isConnected
        }

    val selectedRouteName: String?
        get() {
            // Null when the selected route's extras carry no cast device.
            val castDevice = CastDevice.getFromBundle(
                router.selectedRoute.extras
            )
            return castDevice?.friendlyName
        }

    /**
     * Runs on every receiver status update. For non-linear content it saves the position while
     * paused or playing, then requests the next chain-play item when chain play is on and no
     * request is pending.
     */
    private val resumePointCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            // Linear streams have no resume point or chain play, so the whole update is skipped.
            if (ChromecastUtils.isLinearStream(remoteMediaClient)) {
                return
            }
            when(remoteMediaClient?.playerState){
                MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.PLAYER_STATE_PLAYING -> setResumePoint(remoteMediaClient)
            }
            if (chainPlayEnabled && chainPlayIsNotLoading) {
                checkLoadNextChainPlayItem()
            }
        }
    }

    /**
     * Keeps castSession in step with the framework and emits INVALIDATE so observers re-read state
     * such as isConnected.
     */
    private val castSessionManagerListener = object : SessionManagerAdapter<CastSession>() {
        override fun onSessionEnded(session: CastSession, error: Int) {
            // Only clears the field if the ended session is the tracked one, so a stale session
            // ending does not drop a newer one.
            if (session == castSession) {
                castSession = null
            }
            chromeCastEventRelay.accept(ChromecastEvent.INVALIDATE)
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            castSession = session
            chromeCastEventRelay.accept(ChromecastEvent.INVALIDATE)
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            castSession = session
            chromeCastEventRelay.accept(ChromecastEvent.INVALIDATE)
        }

        // Before the session goes away, this saves the position if a title was paused or playing,
        // stops playback, and drops the client so the next cast registers a fresh one. It yields
        // Unit when there is no client.
        override fun onSessionEnding(session: CastSession) = remoteMediaClient?.let {
            if (it.playerState == MediaStatus.PLAYER_STATE_PAUSED || it.playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                setResumePoint(it)
            }
            it.stop()
            remoteMediaClient = null
        } ?: Unit
    }

    private val castStateListener = CastStateListener { state -> broadcastChromeCastState(state) }

    fun setChromecastMediaContext(chromecastMediaContext: ChromecastMediaContext) {
        // Only the first context is kept, so the relay is subscribed exactly once.
        if (::chromecastMediaContext.isInitialized) return

        this.chromecastMediaContext = chromecastMediaContext

        // If an error reaches this subscriber, it is logged and the subscription ends, after which
        // chain-play answers are no longer processed.
        chromecastMediaContext
            .mediaEventRelay
            .subscribe(
                { event -> processMediaItemEvent(event) },
                { AxisLogger.instance().e(TAG, "Error processing relay, Cast functionality may be affected.") })
            .addTo(disposable)
    }

    /**
     * Order: wire the button, publish the current availability, then force a refresh if already
     * connected.
     */
    fun initialiseChromecast(mediaRouteButton: MediaRouteButton) {
        setupMediaRouteButtonContext(mediaRouteButton)
        broadcastChromeCastState(castContext.castState)
        refreshMediaRouteButtonState(mediaRouteButton)
    }

    fun setupMediaRouteButtonContext(mediaRouteButton: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
        // Replaces the default dialogs with the Axis chooser and controller fragments.
        mediaRouteButton.dialogFactory = object : MediaRouteDialogFactory() {
            override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
                return AxisMediaRouteChooserDialogFragment()
            }

            override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
                return AxisMediaRouteControllerDialogFragment()
            }
        }
    }

    fun refreshMediaRouteButtonState(mediaRouteButton: MediaRouteButton) {
        if (isConnected) {
            // Swap in an empty selector and back to force the button to refresh its state
            val mediaRouteSelector = mediaRouteButton.routeSelector
            mediaRouteButton.routeSelector = MediaRouteSelector.Builder().build()
            mediaRouteButton.routeSelector = mediaRouteSelector
        }
    }

    /**
     * Maps a CastState to an availability event, for example NO_DEVICES_AVAILABLE to UNAVAILABLE
     * and CONNECTING to AVAILABLE. Any other value emits nothing.
     */
    private fun broadcastChromeCastState(castState: Int) {
        when (castState) {
            CastState.NO_DEVICES_AVAILABLE -> chromeCastEventRelay.accept(ChromecastEvent.UNAVAILABLE)
            CastState.NOT_CONNECTED, CastState.CONNECTED, CastState.CONNECTING -> chromeCastEventRelay.accept(ChromecastEvent.AVAILABLE)
        }
    }

    private fun setResumePoint(remoteMediaClient: RemoteMediaClient?) {
        remoteMediaClient?.let { mediaClient ->
            mediaClient.mediaInfo?.let {
                it.metadata?.let {
                    // Without an "item_id" in the metadata there is nothing to key the resume
                    // point on, so it returns.
                    val itemId: String = it.getString("item_id") ?: return
                    // Converts milliseconds to whole seconds by truncation, so 95800 ms is saved
                    // as 95.
                    val position = TimeUnit.MILLISECONDS.toSeconds(mediaClient.approximateStreamPosition).toInt()
                    chromecastMediaContext.setResumePoint(itemId, position)
                }
            }
        }
    }

    fun cast(context: Context, playbackItem: PlaybackMediaMeta, resumePoint: Long) {
        // Resetting chainPlayId lets the first status update of the new episode request its
        // follow-up.
        if (playbackItem.isTvShow) {
            chainPlayEnabled = true
            chainPlayId = null
        }
        // checkNotNull throws IllegalStateException when there is no current session, so callers
        // need a connected session.
        registerRemoteMediaClient()
        remoteMediaClient?.let { remoteMediaClient ->
            val loadOptions = MediaLoadOptions.Builder()
                                              .setAutoplay(true)
                                              .setPlayPosition(resumePoint)
                                              .build()
            remoteMediaClient.mediaStatus?.queueItems?.clear()

            // Registered before load so the first status update after loading opens the expanded
            // controls.
            registerExpandedControlsActivity(context)
            remoteMediaClient.load(MediaInfoBuilder.buildMediaMeta(playbackItem), loadOptions)
        }

    }

    fun castLinear(context: Context, playbackItem: PlaybackMediaMeta?) {
        // A null item returns without touching the session. Linear loads set no play position and
        // leave chain-play state alone.
        val castMediaInfo = playbackItem?.let { MediaInfoBuilder.buildLinearMediaMeta(playbackItem) } ?:
        return

        registerRemoteMediaClient()
        remoteMediaClient?.let { remoteMediaClient ->
            val loadOptions = MediaLoadOptions.Builder()
                                              .setAutoplay(true)
                                              .build()
            remoteMediaClient.mediaStatus?.queueItems?.clear()

            registerExpandedControlsActivity(context)
            remoteMediaClient.load(castMediaInfo, loadOptions)

        }
    }

    private fun checkLoadNextChainPlayItem() {
        // The id of the item now playing, read from its metadata.
        val itemId = remoteMediaClient?.currentItem?.media?.metadata?.getString("item_id")

        // Proceeds only if nothing has been queued yet (chainPlayId null) or the queued follow-up
        // has become current. For example, with chainPlayId "B" and "A" playing it returns, and
        // once "B" plays it requests the item after "B".
        if (itemId == null || !(itemId == chainPlayId || chainPlayId == null)) {
            return
        }
        chainPlayId = null
        // Set before the request so the many status updates that follow do not ask again.
        chainPlayLoading = true

        chromecastMediaContext.loadChainplayNextItem(itemId)
    }

    /**
     * One-shot callback: on the first status update it opens ExpandedControllerActivity from the
     * given context, then unregisters itself.
     */
    private fun registerExpandedControlsActivity(context: Context) {
        remoteMediaClient?.let { mediaClient ->
            (object : RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    val intent = Intent(context, ExpandedControllerActivity::class.java)
                    context.startActivity(intent)
                    mediaClient.unregisterCallback(this)
                }
            }).let {
                mediaClient.registerCallback(it)
            }
        }
    }

    private fun queueChainPlayItem(playbackMediaMeta: PlaybackMediaMeta?) {
        if (playbackMediaMeta == null) {
            return
        }
        val mediaMeta = playbackMediaMeta.let { MediaInfoBuilder.buildMediaMeta(playbackMediaMeta) }

        remoteMediaClient?.let { remoteMediaClient ->
            val queueItems: MutableList<MediaQueueItem> = mutableListOf()
            // The item autoplays when reached and preloads that many seconds before the current
            // item ends.
            val queueItem = MediaQueueItem.Builder(mediaMeta)
                                          .setAutoplay(true)
                                          .setPreloadTime(chromecastMediaContext.preloadTime.toDouble())
                                          .build()

            queueItems.add(queueItem)
            // Appended to the end of the receiver queue.
            remoteMediaClient.queueAppendItem(queueItem, null)
            // Recording the id makes checkLoadNextChainPlayItem wait until this item is current
            // before asking again.
            this.chainPlayId = playbackMediaMeta.itemId
            this.chainPlayLoading = false
        }
    }

    private fun registerRemoteMediaClient() {
        castSession = currentCastSession
        remoteMediaClient = checkNotNull(castSession).remoteMediaClient
        // Unregistering first stops repeated casts on the same client from attaching the callback
        // twice.
        remoteMediaClient?.unregisterCallback(resumePointCallback)
        remoteMediaClient?.registerCallback(resumePointCallback)
    }

    private fun setCastSession() {
        // Only fills the field when no session is tracked, so a session already recorded by the
        // listener is kept.
        if (castSession == null) {
            castSession = castContext.sessionManager.currentCastSession
        }
    }

    fun resume() {
        // Adds the listeners that pause removes; calling this twice without pause in between adds
        // them again.
        castContext.addCastStateListener(castStateListener)
        castContext.sessionManager.addSessionManagerListener(castSessionManagerListener, CastSession::class.java)
        setCastSession()
    }

    fun pause() {
        castContext.removeCastStateListener(castStateListener)
        castContext.sessionManager.removeSessionManagerListener(castSessionManagerListener, CastSession::class.java)
    }

    fun disconnect() {
        // Passing true also stops casting on the receiver; onSessionEnding then saves the resume
        // point and stops playback.
        castContext.sessionManager.endCurrentSession(true)
    }

    private fun processMediaItemEvent(mediaItemEvent: Pair<ChromecastMediaContext.ChromeCastMediaEvent, PlaybackMediaMeta>) {
        if (mediaItemEvent.first == ChromecastMediaContext.ChromeCastMediaEvent.CHAINPLAY_ITEM_READY) {
            queueChainPlayItem(mediaItemEvent.second)
        }
        // Cleared after any event, so an answer other than CHAINPLAY_ITEM_READY lets the next
        // status update request again.
        chainPlayLoading = false
    }
}
