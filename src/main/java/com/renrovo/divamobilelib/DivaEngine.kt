/*
 * Runs one player session. It subscribes the services held by modulesProvider to each other and
 * then drives the load chain: settingsLoaded, then videoMetadataLoad, videoMetadataLoadedFirst
 * (preroll gate), videoMetadataLoaded, the server-side ad run, the entitlement check,
 * postEntitlementSteps and finally mediaplayerStart. A video switch or a replay first closes the
 * current video through videoComponentClose and then re-enters the same chain with
 * configuration.videoId rewritten. The mutable fields deepLink, deepLinkType, deepLinkApplied,
 * prerollPlayed and lastVideoError are shared across these steps and decide where playback starts,
 * whether ads run and whether the video must restart. Subscriptions are collected with
 * addDisposable and are released only by divaClose, which also disposes the services, so it must
 * be the last call on an engine.
 */
package com.renrovo.divamobilelib

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.common.DivaApiState
import com.renrovo.divacorelib.api.general.GeneralCallback
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.api.player.PlayerCallback
import com.renrovo.divacorelib.api.player.PlayerCommands
import com.renrovo.divacorelib.entitlement.EntitlementError
import com.renrovo.divacorelib.exceptions.DRMException
import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.exceptions.Errors
import com.renrovo.divacorelib.exceptions.VideoError
import com.renrovo.divacorelib.exceptions.VideoErrorType
import com.renrovo.divacorelib.exceptions.VideoException
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsUpdate
import com.renrovo.divacorelib.metadataextensions.Format
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.metadataextensions.streamingType
import com.renrovo.divacorelib.models.AssetState
import com.renrovo.divacorelib.models.DRMData
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divacorelib.player.DivaDefaultTrackSelector
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyAlert
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divacorelib.utils.ICallbackRegisterStatus
import com.renrovo.divamobilelib.engine.extesions.nativePictureInPicture
import com.renrovo.divamobilelib.events.AllocationTracker
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AdPhase
import com.renrovo.divamobilelib.services.AlertsService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.services.ChromecastMetadata
import com.renrovo.divamobilelib.services.ChromecastPlayer
import com.renrovo.divamobilelib.services.CustomActionsService
import com.renrovo.divamobilelib.services.ECommerceClickedItem
import com.renrovo.divamobilelib.services.ECommerceService
import com.renrovo.divamobilelib.services.MediaAnalyticsService
import com.renrovo.divamobilelib.services.ModalVideoDivaListener
import com.renrovo.divamobilelib.services.NativePipService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.VideoSwitchType
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.services.receiveChapterItems
import com.renrovo.divamobilelib.services.receiveMediaPlayerDuration
import com.renrovo.divamobilelib.services.receiveMediaPlayerTime
import com.renrovo.divamobilelib.services.receiveVideoMetadata
import com.renrovo.divamobilelib.ui.ControlsView
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.DisposableBase
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.TimeAbsolute
import com.renrovo.divamobilelib.utils.Tuple
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can override initializeServices, videoMetadataLoad and disposeServices;
 * isMulticam and divaClose test for DivaEngineMulticam. As a UiServiceCallback it is registered
 * with uiService during initializeServices, and the overrides at the end only forward UI requests
 * to private operations.
 */
open class DivaEngine(
    internal val modulesProvider: DivaModulesProvider,
    configuration: DivaConfiguration
) : DisposableBase(), UIService.UiServiceCallback {

    companion object {
        /**
         * These flags live in the companion object, so one value is shared by every engine
         * instance in the process and should be set before engines are built.
         */
        var dashManifestUriStickyness: Boolean = false
        /**
         * The setter pushes the value into DivaDefaultTrackSelector, so track selection picks it
         * up without any engine being involved.
         */
        var disableSupportForDRMTextTracks: Boolean = false
            set(value) {
                DivaDefaultTrackSelector.disableSupportForDRMTextTracks = value
            }
        var debug: Boolean = false
    }

    /**
     * Mutable: videoSwitch rewrites configuration.videoId, and every later metadata refresh,
     * session start and cast handler reads the current value from here.
     */
    var configuration = configuration

    /**
     * Main-thread handlers; exit and mediaplayerStart post work through them, and divaClose
     * disposes them.
     */
    val handlers = DivaHandlers()

    /**
     * Built once from the constructor configuration, so replacing configuration later does not
     * rebuild it.
     */
    val errors: Errors = Errors(this.configuration.networkError)
    /**
     * Non-null means the last load or playback attempt failed. videoMetadataLoaded treats that as
     * a reason to restart the video. The DAI success path clears it; after an ssai error a later
     * video error schedules its clearing 2000 ms later. Setting any non-null value also stops the
     * entitlement heartbeat when heartbeats are enabled.
     */
    private var lastVideoError: VideoError? = null
        set(value) {
            val manager = modulesProvider.fragment.entitlementManager
            if (manager != null && value != null && manager.heartBeatEnabled) {
                manager.heartBeatStop()
            }
            field = value
        }

    /**
     * True only for the multicam subclass; used to skip preroll analytics and single-engine steps
     * such as trackPlayerOpen and the GC report.
     */
    val isMulticam: Boolean
        get() = this is DivaEngineMulticam

    /**
     * Gate for the preroll branch of videoMetadataLoadedFirst. It becomes true when
     * prerollComplete fires and is reset when new metadata differs from the old one or in
     * divaClose.
     */
    private var prerollPlayed = false
    /**
     * Set by exit(). Once true, backgroundPause does nothing, so the pause events that follow a
     * close do not run background bookkeeping.
     */
    var exitAction = false

    /**
     * DRM data used by backgroundResume when it has to start the player from scratch.
     */
    var drmData = DRMData()
    /**
     * Start position handed to mediaPlayerService.load: a relative Long or the `time` of a parsed
     * absolute string, or null when no deep link applies. videoSwitch clears it after a player
     * error.
     */
    var deepLinkApplied: Long? = 0
    // deeplink data calculations
    var deepLinkType: DeepLinkType = this.configuration.deepLinkType
    var deepLink: String? = this.configuration.deepLinkValue

    /**
     * Property initializers run in declaration order, so everything declared above is ready here.
     * pipelineDoneListener is declared below this block, so its null initializer runs after init
     * and would overwrite any value assigned during it. The player size used here is fixed at
     * FULLSCREEN.
     */
    init {
        val playerSize: PlayerSizes = PlayerSizes.FULLSCREEN
        initializeServices(this.configuration.context, modulesProvider.fragment, playerSize)
        supportFeatures(modulesProvider.fragment)
    }

    /**
     * Read live on each access, so cast mode checks follow connection changes without caching.
     */
    val isChromecastMode: Boolean
        get() { return modulesProvider.chromecastService.isChromecastMode() }

    /**
     * Storage lives in uiService so the UI and the engine see the same last switch.
     * videoMetadataLoadedFirst reads performAdPhase from it and exitTabletOverlayIfNeeded checks
     * it for Multistream.
     */
    var videoSwitchTypeLast: VideoSwitchType
        get() = modulesProvider.uiService.videoSwitchTypeLast
        set(value) {
            modulesProvider.uiService.videoSwitchTypeLast = value
        }

    // multicam -> pipeline interface
    var pipelineDoneListener: (PipelineDone)? = null

    /**
     * Single-method listener, so callers can pass a lambda.
     */
    fun interface PipelineDone {
        operator fun invoke()
    }

    /**
     * Called at the end of every pipeline branch: metadata error, load exception, after
     * videoMetadataLoaded, DAI failure and the posted part of mediaplayerStart. One load can
     * therefore notify the listener more than once.
     */
    fun pipelineDone() {
        pipelineDoneListener?.invoke()
    }

    /**
     * Connects fragment-level APIs: player callback registration is mirrored into
     * playerApiService, watch-together signals are observed, alerts are evaluated on metadata
     * changes, plugin signals are received, and incoming player commands and timeline settings are
     * routed.
     */
    private fun supportFeatures(fragment: IDivaFragment) {

        // Each callback the host registers or removes on the fragment player API is copied into
        // playerApiService, which is what sendPlayerCommand and divaClose go through.
        fragment.api.player.callbackListener.status = (object : ICallbackRegisterStatus<PlayerCallback> {
            override fun registered(callback: PlayerCallback) { playerApiRegisterListener(callback)    }
            override fun unregistered(callback: PlayerCallback) { playerApiUnregisterListener(callback) }
        })

        // The coroutine is tied to the fragment lifecycle and is not started when the fragment is
        // null.
        fragment.fragment?.lifecycleScope?.launch {
            observeWatchTogetherSignals(fragment, this@DivaEngine)
        }

        // A new StartAlertsMetadataHandler is built for each metadata change and invoked with that
        // change.
        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(true) {
            StartAlertsMetadataHandler(fragment, this@DivaEngine)(it)
        })
        fragment.pluginManager.signalsListener.registerListener(PluginSupportListener(this))

        // A videoSwitch command becomes an External switch. performDeeplink is true when either
        // deeplink is present, and the preroll flag is true only when preroll equals true, so null
        // counts as false. Any other command goes through the gating in sendPlayerCommand.
        fragment.api.player.receivePlayerCommand {
            when (it) {
                is PlayerCommands.videoSwitch -> this.videoSwitch(VideoSwitchType.External(it.videoId, it.relativeDeeplink != null || it.absoluteDeeplink != null, it.preroll == true))
                else -> sendPlayerCommand(it)
            }
        }
        // The pixel distance is stored on uiService for the timeline.
        fragment.api.general.registerListener(object : GeneralCallback {
            override fun onTimelineMinDistanceReceived(pixel: Int) {
                modulesProvider.uiService.timelineMinDistance = pixel
            }
        })
    }

    /**
     * Only the first matching state applies. Ready shows the button unless the video is 360.
     * Active hides it, tracks the session, invalidates the current play-by-play popup, stops
     * alerts and closes the tablet overlay. Disabled hides it.
     */
    internal fun evaluateWatchTogetherSignals(is360: Boolean, wtState: Pair<DivaApiState, DivaApiState>) {
        val watchTogether = modulesProvider.fragment.api.watchTogether
        when {
            watchTogether.isReady() -> {
                watchTogether.buttonVisible = !is360
                if (wtState.first.isActive()) {
                }
            }
            watchTogether.isActive() -> {
                watchTogether.buttonVisible = false
                modulesProvider.analyticsDispatcher.trackWatchTogetherActive()
                modulesProvider.alertsService.currentPbpInvalidate()
                modulesProvider.alertsService.stop()
                modulesProvider.uiService.tabletOverlayActive = false
            }
            watchTogether.isDisabled() -> {
                watchTogether.buttonVisible = false
            }
        }
    }

    /**
     * Alerts start only when the caller reports it is safe, the activity is in the foreground and
     * watch together is not active; otherwise nothing changes.
     */
    internal fun evaluateStartAlertsFeature(safe: Boolean, wtState: DivaApiState) {
        if (safe && modulesProvider.activityService.isForeground && !wtState.isActive())
            modulesProvider.alertsService.start()
    }

    /**
     * exitAction is set first so that pause events raised while the host tears down skip
     * backgroundPause. Analytics are closed before the host is told to exit.
     */
    fun exit() {
        exitAction = true
        modulesProvider.mediaAnalyticsService.videoClosed()
        modulesProvider.mediaPlayerAnalyticsService.trackBeforeExit()
        configuration.divaListener?.onExit()
    }

    /**
     * Builds the event graph between services. Every subscription here stays alive until divaClose
     * disposes it. Where a value is both subscribed and assigned directly, as for audio, CC,
     * multicam and modal flags, the assignment gives the player the current value before any
     * change event arrives.
     */
    protected open fun initializeServices(context: Context, fragment: IDivaFragment, playerSize: PlayerSizes) {
        Logger.debug("Initializing services")

        // just to init
        modulesProvider.mediaPlayerTrimGovernorService

        // E-COMMERCE
        for (d in ECommerceService.bind(this, modulesProvider.eCommerceService))
            // Each disposable returned by ECommerceService.bind is tracked so divaClose releases
            // it.
            addDisposable(d)

        // params
        configuration.params?.apply {
            // The apply block runs only for non-null params, and each entry becomes a CS
            // parameter; for example {"team": "home"} adds addCSParam("team", "home").
            if (configuration.params?.count() ?: 0 > 0) {
                for ((key, value) in this) {
                    modulesProvider.stringResolverService.addCSParam(key, value)
                }
            }
        }

        // videometadata
        modulesProvider.videoMetadataService.videoMetadataProvider = configuration.videoMetadataProvider

        // Analytics events are forwarded to the host listener read at delivery time, so a listener
        // set later on configuration still receives them.
        modulesProvider.analyticsDispatcher.addListener(object : AnalyticsDispatcher.Listener {
            override fun receive(analyticsEvent: AnalyticsEvent) {
                configuration.divaListener?.onAnalyticsCallback(analyticsEvent)
            }
        })

        // Custom action responses are forwarded to the host listener the same way.
        modulesProvider.customActionsService.addListener(object : CustomActionsService.Listener {
            override fun receive(customActionPayload: CustomActionPayload) {
                configuration.divaListener?.onCustomActionResponse(customActionPayload)
            }
        })

        // Activity: onBackPressed
        addDisposable(modulesProvider.activityService.onBackPressed.subscribe {
            // PiP is stopped right away, while exit is posted to the main handler so that it runs
            // after the current back-press dispatch has finished.
            modulesProvider.nativePipService.stop()

            handlers.main.post {
                exit()
            }
        })

        // Each state change first updates the state-driven services, which can call videoEnd, and
        // then re-evaluates the end-of-play overlay with the new state.
        addDisposable(modulesProvider.mediaPlayerService.stateChanged.subscribe { x: Tuple.Tuple2<State, State> ->
            Logger.debug("MediaPlayer state changed: " + x.first.name + " => " + x.second.name)

            receiveMediaPlayerState(x.second)

            evaluateEndOfPlay()
        })

        // Chapter items from the push engine are handed straight to the chapters service.
        addDisposable(modulesProvider.pushService.chapterItemsChange.subscribe { items: List<PlayByPlay> ->
            modulesProvider.chaptersService.receiveChapterItems(items)
        })

        // MediaPlayer: videoDurationUpdated
        addDisposable(modulesProvider.mediaPlayerService.videoDurationUpdated().subscribe {
            // Chapters get the untrimmed duration even before the first frame. Push time and ad
            // progress are sent only once safeToDraw is true.
            modulesProvider.chaptersService.receiveMediaPlayerDuration(modulesProvider.mediaPlayerService.durationUntrimmed)
            if (modulesProvider.mediaPlayerService.safeToDraw) {
                modulesProvider.pushService.receiveVideoTime(
                    it,
                    modulesProvider.mediaPlayerService.maxTimeReach,
                    modulesProvider.mediaPlayerService.currentTime
                )

                // Ad progress is updated only in the foreground. The IMA VideoProgressUpdate gets
                // current time and duration in untrimmed coordinates, and daiService is given the
                // same object.
                val maxTime = modulesProvider.mediaPlayerService.durationUntrimmed
                if (modulesProvider.activityService.isForeground) {
                    val progress =
                        VideoProgressUpdate(modulesProvider.mediaPlayerService.currentTimeUntrimmed, maxTime)
                    modulesProvider.advService.contentProgress = progress
                    modulesProvider.daiService.videoProgress = modulesProvider.advService.contentProgress
                }
            }
        })

        // MediaPlayer: maxTimeReachChange
        addDisposable(modulesProvider.mediaPlayerService.maxTimeReachChange.subscribe { _: Long ->
            if (modulesProvider.mediaPlayerService.safeToDraw) {
                // When the furthest reached time moves, the same time triple is sent again so the
                // push engine sees the new maxTimeReach.
                modulesProvider.pushService.receiveVideoTime(
                    modulesProvider.mediaPlayerService.duration,
                    modulesProvider.mediaPlayerService.maxTimeReach,
                    modulesProvider.mediaPlayerService.currentTime
                )
            }
        })

        // MediaPlayer: videoTimeUpdated
        addDisposable(modulesProvider.mediaPlayerService.videoTimeUpdated().subscribe {
            // The resolver parameters are updated before the safeToDraw check, so templates can
            // use the current times before drawing starts. CurrentRelTime is currentTime divided
            // by 1000.
            val currentDate = modulesProvider.mediaPlayerService.currentTimeAbsolute()
            modulesProvider.stringResolverService.addParam("Run.CurrentAbsTime", TimeAbsolute.formatter.format(currentDate))
            modulesProvider.stringResolverService.addParam("Run.CurrentRelTime", (modulesProvider.mediaPlayerService.currentTime / 1000).toString())

            if (!modulesProvider.mediaPlayerService.safeToDraw)
                return@subscribe

            // maxTimeReach is read once so that the push service and chapters receive the same
            // value for this tick.
            val maxTimeReach = modulesProvider.mediaPlayerService.maxTimeReach
            modulesProvider.pushService.receiveVideoTime(
                modulesProvider.mediaPlayerService.duration,
                maxTimeReach,
                it
            )

            // Ad progress uses the untrimmed values, while the push engine gets the trimmed
            // duration.
            if (modulesProvider.activityService.isForeground) {
                modulesProvider.advService.contentProgress = VideoProgressUpdate(
                    modulesProvider.mediaPlayerService.currentTimeUntrimmed,
                    modulesProvider.mediaPlayerService.durationUntrimmed
                )
                modulesProvider.daiService.videoProgress = modulesProvider.advService.contentProgress
            }

            // The absolute date is read again, after the push update, and handed to chapters
            // together with the same maxTimeReach.
            val date = modulesProvider.mediaPlayerService.currentTimeAbsolute()
            if (!modulesProvider.mediaPlayerService.safeToDraw && modulesProvider.mediaPlayerService.duration > 0)
                return@subscribe
            modulesProvider.chaptersService.receiveMediaPlayerTime(
                date,
                maxTimeReach
            )

            // Native PiP decides from time, duration and streaming type whether the video has
            // ended; if so it runs SetVideoEndedAction on this engine.
            modulesProvider.nativePipService.checkVideoEnded(
                it,
                modulesProvider.mediaPlayerService.duration,
                modulesProvider.videoMetadataService.videoMetadata?.streamingType
            ) {
                SetVideoEndedAction(this@DivaEngine)()
            }

            // End-of-play visibility is re-evaluated on every time tick, not only on state
            // changes.
            evaluateEndOfPlay()
        })

        // Skip mode is recomputed on every cast state. chromecastConnecting is true for any state
        // other than DISCONNECTED, CONNECTED included. CONNECTING returns before the metadata
        // refresh. CONNECTED pauses the local player and closes the media analytics session.
        // DISCONNECTED starts a new session for the current videoId. After that, metadata is
        // refreshed with the cast flag set for every state except DISCONNECTED.
        addDisposable(modulesProvider.chromecastService.connectionStateChange.subscribe { state ->
            modulesProvider.advService.updateSkipMode(
                state,
                modulesProvider.multicamService.multicamMode,
                modulesProvider.modalVideoService.modalVideoMode,
                modulesProvider.uiService.vrMode,
                modulesProvider.nativePipService.isInPipMode
            )
            modulesProvider.mediaPlayerService.chromecastConnecting = state != ChromecastConnectionState.DISCONNECTED
            when (state) {
                ChromecastConnectionState.CONNECTING -> return@subscribe
                ChromecastConnectionState.CONNECTED -> {
                    modulesProvider.mediaPlayerService.basicPlayer.pause()
                    modulesProvider.analyticsDispatcher.trackChromecastOpen()
                    modulesProvider.mediaAnalyticsService.videoClosed()
                }
                ChromecastConnectionState.DISCONNECTED -> {
                    modulesProvider.analyticsDispatcher.trackChromecastClose()
                    modulesProvider.mediaAnalyticsService.sessionStart(configuration.videoId)
                }
                else -> {}
            }
            modulesProvider.videoMetadataService.refresh(configuration.videoId, state != ChromecastConnectionState.DISCONNECTED, modulesProvider.uiService.hdrEnabled)
        })

        // UiService --> VrModeChanged
        modulesProvider.uiService.vrModeChanged.subscribeCompletion(this) {
            // Skip mode is recomputed with the new VR value passed in, because uiService may not
            // yet expose it.
            modulesProvider.advService.updateSkipMode(
                modulesProvider.chromecastService.connectionState,
                modulesProvider.multicamService.multicamMode,
                modulesProvider.modalVideoService.modalVideoMode,
                it,
                modulesProvider.nativePipService.isInPipMode
            )
        }

        // Watch-together state is observed in the fragment lifecycle scope; the coroutine is not
        // started when the fragment is null.
        fragment.fragment?.lifecycleScope?.launch {
            observeWatchTogetherState(fragment, this@DivaEngine)
        }

        // MediaPlayer --> SafeToDraw
        addDisposable(modulesProvider.mediaPlayerService.safeToDrawChanged.subscribe(true) {
            // A new StartAlertsHandler is built for each safeToDraw change.
            StartAlertsHandler(fragment, this@DivaEngine)(it)
        })

        // MultitrackAudioService --> preferredTrackNameChange
        addDisposable(modulesProvider.multitrackAudioService.preferredTrackNameChange.subscribe {
            // The player follows the preferred audio track name; 394 seeds the current preference
            // right after subscribing.
            modulesProvider.mediaPlayerService.audioTrack = it
            Logger.debug("Changing audio track to " + modulesProvider.mediaPlayerService.audioTrack)
        })
        modulesProvider.mediaPlayerService.audioTrack = modulesProvider.multitrackAudioService.preferredTrackName

        // CCTrackSelectionService --> ccTrackSelectedChange
        addDisposable(modulesProvider.ccTrackSelectionService.ccTrackSelectedChange.subscribe {
            // The player follows the selected CC track in the same way; 401 seeds the current
            // selection.
            modulesProvider.mediaPlayerService.ccTrack = it
            Logger.debug("Changing CC track to " + modulesProvider.mediaPlayerService.ccTrack)
        })
        modulesProvider.mediaPlayerService.ccTrack = modulesProvider.ccTrackSelectionService.ccTrackSelected

        // Both HDR visibility and the initial HDR state come from configuration.hdrMode.
        modulesProvider.uiService.hdrSettingsVisible = configuration.hdrMode
        modulesProvider.uiService.hdrEnabled = configuration.hdrMode
        // On an HDR toggle the reached-time marker is reset and metadata is fetched again with the
        // new HDR flag, so the player reloads through videoMetadataLoaded.
        addDisposable(modulesProvider.uiService.hdrEnabledChange.subscribe {
            modulesProvider.mediaPlayerService.setMaxTimeReach(0, true)
            modulesProvider.videoMetadataService.refresh(configuration.videoId, isChromecastMode, modulesProvider.uiService.hdrEnabled) {}
        })

        // Entering any ad phase pauses the player with pause(true). The midroll-specific handling
        // runs only when the phase type is midroll and no cast device is connected. A preroll, or
        // a midroll while casting, only gets the pause.
        addDisposable(modulesProvider.advService.isAdPhaseChange.subscribe {
            val allConditions = listOf(
                    modulesProvider.advService.adPhaseType == AdPhase.midroll,
                    modulesProvider.chromecastService.connectionState == ChromecastConnectionState.DISCONNECTED
            ).all { it }
            if (modulesProvider.advService.isAdPhase)
                modulesProvider.mediaPlayerService.pause(true)

            if (allConditions) {
                // Midroll start: metadata polling is suspended, settings and the timeline and
                // multistream panels are closed, seeking is blocked and midroll analytics start.
                if (modulesProvider.advService.isAdPhase) {
                    modulesProvider.videoMetadataService.canPoll = false
                    modulesProvider.mediaPlayerService.pause()
                    exitSettingsIfNeeded()
                    modulesProvider.mediaPlayerService.seekInhibited = true
                    modulesProvider.mediaAnalyticsService.midrollStart()

                    modulesProvider.activityService.playerWrapper?.binding?.controlTimeline?.closeWithOutAnimation()
                    modulesProvider.activityService.playerWrapper?.binding?.controlMultistream?.closeWithOutAnimation()
                } else {
                    // Ad end: analytics close and seeking is allowed again. Playback and polling
                    // resume only when the phase type is midroll.
                    modulesProvider.mediaAnalyticsService.adEnd()
                    modulesProvider.mediaPlayerService.seekInhibited = false
                    if (modulesProvider.advService.adPhaseType == AdPhase.midroll) {
                        modulesProvider.mediaPlayerService.play()
                        modulesProvider.videoMetadataService.canPoll = true
                    }
                }
            }
        })

        // While a server-side ad is active, seeking is blocked and the overlays are closed. The
        // host's custom media analytics callback, if set, gets SsaiStarted on start and SsaiEnded
        // on end, tagged with playerID.
        addDisposable(modulesProvider.daiService.adActiveChange.subscribe {
            if (it) {
                modulesProvider.mediaPlayerService.seekInhibited = true
                exitSettingsIfNeeded()
                modulesProvider.activityService.playerWrapper?.binding?.controlTimeline?.closeWithOutAnimation()
                modulesProvider.activityService.playerWrapper?.binding?.controlMultistream?.closeWithOutAnimation()
                configuration.customMediaAnalyticsCallback?.let { cb ->
                    cb.onMediaAnalytics(MediaAnalyticsUpdate(
                        modulesProvider.playerID,
                        MediaAnalyticsUpdate.Action.SsaiStarted(null)
                    ))
                }
            } else {
                modulesProvider.mediaPlayerService.seekInhibited = false
                configuration.customMediaAnalyticsCallback?.let { cb ->
                    cb.onMediaAnalytics(MediaAnalyticsUpdate(
                        modulesProvider.playerID,
                        MediaAnalyticsUpdate.Action.SsaiEnded
                    ))
                }
            }
        })

        // Multicam changes feed into the ad skip mode together with the other four current modes.
        addDisposable(modulesProvider.multicamService.multicamModeChanged.subscribe {
            modulesProvider.advService.updateSkipMode(modulesProvider.chromecastService.connectionState, modulesProvider.multicamService.multicamMode, modulesProvider.modalVideoService.modalVideoMode, modulesProvider.uiService.vrMode, modulesProvider.nativePipService.isInPipMode)
        })

        // Modal video changes update skip mode and emit open or close analytics depending on the
        // new value.
        addDisposable(modulesProvider.modalVideoService.modalVideoModeChange.subscribe {
            modulesProvider.advService.updateSkipMode(modulesProvider.chromecastService.connectionState, modulesProvider.multicamService.multicamMode, modulesProvider.modalVideoService.modalVideoMode, modulesProvider.uiService.vrMode, modulesProvider.nativePipService.isInPipMode)
            if (it) {
                modulesProvider.analyticsDispatcher.trackModalVideoOpen()
            } else {
                modulesProvider.analyticsDispatcher.trackModalVideoClose()
            }
        })

        // allChaptersChange -> seek to the first chapter if playback is before it
        addDisposable(modulesProvider.chaptersService.allChaptersChange.subscribe {
            // Playback jumps to the first chapter only when drawing, when chapters exist, when
            // that chapter has a timeCodeIn, when the stream is ON_DEMAND or LIVE_ASYNC and when
            // the current absolute time is earlier. A LIVE_SYNC stream is never moved here, and a
            // position already past the first chapter is left alone.
            if (modulesProvider.mediaPlayerService.safeToDraw) {
                if (it.chapters.count() > 0) {
                    val firstChapter = it.chapters[0]
                    val timeCodeIn = firstChapter.timeCodeIn

                    if (timeCodeIn != null && (modulesProvider.mediaPlayerService.streamingType == StreamingType.ON_DEMAND || modulesProvider.mediaPlayerService.streamingType == StreamingType.LIVE_ASYNC) && modulesProvider.mediaPlayerService.currentTimeAbsolute().time < timeCodeIn.time) {
                        modulesProvider.mediaPlayerService.seekToDate(timeCodeIn, 0.toLong())
                    }
                }
            }
        })

        // The chapter-title template parameter is removed when no chapter is current, so templates
        // do not show a stale title; the push service is told either way.
        addDisposable(modulesProvider.chaptersService.currentChapterChange.subscribe {
            if (it == null) {
                modulesProvider.stringResolverService.removeParam("v.currentChapterTitle")
            } else {
                modulesProvider.stringResolverService.addParam("v.currentChapterTitle", it.title)
            }
            modulesProvider.pushService.updateCurrentChapter(it)
        })

        // Timed metadata from the player is forwarded to the DAI stream player.
        addDisposable(modulesProvider.mediaPlayerService.basicPlayer.metadataEvent.subscribe {
            modulesProvider.daiService.videoStreamPlayer.exoplayerMetadataReceive(it)
        })

        // divalistener settings
        addDisposable(modulesProvider.mediaPlayerService.basicPlayer.currentTimeChanged.subscribe {
            // The host gets each position change with its absolute time.
            configuration.divaListener?.onPlayerPosition(it, modulesProvider.mediaPlayerService.timeToAbsolute(it))
        })

        // Video tracking events are dropped while a server-side ad is active.
        addDisposable(modulesProvider.mediaPlayerAnalyticsService.videoTrackingEvent.subscribe {
            if (!modulesProvider.daiService.adActive) {
                modulesProvider.analyticsDispatcher.trackVideo(it.first, it.second, it.third)
            }
        })

        // Entering VR resumes a paused player; leaving VR does not change playback.
        addDisposable(modulesProvider.uiService.vrModeChanged.subscribe {
            if (modulesProvider.mediaPlayerService.state == State.PAUSED && it) {
                modulesProvider.mediaPlayerService.play()
            }
        })

        // The multicam and modal flags are seeded here and then kept in sync by the subscriptions
        // at 523 and 527.
        modulesProvider.mediaPlayerService.multicamMode = modulesProvider.multicamService.multicamMode

        modulesProvider.mediaPlayerService.modalVideoMode = modulesProvider.modalVideoService.modalVideoMode

        addDisposable(modulesProvider.multicamService.multicamModeChanged.subscribe {
            modulesProvider.mediaPlayerService.multicamMode = it
        })

        addDisposable(modulesProvider.modalVideoService.modalVideoModeChange.subscribe {
            modulesProvider.mediaPlayerService.modalVideoMode = it
        })

        // Clicked cart item ids are saved comma-joined under a key ending in the current videoId;
        // videoMetadataLoad reads and removes that key when the same video starts again. For items
        // a and b the saved value is "a,b".
        addDisposable(modulesProvider.eCommerceService.clickedItemsChange.subscribe {
            val listIdsJoined = it.joinToString(",") { ExtIdSelector(it) }
            modulesProvider.preferencesService.saveString("diva.preferences.ecommerce." + modulesProvider.videoMetadataService.videoMetadata?.videoId, listIdsJoined)
        })

        // Portrait tracks leaving fullscreen unless in PiP. Landscape tracks entering fullscreen
        // unless in modal video or PiP. Other orientations are ignored.
        addDisposable(modulesProvider.activityService.onOrientationChanged.subscribe(false) {
            when (it) {
                ActivityService.DisplayOrientation.PORTRAIT -> {
                    if (!modulesProvider.nativePipService.isInPipMode) {
                        modulesProvider.analyticsDispatcher.trackExitFullscreen()
                    }
                }
                ActivityService.DisplayOrientation.LANDSCAPE -> {
                     if (!modulesProvider.modalVideoService.modalVideoMode && !modulesProvider.nativePipService.isInPipMode) {
                        modulesProvider.analyticsDispatcher.trackEnterFullscreen()
                    }
                }
                else -> {}
            }
        })

        // Media analytics are enabled on the cast player.
        modulesProvider.mediaPlayerService.chromecastPlayer.mediaAnalyticsEnabled()
        // Registers this engine for the UiServiceCallback requests implemented at the end of the
        // class; disposeServices unregisters it.
        modulesProvider.uiService.registerListener(this)

        // Native Pip
        addDisposable(modulesProvider.nativePipService.stateChange.subscribe {
            // Closing PiP, reported as the pair PIP_OPEN then PIP_CLOSE, is handled as leaving the
            // app, so playback goes through backgroundPause.
            if (it.first == NativePipService.Companion.NativePipState.PIP_OPEN && it.second == NativePipService.Companion.NativePipState.PIP_CLOSE) {
                backgroundPause(false)
            }
        })
    }

    /**
     * Passes a snapshot of state, time, duration, size, streaming type, watch-together state and
     * PiP state; the module decides visibility from these alone.
     */
    private fun evaluateEndOfPlay() {
        modulesProvider.endOfPlayModule.visibilityManagement(
            modulesProvider.mediaPlayerService.state,
            modulesProvider.mediaPlayerService.currentTime,
            modulesProvider.mediaPlayerService.duration,
            modulesProvider.uiService.playerSize,
            modulesProvider.videoMetadataService.videoMetadata?.streamingType,
            modulesProvider.fragment.api.watchTogether.isActive(),
            modulesProvider.nativePipService.isInPipMode
        )
    }

    /**
     * Does nothing unless PiP is enabled and the fragment is a DivaFragment. Attaching triggers
     * nativePictureInPicture. Each PiP mode change runs the engine handler and then forwards the
     * mode with the current video format to the PiP service.
     */
    private fun fragmentLifeCycleEventListeners(fragment: IDivaFragment) {
        if (!modulesProvider.nativePipService.isPipEnabled()) return
        val divaFragment = fragment.fragment as? DivaFragment
        if (divaFragment != null) {
            val disposeOnAttach = divaFragment.onAttached.subscribe {
                nativePictureInPicture(fragment)
            }
            addDisposable(disposeOnAttach)
            val disposeOnPictureInPictureModeChanged =
                divaFragment.onPictureInPictureModeChanged.subscribe { x -> onPipModeChangeEventHandler(
                    x
                )
                val videoFormat = modulesProvider.mediaPlayerService.basicPlayer.player.get().videoFormat
                modulesProvider.nativePipService.onPictureInPictureModeChange(x, videoFormat)
            }
            addDisposable(disposeOnPictureInPictureModeChanged)
        }
    }

    private fun onPipModeChangeEventHandler(isOnPipMode: Boolean) {
        // Modal video blocks the PiP flow
        if(modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO) {
            // Modal video leaves the PiP flow, and also the controls visibility below, untouched.
            return
        }

        // Pause the player if PiP is closed after the end of video
        if (modulesProvider.nativePipService.isVideoEnded()) {
            // If the video had ended when PiP changed, playback goes through the background pause
            // path instead of resuming.
            backgroundPause(false)
        }
        else {
            // On entering PiP while playing, a PLAY action is sent so the PiP controls match. On
            // leaving PiP, a non-playing player is paused and a playing one is told to play again.
            if (isOnPipMode) {
                if (modulesProvider.mediaPlayerService.currentPlayer.state == State.PLAYING) {
                    modulesProvider.nativePipService.actionChange.trigger(NativePipService.Companion.NativePipAction.PLAY)
                }
            } else {
                if (modulesProvider.mediaPlayerService.currentPlayer.state != State.PLAYING) {
                    modulesProvider.mediaPlayerService.pause()
                }
                else if (modulesProvider.mediaPlayerService.currentPlayer.state == State.PLAYING) {
                    modulesProvider.mediaPlayerService.play()
                }
            }
        }
        //If pip is opened hide the controls
        val controls: ControlsView? = modulesProvider.activityService.playerWrapper?.binding?.controlsView
        // Controls are hidden in PiP and shown outside it.
        controls?.visibility = if (isOnPipMode) View.GONE else View.VISIBLE
    }

    /**
     * Handles the end of a video. The end-of-play overlay case returns after a pause; a switch
     * that has a player error is left as it is; otherwise PiP is torn down, end analytics are sent
     * and the follow-up depends on device and player size.
     */
    private fun videoEnd() {
        val watchTogether = modulesProvider.fragment.api.watchTogether.isActive()
        // When the end-of-play module can show its overlay (enabled, not PiP, fullscreen, not
        // modal, no watch together), the player only pauses and the overlay takes over.
        if (modulesProvider.endOfPlayModule.isEnabled && !modulesProvider.nativePipService.isInPipMode &&
            !modulesProvider.uiService.playerSize.isEmbedded &&
            modulesProvider.uiService.playerSize != PlayerSizes.MODALVIDEO && !watchTogether
        ) {
            modulesProvider.mediaPlayerService.pause()
            return
        }
        if (modulesProvider.uiService.videoSwitch && modulesProvider.mediaPlayerService.error != null) return
        val nativePipService = modulesProvider.nativePipService
        // PiP is stopped if open and the PiP service destroyed before end analytics are sent.
        if (nativePipService.isInPipMode) nativePipService.stop()
        nativePipService.destroy()
        modulesProvider.mediaAnalyticsService.videoEnd()
        modulesProvider.analyticsDispatcher.trackVideoEnd(modulesProvider.mediaPlayerAnalyticsService.collectData())

        // For a single local embedded player, playback pauses and, when there are no chapters,
        // rewinds to 0; with chapters the last branch of the when moves to the first chapter.
        if (modulesProvider.uiService.playerSize.isEmbedded && !isMulticam && !modulesProvider.mediaPlayerService.chromecastMode) {
            modulesProvider.mediaPlayerService.pause()

            if (modulesProvider.chaptersService.chapters.firstOrNull() == null) {
                // non ci sono chapters, torniamo indietro al trim in
                modulesProvider.mediaPlayerService.seekTo(0)
            }
        }

        // in chromecast embedded mode, pause once the player goes back to buffering
        if (modulesProvider.mediaPlayerService.chromecastMode && modulesProvider.uiService.playerSize.isEmbedded) {
            // One-shot subscription keyed by a fresh object, so unsubscribe removes only this
            // handler. It pauses at the first transition that leaves BUFFERING.
            val obj = Any()
            modulesProvider.mediaPlayerService.stateChanged.subscribe(obj) {
                if (it.first == State.BUFFERING) {
                    modulesProvider.mediaPlayerService.pause()
                    modulesProvider.mediaPlayerService.stateChanged.unsubscribe(obj)
                }
            }
        }
        when {
            // TV devices pause and rewind. Watch together only pauses. Fullscreen disconnects any
            // cast session and exits unless end-of-play is enabled. Embedded players move to the
            // first chapter, if any, and pause there.
            Commons.Android.isTv(modulesProvider.activityService.activity) -> {
                modulesProvider.mediaPlayerService.pause()
                modulesProvider.mediaPlayerService.seekTo(0)
            }
            watchTogether -> {
                modulesProvider.mediaPlayerService.pause()
            }
            !modulesProvider.uiService.playerSize.isEmbedded -> {
                if (modulesProvider.mediaPlayerService.chromecastMode) modulesProvider.chromecastService.disconnect()
                if (!modulesProvider.endOfPlayModule.isEnabled) exit()
            }
            else -> {
                val firstChapter = modulesProvider.chaptersService.chapters.firstOrNull()
                if (firstChapter != null) {
                    modulesProvider.chaptersService.currentChapter = firstChapter
                    modulesProvider.mediaPlayerService.seekToDate(firstChapter.timeCodeIn, 0.toLong())
                    modulesProvider.mediaPlayerService.pause()
                }
            }
        }
    }

    /**
     * Switches to another video. Shared state is reset first; then, unless the id matches the
     * current one, alert deep links are set, the current video is closed and the load chain
     * restarts with the new id.
     */
    private fun videoSwitch(type: VideoSwitchType) {
        // After a player error the pending deep link is dropped so the next video does not inherit
        // it. Multistream switches keep it.
        if (modulesProvider.mediaPlayerService.error != null && type !is VideoSwitchType.Multistream) {
            deepLink = null
            deepLinkApplied = null
        }
        modulesProvider.uiService.videoSwitch = true
        modulesProvider.uiService.hdrEnabled = configuration.hdrMode
        modulesProvider.eCommerceService.resetBlackList()
        modulesProvider.advService.stop(true)
        modulesProvider.chaptersService.videoSwitch()
        videoSwitchTypeLast = type

        // The same-id check runs after the resets above, so ads and chapters are already reset
        // even when the switch is skipped. The comparison ignores case, so "abc" against "ABC"
        // counts as the same video.
        if (modulesProvider.uiService.currentVideoId.equals(type.videoId, true)) {
            Logger.debug("skipping video switch for videoId ${type.videoId}")
            return
        }

        // alerts back video
        var alertBack: PlayByPlay? = null

        // An Alert switch deep-links to the alert time and prepares a back-alert for returning to
        // the current video, with position -1 for LIVE_SYNC or the current absolute time
        // otherwise. A missing title or videoId ends the whole switch here.
        when (type) {
            is VideoSwitchType.Alert -> {
                deepLinkToAlert(type.alert)
                val title = modulesProvider.videoMetadataService.videoMetadata?.title
                    ?: return
                val videoId = modulesProvider.videoMetadataService.videoMetadata?.videoId
                    ?: return
                alertBack =
                    AlertsService.backAlert(
                        videoId,
                        title,
                        if (modulesProvider.mediaPlayerService.streamingType == StreamingType.LIVE_SYNC) -1
                        else modulesProvider.mediaPlayerService.currentTimeAbsolute().time
                )
            }
            is VideoSwitchType.AlertBack -> {
                deepLinkToAlert(type.alert)
            }
            else -> {}
        }
        // Alerts are stopped before the back-alert is stored; a non-alert switch stores null and
        // clears any previous back-alert.
        modulesProvider.alertsService.stop()
        modulesProvider.alertsService.alertBack = alertBack
        // nasconde eventuali popup {{pbpHidden}}
        modulesProvider.alertsService.currentPbpInvalidate()

        // Zoom mode and the end-of-play module are reset for the new video.
        modulesProvider.uiService.zoomMode.active = false
        modulesProvider.endOfPlayModule.stop()

        // This runs after the Alert branch, so with performDeeplink set the current-time deep link
        // replaces an alert deep link.
        if (type.performDeeplink) {
            deepLinkToCurrentMediaPlayerTime()
        }

        // Analytics are flushed before the component closes, because videoComponentClose resets
        // the analytics service.
        modulesProvider.mediaPlayerAnalyticsService.trackBeforeExit()
        modulesProvider.mediaAnalyticsService.videoClosed()
        videoComponentClose()
        modulesProvider.mediaPlayerService.stop()

        Logger.debug("opening video ${type.videoId}")

        // The new id is published to templates and the UI, and the push engine's time is reset to
        // zero. Switches with an ad phase also clear the push metadata.
        modulesProvider.stringResolverService.addParam("v.id", type.videoId)
        modulesProvider.uiService.currentVideoId = type.videoId
        modulesProvider.mediaPlayerService.setMaxTimeReach(0, true)
        modulesProvider.pushService.receiveVideoTime(0, 0, 0)
        if (type.performAdPhase) {
            modulesProvider.pushService.receiveVideoMetadata(null, null)
        }

        // Later refreshes, cast handlers and session starts read the id from configuration, so it
        // is updated before loading.
        configuration.videoId = type.videoId

        videoMetadataLoad()
    }

    /**
     * Opens the video whose id is in configuration.
     */
    fun videoComponentOpen() {
        videoComponentOpen(configuration.videoId)
    }

    /**
     * Closes any current video first, publishes the id as "V.ID" and the current id, then starts
     * the load chain through settingsLoaded.
     */
    fun videoComponentOpen(videoId: String) {
        modulesProvider.mediaPlayerAnalyticsService.trackBeforeExit()
        videoComponentClose()
        modulesProvider.stringResolverService.addParam("V.ID", videoId)
        modulesProvider.uiService.currentVideoId = videoId
        settingsLoaded()
    }

    /**
     * Tears down everything tied to the current video: analytics, errors, multistream polling,
     * multicam, modal, overlays, heartbeat, ads, cart, audio/CC module and VR. The player is
     * stopped and reset only when not casting, so a remote session keeps running. Pause and resume
     * handlers are registered again at the end.
     */
    fun videoComponentClose() {
        Logger.debug(".")

        modulesProvider.mediaAnalyticsService.videoClosed()
        modulesProvider.uiService.currentVideoId = null
        modulesProvider.errorService.clear()
        modulesProvider.multistreamService.stopPolling()
        exitMulticamModeIfNeeded()
        val activity = modulesProvider.activityService.activity
        if (activity != null) {
            modulesProvider.modalVideoService.close(modulesProvider, activity)
        }

        modulesProvider.activityService.playerWrapper?.binding?.controlChapters?.hideLayer()

        exitTabletOverlayIfNeeded()
        exitSettingsIfNeeded()
        modulesProvider.fragment.entitlementManager?.heartBeatStop()

        modulesProvider.videoMetadataService.canPoll = false

        modulesProvider.daiService.cancel()
        modulesProvider.eCommerceService.videoId = ""
        modulesProvider.eCommerceService.dismiss()
        modulesProvider.audioCCModule.dispose()
        exitVRModeIfNeeded()
        if (!modulesProvider.mediaPlayerService.chromecastMode) {
            modulesProvider.mediaPlayerService.stop()
            modulesProvider.mediaPlayerService.reset()
        }

        // Handlers were registered with this engine as key, so unsubscribe(this) removes only the
        // engine's own handlers from these events.
        arrayOf<Event<*>>(modulesProvider.videoMetadataService.videoMetadataChange, modulesProvider.activityService.onPause, modulesProvider.activityService.onResume)
            .forEach { it.unsubscribe(this) }

        modulesProvider.advService.prerollComplete.unsubscribe(this)
        modulesProvider.activityService.onPause.unsubscribe(this)
        modulesProvider.activityService.onResume.unsubscribe(this)
        // On pause the player is sent to the background unless PiP will auto-enter, or unless the
        // player is drawable and PiP can open for the current video size. A missing format counts
        // as 0 by 0.
        modulesProvider.activityService.onPause.subscribe(this) {
            Logger.debug("onPause")
            if (modulesProvider.nativePipService.pipIsAutoEnter())
                return@subscribe

            val videoFormat = modulesProvider.mediaPlayerService.basicPlayer.player.get().videoFormat
            if (!modulesProvider.mediaPlayerService.safeToDraw
                || modulesProvider.nativePipService.pipIsAutoEnter()
                || !modulesProvider.nativePipService.pipCanBeOpened(
                    videoFormat?.width ?: 0,
                    videoFormat?.height ?: 0)) {
                backgroundPause(it)
            }
        }

        // On resume, when PiP can be closed, a paused PiP session is stopped and alerts restart;
        // otherwise normal foreground handling runs through backgroundResume.
        modulesProvider.activityService.onResume.subscribe(this) {
            Logger.debug("onResume")
            if (modulesProvider.nativePipService.pipIsAutoEnter())
                return@subscribe

            when {
                modulesProvider.nativePipService.pipCanBeClosed() -> {
                    if (modulesProvider.nativePipService.isPipEnabled() && modulesProvider.mediaPlayerService.state == State.PAUSED) {
                        modulesProvider.nativePipService.stop()
                    }
                    modulesProvider.alertsService.start()
                }
                else -> {
                    backgroundResume(it)
                }
            }
        }
        // An open timeline is tracked as closed before analytics are reset below.
        if (modulesProvider.activityService.playerWrapper?.binding?.controlTimeline?.onScreen() == true) {
            modulesProvider.activityService.playerWrapper?.binding?.controlTimeline?.trackClose()
        }
        modulesProvider.mediaPlayerAnalyticsService.reset()
        modulesProvider.fragment.entitlementManager?.dispose()
    }

    /**
     * Final teardown. Player callbacks are unregistered, ads are stopped and disposed, the current
     * video is closed, and then handlers, services and every tracked disposable are released.
     * After this call the engine cannot be reused.
     */
    internal fun divaClose() {
        // eventuale analytics per close banner
        if(modulesProvider.endOfPlayModule.isVisible){
            modulesProvider.analyticsDispatcher.trackEndOfPlayClose()
        }
        modulesProvider.highlightsModule.handlePromotionDismissal()
        modulesProvider.fragment.api.player.callbackListener.forEach { playerApiUnregisterListener(it) }
        modulesProvider.advService.stop()
        modulesProvider.advService.dispose()
        videoComponentClose()
        handlers.dispose()

        disposeServices()
        for (d in disposables) {
            d.dispose()
        }
        modulesProvider.multitrackAudioService.cleanPreferredTrack()
        modulesProvider.ccTrackSelectionService.cleanPreferredTrack()

        // A collection request and the allocation report run only for a standalone engine that is
        // not an embedded multivideo player; any exception there is printed and ignored.
        if (this !is DivaEngineMulticam && modulesProvider.uiService.playerSize != PlayerSizes.EMBEDDED_MULTIVIDEO) {
            try {
                System.gc()
                AllocationTracker.report()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Reset so that a later open can play the preroll again.
        prerollPlayed = false
    }

    /**
     * Skips cancelling all HTTP requests for modal video players, then unregisters the UI callback
     * and the pause/resume handlers before disposing every service and the base disposables.
     */
    protected open fun disposeServices() {
        if (modulesProvider.uiService.playerSize != PlayerSizes.MODALVIDEO) {
            HttpRequestWrapper.cancelAllRequest()
        }

        modulesProvider.uiService.unregisterListener(this)
        modulesProvider.mediaPlayerService.safeToDraw().unsubscribe(this)
        modulesProvider.activityService.onPause.unsubscribe(this)
        modulesProvider.activityService.onResume.unsubscribe(this)
        modulesProvider.dispose()
        super.dispose()
    }

    /**
     * Returns without loading when configuration.setting is null. Otherwise it pushes settings
     * into the player, alerts, push engine and cast service, installs the video error and
     * entitlement error handlers, and starts the metadata load.
     */
    protected fun settingsLoaded() {
        Logger.debug("Settings loaded")
        val setting = configuration.setting ?: return
        val bitratePreferences = configuration.bitratePreferences
        if(bitratePreferences != null) {
            // A starting bitrate of 0 is replaced by 1000; a null starting bitrate stays null
            // because the toInt call is skipped.
            if(bitratePreferences.startingBitrateKbps?.toInt() == 0) {
                bitratePreferences.startingBitrateKbps = 1000
            }
        }
        modulesProvider.mediaPlayerService.receiveBitratePreferences(bitratePreferences)

        modulesProvider.mediaPlayerService.audioTrackSelectionMethod = setting.general.audioSelectionMethod

        modulesProvider.mediaPlayerService.ccTrackSelectionMethod = setting.general.closedCaptionSelectionMethod

        modulesProvider.alertsService.receiveSettings(setting.alerts)
        // Culture is added only when non-empty, after being resolved through the resolver.
        if (!Commons.Strings.isNullOrEmpty(setting.general.culture))
            modulesProvider.stringResolverService.addParam("d.culture", modulesProvider.stringResolverService.resolve(setting.general.culture));

        // PiP mode is set from settings before the PiP lifecycle listeners are installed, because
        // those return early when PiP is disabled.
        modulesProvider.nativePipService.togglePipMode(setting.general.pipMode)
        fragmentLifeCycleEventListeners(modulesProvider.activityService.divaFragment)
        // mediaanalytics start session
        modulesProvider.mediaAnalyticsService.initialize()
        // Player-open analytics are skipped for multicam and for engines driven by a
        // ModalVideoDivaListener.
        val isModalVideo = configuration.divaListener is ModalVideoDivaListener
        if (this !is DivaEngineMulticam && !isModalVideo) {
            modulesProvider.analyticsDispatcher.trackPlayerOpen(configuration.hdrMode)
        }

        modulesProvider.pushService.receiveSettings(setting.pushEngine, setting.general, setting.syncDataPanels, setting.highlights, configuration.highlightsMode,setting.ecommerce)

        // Modal video players do not take cast settings.
        if(modulesProvider.uiService.playerSize != PlayerSizes.MODALVIDEO) {
            modulesProvider.chromecastService.receiveSettings(setting.videoCast)
        }

        // On a video error the player stops, the heartbeat stops and the error is shown. With
        // metadata present, an on-demand position is saved as a deep link and the error may be
        // reported to the host. Back-alert, analytics and VR exit follow.
        modulesProvider.mediaPlayerService.videoError().subscribeCompletion(this) {
            if (it == null) return@subscribeCompletion

            it.printStackTrace()
            modulesProvider.mediaPlayerService.stop()
            modulesProvider.fragment.entitlementManager?.heartBeatStop()
            modulesProvider.activityService.playerWrapper?.binding?.controlTimeline?.closeWithOutAnimation()

            modulesProvider.errorService.error(it.data)

            val videoMetadata = modulesProvider.videoMetadataService.videoMetadata

            if (videoMetadata != null) {
                // Only on-demand streams capture the current time, so a retry resumes at the
                // failure point.
                if (modulesProvider.mediaPlayerService.streamingType == StreamingType.ON_DEMAND) {
                    deepLinkToCurrentMediaPlayerTime()
                }

                // If the previous error was ssai, this one is not reported and lastVideoError is
                // cleared 2000 ms later. Otherwise a DRMException reports contentProtection and a
                // VideoException reports video; other errors are shown but not sent to the host.
                if (lastVideoError?.type == VideoErrorType.ssai)
                    DivaHandlers.main.postDelayed({ lastVideoError = null }, 2000)
                else {
                    if (it is DRMException) {
                        lastVideoError = VideoError(VideoErrorType.contentProtection, it.data.message)
                        configuration.divaListener?.onVideoError(lastVideoError!!, videoMetadata)
                    }
                    if (it is VideoException) {
                        lastVideoError = VideoError(VideoErrorType.video, it.data.message)
                        configuration.divaListener?.onVideoError(lastVideoError!!, videoMetadata)
                    }
                }
            }
            modulesProvider.alertsService.backAlertShowIfNeeded()
            // Error analytics are sent only when player analytics are enabled; DRM errors use
            // their own event.
            if (modulesProvider.mediaPlayerAnalyticsService.isEnabled) {
                if (it is DRMException) {
                    modulesProvider.analyticsDispatcher.trackVideoDRMError(modulesProvider.mediaPlayerAnalyticsService.collectData())
                } else {
                    modulesProvider.analyticsDispatcher.trackVideoError(modulesProvider.mediaPlayerAnalyticsService.collectData())
                }
            }

            //exit VR mode after 360 player error
            if (modulesProvider.activityService.isForeground && (!modulesProvider.multicamService.multicamMode || modulesProvider.modalVideoService.modalVideoMode))
                exitVRModeIfNeeded()
        }

        // Entitlement errors are collected for the fragment's lifetime; without a manager the
        // coroutine ends at once.
        modulesProvider.fragment.lifecycleScope.launch {
            val errorState = modulesProvider.fragment.entitlementManager?.errorState ?: return@launch
            errorState.collect { error ->
                entitlementError(error)
            }
        }

        exitVRModeIfNeeded()
        // first video... let's go!
        videoMetadataLoad()
    }

    /**
     * Starts the metadata fetch for configuration.videoId. The first change goes to
     * videoMetadataLoadedFirst, errors go to videoMetadataError, and failure to start reports a
     * generic error. It returns without doing anything when settings are missing.
     */
    protected open fun videoMetadataLoad() {
        if (configuration.setting == null) {
            return
        }

        Logger.debug("Loading first video data...")

        // Previous handlers are removed first, so repeated loads do not stack subscriptions.
        modulesProvider.videoMetadataService.videoMetadataChange.unsubscribe(this)
        modulesProvider.videoMetadataService.errorChange.unsubscribe(this)

        // A media analytics session is started only for local playback; cast sessions start on
        // disconnect.
        if (!isChromecastMode) {
            modulesProvider.mediaAnalyticsService.sessionStart(configuration.videoId)
        }


        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(this) {
            // siamo all'inizio di un nuovo video e c'e' un videoid gia' pending l'ultimo utilizzato, apriamo subito il carrello
            if (it.second?.videoId != null && it.first?.videoId != it.second?.videoId) {
                // When a new video id arrives, cart items saved for it are restored: a saved "a,b"
                // becomes two clicked items for that video, and the key is then removed so they
                // are restored only once.
                val ecommerceClickedItemsSavedString =
                    modulesProvider.preferencesService.getString(
                        "diva.preferences.ecommerce." + it.second?.videoId
                    )
                if (ecommerceClickedItemsSavedString != null && ecommerceClickedItemsSavedString.isNotEmpty()) {
                    modulesProvider.eCommerceService.clickedItems = (
                        ecommerceClickedItemsSavedString.split(",").map { z ->
                            ECommerceClickedItem(
                                it.second?.videoId!!,
                                z
                            )
                        }.toList()
                    )
                    modulesProvider.preferencesService.removeKey("diva.preferences.ecommerce." + (it.second?.videoId
                        ?: null))
                }
            }
            // The host API gets the old and new metadata before the engine processes them.
            modulesProvider.fragment.api.video.sendVideoMetadatas(it.first, it.second)
            videoMetadataLoadedFirst(it.first, it.second)
        })
        // Null values on the error event are ignored.
        modulesProvider.videoMetadataService.errorChange.subscribe(this) {
            if(it != null) {
                videoMetadataError(it)
            }
        }

        // Entitlement state is reset before a new fetch, so results from the previous video do not
        // carry over.
        modulesProvider.fragment.entitlementManager?.reset()

        // If init throws, a generic metadata error is shown, the handlers are removed and the
        // pipeline is reported done so waiters are not left hanging.
        try {
            modulesProvider.videoMetadataService.init(
                configuration.videoId,
                isChromecastMode,
                modulesProvider.uiService.hdrEnabled
            )

            // Metadata polling switches to background mode on pause unless PiP is active, and back
            // on resume.
            modulesProvider.activityService.onPause.subscribe(this) {
                Logger.debug("onPause, isPipMode: ${modulesProvider.nativePipService.isInPipMode}")
                if (modulesProvider.nativePipService.isInPipMode)
                    return@subscribe

                modulesProvider.videoMetadataService.backgroundMode(true)
            }
            addDisposable(modulesProvider.activityService.onResume.subscribe(this) {
                modulesProvider.videoMetadataService.backgroundMode(false)
            })
        } catch (e: Exception) {
            modulesProvider.errorService.error(Errors.videoMetadataError())

            modulesProvider.videoMetadataService.videoMetadataChange.unsubscribe(this)
            modulesProvider.videoMetadataService.errorChange.unsubscribe(this)

            exitVRModeIfNeeded()
            modulesProvider.alertsService.backAlertShowIfNeeded()
            pipelineDone()
        }
    }

    /**
     * Waits until the activity is in the foreground; with an open modal video, the modal engine
     * reloads its own metadata as well.
     */
    internal fun requestVideoMetadataInit() {
        modulesProvider.activityService.executeOrWaitForeground {
            videoMetadataLoad()

            // with an open modal video, also load the modal engine's video metadata
            if (modulesProvider.modalVideoService.modalVideoMode) {
                val modalEngine = modulesProvider.modalVideoService.modalEngine.get()
                modalEngine?.videoMetadataLoad()
            }
        }
    }

    /**
     * A null videoId refreshes configuration.videoId; otherwise the given id is refreshed. In both
     * cases an open modal engine refreshes its own current video.
     */
    private fun requestVideoMetadataUpdate(videoId: String? = null) {
        Logger.debug("requestVideoMetadataUpdate, videoId = $videoId")
        if (videoId == null) {
            modulesProvider.activityService.executeOrWaitForeground {
                modulesProvider.videoMetadataService.refresh(
                    configuration.videoId,
                    isChromecastMode,
                    modulesProvider.uiService.hdrEnabled
                )

                // with an open modal video, also refresh the modal engine's video metadata
                if (modulesProvider.modalVideoService.modalVideoMode) {
                    val modalEngine = modulesProvider.modalVideoService.modalEngine.get()
                    modalEngine?.requestVideoMetadataUpdate()
                }
            }
        } else {
            modulesProvider.activityService.executeOrWaitForeground {
                modulesProvider.videoMetadataService.refresh(
                    videoId,
                    isChromecastMode,
                    modulesProvider.uiService.hdrEnabled
                )

                // with an open modal video, also refresh the modal engine's video metadata
                if (modulesProvider.modalVideoService.modalVideoMode) {
                    val modalEngine = modulesProvider.modalVideoService.modalEngine.get()
                    modalEngine?.requestVideoMetadataUpdate()
                }
            }
        }
    }

    /**
     * Reports a metadata failure to logs and both analytics paths, stops the player, shows the
     * error, leaves VR, shows any back-alert and ends the pipeline.
     */
    private fun videoMetadataError(error: DivaException) {
        Logger.error(error.message)
        modulesProvider.mediaAnalyticsService.sendError(error.data.title, MediaAnalyticsService.ERROR_TYPE.VIDEO_METADATA_ERROR)
        modulesProvider.analyticsDispatcher.trackErrorVideoMetadata()
        modulesProvider.mediaPlayerService.stop()
        modulesProvider.errorService.error(error.data)
        exitVRModeIfNeeded()
        error.printStackTrace()
        modulesProvider.alertsService.backAlertShowIfNeeded()
        pipelineDone()
    }

    /**
     * Handles the first metadata of a video. It rebinds later changes to videoMetadataLoaded,
     * loads metadata into the player, applies trim and then either finishes at once or plays a
     * preroll before finishing.
     */
    protected fun videoMetadataLoadedFirst(
        oldVideoMetadata: VideoMetadataClean?,
        newVideoMetadata: VideoMetadataClean?
    ) {
        // A null new value is ignored and the subscription from videoMetadataLoad stays in place.
        if (newVideoMetadata == null) {
            return
        }
        Logger.debug("first Video data loaded")
        modulesProvider.videoMetadataService.videoMetadataChange.unsubscribe(this)

        modulesProvider.videoMetadataService.videoMetadataChange.unsubscribe(this)
        // From now on every metadata change goes to videoMetadataLoaded with the extended values
        // held by the service.
        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(this) {
            videoMetadataLoaded(
                modulesProvider.videoMetadataService.oldVideoMetadataExtended,
                modulesProvider.videoMetadataService.newVideoMetadataExtended
            )
            modulesProvider.fragment.api.video.sendVideoMetadatas(it.first, it.second)
        })

        modulesProvider.videoMetadataService.videoMetadata?.apply {
            modulesProvider.stringResolverService.loadParamsFromVideoMetadata(this)
        }

        //
        // PREROLL CHECK
        //
        if (newVideoMetadata != oldVideoMetadata)
            // Different metadata makes the preroll eligible again.
            prerollPlayed = false
        // The player receives the metadata with offline evaluation forced to true, and trim is
        // applied before any ad decision.
        modulesProvider.mediaPlayerService.receiveVideoMetadata(
            modulesProvider.videoMetadataService.oldVideoMetadataExtended,
            modulesProvider.videoMetadataService.newVideoMetadataExtended,
            true
        )
        triminApply(
            modulesProvider.mediaPlayerService,
            modulesProvider.videoMetadataService.newVideoMetadataExtended
        )

        // Any true entry skips the preroll: no ad URL, a switch without ad phase, cast mode or a
        // preroll already played. For example, an empty ad string goes straight to
        // videoMetadataLoaded and fires prerollComplete with 0.
        if (arrayOf(
            modulesProvider.videoMetadataService.videoMetadata?.ad.isNullOrEmpty(),
            !videoSwitchTypeLast.performAdPhase,
            isChromecastMode,
            prerollPlayed
        ).toList().any { it }) {
            videoMetadataLoaded(
                modulesProvider.videoMetadataService.oldVideoMetadataExtended,
                modulesProvider.videoMetadataService.newVideoMetadataExtended,
                true
            )
            modulesProvider.advService.prerollComplete.trigger(0)
            return
        }
        // The ad URL is resolved through the resolver before the ad service starts.
        modulesProvider.advService.init(modulesProvider.stringResolverService.resolve(newVideoMetadata.ad))
        modulesProvider.advService.start()

        if (!isMulticam) {
            modulesProvider.mediaAnalyticsService.prerollStart()
        }

        Logger.debug("adv start")
        // Polling stays off during the preroll; the completion handler turns it back on.
        modulesProvider.videoMetadataService.canPoll = false
        // When the preroll finishes, the handler removes itself, marks the preroll as played,
        // restores polling and refreshes metadata, whose callback finishes the load with first =
        // true.
        addDisposable(modulesProvider.advService.prerollComplete.subscribe(this) {
            Logger.debug("adv complete")
            prerollPlayed = true
            modulesProvider.advService.prerollComplete.unsubscribe(this)
            if (!isMulticam) {
                modulesProvider.mediaAnalyticsService.adEnd()
            }
            modulesProvider.videoMetadataService.canPoll = true
            modulesProvider.videoMetadataService.refresh(
                configuration.videoId,
                isChromecastMode,
                modulesProvider.uiService.hdrEnabled
            ) {
                videoMetadataLoaded(
                    modulesProvider.videoMetadataService.oldVideoMetadataExtended,
                    modulesProvider.videoMetadataService.newVideoMetadataExtended,
                    true
                )
            }
        })
    }

    /**
     * Applies metadata to every service, decides whether the video must restart and, when it does,
     * runs the DAI request and entitlement check that lead to player start. It returns early when
     * the new value or its metadata is null.
     */
    internal fun videoMetadataLoaded(
        oldVideoMetadataExtended: VideoMetadataExtended?,
        newVideoMetadataExtended: VideoMetadataExtended?,
        first: Boolean = false
    ) {
        if (newVideoMetadataExtended == null || newVideoMetadataExtended.videoMetadata == null) {
            return
        }

        Logger.debug("Videometadata loaded")

        // A restart is needed when the metadata says so, on the first load, or after an error.
        // Services beyond this point are fed either way.
        val needToRestartTheVideo = newVideoMetadataExtended.needToRestartVideo(oldVideoMetadataExtended) || first || lastVideoError != null
        // Start-up features run only when a restart is needed, there is no heartbeat error and the
        // end-of-play overlay is hidden.
        val hasToEvaluateOfflineFeatures = needToRestartTheVideo && modulesProvider.fragment.entitlementManager?.heartBeatError == null && !modulesProvider.endOfPlayModule.isVisible

        // deeplink
        val deeplinkSeekRequired = modulesProvider.mediaPlayerService.state != State.NULL
                && modulesProvider.mediaPlayerService.streamingType != StreamingType.LIVE_SYNC
                && modulesProvider.mediaPlayerService.error == null
                && hasToEvaluateOfflineFeatures && newVideoMetadataExtended.videoMetadata?.videoId.equals(oldVideoMetadataExtended?.videoMetadata?.videoId ?: null, true)

        // The current position is saved as a deep link when an active, error-free, non-LIVE_SYNC
        // player restarts the same video id (case ignored) past time 0, so the reload resumes at
        // the same spot.
        if (deeplinkSeekRequired && modulesProvider.mediaPlayerService.currentTime > 0) {
            deepLinkToCurrentMediaPlayerTime()
        }

        // cs params
        modulesProvider.stringResolverService.addParam("v.id", newVideoMetadataExtended.videoMetadata?.videoId);
        // Template parameters are loaded before the other services are fed, so they resolve
        // strings against the new video.
        modulesProvider.stringResolverService.loadParamsFromVideoMetadata(newVideoMetadataExtended.videoMetadata!!)

        modulesProvider.multistreamService.receiveVideoMetadata(oldVideoMetadataExtended?.videoMetadata, newVideoMetadataExtended.videoMetadata!!)
        modulesProvider.mediaPlayerService.receiveVideoMetadata(oldVideoMetadataExtended, newVideoMetadataExtended, hasToEvaluateOfflineFeatures)
        modulesProvider.fragment.entitlementManager?.receiveVideoMetadataUpdate(newVideoMetadataExtended.videoMetadata!!)
        modulesProvider.socialService.receiveVideoMetadata(newVideoMetadataExtended.videoMetadata!!)
        modulesProvider.alertsService.receiveVideoMetadata(newVideoMetadataExtended.videoMetadata!!)
        // The menu is updated only for later changes, not on the first load.
        if (!first) {
            modulesProvider.menuService.receiveVideoMetadata(oldVideoMetadataExtended?.videoMetadata, newVideoMetadataExtended.videoMetadata!!)
        }

        // reset cart blacklist
        modulesProvider.eCommerceService.videoId = newVideoMetadataExtended.videoMetadata!!.videoId ?: "";

        // 360 video: disable zoom mode and chromecast
        if (newVideoMetadataExtended.videoMetadata!!.is360()) {
            // 360 videos turn off zoom and disconnect any cast session.
            modulesProvider.uiService.zoomMode.active = false
            if (isChromecastMode) modulesProvider.chromecastService.disconnect()
        }

        // VR mode is left when the new video is not 360.
        if (modulesProvider.activityService.isForeground && modulesProvider.uiService.vrMode && !newVideoMetadataExtended.videoMetadata!!.is360()) {
            modulesProvider.uiService.vrMode = false
        }

        // The player gets timeCodeIn with its offset applied, as a Date.
        val timeCodeInWithOffset = modulesProvider.videoMetadataService.newVideoMetadataExtended.getTimeCodeInWithOffset()
        modulesProvider.mediaPlayerService.setTimeCodeIn(Date(timeCodeInWithOffset))

        // chapters
        modulesProvider.chaptersService.receiveVideoMetadata(oldVideoMetadataExtended, newVideoMetadataExtended)
        modulesProvider.pushService.receiveVideoMetadata(oldVideoMetadataExtended, newVideoMetadataExtended)
        modulesProvider.multitrackAudioService.receiveVideoData(oldVideoMetadataExtended?.videoMetadata, newVideoMetadataExtended.videoMetadata!!)
        modulesProvider.ccTrackSelectionService.receiveVideoData(oldVideoMetadataExtended?.videoMetadata, newVideoMetadataExtended.videoMetadata!!)
        modulesProvider.endOfPlayModule.receiveVideoMetadata(newVideoMetadataExtended.videoMetadata!!)

        // trimin change --> trimout
        triminApply(modulesProvider.mediaPlayerService, newVideoMetadataExtended)

        // When the streaming type changes to ON_DEMAND, the player is switched to it; when it
        // changes to LIVE_SYNC, the player jumps to live. A first load counts as a change because
        // the old type is null.
        val oldStreamingType = oldVideoMetadataExtended?.videoMetadata?.streamingType
        val newStreamingType = newVideoMetadataExtended.videoMetadata!!.streamingType

        val streamingTypeChanged = oldStreamingType != newStreamingType
        if (streamingTypeChanged && newStreamingType == StreamingType.ON_DEMAND) {
            modulesProvider.mediaPlayerService.streamingType = StreamingType.ON_DEMAND
        } else {
            if (streamingTypeChanged && newStreamingType == StreamingType.LIVE_SYNC) {
                modulesProvider.mediaPlayerService.goToLive()
            }
        }

        // The pipeline is reported done here even when the DAI and entitlement steps below are
        // still running.
        pipelineDone()

        // DAI receives the old and new preferred sources and calls back with either an error or
        // the source to play.
        if (hasToEvaluateOfflineFeatures) {
            modulesProvider.daiService.run(
                modulesProvider.videoMetadataService.oldVideoMetadataExtended.preferredVideoSource,
                modulesProvider.videoMetadataService.newVideoMetadataExtended.preferredVideoSource) { e, _, newPreferred: VideoSourceClean ->

                e?.let {
                    // A missing error code is reported as -1.
                    val errorNumber = it.errorCode?.errorNumber ?: -1
                    modulesProvider.nativePipService.stop()
                    modulesProvider.mediaPlayerService.stop()
                    modulesProvider.alertsService.backAlertShowIfNeeded()
                    modulesProvider.analyticsDispatcher.trackErrorDai(errorNumber, it.message ?: "")
                    modulesProvider.mediaAnalyticsService.sendError(errorNumber.toString(), MediaAnalyticsService.ERROR_TYPE.SSAI_ERROR)

                    // The host gets an ssai error, and lastVideoError is set so the next metadata
                    // change forces a restart.
                    modulesProvider.videoMetadataService.videoMetadata?.let {
                        val error = VideoErrorType.ssai
                        val message = configuration.dictionary.getTranslation("diva_ssai_request_error")
                        lastVideoError = VideoError(error, message)
                        configuration.divaListener?.onVideoError(lastVideoError!!, it)
                    }
                    exitVRModeIfNeeded()
                    modulesProvider.errorService.error(configuration.dictionary.getTranslation("diva_ssai_request_error"), "", null)
                    pipelineDone()
                } ?: run {
                    // preroll passed
                    lastVideoError = null
                    // Without an entitlement manager the DAI source is played directly with no DRM
                    // override. With one, a successful check prefers the play-info source and DRM
                    // data, falling back to the metadata's preferred source.
                    if (modulesProvider.fragment.entitlementManager == null) {
                        postEntitlementSteps(newPreferred, oldVideoMetadataExtended, newVideoMetadataExtended, null)
                    }
                    else {
                        modulesProvider.fragment.entitlementManager?.let { manager ->
                            manager.check { error ->
                                error?.let {
                                    // entitlement failed
                                    entitlementError(it)
                                } ?: run {
                                    // entitlement succeeded
                                    val entitlementManager = modulesProvider.fragment.entitlementManager
                                    val videoSource = entitlementManager?.getPlayInfoVideoSource()
                                        ?: modulesProvider.videoMetadataService.newVideoMetadataExtended.preferredVideoSource
                                    postEntitlementSteps(videoSource, oldVideoMetadataExtended, newVideoMetadataExtended, entitlementManager?.getPlayInfoDrmData())
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    // entitlement fail case
    internal fun entitlementError(error: EntitlementError) {
        // Leaves cast mode, stops playback, reports the code to both analytics paths and shows the
        // translation for key "entitlementCode_" plus the code, e.g. entitlementCode_403 for code
        // 403.
        exitChromeCastIfNeeded()
        modulesProvider.mediaPlayerService.stop()
        modulesProvider.analyticsDispatcher.trackErrorEntitlement(error.code)
        modulesProvider.mediaAnalyticsService.sendError(error.code.toString(), MediaAnalyticsService.ERROR_TYPE.ENTITLEMENT_ERROR)
        modulesProvider.errorService.error(configuration.dictionary.getTranslation("entitlementCode_" + error.code), "", null)
        exitVRModeIfNeeded()
    }

    /**
     * Stores the chosen source as the preferred one. The highlights check starts the player only
     * if the app is still in the foreground. Outside a video switch, play is requested right away.
     */
    internal fun postEntitlementSteps(videoSource: VideoSourceClean, oldVideoMetadataExtended: VideoMetadataExtended?, newVideoMetadataExtended: VideoMetadataExtended, lDrmData: DRMData?) {
        this.modulesProvider.videoMetadataService.newVideoMetadataExtended = this.modulesProvider.videoMetadataService.newVideoMetadataExtended.copy(preferredVideoSource = videoSource)
        modulesProvider.highlightsModule.highlightsCheck {
            if (!modulesProvider.activityService.isForeground) return@highlightsCheck

            val drm = modulesProvider.mediaPlayerService.updateDRMData(lDrmData, modulesProvider.videoMetadataService.newVideoMetadataExtended.preferredVideoSource)
            mediaplayerStart(oldVideoMetadataExtended?.videoMetadata, newVideoMetadataExtended.videoMetadata!!, drm)
        }
        if (!modulesProvider.uiService.videoSwitch) {
            modulesProvider.mediaPlayerService.play()
        }
    }

    /**
     * PiP gets the state together with the 24/7 and modal flags.
     */
    internal fun receiveMediaPlayerStateDuringPipMode(state: State){
        modulesProvider.nativePipService.receiveMediaPlayerStateDuringPipMode(state, modulesProvider.videoMetadataService.videoMetadata?.is24_7() == true, modulesProvider.modalVideoService.modalVideoMode)
    }

    /**
     * Foreground analytics fire on PLAYING only when no resume state is pending. DAI treats every
     * state except PLAYING as paused. A STOPPED or PAUSED player that has ended triggers videoEnd.
     */
    internal fun receiveMediaPlayerState(state: State) {
        if (modulesProvider.mediaPlayerService.stateToResume === null && state == State.PLAYING) {
            modulesProvider.mediaAnalyticsService.foreground(modulesProvider.advService.isAdPhase)
        }

        modulesProvider.daiService.mediaPlayerStatePaused = state != State.PLAYING

        if ((state == State.STOPPED || state == State.PAUSED) && modulesProvider.mediaPlayerService.hasEnded()) {
            videoEnd()
        }
    }

    /**
     * Loads the stream. It returns without loading when in the background. The load itself is
     * posted to the main handler and requires configuration.setting to be non-null, which the !!
     * below enforces.
     */
    fun mediaplayerStart(oldVideoMetadata: VideoMetadataClean?, newVideometadata: VideoMetadataClean, drmData: DRMData) {
        Logger.debug("Starting media player")
        if (!modulesProvider.activityService.isForeground) {
            return;
        }
        if (isChromecastMode) {
            // The cast player starts VOD at 0 and any other asset at -1.
            modulesProvider.mediaPlayerService.chromecastPlayer.currentTime = if (newVideometadata.assetState === AssetState.vod) 0 else -1
        }

        val setting = configuration.setting

        // The first highlights load switches to absolute deep links; deepLinkApplied is replaced
        // inside the posted block.
        if (modulesProvider.highlightsModule.isHighlightMode && oldVideoMetadata == null) {
            deepLinkType = DeepLinkType.absolute
        }

        handlers.main.post {
            val settingsData = setting!!
            // The load is skipped if the application context is gone by the time the post runs.
            if (modulesProvider.activityService.getApplicationContext() == null) return@post

            // deeplink position to apply when loading the video
            deepLinkApplied = if (!newVideometadata.is24_7() && !deepLink.isNullOrEmpty()) {
                // "0" is turned into "1". A relative value parses as a Long, so "90" gives 90 and
                // non-numbers give 0. An absolute value that fails to parse gives null. 24/7
                // videos and empty deep links give null.
                val deepLinkValue = if (deepLink == "0") "1" else deepLink!!
                if (deepLinkType == DeepLinkType.relative) {
                    deepLinkValue.toLongOrNull() ?: 0L
                } else {
                    TimeAbsolute.parseUTCString(deepLinkValue, null)?.time
                }
            } else {
                null
            }

            // One-shot: the first time drawing becomes safe, the deep link is cleared so later
            // reloads start normally; the subscription then disposes itself.
            lateinit var safeToDrawDisposable: Disposable
            safeToDrawDisposable = modulesProvider.mediaPlayerService.safeToDrawChanged.subscribe {
                if (it) {
                    deepLink = null
                    safeToDrawDisposable.dispose()
                }
            }
            addDisposable(safeToDrawDisposable)

            // The highlight's timecode overrides any deep link for the first highlights load.
            if (modulesProvider.highlightsModule.isHighlightMode && oldVideoMetadata == null) {
                deepLinkApplied = modulesProvider.highlightsModule.getCurrentHLTimecodeIn()
                deepLinkType = DeepLinkType.absolute
            }

            // Autoplay happens outside multicam and modal video, or for a LIVE_SYNC stream in any
            // mode.
            val shouldPlay = (!modulesProvider.multicamService.multicamMode && !modulesProvider.modalVideoService.modalVideoMode)
                    || modulesProvider.mediaPlayerService.streamingType == StreamingType.LIVE_SYNC

            // A missing URI or format is passed as an empty string. Live assets load as LIVE_ASYNC
            // and everything else as ON_DEMAND.
            val preferredVideoSource = modulesProvider.videoMetadataService.newVideoMetadataExtended.preferredVideoSource
            modulesProvider.mediaPlayerService.load(
                preferredVideoSource.uri ?: "",
                Format.fromString(preferredVideoSource.format ?: ""),
                if (newVideometadata.assetState == AssetState.live) StreamingType.LIVE_ASYNC else StreamingType.ON_DEMAND,
                shouldPlay,
                deepLinkType,
                deepLinkApplied,
                isChromecastMode,
                ChromecastMetadata.generate(newVideometadata, configuration.setting, configuration.dictionary, drmData)
            )
            modulesProvider.mediaAnalyticsService.mediaStart()

            if (!isChromecastMode) {
                modulesProvider.videoMetadataService.newVideoMetadataExtended.videoMetadata?.let {
                    modulesProvider.mediaAnalyticsService.updateMetadata(
                        it,
                        modulesProvider.videoMetadataService.newVideoMetadataExtended.preferredVideoSource
                    )
                }
            }

            // Open tracking and periodic playback-info events, at the frequency from settings,
            // start only when the video id changes (case ignored); a null old id counts as a
            // change.
            if (!newVideometadata.videoId.equals(oldVideoMetadata?.videoId, true)) {
                modulesProvider.mediaPlayerAnalyticsService.trackVideoOpenAndEnable()
                modulesProvider.mediaPlayerAnalyticsService.playbackInfoEventStart(settingsData.general.videoAnalyticsEventFrequency.toLong())
            }

            // Heartbeats start after loading and are stopped by errors, closes and background
            // pauses.
            pipelineDone()
            modulesProvider.fragment.entitlementManager?.heartBeatStart()
        }
    }

    /**
     * Does nothing after exit or while in PiP. Otherwise it puts the player, ads, push engine,
     * multistream and cast into background mode and stops the heartbeat. Chromecast-background
     * analytics and stopping alerts are skipped when only the fullscreen mode is switching.
     */
    fun backgroundPause(fullScreenModeIsSwitching: Boolean) {
        if (!exitAction && !modulesProvider.nativePipService.isInPipMode) {
            modulesProvider.mediaPlayerService.isBackground = true
            modulesProvider.advService.background(fullScreenModeIsSwitching)
            modulesProvider.mediaPlayerService.goingToBackground(fullScreenModeIsSwitching, modulesProvider.nativePipService.isInPipMode)
            modulesProvider.pushService.backgroundPause()
            modulesProvider.multistreamService.stopPolling()
            modulesProvider.chromecastService.background()
            modulesProvider.fragment.entitlementManager?.heartBeatStop()
            if (!fullScreenModeIsSwitching) {
                if (modulesProvider.mediaPlayerService.currentPlayer is ChromecastPlayer) {
                    modulesProvider.analyticsDispatcher.trackChromecastBackground()
                }
                modulesProvider.alertsService.stop()
            }
        }
    }

    /**
     * Does nothing while an entitlement error is pending. Otherwise it brings services back to the
     * foreground; a player that never started is loaded now.
     */
    fun backgroundResume(fullScreenModeIsSwitching: Boolean) {
        if (modulesProvider.fragment.entitlementManager?.entitlementError != null)
            return

        val multicamEngine = this as? DivaEngineMulticam

        modulesProvider.mediaPlayerService.isBackground = false

        // stateToResume NULL with no ad phase means the player was never started, so it starts
        // with the stored drmData.
        if (modulesProvider.mediaPlayerService.stateToResume === State.NULL && !modulesProvider.advService.isAdPhase) {
            modulesProvider.videoMetadataService.videoMetadata?.let {
                mediaplayerStart(null, it, modulesProvider.mediaPlayerService.updateDRMData(drmData, modulesProvider.videoMetadataService.newVideoMetadataExtended.preferredVideoSource))
            }
        }

        modulesProvider.advService.foreground()

        if (modulesProvider.mediaPlayerService.currentPlayer is ChromecastPlayer) {
            when {
                !fullScreenModeIsSwitching -> modulesProvider.analyticsDispatcher.trackChromecastForeground()
            }
        }

        if (!fullScreenModeIsSwitching) {
            modulesProvider.mediaAnalyticsService.foreground(modulesProvider.advService.isAdPhase)
        }

        modulesProvider.pushService.backgroundResume()

        modulesProvider.multistreamService.resume()

        modulesProvider.chromecastService.foreground()

        if (modulesProvider.fragment.entitlementManager?.heartBeatEnabled == true && modulesProvider.mediaPlayerService.error == null) modulesProvider.fragment.entitlementManager?.heartBeatResume()

        // During an ad phase the pending resume and live-seek state are dropped instead of
        // applied, so the ad flow controls playback.
        if (!modulesProvider.advService.isAdPhase) {
            modulesProvider.mediaPlayerService.resumedFromBackground(fullScreenModeIsSwitching, modulesProvider.multicamService.multicamMode, modulesProvider.modalVideoService.modalVideoMode)
        } else {
            modulesProvider.mediaPlayerService.seekToLiveOnResume = null
            modulesProvider.mediaPlayerService.stateToResume = null
        }

        // Alerts restart only for a real foreground return in a non-multicam engine, outside ads
        // and watch together, with metadata loaded.
        if (!fullScreenModeIsSwitching && multicamEngine == null && !modulesProvider.advService.isAdPhase && modulesProvider.videoMetadataService.videoMetadata != null && !modulesProvider.fragment.api.watchTogether.isActive()) {
            modulesProvider.alertsService.start()
        }
    }

    /**
     * Applies trim in and trim out. A trim out of 120000 stays 120000; 0, -1 or missing metadata
     * give Long.MAX_VALUE. Non-ON_DEMAND streams always get Long.MAX_VALUE.
     */
    private fun triminApply(mediaPlayerService: MediaPlayerService, videoMetadataExtended: VideoMetadataExtended) {
        val trimInWithOffset = videoMetadataExtended.getTriminWithOffset()

        val trimOut =
            if (videoMetadataExtended.videoMetadata != null && videoMetadataExtended.videoMetadata!!.trimOut > BigDecimal.valueOf(
                    -1
                )
            ) videoMetadataExtended.videoMetadata?.trimOut?.let {
                it.toLong().toDouble().roundToLong()
            } ?: 0L else Long.MAX_VALUE

        // Zero counts as no trim out.
        val realTrimOut = if (trimOut == 0L) Long.MAX_VALUE else trimOut

        // the trim out is applied to on demand videos only
        mediaPlayerService.setTrim(
            trimInWithOffset,
            if (videoMetadataExtended.videoMetadata?.streamingType == StreamingType.ON_DEMAND) realTrimOut else Long.MAX_VALUE
        )
    }

    /**
     * VR is left only when the display mode is VR.
     */
    private fun exitVRModeIfNeeded() {
        if (modulesProvider.activityService.getCurrentVideoDisplayMode() == ActivityService.VideoDisplayMode.MODE_VR)
            modulesProvider.uiService.vrMode = false
    }

    private fun exitChromeCastIfNeeded() {
        if (modulesProvider.chromecastService.isChromecastMode()) modulesProvider.chromecastService.disconnect()
    }

    /**
     * Multistream switches keep the tablet overlay open.
     */
    private fun exitTabletOverlayIfNeeded() {
        if (modulesProvider.uiService.tabletOverlayActive && videoSwitchTypeLast !is VideoSwitchType.Multistream) {
            modulesProvider.uiService.tabletOverlayActive = false
        }
    }

    private fun exitSettingsIfNeeded() {
        if (modulesProvider.uiService.settingsVisible) modulesProvider.uiService.settingsVisible = false
    }

    /**
     * Multicam is closed only when both the activity and the DIVA fragment exist; otherwise the
     * mode stays on.
     */
    fun exitMulticamModeIfNeeded() {
        if (modulesProvider.multicamService.multicamMode) {
            val activity = modulesProvider.activityService.activity
            val divaFragment = modulesProvider.activityService.divaFragment
            if(activity != null && divaFragment != null) {
                modulesProvider.multicamService.multicamMode = false
                DivaEngineMulticam.close(this, activity as FragmentActivity)
            }
        }
    }

    // deeplink/alerts
    private fun deepLinkToCurrentMediaPlayerTime() {
        // Saves the current absolute time as an absolute deep link in UTC, formatted as
        // yyyy-MM-dd'T'HH:mm:ss'Z'; without a current time nothing changes.
        val currentDate = modulesProvider.mediaPlayerService.currentTimeAbsolute() ?: return

        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = TimeZone.getTimeZone("GMT")

        deepLink = sdf.format(currentDate)
        deepLinkType = DeepLinkType.absolute
    }

    /**
     * A negative seek time clears the deep link, so the target video starts at its default
     * position.
     */
    private fun deepLinkToAlert(alert: PlayByPlayBodyAlert) {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = TimeZone.getTimeZone("GMT")

        deepLink = if (alert.seekTime >= 0) sdf.format(Date(alert.seekTime)) else null
        deepLinkType = DeepLinkType.absolute
    }

    /**
     * Replays the current video after end-of-play: PiP restarts, the player is rewound and
     * restarted, analytics restart and chapters are reloaded from the current metadata.
     */
    private fun endOfPlayReplay() {
        modulesProvider.nativePipService.start(modulesProvider.videoMetadataService.videoMetadata?.is24_7() == true)
        modulesProvider.endOfPlayModule.stop()
        modulesProvider.mediaPlayerService.restart(true)
        modulesProvider.mediaPlayerAnalyticsService.reset()
        modulesProvider.analyticsDispatcher.trackVideoStart(modulesProvider.mediaPlayerAnalyticsService.collectData())

        if (modulesProvider.chaptersService.isFeatureEnabled) {
            modulesProvider.chaptersService.receiveVideoMetadata(null, modulesProvider.videoMetadataService.newVideoMetadataExtended)
        }

        // The replay starts at the chapters' trim in when chapters exist, else at 0.
        var trimIn = 0L
        if (modulesProvider.chaptersService.hasChapters) {
            trimIn = modulesProvider.chaptersService.trimIn
        }

        if (!isChromecastMode && !modulesProvider.highlightsModule.isHighlightMode) {
            modulesProvider.mediaAnalyticsService.watchAgainTrack(modulesProvider.videoMetadataService.videoMetadata)
        }
        // The seek is issued first, then after 200 ms the player is reset and plays, and the
        // reached-time marker is set again.
        modulesProvider.fragment.lifecycleScope.launch(Dispatchers.Main) {
            modulesProvider.mediaPlayerService.seekTo(trimIn)
            delay(200)
            modulesProvider.mediaPlayerService.reset()
            modulesProvider.mediaPlayerService.play()
            modulesProvider.mediaPlayerService.setMaxTimeReach(modulesProvider.mediaPlayerService.maxTimeReach, true)
        }
    }

    /**
     * PiP is restarted before switching, so the next video can play in PiP.
     */
    internal fun videoSwitchEndOfPlay(videoid: String) {
        modulesProvider.nativePipService.start(modulesProvider.videoMetadataService.videoMetadata?.is24_7() == true)
        videoSwitch(VideoSwitchType.EndOfPlay(videoid))
    }

    /**
     * Commands are forwarded only when no ad, cast, highlights mode, shown error, player error,
     * modal video or embedded multivideo is active and the player is drawable; otherwise they are
     * dropped.
     */
    internal fun sendPlayerCommand(playerCommand: PlayerCommands) {
        if (!modulesProvider.advService.isAdPhase &&
            modulesProvider.chromecastService.connectionState == ChromecastConnectionState.DISCONNECTED &&
            !modulesProvider.highlightsModule.isHighlightMode &&
            !modulesProvider.errorService.errorDisplayed &&
            modulesProvider.mediaPlayerService.error == null &&
            !modulesProvider.modalVideoService.modalVideoMode &&
            modulesProvider.uiService.playerSize != PlayerSizes.EMBEDDED_MULTIVIDEO &&
            modulesProvider.mediaPlayerService.safeToDraw)
        {
            modulesProvider.playerApiService.sendPlayerCommand(playerCommand)
        }
    }

    private fun playerApiRegisterListener(listener: PlayerCallback) = modulesProvider.playerApiService.registerListener(listener)
    private fun playerApiUnregisterListener(listener: PlayerCallback) = modulesProvider.playerApiService.unregisterListener(listener)

    /**
     * UiServiceCallback requests are forwarded one to one to the engine operations.
     */
    override fun videoSwitchRequest(type: VideoSwitchType) = videoSwitch(type)
    override fun deepLinkToAlertRequest(alert: PlayByPlayBodyAlert) = deepLinkToAlert(alert)
    override fun endOfPlayReplayRequest() = endOfPlayReplay()
    override fun videoSwitchEndOfPlayRequest(videoId: String) = videoSwitchEndOfPlay(videoId)
    override fun requestVideoMetadataInitRequest() = requestVideoMetadataInit()
    override fun requestVideoMetadataUpdateRequest(videoId: String?) = requestVideoMetadataUpdate(videoId)

    /**
     * Works only for embedded sizes. false switches to embedded fullscreen and tracks entering
     * fullscreen; true switches to windowed and tracks leaving it.
     */
    fun embedModeSet(enable: Boolean) {
        if (!modulesProvider.uiService.playerSize.isEmbedded) return
        when {
            !enable -> modulesProvider.analyticsDispatcher.trackEnterFullscreen()
            else -> modulesProvider.analyticsDispatcher.trackExitFullscreen()
        }
        when {
            !enable -> modulesProvider.uiService.playerSize = PlayerSizes.EMBEDDED_FULLSCREEN
            else -> modulesProvider.uiService.playerSize = PlayerSizes.EMBEDDED_WINDOWED
        }
    }

    override fun divaCloseRequest() = divaClose()
}
