package com.pelberix.mtclient.sdk

import androidx.lifecycle.ProcessLifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import com.pelberix.mtclient.sdk.RxUtils.addTo
import com.pelberix.mtclient.sdk.RxUtils.subAndLogError
import com.pelberix.mtclient.sdk.analytics.Analytics
import com.pelberix.mtclient.sdk.analytics.model.EventData
import com.pelberix.mtclient.sdk.analytics.model.EventMetadata
import com.pelberix.mtclient.sdk.analytics.model.toMap
import com.pelberix.mtclient.sdk.api.model.ExperienceState
import com.pelberix.mtclient.sdk.api.model.Fallbacks
import com.pelberix.mtclient.sdk.api.model.Operation
import com.pelberix.mtclient.sdk.api.model.StatesReqHeader
import com.pelberix.mtclient.sdk.core.AppLifecycleObserver
import com.pelberix.mtclient.sdk.core.EnvState
import com.pelberix.mtclient.sdk.logs.Xylo
import com.pelberix.mtclient.sdk.session.IdentifyOptions
import com.pelberix.mtclient.sdk.session.PendingWrapper
import com.pelberix.mtclient.sdk.session.SessionPrimer
import com.pelberix.mtclient.sdk.session.SessionState
import com.pelberix.mtclient.sdk.session.SessionStatus
import com.pelberix.mtclient.sdk.session.StateTransition
import com.pelberix.mtclient.sdk.storage.LocalStoreRepository
import com.pelberix.mtclient.sdk.storage.SessionRepository
import com.pelberix.mtclient.sdk.storage.sessionStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

private const val SDK_SERVED = "sdk/served"
private const val KEEP_ALIVE_EVENT_TYPE = "sdk/ka"
private const val TRACK_EVENT_RESERVED_CATEGORY = "sdk"
private const val DELTA: Int = 1

private const val STAGGER_VALUE = 3
private const val KEEP_ALIVE_INTERVAL_MINUTES = 13L
/**
 * 9000000 ms is 150 minutes.
 */
private const val KEEP_ALIVE_MAX_TIME_MILLIS = 9000000

private const val AUTO_UPDATE_DELAY_MSEC = 1L
private const val POLL_INTERVAL_MINUTES = 20L // the polling interval

/**
 * The limit counts characters, not bytes.
 */
private const val PAYLOAD_SIZE_LIMIT_CHARACTERS = 1024
private const val SERVED_PERIOD_THROTTLE_MSEC = 1000L
private const val STREAM_CONNECT_DELAY_MSEC = 10L
private const val USER_ID_MAX_CHARS = 200

/**
 * Session represents a user session with the backend services. It manages states related to the user,
 *   which is then used by Experience and Section classes.
 *
 * @param primer Primes the session state, once or by polling.
 * @param analytics Tracks events of the session.
 * @param stream Persistent connection with the backend, used to receive real time updates.
 * @param fallbacks Fallback experiences used to build the default session state.
 * @param config Holds configs used by the client.
 * @param store Local store used to build the default session state.
 * @param appLifecycleObserver Reports the environment state of the app.
 * @param pendingWrapper Holds the pending outcome of a session start.
 * @param state Stores session related user information and exposes such as needed.
 */
class Session internal constructor(
    private val primer: SessionPrimer,
    private val analytics: Analytics,
    private val stream: Stream,
    fallbacks: Fallbacks,
    private val config: Config,
    store: LocalStoreRepository,
    private val appLifecycleObserver: AppLifecycleObserver,
    private var pendingWrapper: PendingWrapper = PendingWrapper(),
    private val state: SessionState = SessionState(store, sessionStore, config, fallbacks)
) {
    private val tag = "mtribes:Session"

    @JvmField
    internal val expCache: MutableMap<String, ExpEntity> = mutableMapOf()
    private val locked: SessionRepository = sessionStore

    private val changedRelay: PublishRelay<SessionEvent> = PublishRelay.create()
    private val proxyRelays: MutableMap<String, PublishRelay<ChangeEvent>> = mutableMapOf()

    private val signals = CompositeDisposable()
    private var keepAliveStartTime: Long? = null
    private var lastServed = mutableMapOf<String, EventEntity>()
    private val autoIdentId = CompositeDisposable()

    private var connected: Boolean = false
    private var hibernating: Boolean = false
    private var nextRefreshId = CustomTimer()
    private val disconnected: Boolean
        get() = !connected
    private val keepAliveId = CompositeDisposable()

    init {
        // Locked session data is cleared on every construction, so nothing carries over between
        // Session instances.
        locked.clearAll()

        // state changed
        state.onChange.subAndLogError(::onSessionStateChanged).addTo(signals)

        // config changed
        configChange.subAndLogError({ onConfigChange() }).addTo(signals)

        // received ws message
        stream.onMessage.subAndLogError(::onStreamMsg).addTo(signals)

        // ws connection changed
        stream.onStatus.subAndLogError({ onStreamStatus() }).addTo(signals)

        // The keep-alive event only schedules the next keep-alive and keeps the original start
        // time. Any other tracked event restarts the run window. So keep-alives alone stop once
        // the window in keepAliveRunTimeExceededMaxDuration passes.
        analytics.eventTracked.subAndLogError({
            if (it.type == "sdk/ka") {
                startKeepAlive()
            } else {
                resetKeepAlive()
            }
        }).addTo(signals)

        // app lifecycle
        appLifecycleObserver.envStateRelay.subAndLogError(::envStateChange).addTo(signals)
        // Registers with the process lifecycle so foreground and background changes reach
        // envStateChange.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    private fun anonymize(fields: Map<String, Any?>? = null, isAutoIdent: Boolean = false)
            : Single<SessionOutcome> {
        Xylo.i(tag, "Starting session for anonymous user")

        return Single.just(SessionOutcome.STARTING)
            .flatMap {
                // Moving from an identified user to anonymous clears that user's locked data.
                if (state.wasPreviouslyIdentified()) {
                    Xylo.i(tag, "Clearing previously identified user data.")
                    locked.clearAll()
                }

                state.anonymize(fields ?: mutableMapOf())
                prime(StatesReqHeader(op = Operation.ANONYMIZE.value), isAutoIdent)
                    .map { response ->
                        Xylo.i(tag, "Session start outcome: $response")
                        response
                    }
            }
            .onErrorResumeNext { throwable: Throwable ->
                Xylo.e(
                    tag,
                    "Unexpected error occurred while starting session. Throwable: ",
                    throwable
                )

                Single.just(SessionOutcome.ERRORED)
            }
    }

    private fun autoIdentify() {
        // Auto start only happens before any session was started and when no auto start is already
        // pending.
        if (status == SessionStatus.CREATED && autoIdentId.size() == 0) {
            Xylo.w(
                tag,
                "Auto starting anonymous session. " +
                        "Avoid this by calling 'session.start()' before accessing any Experience " +
                        "or Section properties."
            )
            // The 1 ms timer moves the start off the property access that triggered it, so the
            // caller is not blocked by priming.
            Single.timer(AUTO_UPDATE_DELAY_MSEC, TimeUnit.MILLISECONDS)
                .flatMap {
                    update(null, true)
                }
                .compose(RxUtils.Singles.setSchedulers())
                // the outcome is ignored
                .subAndLogError(Consumer<SessionOutcome> { })
                .addTo(autoIdentId)
        }
    }

    private fun checkForAutoUpdates() {
        // The first subscriber flips hasListeners on when auto update is off and not analytics
        // only. The resulting config change reaches onConfigChange.
        if (!config.autoUpdate && !config.hasListeners && !config.analyticsOnly) {
            config.update(
                ConfigChange(
                    state = ConfigChange.State.HAS_LISTENERS,
                    config = config.copy(hasListeners = true)
                )
            )
        }
    }

    private fun checkNextRefresh(nextRefreshSec: Long) {
        nextRefreshId.cancelIfAvailable()

        // nextRefreshSec is read as an epoch time in seconds, not a delay. The wait is that
        // instant plus 1 to 3 random seconds, minus now. For example, a value 60 s ahead with a
        // latency of 2 gives about 62000 ms. A value already past leaves duration at or below
        // zero, so nothing is scheduled.
        if (nextRefreshSec > 0) {
            // Math.random() * 3 floors to 0, 1 or 2, so the added latency is 1 to 3 seconds. This
            // spreads out refresh requests that share the same target time.
            val latency = Math.floor(Math.random() * STAGGER_VALUE).toLong() + DELTA
            val duration = TimeUnit.SECONDS.toMillis(nextRefreshSec + latency) -
                    CommonUtils.currentTimeMillis()

            if (duration > 0) {
                nextRefreshId = CustomTimer()
                nextRefreshId.schedule(object : TimerTask() {
                    override fun run() {
                        // A REFRESH prime calls the primer directly instead of on subscribe, so
                        // dropping the returned Single still sends the request.
                        prime(StatesReqHeader(op = Operation.REFRESH.value))
                        nextRefreshId.cancelIfAvailable()
                    }
                }, duration)
            }
        }
    }

    private fun connect() {
        if (disconnected) {
            connected = true
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    stream.connect()
                    timer.cancel()
                }
            }, STREAM_CONNECT_DELAY_MSEC) // connect after a 10 ms delay
        }
    }

    private fun disconnectStream(reason: String) {
        if (connected) {
            connected = false
            hibernating = true
            stream.disconnect(true, reason)
        }
    }

    private fun emitProxies(e: ChangeEvent) {
        proxyRelays[e.source]?.accept(e)
    }

    private fun envStateChange(env: EnvState) {
        Xylo.i(tag, "Environment state changed. New state: $env")

        // ACTIVE and unknown states return early and never disconnect the stream or stop the
        // keep-alive.
        val reason = when (env) {
            EnvState.ACTIVE -> {
                handleActiveStateChange(); return
            }
            EnvState.IDLE -> {
                hibernating = false
                analytics.enabled(true)
                stopPolling()
                "Session is idle"
            }
            EnvState.OFFLINE -> {
                hibernating = true
                analytics.enabled(false)
                stopPolling()
                "Device offline"
            }
            else -> {
                return
            }
        }
        // This runs after the branch has set its flags. If the stream was connected,
        // disconnectStream marks the session hibernating.
        disconnectStream(reason)
        stopKeepAlive()
    }

    private fun handleActiveStateChange() {
        hibernating = false
        analytics.enabled(true)

        // Before any start, becoming active only re-enables analytics.
        if (status != SessionStatus.CREATED) {
            if (disconnected) {
                resetKeepAlive()

                if (config.autoUpdate) {
                    prime(StatesReqHeader(op = Operation.REFRESH.value))
                } else {
                    connect()
                    keepAlive()
                }
            } else {
                stream.connect()

                if (!primer.isPollActive) {
                    startNextPoll()
                }

                startKeepAlive()
            }
        }
    }

    private fun handleEvent(event: SessionEvent) {
        // Children go to per-experience relays unless the session is locked. A REMOVE child still
        // reaches its subscribers before the relay is dropped.
        event.children?.forEach { e ->
            if (!config.sessionLock) {
                emitProxies(e)
            }

            if (e.type == ChangeEventType.REMOVE) {
                removeSubscribers(e.source)
            }
        }

        // The parent event is emitted after all children have been handled.
        changedRelay.accept(event)
    }

    private fun handleLoggingOnSessionStateChanged(sessionStatus: SessionStatus?) {
        Xylo.i(tag, "Session state changed. New state: " + sessionStatus?.name)

        if (sessionStatus == SessionStatus.ERRORED) {
            Xylo.w(
                tag, "Session is ${SessionStatus.ERRORED}. " +
                        "Accessing Experience will provide fallback data only."
            )
        }
    }

    private fun hasPendingAutoIdentifySessions(isAutoIdent: Boolean): Boolean =
        !isAutoIdent && autoIdentId.size() != 0

    private fun identify(
        userId: String, fields: Map<String, Any?>? = null, options: IdentifyOptions? = null,
        isAutoIdent: Boolean = false
    )
            : Single<SessionOutcome> {
        Xylo.i(
            tag,
            "Starting session for user with ID: $userId. Signature is: ${options?.signed?.let { "<redacted>" }}"
        )

        return Single.just(SessionOutcome.STARTING)
            .map { userAvailable ->
                if (userIdInvalid(userId)) {
                    Xylo.e(
                        tag,
                        "Error starting session: User ID should not be empty and should be less than 200 characters"
                    )

                    SessionOutcome.ERRORED
                } else {
                    userAvailable
                }
            }
            .flatMap { flatMapSessionOutcome ->
                if (flatMapSessionOutcome != SessionOutcome.ERRORED) {
                    // Switching to a different user ID clears locked data from the previous user.
                    if (userId != state.userId) {
                        Xylo.i(tag, "Clearing previously identified user data.")
                        locked.clearAll()
                    }

                    with(state) {
                        identify(userId, fields ?: mutableMapOf(), options)
                        prime(StatesReqHeader(op = Operation.IDENTIFY.value), isAutoIdent)
                            .map { response ->
                                Xylo.i(tag, "Session start outcome: $response")
                                response
                            }
                    }
                } else {
                    Xylo.e(tag, "Session start failed")
                    Single.just(flatMapSessionOutcome)
                }
            }
            .onErrorResumeNext { throwable: Throwable ->
                Xylo.e(tag, "Unexpected error occurred while starting a session", throwable)
                Single.just(SessionOutcome.ERRORED)
            }
    }

    private fun keepAlive() {
        stopKeepAlive()
        if (config.userTracking) {
            Xylo.i(tag, "Sending keep-alive")
            analytics.track(
                type = "sdk/ka",
                data = EventData(),
                state = state
            )
        } else {
            Xylo.i(tag, "Ignoring keep-alive, user tracking is disabled")
        }
    }

    private fun keepAliveRunTimeExceededMaxDuration(): Boolean {
        val startTime = keepAliveStartTime ?: 0
        // 9_000_000 ms is 150 minutes. With a 13 minute interval, that allows about 11 keep-alives
        // after the last real event. A null start time counts as 0, which always exceeds the
        // limit, but startKeepAlive checks for null first.
        return (Date().time - startTime) >= KEEP_ALIVE_MAX_TIME_MILLIS
    }

    private fun onConfigChange() {
        when {
            primer.isPollActive -> {
                startNextPoll()
            }
            config.autoUpdate -> {
                envStateChange(appLifecycleObserver.envStateRelay.value ?: EnvState.ACTIVE)
            }
            else -> {
                stopPolling()
            }
        }
    }

    private fun onSessionStateChanged(stateTransition: StateTransition) {
        val event = stateTransition.event
        val status = event?.status

        if (event == null) {
            // A transition with a header but no event is treated as a successful prime with no
            // visible change.
            stateTransition.h?.let { h ->
                resolvePending(SessionOutcome.PRIMED)
                startNextPoll()
                checkNextRefresh(h.rp ?: 0)
            }

            return
        }

        handleLoggingOnSessionStateChanged(status)

        // On a user change, locked data and served history are cleared before listeners hear the
        // event, so they see no data from the previous user.
        if (event.userChange) {
            locked.clearAll()
            lastServed.clear()
            resetKeepAlive()
        }

        when (status) {
            SessionStatus.PRIMED -> {
                resolvePending(SessionOutcome.PRIMED)
                handleEvent(event)
                startNextPoll()
                checkNextRefresh(stateTransition.h?.rp ?: 0)
            }
            // ELAPSED does not schedule another poll, unlike PRIMED and ERRORED.
            SessionStatus.ELAPSED -> {
                resolvePending(SessionOutcome.ELAPSED)
                handleEvent(event)
            }
            SessionStatus.ERRORED -> {
                resolvePending(SessionOutcome.ERRORED)
                handleEvent(event)
                startNextPoll()
            }
            SessionStatus.INITIALIZING -> {
                handleEvent(event)
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun onStreamMsg(msg: Message) {
        // A sync message triggers a refresh carrying the message's mv. Other ops are ignored.
        if (msg.op == "sync") {
            prime(
                StatesReqHeader(
                    op = Operation.REFRESH.value,
                    mv = msg.body.mv
                )
            )
        }
    }

    private fun onStreamStatus() {
        // Restarts polling so the interval matches the new stream state.
        if (stream.active && primer.isPollActive) {
            startNextPoll()
        }
    }

    /**
     * This interacts with the backend to request session related data using configs and the
     *   currently set state.
     * @param reqHeader Defines meta data associated with current session request.
     * @param isAutoIdent Indicates when this is an identify or anonymous auto start session, that
     *   can be run only when no other session is in priming process.
     * @return A single response showing the outcome of the request.
     */
    private fun prime(reqHeader: StatesReqHeader, isAutoIdent: Boolean = false): Single<SessionOutcome> {
        stopPolling()

        // A newer start replaces an unresolved one. The earlier caller gets CANCELED and the
        // primer drops its in-flight work.
        if (resolvePending(SessionOutcome.CANCELED)) {
            primer.clear()
            Xylo.w(
                tag,
                "Cancelled initializing session due to a new session being started"
            )
        }

        // An explicit start takes priority over a pending auto start. Only auto starts leave a
        // pending auto start in place.
        if (hasPendingAutoIdentifySessions(isAutoIdent)) {
            Xylo.w(
                tag, "Cancelled initializing session due to a new session being started"
            )
            autoIdentId.clear()
        }

        return when (hibernating) {
            false -> {
                // REFRESH primes right away and reports STARTING without waiting. Other operations
                // wait for the first pending outcome.
                if (reqHeader.op == Operation.REFRESH.value) {
                    primer.prime(state, reqHeader)
                    connect()
                    Single.just(SessionOutcome.STARTING)
                } else {
                    pendingWrapper.flowable()
                        .firstOrError()
                        .doOnSubscribe {
                            // Priming happens on subscribe, so an identify or anonymize start
                            // sends nothing until the caller subscribes.
                            primer.prime(state, reqHeader)
                            connect()
                        }
                        .onErrorResumeNext { throwable: Throwable ->
                            Xylo.e(tag, "Session priming failed. Throwable: ", throwable)
                            Single.just(SessionOutcome.ERRORED)
                        }
                }
            }
            // While hibernating, no request is made and the caller gets ERRORED at once.
            true -> {
                Xylo.w(
                    tag, "Failed to prime session. Session is hibernating."
                )
                Single.just(SessionOutcome.ERRORED)
            }
        }
    }

    private fun removeSubscribers(expId: String) {
        proxyRelays.remove(expId)
        expCache.remove(expId)
        lastServed.remove(expId)
    }

    private fun resetKeepAlive() {
        if (status == SessionStatus.CREATED) return

        stopKeepAlive()
        keepAliveStartTime = Date().time
        startKeepAlive()
    }

    /**
     * Resolves the pending session start with the given outcome.
     */
    private fun resolvePending(type: SessionOutcome) = pendingWrapper.resolvePending(type)


    /**
     * Returns true only when the same sid for this experience was served less than 1000 ms ago. A
     * stale entry is removed. For example, the same sid 1500 ms later is served again, while a
     * different sid is served at once.
     */
    private fun servedRecently(expId: String, sid: String): Boolean {
        val existing = lastServed[expId]
        val isSameSid = existing?.sid == sid

        return when {
            !isSameSid -> false
            (CommonUtils.currentTimeMillis() - existing!!.ts) > (SERVED_PERIOD_THROTTLE_MSEC) -> {
                lastServed.remove(expId)
                false
            }
            else -> true
        }
    }

    private fun startKeepAlive() {
        // Only one keep-alive timer may be pending. No keep-alive runs while hibernating or before
        // resetKeepAlive has set a start time.
        if (
            keepAliveId.size() < 1 &&
            !hibernating &&
            keepAliveStartTime != null
        ) {
            if (keepAliveRunTimeExceededMaxDuration()) {
                Xylo.w(
                    tag,
                    "Not starting keep-alive schedule. Run time exceeded maximum allowed duration"
                )
                return
            }

            stopKeepAlive()
            Single.timer(KEEP_ALIVE_INTERVAL_MINUTES, TimeUnit.MINUTES)
                .compose(RxUtils.Singles.setSchedulers())
                .subAndLogError(
                    Consumer { keepAlive() },
                    "Session keep-alive timer failed"
                )
                .addTo(keepAliveId)
        } else {
            Xylo.w(
                tag,
                "Not starting keep-alive schedule. " +
                        "Pending: ${keepAliveId.size() >= 1}, " +
                        "hibernating: $hibernating, " +
                        "start timer initialised: ${keepAliveStartTime != null}"
            )
        }
    }

    private fun startNextPoll() {
        stopPolling()
        if (config.autoUpdate) {
            // When the stream is active, updates arrive as sync messages, so polling drops to a 20
            // minute backstop. Otherwise the configured interval is used.
            val duration = if (stream.active) {
                TimeUnit.MINUTES.toMillis(POLL_INTERVAL_MINUTES)
            } else {
                TimeUnit.MINUTES.toMillis(config.pollIntervalMinutes)
            }

            Xylo.i(
                tag,
                "Now polling every ${TimeUnit.MILLISECONDS.toMinutes(duration)} " +
                        "minutes. Websocket enabled: ${stream.active}"
            )

            primer.primeWithPolling(
                state, duration, StatesReqHeader(op = Operation.REFRESH.value)
            )
        }
    }

    private fun stopKeepAlive() = keepAliveId.clear()

    private fun stopPolling() = primer.stopPolling()

    /**
     * Any type containing "sdk" in any case is rejected, for example "mySDKEvent". That prefix is
     * used by the session's own events.
     */
    private fun trackEventInvalid(type: String) = type.contains("sdk", true)

    private fun userIdInvalid(userId: String): Boolean {
        return userId.isEmpty() || userId.length > USER_ID_MAX_CHARS
    }

    /**
     * An observable where updates to this session and its descendants can be received.
     */
    fun changed(): Flowable<SessionEvent> {
        checkForAutoUpdates()

        return changedRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .compose(RxUtils.Flowables.setSchedulers())
    }

    /**
     * Allows users to retrieve fallback experience data.
     * @param expId ID of the experience.
     * @return The default state of the experience.
     */
    internal fun defaultExperienceState(expId: String): ExperienceState = state.getExpDefaultState(expId)

    /**
     *  Connects the corresponding experience via its ID in order to receive its change events.
     * @param expId Depicts the ID of experience of which to associate.
     * @return returns a PublishRelay emitting the changes of the experience.
     */
    internal fun experienceSignal(expId: String): PublishRelay<ChangeEvent> {
        // Reuses an existing relay, so every caller for the same experience shares one stream of
        // change events.
        val relay = proxyRelays[expId] ?: PublishRelay.create()
        proxyRelays[expId] = relay

        checkForAutoUpdates()
        return relay
    }

    /**
     * Returns the state of an experience, tracking it as served when user tracking is enabled.
     * @param expId ID of the experience.
     * @return The current state of the experience.
     */
    internal fun experienceState(expId: String): ExperienceState {
        autoIdentify()

        val existing = state.getExpState(expId)
        // Serving is recorded only for states with a sid and no se, and at most once per second
        // per sid.
        val shouldServe = existing.se == null && existing.sid != null && !servedRecently(expId, existing.sid!!)

        when {
            shouldServe -> {
                // lastServed is updated even when user tracking is off, so it still throttles
                // calls.
                lastServed[expId] = EventEntity(CommonUtils.currentTimeMillis(), existing.sid!!)

                if (config.userTracking) {
                    analytics.track(
                        type = "sdk/served",
                        data = EventData(
                            eid = expId,
                            sid = existing.sid,
                            on = existing.on
                        ),
                        state = state
                    )
                }
            }
        }

        return existing
    }

    /** Returns a session's current life cycle state. */
    val status: SessionStatus
        get() = state.status

    /** Returns the tribe IDs of the current session. */
    val tribeIds: List<String>
        get() = state.tribeIds

    /** Discovers whether this authentication state is anonymous. */
    val isAnonymous: Boolean
        get() = state.anonymous

    /** Enables the checking whether a session is ready to be interacted with. */
    val isReady: Boolean
        get() = state.ready

    /**
     * Interacts with back-end to request session related data using configs and the currently set
     *   state.
     *
     * @param options User ID, fields and signature to start the session with. The session is
     *   anonymous when no user ID is given.
     * @return A single response showing the outcome of the request.
     */
    @JvmOverloads
    fun start(options: StartOptions? = null): Single<SessionOutcome> = when (val userId = options?.userId) {
        null -> { // anonymize
            anonymize(options?.fields)
        }
        else -> { // identify
            identify(
                userId, options?.fields, IdentifyOptions(options?.signed)
            )
        }
    }

    /**
     * Allows tracking custom events against the default experience.
     * @param type Event type.
     * @param eventMetadata Relevant metadata when registering an event.
     * @param payload Optional payload to associate with an event.
     */
    fun track(
        type: String,
        eventMetadata: EventMetadata? = null,
        payload: String? = null
    ) {
        track(null, type, eventMetadata, payload)
    }

    /**
     * Allows tracking custom events against an experience.
     *
     * @param expId Experience to be tracked from.
     * @param type Event type.
     * @param eventMetadata Relevant metadata when registering an event.
     * @param payload Optional payload to associate with an event.
     */
    internal fun track(
        expId: String?,
        type: String,
        eventMetadata: EventMetadata?,
        payload: String?
    ) {
        if (trackEventInvalid(type)) {
            Xylo.w(tag, "Discarding event. Contains reserved keyword: sdk")
            return
        }

        val data = EventData()

        if (payload != null) {
            when {
                // An oversized payload is dropped, but the event is still tracked without it.
                payload.length > PAYLOAD_SIZE_LIMIT_CHARACTERS -> Xylo.w(
                    tag, "Payload size exceeded 1024 chars limit, request was not processed."
                )
                else -> data.payload = payload
            }
        }

        if (eventMetadata != null) {
            data.metadata = eventMetadata.toMap()
        }

        expId?.let {
            val expState = state.getExpState(expId)
            data.eid = expId
            data.sid = expState.sid
            data.on = expState.on
        }

        analytics.track(type, data, state)
    }

    /**
     * Uses the stored session data to request an updated session.
     * @param fields A mutable map of all user data when changing this user.
     * @param isAutoIdent Indicates when this is an identify or anonymous auto start session, that
     *   can be run only when no other session is in priming process.
     * @return A single response showing the outcome of the request.
     */
    @JvmOverloads
    fun update(fields: MutableMap<String, Any>? = null, isAutoIdent: Boolean = false)
            : Single<SessionOutcome> = when {
        // An identified session with no stored user ID passes an empty ID, which identify rejects
        // as ERRORED.
        isAnonymous -> anonymize(fields, isAutoIdent)
        else -> identify(
            state.userId ?: "", fields, IdentifyOptions(state.sig), isAutoIdent
        )
    }
}
