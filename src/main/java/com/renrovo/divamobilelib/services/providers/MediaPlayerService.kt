/*
 * Wraps two players, a local BasicExoPlayer and a ChromecastPlayer, behind one service. The
 * service maps the players' untrimmed positions to the trimmed, relative timeline the rest of the
 * app sees, and to absolute dates through a time-code origin. load, or loadWithTrim which sets the
 * trim first, detaches listeners from the active player, picks a player from chromecastMode and
 * re-subscribes to it. It then opens the URL, optionally plays, and arms an initial seek that sets
 * safeToDraw once the player leaves BUFFERING. Player callbacks pass through onTimeChanged and
 * onStateChange, which update the live classification, the furthest position reached and the
 * trim-out stop, then re-raise them as this service's events. Play, seek and mute requests are
 * gated by shared flags, and goingToBackground must be paired with resumedFromBackground, since
 * stateToResume blocks play until the resume clears it.
 */
package com.renrovo.divamobilelib.services.providers

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.renrovo.divacorelib.api.player.PlayerAction
import com.renrovo.divacorelib.api.player.PlayerPosition
import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.metadataextensions.Format
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.VideoSource
import com.renrovo.divacorelib.models.AudioSelectionMethod
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.DRMData
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divamobilelib.BitratePreferences
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.Event0
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.BasicExoPlayer
import com.renrovo.divamobilelib.services.BasicPlayer
import com.renrovo.divamobilelib.services.ChromecastMetadata
import com.renrovo.divamobilelib.services.ChromecastPlayer
import com.renrovo.divamobilelib.services.DivaService
import com.renrovo.divamobilelib.services.TextTrack
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Tuple

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Date

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import kotlin.math.min
import kotlin.properties.Delegates

class MediaPlayerService(private val modulesProvider: DivaModulesProvider) : DivaService() {
    companion object {
        private val DEFAULT_COOKIE_MANAGER: CookieManager

        /**
         * Largest gap in milliseconds between the player's duration and its position that
         * streamingTypeUpdate still classifies as LIVE_SYNC; a gap of exactly 40000 already counts
         * as LIVE_ASYNC.
         */
        @JvmStatic
        val LIVE_MAX_OFFSET = 40000
        /**
         * Tolerance in milliseconds used by hasEnded: playback counts as ended from the trimmed
         * duration minus this value onward.
         */
        val PLAYBACK_END_ERROR_MARGIN = 500

        init {
            // Shared cookie manager installed as the default cookie handler.
            DEFAULT_COOKIE_MANAGER = CookieManager()
            DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

    /**
     * Forwarded to the local player only, whatever chromecastMode is.
     */
    var adCollectionUrl: String? = null
        set(value) {
            basicPlayer.adCollectionUrl = value
        }

    /**
     * While true, onTimeChanged does not stop playback at the trim-out point.
     */
    var adContentPending: Boolean = false

    var advertisingContainer: ViewGroup? = null
        set(value) {
            basicPlayer.adPlaybackContainer = value
        }

    /**
     * Records the requested play intent, not the player's state; pause with goingToBackground
     * leaves it true.
     */
    var isPlaying: Boolean = true

    /**
     * Gates play(); reset() sets it back to true.
     */
    var canPlay: Boolean = true

    /**
     * Pushed to whichever player is current, with null sent as an empty string; load re-applies
     * it, so it carries over when the player switches.
     */
    var audioTrack: String? = null
        set(value) {
            field = value
            currentPlayer.audioTrack = audioTrack ?: ""
        }

    var ccTrack: String? = null
        set(value) {
            field = value
            currentPlayer.ccTrackSelected = ccTrack ?: ""
        }
    /**
     * While true, entering modal mode does not pause, and load hands the local position to the
     * cast player.
     */
    var chromecastConnecting: Boolean = false

    var chromecastMode: Boolean = false

    fun videoModeChanged() = streamingTypeChanged

    /**
     * Fires streamingTypeChanged only on an actual change, so repeated streamingTypeUpdate calls
     * with the same result stay silent.
     */
    var streamingType: StreamingType? by Delegates.observable<StreamingType?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) streamingTypeChanged.trigger(newValue)
    }
    val streamingTypeChanged = Event<StreamingType?>()

    fun videoTimeUpdated() = currentTimeChange
    fun videoDurationUpdated() = durationChange

    /**
     * Carries (old state, new state) pairs; initialSeek matches on first, the state being left.
     */
    val stateChanged = Event<Tuple.Tuple2<State, State>>()
    val userCommandRequested = Event<PlayerAction>()
    /**
     * Every change, including the reset to null in load, triggers errorChanged; while non-null,
     * videoHasStarted keeps safeToDraw false.
     */
    var error: DivaException? by Delegates.observable<DivaException?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) errorChanged.trigger(newValue)
    }
    internal val errorChanged = Event<DivaException?>()
    /**
     * Cleared by load, stop and restarting metadata, and set by videoHasStarted; it gates
     * maxTimeReach growth and the trim-out stop.
     */
    var safeToDraw: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) safeToDrawChanged.trigger(newValue)
    }
    val safeToDrawChanged = Event<Boolean>()

    var audioTrackSelectionMethod: AudioSelectionMethod = AudioSelectionMethod.title
        set(value) {
            field = value
            currentPlayer.audioTrackSelectionMethod = audioTrackSelectionMethod
        }

    var ccTracks: List<TextTrack> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) ccTracksChange.trigger(newValue)
    }
    val ccTracksChange = Event<List<TextTrack>>()
    var ccTrackSelectionMethod: ClosedCaptionSelectionMethod = ClosedCaptionSelectionMethod.title
        set(value) {
            field = value
            currentPlayer.ccTrackSelectionMethod = ccTrackSelectionMethod
        }

    val durationChange = Event<Long>()
    private val currentTimeChange = Event<Long>()

    /**
     * With default MutableSharedFlow settings there is no replay or buffer, so emit waits for
     * current collectors and values emitted with no collector are dropped.
     */
    internal val _currentTimeFlow = MutableSharedFlow<Long>()
    val currentTimeFlow: SharedFlow<Long> = _currentTimeFlow.asSharedFlow()

    val maxTimeReachChange = Event<Long>()

    fun safeToDraw(): Event<Boolean> {
        return safeToDrawChanged
    }

    /**
     * Trimmed length: the shorter of the trim window and the remainder after trim-in, floored at
     * 0, with a negative player duration read as 0. Example: player duration 120000, trimIn 10000
     * and trimOut 90000 give min(80000, 110000) = 80000.
     */
    val duration: Long
        get() {
            if (currentPlayer.duration < 0) {
                return 0
            }

            val trimmedDuration = min(trimOut - safeTrimIn, currentPlayer.duration - safeTrimIn)
            return if (trimmedDuration >= 0) trimmedDuration else 0
        }

    /**
     * Positions before the trim-in point read as 0.
     */
    val currentTime: Long
        get() {
            val untrimmedCurrentTime = currentPlayer.currentTime
            val trimmedCurrentTime = untrimmedCurrentTime - safeTrimIn

            return if (trimmedCurrentTime < 0) 0 else trimmedCurrentTime
        }

    /**
     * Furthest trimmed position reached; changed only through setMaxTimeReach.
     */
    var maxTimeReach: Long = 0

    /**
     * While true, play() does nothing; the value is also forwarded to the current player.
     */
    var isBackground = false
        set(value) {
            currentPlayer.isBackground = value
            field = value
        }

    /**
     * State captured by goingToBackground. While non-null, play() refuses and streamingTypeUpdate
     * stops reclassifying.
     */
    var stateToResume: State? = null

    /**
     * Entering modal mode pauses playing content, except while a cast connection is in progress or
     * on LIVE_SYNC, and remembers to resume. Leaving it plays again only if this setter did the
     * pause. Mute is recomputed either way.
     */
    var modalVideoMode: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            muteUpdate()

            if (value) {
                if (!chromecastConnecting && streamingType != StreamingType.LIVE_SYNC && state == State.PLAYING) {
                    resumePlaybackAfterModalVideo = true
                    pause()
                }
            } else {
                if (resumePlaybackAfterModalVideo) {
                    play()
                    resumePlaybackAfterModalVideo = false
                }
            }
        }

    var multicamMode: Boolean = false
        set(value) {
            field = value
            muteUpdate()
        }

    var resumePlaybackAfterModalVideo: Boolean = false

    /**
     * Blocks seekToUntrimmed and seekToAbsolute, and makes a resume play in place instead of
     * jumping to live.
     */
    var seekInhibited: Boolean = false
    /**
     * Null means not set since the last resume, which resumedFromBackground treats the same as
     * true.
     */
    var seekToLiveOnResume: Boolean? = null

    /**
     * Removes only subscriptions owned by this service on the player currentPlayer returns now, so
     * it must run before chromecastMode changes to reach the player that was subscribed.
     */
    fun currentPlayerUnsubscribe() {
        currentPlayer.currentTimeChanged.unsubscribe(this)
        currentPlayer.durationChanged.unsubscribe(this)
        currentPlayer.stateChanged.unsubscribe(this)
        currentPlayer.errorChanged.unsubscribe(this)
        currentPlayer.videoBitrateChanged.unsubscribe(this)
        currentPlayer.ccTracksChange.unsubscribe(this)
    }

    fun videoError() = errorChanged

    private var disposed = false
    /**
     * Set when playback passes the trim-out point; blocks play() until seekTo or reset clears it.
     */
    private var endByTrimOut = false

    fun reset() {
        endByTrimOut = false
        canPlay = true
    }

    private var currentFormat: Format? = null

    /**
     * Reclassifies live content by how far the position trails the duration. Example: duration
     * 100000 and position 70000 give a gap of 30000, under LIVE_MAX_OFFSET, so LIVE_SYNC; position
     * 50000 gives 50000 and LIVE_ASYNC. A zero duration or a negative gap also gives LIVE_ASYNC.
     */
    private fun streamingTypeUpdate() {
        if (streamingType == StreamingType.ON_DEMAND || stateToResume != null) return
        val deltaTime = currentPlayer.duration - currentPlayer.currentTime

        Logger.verbose("Live offset $deltaTime (${currentPlayer.currentTime} - ${currentPlayer.duration})")

        streamingType = if (!(deltaTime >= LIVE_MAX_OFFSET || currentPlayer.duration == 0L || deltaTime < 0)) {
            StreamingType.LIVE_SYNC
        } else {
            StreamingType.LIVE_ASYNC
        }
    }

    fun seekEndNotify(targetTimeUntrimmed: Long) {
        seekEnd.trigger(targetTimeUntrimmed)
    }

    fun userPlayRequest() {
        userCommandRequested.trigger(PlayerAction.play)
        play()
    }

    /**
     * Refuses while ended by trim-out, disallowed, in background or awaiting resume. 24/7 content
     * plays from the live edge instead of the current position.
     */
    fun play() {
        if (!endByTrimOut && canPlay && !isBackground && stateToResume == null) {
            playRequest.complete()
            isPlaying = true

            if (videoMetadata != null && videoMetadata!!.is24_7()) {
                goToLive()
            } else {
                currentPlayer.play()
            }
        }
    }

    fun userPauseRequest() {
        userCommandRequested.trigger(PlayerAction.pause)
        pause()
    }

    /**
     * skipTracking suppresses pauseRequest; goingToBackground keeps isPlaying true so the intent
     * survives the trip to background.
     */
    @JvmOverloads
    fun pause(skipTracking: Boolean = false, goingToBackground: Boolean = false) {
        if (!skipTracking) {
            pauseRequest.complete()
        }
        if (!goingToBackground) {
            isPlaying = false
        }
        currentPlayer.pause()
    }

    fun stop() {
        safeToDraw = false
        pause()
        currentPlayer.stop()
    }

    /**
     * On live content, a target within 500 ms of the trimmed end goes to the live edge. Example:
     * with duration 60000, time 59600 calls goToLive and 59400 calls seekTo.
     */
    fun userSeekRequest(time: Long) {
        userCommandRequested.trigger(PlayerAction.seek(PlayerPosition(time, timeToAbsolute(time))))
        if (streamingType != StreamingType.ON_DEMAND && time >= duration - 500) {
            goToLive()
        } else {
            seekTo(time)
        }
    }

    fun userSeekRequest(date: Date?) {
        if (date == null) {
            Logger.error("missing date")
            return
        }
        val t0 = timeAbsoluteToRelative(date.time)
        userCommandRequested.trigger(PlayerAction.seek(PlayerPosition(t0, date)))
        seekToDate(date, null)
    }

    /**
     * Takes a trimmed time, clamps it to [0, duration - 100], announces it via seekRequest, then
     * adds the trim-in for the player. Example: duration 60000, safeTrimIn 5000 and time 70000
     * give 59900, so the player seeks to 64900.
     */
    fun seekTo(time: Long) {
        var safeTime = time
        if (safeTime < 0) {
            safeTime = 0
        }
        if (safeTime >= duration) {
            safeTime = duration - 100
        }
        seekRequest.trigger(safeTime)

        val newPosition = safeTime + safeTrimIn
        Logger.debug("Seeking to $newPosition of ${currentPlayer.duration} (untrimmed values)")
        seekToUntrimmed(newPosition)

        // Any explicit seek lifts the trim-out stop so play() works again.
        if (endByTrimOut) {
            endByTrimOut = false
        }
    }

    /**
     * Works in untrimmed time. On live content outside highlight mode, a target at or beyond the
     * player duration jumps to the live edge, and seekEnd is raised either way. On-demand and
     * highlight seeks go straight to the player without seekEnd.
     */
    fun seekToUntrimmed(time: Long?) {
        if (time == null) return

        if (videoMetadata != null && videoMetadata!!.is24_7()) {
            return
        }

        if (seekInhibited) {
            return
        }

        if (streamingType != StreamingType.ON_DEMAND && !modulesProvider.highlightsModule.isHighlightMode) {
            if (time >= currentPlayer.duration) {
                goToLive()
            } else {
                currentPlayer.seekTo(time)
            }
            seekEndNotify(time)
        } else {
            currentPlayer.seekTo(time)
        }
    }

    fun seekToDate(date: Date?, offset: Long?) {
        val actualOffset = offset ?: 0L

        if (date == null) {
            Logger.error("missing date")
            return
        }
        // Reuses seekTo's clamping and trim-in handling after converting the date to trimmed
        // relative time.
        seekTo(timeAbsoluteToRelative(date.time + actualOffset))
    }

    /**
     * Works in untrimmed time. A positive safeTrimOut caps the jump at trimOut; otherwise the cap
     * is the untrimmed duration. Example: position 50000, ms 15000 and trimOut 60000 seek to
     * 60000.
     */
    fun skipForward(ms: Long) = currentPlayer.currentTime.let {
        val currentWithSkip = it + ms
        if (safeTrimOut > 0) {
            if (currentWithSkip < safeTrimOut) {
                currentPlayer.seekTo(currentWithSkip)
            } else {
                currentPlayer.seekTo(trimOut)
            }
        } else {
            if (currentWithSkip < durationUntrimmed) {
                currentPlayer.seekTo(currentWithSkip)
            } else {
                currentPlayer.seekTo(durationUntrimmed)
            }
        }
    }

    /**
     * Untrimmed; a jump that would land before trimIn lands on trimIn. Example: position 12000, ms
     * 10000 and trimIn 5000 give 2000, which is before 5000, so it seeks to 5000.
     */
    fun skipBackward(ms: Long) = currentPlayer.currentTime.let {
        val currentWithSkip = it - ms
        if (currentWithSkip - trimIn >= 0) {
            currentPlayer.seekTo(currentWithSkip)
        } else {
            currentPlayer.seekTo(trimIn)
        }
    }

    // A relative time of 0 is reported as 1.
    fun timeAbsoluteToRelative(time: Long): Long {
        // Example: timeCodeIn 1000000, safeTrimIn 2000 and time 1005000 give 3000. Reporting 0 as
        // 1 keeps a deep link at the exact start inside the 1..duration range that initialSeek
        // accepts.
        val normalizedTime = time - timeCodeIn.time - safeTrimIn
        return if (normalizedTime == 0L) 1 else normalizedTime
    }

    /**
     * Inverse of timeAbsoluteToRelative, apart from its 0-to-1 adjustment.
     */
    fun timeToAbsolute(offset: Long): Date = Date(timeCodeIn.time + offset + safeTrimIn)

    fun currentTimeAbsolute(): Date = timeToAbsolute(currentTime)

    /**
     * Same instant as currentTimeAbsolute(), as milliseconds instead of a Date.
     */
    fun currentTimeAbsoluteTime(): Long = timeCodeIn.time + currentTime + safeTrimIn

    /**
     * On-demand content converts the absolute time to trimmed relative time before seeking. Live
     * content passes the value to the player unchanged, jumps to live when it is at or past the
     * player duration, and raises seekEnd.
     */
    fun seekToAbsolute(time: Long?) {
        if (time == null) return

        if (videoMetadata != null && videoMetadata!!.is24_7()) {
            return
        }

        if (seekInhibited) {
            return
        }

        if (streamingType == StreamingType.ON_DEMAND) {
            val relative = timeAbsoluteToRelative(time)
            currentPlayer.seekTo(relative)
        } else {
            if (time >= currentPlayer.duration) {
                goToLive()
            } else {
                currentPlayer.seekTo(time)
            }
            seekEndNotify(time)
        }
    }

    fun seekToDateUserRequest(date: Date?, offset: Long?) {
        val dateOffset = offset ?: 0L
        if (date == null) {
            Logger.error("missing date")
            return
        }
        val positionWithOffset = date.time + dateOffset
        val t0 = timeAbsoluteToRelative(positionWithOffset)
        // Reports the target as a user seek command, both relative and absolute, before delegating
        // to seekToDate.
        userCommandRequested.trigger(PlayerAction.seek(PlayerPosition(t0, Date(date.time + dateOffset))))
        seekToDate(date, dateOffset)
    }

    val currentTimeUntrimmed: Long get() = currentPlayer.currentTime
    val durationUntrimmed: Long get() = currentPlayer.duration

    /**
     * Carries trimmed targets from seekTo and goToLive, while seekEnd carries untrimmed ones from
     * seekToUntrimmed and seekToAbsolute.
     */
    private val seekRequest = Event<Long>()
    val seekEnd = Event<Long>()

    /**
     * The time argument is not read; the trimmed position comes from currentTime. More than 500 ms
     * past the trimmed duration, while drawing and with no ad pending, marks the video ended by
     * trim-out and pauses it. Example: duration 80000 and position 80600 pause.
     */
    private fun onTimeChanged(time: Long) {
        val myCurrentTime = this.currentTime

        currentTimeChange.trigger(myCurrentTime)

        setMaxTimeReach(myCurrentTime, false)

        if (!adContentPending && safeToDraw && myCurrentTime > this.duration + 500) {
            endByTrimOut = true
            pause()
        }
    }

    init {
        // Runs on every construction, but replaces the process-wide default handler only when it
        // is not already the shared manager.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }
    }

    /**
     * Both players live as long as the service; currentPlayer chooses between them.
     */
    val basicPlayer = BasicExoPlayer(modulesProvider.activityService.getApplicationContext(), null)
    val chromecastPlayer = ChromecastPlayer(modulesProvider.activityService.getApplicationContext())

    /**
     * Cancelled and replaced on every load, so only one collector per player feeds the time flow.
     */
    private var playerPositionJob: Job? = null
    private var chromecastPositionJob: Job? = null


    /**
     * Polls every 500 ms and emits only while PLAYING. The loop never ends by itself; it stops
     * when the collecting coroutine is cancelled at delay.
     */
    fun monitorPlayerPosition(player: BasicExoPlayer): Flow<Long> = flow {
        while (true) {
            if (player.state == State.PLAYING) {
                emit(player.currentTime)
            }
            delay(500)
        }
    }

    /**
     * Bridges the cast player's event into a flow, using a fresh owner so closing the flow removes
     * only this subscription.
     */
    fun monitorChromeCastPlayerPosition(player: ChromecastPlayer): Flow<Long> = callbackFlow {
        val owner = Any()
        player.currentTimeChanged.subscribe(owner) { trySend(it) }
        awaitClose { player.currentTimeChanged.unsubscribe(owner) }
    }


    /**
     * Seeks at once instead of waiting, adds the raw trimIn rather than safeTrimIn, applies no
     * range check, and marks the video started on the first state change that leaves BUFFERING.
     */
    private fun initialSeekFast(streamingType: StreamingType, deepLink: Long?, deepLinkType: DeepLinkType) {
        val handlerIdentity = Any()

        val seekPosition = when {
            deepLink != null -> {
                (if (deepLinkType == DeepLinkType.absolute) {
                    timeAbsoluteToRelative(deepLink)
                } else {
                    deepLink
                }) + trimIn
            }
            trimIn != 0L && streamingType == StreamingType.ON_DEMAND -> trimIn + 0
            else -> null
        }

        if (seekPosition != null) {
            currentPlayer.seekTo(seekPosition)
            stateChanged.subscribe(handlerIdentity) {
                when (it.first) {
                    State.BUFFERING -> {
                        stateChanged.unsubscribe(handlerIdentity)
                        Logger.debug("Player went out of BUFFERING again")
                        videoHasStarted()
                    }
                    else -> { }
                }
            }
        } else {
            videoHasStarted()
        }
    }

    /**
     * Shared owner for initialSeek's handlers, so each call can remove a handler that a previous
     * load left waiting.
     */
    val obj = Any()

    // Once the player leaves BUFFERING, seek to the deep link or to the trim-in point.
    private fun initialSeek(streamingType: StreamingType, deepLink: Long?, deepLinkType: DeepLinkType) {
        stateChanged.unsubscribe(obj)
        addDisposable(stateChanged.subscribeCompletion(obj) { tuple ->
            when (tuple.first) {
                State.BUFFERING -> {
                    stateChanged.unsubscribe(obj)

                    val actualDeepLink: Long?

                    if (deepLink != null) {
                        val deepLinkRelative = if (deepLinkType == DeepLinkType.absolute) {
                            timeAbsoluteToRelative(deepLink)
                        } else {
                            deepLink
                        }
                        // A deep link outside 1..duration in trimmed time is dropped. Example:
                        // duration 60000 and a relative link of 90000 give null, so playback
                        // starts where it is. A kept link gets safeTrimIn added, because
                        // seekToUntrimmed works untrimmed.
                        actualDeepLink = if (deepLinkRelative in 1..duration) deepLinkRelative + safeTrimIn else null
                    } else if (safeTrimIn != 0L && streamingType == StreamingType.ON_DEMAND) {
                        // Without a deep link, trimmed on-demand media starts at the trim-in
                        // point.
                        actualDeepLink = safeTrimIn + 0
                    } else {
                        actualDeepLink = null
                    }

                    if (actualDeepLink != null) {
                        seekToUntrimmed(actualDeepLink)
                        // Stops if the service was disposed during the seek, so no handler is
                        // added to disposed events.
                        if (disposed) return@subscribeCompletion
                        // Drawing becomes safe only when the player leaves BUFFERING again after
                        // the seek.
                        addDisposable(stateChanged.subscribe(obj) { afterSeek ->
                            if (afterSeek.first == State.BUFFERING) {
                                stateChanged.unsubscribe(obj)
                                videoHasStarted()
                            }
                        })
                    } else {
                        videoHasStarted()
                    }
                }
                else -> { }
            }
        })
    }

    /**
     * While an error is set, safeToDraw stays false.
     */
    internal fun videoHasStarted() {
        if (error == null) {
            Logger.debug("safe to draw")
            safeToDraw = true
        }
    }

    @JvmOverloads
    fun load(videoUrl: String,
             format: Format?,
             streamingType: StreamingType,
             autoPlay: Boolean = true,
             deepLinkType: DeepLinkType = DeepLinkType.relative,
             deepLink: Long? = null,
             chromecastMode: Boolean = false,
             chromecastMetadata: ChromecastMetadata? = null) {
        Logger.debug("Opening $videoUrl")

        // When switching into cast mode during a connection, the local position is handed over, or
        // -1 for LIVE_SYNC. This runs while chromecastMode still selects the local player.
        if (chromecastConnecting && this.chromecastMode != chromecastMode && !this.chromecastMode) {
            chromecastPlayer.currentTime = if (this.streamingType == StreamingType.LIVE_SYNC) -1 else currentPlayer.currentTime
        }

        this.safeToDraw = false

        // An empty URL is replaced by the invalid video source's URI.
        val url = if (videoUrl.isEmpty()) null else videoUrl
        val safeUrl = url ?: VideoSource.invalid().uri

        this.currentFormat = format
        this.streamingType = streamingType
        // Detaches from the old player before chromecastMode changes what currentPlayer returns.
        currentPlayerUnsubscribe()

        this.chromecastMode = chromecastMode
        currentPlayer.videoBitrateChanged.subscribeCompletion(this) { onBitrateChanged(it)}

        setMaxTimeReach(this.currentTime, false)

        // Each time update first reclassifies live content, then republishes the trimmed position.
        currentPlayer.currentTimeChanged.subscribe(this) {
            streamingTypeUpdate()
            onTimeChanged(it)
        }

        playerPositionJob?.cancel()
        // Both collectors feed the same flow from the two fixed players, whatever chromecastMode
        // is, and stop with the fragment's lifecycle scope.
        playerPositionJob = modulesProvider.fragment.lifecycleScope.launch {
            monitorPlayerPosition(modulesProvider.mediaPlayerService.basicPlayer).collectLatest {
                _currentTimeFlow.emit(it)
            }
        }

        chromecastPositionJob?.cancel()
        chromecastPositionJob = modulesProvider.fragment.lifecycleScope.launch {
            monitorChromeCastPlayerPosition(modulesProvider.mediaPlayerService.chromecastPlayer).collectLatest {
                _currentTimeFlow.emit(it)
            }
        }

        // Reuses onTimeChanged, whose argument is ignored, so the trim-out check also runs on
        // duration changes.
        currentPlayer.durationChanged.subscribe(this) {
            streamingTypeUpdate()
            onTimeChanged(it)
            durationChange.trigger(duration)
        }
        currentPlayer.stateChanged.subscribe(this) { tuple -> onStateChange(tuple.first, tuple.second) }
        currentPlayer.errorChanged.subscribe(this) { error = it }

        currentPlayer.ccTracksChange.subscribe(this) {
            ccTracks = currentPlayer.ccTracks
        }
        // Publishes the new player's duration and tracks and clears the old error before opening,
        // so listeners see no stale values.
        this.durationChange.trigger(duration)
        this.ccTracks = currentPlayer.ccTracks
        this.error = null

        if (this.chromecastMode) {
            // Pausing the local player leaves only the cast device playing.
            basicPlayer.pause()
            chromecastPlayer.chromecastMetadata = chromecastMetadata ?: ChromecastMetadata.empty()
        }

        // Track settings are applied before openUrl so the selected player opens with them; the
        // format defaults to HLS.
        currentPlayer.audioTrack = audioTrack ?: ""
        currentPlayer.audioTrackSelectionMethod = this.audioTrackSelectionMethod
        currentPlayer.ccTrackSelected = ccTrack ?: ""
        currentPlayer.ccTrackSelectionMethod = this.ccTrackSelectionMethod
        currentPlayer.openUrl(safeUrl, format ?: Format.HLS)

        if (autoPlay) {
            currentPlayer.play()
        }

        muteUpdate()
        initialSeek(streamingType, deepLink, deepLinkType)
    }

    @JvmOverloads
    fun loadWithTrim(
        videoUrl: String,
        format: Format?,
        streamingType: StreamingType,
        trimIn: Long,
        trimOut: Long,
        autoPlay: Boolean = true,
        deepLinkType: DeepLinkType = DeepLinkType.relative,
        deepLink: Long? = null,
        chromecastMode: Boolean = false,
        chromecastMetadata: ChromecastMetadata? = null
    ) {
        // The trim is set first so the duration and time events that load raises already use it.
        setTrim(trimIn, trimOut)
        load(videoUrl, format, streamingType, autoPlay, deepLinkType, deepLink, chromecastMode, chromecastMetadata)
    }

    fun playRequest() = playRequest

    fun pauseRequest() = pauseRequest

    fun seekRequest() = seekRequest

    fun seekEnd() = seekEnd

    fun goToLiveUserRequest() {
        userCommandRequested.trigger(PlayerAction.seek(PlayerPosition(duration, timeToAbsolute(duration))))
        userCommandRequested.trigger(PlayerAction.play)
        goToLive()
    }

    /**
     * Announces the trimmed duration as the seek target and completes playRequest before jumping
     * to the live edge; none of play()'s gating flags are checked.
     */
    fun goToLive() {
        seekRequest.trigger(duration)
        playRequest.complete()
        currentPlayer.seekToLive()
    }

    private var mute = false
    val muteForceChange = Event<Boolean>()
    var mutedForce = false
        set(value) {
            val old = mutedForce
            field = value
            if (old != value) {
                this.muteForceChange.trigger(value)
            }
            muteUpdate()
        }

    fun muteUpdate() {
        // Multicam or modal mode mutes only the local player, and mutedForce mutes in any mode.
        // Example: modal mode while casting stays audible.
        val mute = (multicamMode || modalVideoMode) && !chromecastMode || mutedForce
        setMute(mute)
    }

    private fun setMute(mute: Boolean) {
        this@MediaPlayerService.mute = mute
        currentPlayer.volume = if (mute) 0f else 1f
    }

    /**
     * Sets the volume without touching the mute flag, so the next muteUpdate overrides it.
     */
    fun mute(mute: Boolean) {
        if (mute) currentPlayer.volume = 0f
        else currentPlayer.volume = 1f
    }

    /**
     * Read on every access, so changing chromecastMode redirects later calls at once, while the
     * event subscriptions stay on the old player until load re-subscribes.
     */
    val currentPlayer: BasicPlayer get() = if (chromecastMode) chromecastPlayer else basicPlayer

    val state: State
        get() = currentPlayer.state

    private fun onStateChange(old: State, state: State) {
        // After a trim-out stop, videoStopped fires on every state change in addition to the
        // per-state event.
        if (endByTrimOut) {
            videoStopped.trigger(currentTime)
        }
        when (state) {
            State.BUFFERING -> {}
            State.PLAYING -> videoPlayed.trigger(currentTime)
            State.PAUSED -> videoPaused.trigger(currentTime)
            else -> videoStopped.trigger(currentTime)
        }

        // stateChanged goes last, as the (old, new) pair.
        stateChanged.trigger(Tuple.Tuple2(old, state))
    }

    /**
     * True from 500 ms before the trimmed end. Example: with duration 60000, playback counts as
     * ended from 59500. A duration of 500 or less, or a position of 0, never counts.
     */
    fun hasEnded(): Boolean {
        val expectedEnd = duration - PLAYBACK_END_ERROR_MARGIN
        return currentTime > 0 && expectedEnd > 0 && currentTime >= expectedEnd
    }

    fun refreshTrim() {
        // A position before the trim-in point moves to the start of the trimmed window.
        if (currentTimeUntrimmed < safeTrimIn) {
            seekTo(0)
        }
    }

    private var videoMetadata: VideoMetadataClean? = null
    private var drmData: DRMData? = null

    private var trimIn: Long = 0
    /**
     * Until a trim is set, duration follows the player's length and safeTrimOut reads 0.
     */
    private var trimOut: Long = Long.MAX_VALUE
    /**
     * Origin of the media timeline; absolute dates are measured from it.
     */
    private var timeCodeIn = Date(0)

    private val mainHandler = Handler(Looper.getMainLooper())

    private val videoPlayed = Event<Long>()
    private val videoPaused = Event<Long>()
    private val videoStopped = Event<Long>()
    private val playRequest = Event0()
    private val pauseRequest = Event0()

    /**
     * Runs after basicPlayer is created, because init blocks and property initializers run in
     * textual order, and the manifestParsed subscription needs that player. Setting ON_DEMAND here
     * fires streamingTypeChanged, since the old value is null.
     */
    init {
        streamingType = StreamingType.ON_DEMAND

        addDisposable(basicPlayer.manifestParsed.subscribe { onManifestParsed(it) })
    }

    private fun onBitrateChanged(bitrate: Long?) {
        // Null or non-positive values are ignored. The rest is stored in kbps, so 2500000 is saved
        // as 2500 for receiveBitratePreferences to read back.
        if (bitrate == null || bitrate <= 0) return

        modulesProvider.preferencesService.saveInt("videoBitrate", (bitrate / 1000).toInt())
    }

    // The license URL from the DRM data takes precedence over the one found in the manifest.
    private fun onManifestParsed(licenseUrl: String?) {
        val drmDataCallBackUrl = drmData?.licenseUrl?.takeIf { it.isNotEmpty() }

        val url = drmDataCallBackUrl ?: licenseUrl ?: return

        basicPlayer.drmCallbackInit(url, drmData?.token, drmData?.headers)
    }

    /**
     * Unlike setTrimIn and setTrimOut, this publishes the new trimmed duration and position.
     */
    fun setTrim(trimIn: Long, trimOut: Long) {
        this.trimIn = trimIn
        this.trimOut = trimOut
        durationChange.trigger(duration)
        currentTimeChange.trigger(currentTime)
    }

    fun setTrimIn(trimIn: Long) {
        this.trimIn = trimIn
    }

    fun setTrimOut(trimOut: Long) {
        this.trimOut = trimOut
    }

    fun setTimeCodeIn(timeCodeIn: Date) {
        this.timeCodeIn = timeCodeIn
    }

    // Trim values beyond the untrimmed duration are ignored.
    val safeTrimIn: Long
        get() = if (trimIn > durationUntrimmed) 0 else trimIn

    /**
     * Reads 0 when trimOut lies beyond the media, which skipForward treats as having no trim-out.
     */
    val safeTrimOut: Long
        get() = if (trimOut > durationUntrimmed) 0 else trimOut

    val videoBitrate: Long? get() = currentPlayer.videoBitrate

    val audioBitrate: Long? get() = currentPlayer.audioBitrate

    /**
     * Applies to the local player only.
     */
    var exoPlayerPlaybackRate: Float
        get() = basicPlayer.playbackRate
        set(value) {
            basicPlayer.playbackRate = value
        }

    fun setMaxTimeReach(value: Long, force: Boolean) {
        var valueToSet = value
        // && binds tighter than ||, so a forced value always applies, while an unforced one must
        // exceed the current value and needs safeToDraw. Either way it is capped at the trimmed
        // duration. Example: duration 60000 and a forced 75000 store 60000.
        if (force || maxTimeReach < valueToSet && safeToDraw) {
            if (valueToSet > duration) {
                valueToSet = duration
            }
            maxTimeReach = valueToSet
            maxTimeReachChange.trigger(valueToSet)
        }
    }

    fun receiveBitratePreferences(bitratePreferences: BitratePreferences?) {
        bitratePreferences ?: return

        basicPlayer.maxBitrateKbps = bitratePreferences.maxBitrateKbps
        basicPlayer.minBitrateKbps = bitratePreferences.minBitrateKbps

        // A stored 0 falls back to the configured start; otherwise playback starts 1 kbps above
        // the stored value, so a stored 2500 gives 2501.
        if (bitratePreferences.useLastBitrateUsedAsStartingBitrate == true) {
            val lastUsedBitrate = modulesProvider.preferencesService.getInt("videoBitrate")
            val startingBitrate = if (lastUsedBitrate == 0) bitratePreferences.startingBitrateKbps else lastUsedBitrate + 1
            basicPlayer.startingBitrateKbps = startingBitrate
        } else {
            basicPlayer.startingBitrateKbps = bitratePreferences.startingBitrateKbps
        }
    }

    fun receiveVideoMetadata(old: VideoMetadataExtended?, new: VideoMetadataExtended, videoWillRestart: Boolean) {
        // A restarting source clears safeToDraw and tells the highlights module the source
        // changed.
        if (videoWillRestart) {
            modulesProvider.highlightsModule.wasUserSeekOrSourceChange = true
            safeToDraw = false
        }

        this.videoMetadata = new.videoMetadata

        val preferredVideoSource = new.preferredVideoSource
        if (preferredVideoSource != null) {
            drmData = updateDRMData(drmData, preferredVideoSource)
        }

        val clean = new.videoMetadata
        if (clean != null) {
            chromecastPlayer.receiveVideoMetadata(old?.videoMetadata, clean)
        }

        setTimeCodeIn(Date(new.getTimeCodeInWithOffset()))

        // When the source offset changes on restart, maxTimeReach shifts by the change in
        // time-code-plus-trim origin so it marks the same moment. Example: an old origin of 10000
        // and a new one of 7000 add 3000.
        if (old != null && videoWillRestart) {
            if (old.preferredVideoSource?.offset != new.preferredVideoSource?.offset) {
                val maxTimeReachOffsetDelta =
                    old.getTimeCodeInWithOffset() + old.getTriminWithOffset() - (new.getTimeCodeInWithOffset() + new.getTriminWithOffset())
                setMaxTimeReach(maxTimeReach + maxTimeReachOffsetDelta, true)
            }
        }
    }

    /**
     * Resets the local player's DRM when the stored data differs from the argument. Fields already
     * set in the given data win; only an empty license URL, empty headers or a missing token are
     * filled from the source. The merged object, mutated in place when one was passed, becomes the
     * stored data.
     */
    fun updateDRMData(drmData: DRMData?, preferredVideoSource: VideoSourceClean): DRMData {
        var existingDrm = drmData

        if (this.drmData == null || this.drmData != drmData) {
            basicPlayer.resetDRM()
        }

        existingDrm = existingDrm ?: DRMData()

        val cleanDrm = preferredVideoSource.drm
        val token = cleanDrm.token
        val licenseUrl = cleanDrm.licenseUrl
        val headers = cleanDrm.headers

        if (existingDrm.licenseUrl.isEmpty()) {
            existingDrm.licenseUrl = licenseUrl
        }

        if (existingDrm.headers.isEmpty()) {
            existingDrm.headers = headers.map { it.key to it.value }.toMap()
        }

        if (existingDrm.token.isNullOrEmpty()) {
            existingDrm.token = token
        }

        this.drmData = existingDrm

        return existingDrm
    }

    fun receiveRecommendationState(isRecommendationEnabled: Boolean) {
        chromecastPlayer.receiveRecommendationState(isRecommendationEnabled)
    }

    fun goingToBackground(swichingScreenSize: Boolean?, isPipMode: Boolean) {
        // Nothing happens when only the screen size changes. Otherwise the state and whether to
        // return to live are recorded before any pause.
        if (swichingScreenSize!!) return
        stateToResume = this.state
        this.seekToLiveOnResume = this.streamingType == StreamingType.LIVE_SYNC

        //if chromecast is enabled or we are in pip mode, we don't need to pause this player
        if (!chromecastMode && !isPipMode) {
            // Pausing with goingToBackground leaves isPlaying unchanged.
            pause(goingToBackground = true)
        }
    }

    fun resumedFromBackground(swichingScreenSize: Boolean, multicamMode: Boolean, modalVideoMode: Boolean) {
        if (swichingScreenSize) return

        // stateToResume is cleared before any play call, since play refuses while it is set.
        val pauseAfterSeek = stateToResume == State.PAUSED
        stateToResume = null

        // Unless the video was paused, a null or true seekToLiveOnResume returns to live, or just
        // plays in place when seeks are inhibited.
        if (seekToLiveOnResume != false && !pauseAfterSeek) {
            if (!seekInhibited) {
                goToLive()
            } else {
                play()
            }
            muteUpdate()
        } else {
            if (currentPlayer.currentTime != 0L) {
                // Re-seeks 1 ms ahead in untrimmed time. The video then stays paused without
                // tracking, or, on the local player, plays unless multicam or modal mode calls for
                // a pause.
                seekToUntrimmed(currentPlayer.currentTime + 1)
            }
            if (pauseAfterSeek) {
                pause(skipTracking = true, goingToBackground = false)
            } else if (!chromecastMode) {
                if (!multicamMode && !modalVideoMode) {
                    play()
                } else {
                    pause()
                }
            }
        }
        seekToLiveOnResume = null
    }

    fun restart(keepMaxTimeReach: Boolean = false) {
        // Seeks by assigning the player's currentTime directly.
        currentPlayer.currentTime = 0L

        if (keepMaxTimeReach) {
            return
        }
        setMaxTimeReach(0, true)
    }

    override fun dispose() {
        // Subscriptions are released before the events are disposed, and the local stop runs
        // before both players are disposed.
        super.dispose()

        currentPlayerUnsubscribe()

        videoPlayed.dispose()
        videoPaused.dispose()
        videoStopped.dispose()
        streamingTypeChanged.dispose()
        currentTimeChange.dispose()
        durationChange.dispose()
        stateChanged.dispose()
        errorChanged.dispose()
        safeToDrawChanged.dispose()
        playRequest.dispose()
        pauseRequest.dispose()
        seekRequest.dispose()
        maxTimeReachChange.dispose()
        muteForceChange.dispose()

        // In cast mode the cast player is disposed without calling stop().
        if (!chromecastMode) {
            stop()
        }

        basicPlayer.dispose()
        chromecastPlayer.dispose()

        // initialSeek checks this flag after its seek.
        disposed = true
    }

    /**
     * Reads the raw trimIn, so it is true even when safeTrimIn ignores the value.
     */
    val isTrimInEnabled: Boolean get() = trimIn > 0

}
