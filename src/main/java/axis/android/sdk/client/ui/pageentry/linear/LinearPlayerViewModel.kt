/*
 * Drives an inline linear-channel player by folding schedule updates from ScheduleManager, casting
 * status from PlayerContext, home-page visibility, app lifecycle events and playback callbacks
 * into one LinearPlayerViewState. Every change passes through reduceState, which builds a new
 * state from the current one plus overrides, publishes it only when it differs, and then reacts to
 * visibility, casting and resume transitions. Playback is requested by emitting a channel id and
 * optional PIN on loadChannelLiveData for the view to act on, and lookup failures come back
 * through onPlaybackLookupStateError. init subscribes the observers only while the state is
 * NOT_INITIALIZED, and reset clears those subscriptions, installs a fresh state and calls init
 * again.
 */
package axis.android.sdk.client.ui.pageentry.linear

import android.content.Context

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.app.AppLifecycleEvent
import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.player.LinearPlayerAnalyticsModel
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleManager
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.extension.safeDispose
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.common.playback.PlaybackLookupState
import axis.android.sdk.common.playback.PlayerContext
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.common.util.InteractionTracker
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.uicomponents.SingleLiveEvent

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

open class LinearPlayerViewModel @Inject constructor(
        @ForApplication
        val context: Context,
        private val entitlementsService: EntitlementsService,
        private val accountModel: AccountModel,
        private val sessionManager: SessionManager,
        private val pageModel: PageModel,
        private val contentActions: ContentActions,
        private val analyticsActions: AnalyticsActions,
        private val playerContext: PlayerContext) : BaseViewModel() {

    companion object {
        private val LOG_TAG = "LinearPlayerViewModel"
    }

    val viewStateLiveData = SingleLiveEvent<LinearPlayerViewState>()
    /**
     * Channel id plus PIN: startPlayback sends a null PIN, onPinEntered sends the entered one.
     */
    val loadChannelLiveData = SingleLiveEvent<Pair<String, String?>>()
    /**
     * The current schedule together with whether the player was playing at the moment of the
     * click.
     */
    val fullScreenLiveData = SingleLiveEvent<Pair<ItemScheduleSummary, Boolean>>()
    /**
     * Fired with Unit on a wrong PIN, just before the state returns to PIN_NEEDED.
     */
    val pinErrorRelay = SingleLiveEvent<Unit>()
    /**
     * Shares the base view model's compositeDisposable, so the manager's subscriptions end
     * together with this view model.
     */
    private val scheduleManager = ScheduleManager(compositeDisposable, contentActions)
    /**
     * The relay is exposed as a plain Observable so subscribers can only read schedule metadata
     * updates.
     */
    val updateSchedules = scheduleManager.scheduleMetadataUpdateRelay as Observable<List<LinearUiModel>>

    /**
     * Receives PLAY or PAUSE only when onIsPlayingChanged is called with notifyListeners left
     * true.
     */
    val playPauseAnalyticEvents: PublishRelay<LinearAnalyticsEvent> = PublishRelay.create<LinearAnalyticsEvent>()

    /**
     * Emits the new isVisible value only when a state change flips it.
     */
    val visibilityChangedRelay: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    /**
     * Replaced as a whole rather than mutated; apart from reset, only reduceState assigns it.
     */
    var viewState = LinearPlayerViewState()

    /**
     * Read lazily by the casting-status supplier, so the cast subscription sees the most recent
     * media meta.
     */
    protected var playbackMediaMeta: PlaybackMediaMeta? = null

    /**
     * Held apart from observerDisposables because observeCastStatus runs again after every
     * playback start and must dispose the previous subscription first.
     */
    private var castStatusDisposable: Disposable? = null
    /**
     * Set only by refreshSchedules; schedule changes are ignored while it is null.
     */
    private var currentChannel: ItemSummary? = null
    /**
     * Created at most once by initAnalytics; every use is null-safe, so without it analytics calls
     * are skipped.
     */
    private var analyticsModel: LinearPlayerAnalyticsModel? = null
    // Cleared on reset; disposed with the view model, as it is itself in its disposables.
    private val observerDisposables = CompositeDisposable().also { it.addToDisposables() }

    /**
     * clear keeps the composite reusable for the new subscriptions, and the fresh view state is
     * what lets init pass its guard again.
     */
    fun reset() {
        observerDisposables.clear()
        viewState = LinearPlayerViewState()
        init()
    }

    private fun Disposable.addToObserverDisposables(): Disposable = also { observerDisposables.add(it) }

    /**
     * The guard makes repeated init calls no-ops once the state has left NOT_INITIALIZED.
     */
    override fun init() {
        if (viewState.state != State.NOT_INITIALIZED) {
            return
        }

        observeCastStatus()

        observeHomePageVisibility()

        observeCurrentScheduleChanges()

        observeScheduleFetchErrors()

        observeAppLifecycleEvents()

        reduceState(state = State.LOADING)
    }

    /**
     * The model is built only when a page is given and the application context implements
     * InteractionTracker; otherwise it stays null and a later call can still create it.
     */
    fun initAnalytics(page: Page?, context: Context, playerState: Observable<Int>) {
        if (analyticsModel == null) {
            val interactionTracker = context.applicationContext as? InteractionTracker
            if (page != null && interactionTracker != null)
                analyticsModel = LinearPlayerAnalyticsModel(
                        interactionTracker, analyticsActions, page, playerState)
        }
    }

    /**
     * After a PIN the schedule is reported to analytics here, because the onPinEntered path does
     * not report it.
     */
    open fun onPlaybackStarted(playbackMediaMeta: PlaybackMediaMeta, isAfterPin: Boolean, context: Context) {
        if (isAfterPin) {
            viewState.itemSchedule?.item?.let { item ->
                analyticsModel?.onScheduleLoaded(item, viewState)
            }
        }
        // Stored before observeCastStatus so the new subscription's supplier returns this meta.
        this.playbackMediaMeta = playbackMediaMeta
        reduceState(state = State.PLAYING_STREAM)
        observeCastStatus()
    }

    fun onPlaybackError() {
        reduceState(state = State.ERROR)
    }

    /**
     * Analytics is always told about the change; notifyListeners only controls whether PLAY or
     * PAUSE is published, and minimize and app resume pass false.
     */
    fun onIsPlayingChanged(playing: Boolean, notifyListeners: Boolean = true) {
        reduceState(isPlaying = playing)
        if (playing) {
            analyticsModel?.onPlayerResume(viewState.itemSchedule?.item)
            if (notifyListeners) playPauseAnalyticEvents.accept(LinearAnalyticsEvent.PLAY)
        } else {
            analyticsModel?.onPlayerPause()
            if (notifyListeners) playPauseAnalyticEvents.accept(LinearAnalyticsEvent.PAUSE)
        }
    }

    fun onTabVisibilityChanged(visible: Boolean) {
        reduceState(isTabVisible = visible)
    }

    /**
     * LOADING is set first so the view shows loading while the schedule manager retries.
     */
    fun reloadChannel() {
        reduceState(state = State.LOADING)
        scheduleManager.recoverFromError()
    }

    fun onFullScreenClicked() {
        viewState.itemSchedule?.let {
            fullScreenLiveData.value = Pair(it, isPlaying())
            analyticsModel?.onFullScreenClick()
        }
    }

    fun isPlaying(): Boolean = viewState.isPlaying

    /**
     * Since && binds tighter than ||, this starts playback from LOADING or from a pending schedule
     * PIN prompt only; a new schedule while already playing just updates state. Analytics hears
     * about the schedule in every case.
     */
    private fun startPlaybackIfNeeded(schedule: ItemScheduleSummary) {
        if (viewState.state == State.LOADING || viewState.state ==
                State.PIN_NEEDED && viewState.lastPinRequestType == PinRequestType.SCHEDULE) {
            startPlayback(schedule)
        }
        schedule.item?.let { item ->
            analyticsModel?.onScheduleLoaded(item, viewState)
        }
    }

    /**
     * Sends a null PIN; subclasses may override how playback is requested.
     */
    protected open fun startPlayback(itemSchedule: ItemScheduleSummary) {
        reduceState(state = State.LOADING)
        loadChannelLiveData.value = Pair(itemSchedule.channelId, null)
    }

    fun onFullScreenPlayerMinimized(autoPlayOnStart: Boolean) {
        onIsPlayingChanged(autoPlayOnStart, notifyListeners = false)
    }

    /**
     * Each parameter defaults to the current field, so callers name only what changes;
     * reduceState(isTabVisible = false) keeps all other fields as they are.
     */
    private fun reduceState(state: State = viewState.state,
                            isPlaying: Boolean = viewState.isPlaying,
                            isHomePageVisible: Boolean = viewState.isHomePageVisible,
                            isTabVisible: Boolean = viewState.isTabVisible,
                            isResumed: Boolean = viewState.isResumed,
                            castingStatus: CastingStatus = viewState.castingStatus,
                            itemSchedule: ItemScheduleSummary? = viewState.itemSchedule,
                            lastPinRequestType: PinRequestType? = viewState.lastPinRequestType) {

        val newViewState = LinearPlayerViewState(state, isPlaying, isHomePageVisible,
                isTabVisible, isResumed, castingStatus, itemSchedule, lastPinRequestType)
        val oldViewState = viewState
        // An equal new state produces no emission and none of the follow-up checks.
        if (oldViewState != newViewState) {
            // Assigned before notifying, since the checks below may call back into reduceState and
            // must see the new state.
            viewState = newViewState
            notifyViewStateChanged(newViewState)
            checkIfVisibilityChanged(oldViewState, newViewState)
            checkIfCastingStatusChanged(oldViewState, newViewState)
            checkIfStateIsInconsistent(oldViewState, newViewState)
        }
    }

    // A resume while still loading restarts the channel load
    private fun checkIfStateIsInconsistent(oldState: LinearPlayerViewState, newState: LinearPlayerViewState) {
        // Example: onResume while loading and not yet resumed sets isResumed true, so
        // reloadChannel asks the schedule manager to recover.
        if (!oldState.isResumed && newState.isResumed && newState.state == State.LOADING) {
            reloadChannel()
        }
    }

    private fun notifyViewStateChanged(newViewState: LinearPlayerViewState) {
        viewStateLiveData.value = newViewState
        // NOT_INITIALIZED states are published but not logged.
        if (newViewState.state != State.NOT_INITIALIZED) {
            AxisLogger.instance().d(LOG_TAG, newViewState.toString())
        }
    }

    private fun checkIfVisibilityChanged(oldViewState: LinearPlayerViewState, newViewState: LinearPlayerViewState) {
        // The schedule manager and analytics are resumed or paused in step with the combined
        // visibility.
        if (oldViewState.isVisible != newViewState.isVisible) {
            if (newViewState.isVisible) {
                scheduleManager.onResume()
                analyticsModel?.onResume(viewState.itemSchedule?.item)
            } else {
                scheduleManager.onPause()
                analyticsModel?.onPause()
            }
            visibilityChangedRelay.accept(newViewState.isVisible)
        }
    }

    private fun checkIfCastingStatusChanged(oldViewState: LinearPlayerViewState, newViewState: LinearPlayerViewState) {
        if (oldViewState.castingStatus != newViewState.castingStatus) {
            analyticsModel?.onCastingStatusChanged(viewState)
        }
    }

    fun onPlaybackLookupStateError(playbackLookupState: PlaybackLookupState) {
        // A channel PIN sets type CHANNEL, so a later schedule change does not auto-start
        // playback; startPlaybackIfNeeded resumes only SCHEDULE prompts. An incorrect PIN keeps
        // the previous request type.
        when (playbackLookupState) {
            PlaybackLookupState.PIN_REQUESTED -> reduceState(state = State.PIN_NEEDED,
                    lastPinRequestType = PinRequestType.CHANNEL)
            PlaybackLookupState.ERROR_PIN_INCORRECT -> {
                pinErrorRelay.value = Unit
                reduceState(state = State.PIN_NEEDED)
            }
            PlaybackLookupState.ERROR_UNKNOWN, PlaybackLookupState.OFFLINE, PlaybackLookupState.TIMEOUT,
            PlaybackLookupState.FILE_NOT_FOUND, PlaybackLookupState.GEO_BLOCKED -> reduceState(state = State.ERROR)
            PlaybackLookupState.ERROR_NO_VALID_ENTITLEMENT -> reduceState(state = State.NO_ENTITLEMENT)
            else -> RxEventBus.getInstance().postShowErrorDialogEvent(Throwable("Unhandled error"))
        }
    }

    /**
     * currentChannel is set before refreshing so the schedule observer has a channel to check
     * entitlement against.
     */
    fun refreshSchedules(channelItemSummary: ItemSummary) {
        currentChannel = channelItemSummary
        scheduleManager.refreshSchedules(channelItemSummary)
    }

    fun onPinEntered(pin: String?, schedule: ItemScheduleSummary) {
        // isPlaying is set true right away, before playback is actually confirmed.
        reduceState(state = State.LOADING, isPlaying = true)
        loadChannelLiveData.value = Pair(schedule.channelId, pin)
    }

    fun onPause() {
        reduceState(isTabVisible = false, isResumed = false)
    }

    fun onResume() {
        reduceState(isTabVisible = true, isResumed = true)
    }

    fun onDestroy() {
        analyticsModel?.onDestroy()
    }

    fun onPlayerViewClicked() {
        analyticsModel?.onNonInterruption()
    }

    fun onVolumeViewClicked() {
        analyticsModel?.onNonInterruption()
    }

    fun triggerExplicitInteraction() {
        analyticsModel?.triggerExplicitInteraction()
    }

    /**
     * Disposing first keeps a single casting subscription alive across repeated calls.
     */
    private fun observeCastStatus() {
        castStatusDisposable.safeDispose()
        castStatusDisposable = playerContext.castingStatusObservable { playbackMediaMeta }
                .subscribe {
                    reduceState(castingStatus = it)
                }.addToDisposables()
    }

    private fun observeHomePageVisibility() {
        // Subscribes only if the route stack is empty when init runs; otherwise isHomePageVisible
        // keeps its current value.
        if (pageModel.isPageRouteStackEmpty()) {
            pageModel.homePageVisibilityAction
                    .distinctUntilChanged()
                    .subscribe {
                        reduceState(isHomePageVisible = it)
                    }.addToObserverDisposables()
        }
    }

    private fun observeCurrentScheduleChanges() {
        scheduleManager.currentScheduleChangeRelay
                .subscribe {
                    // With a channel and entitlement, an empty value leads to
                    // NO_SCHEDULE_AVAILABLE and clears the schedule; without entitlement the
                    // schedule is still kept for display.
                    currentChannel?.let { channel ->
                        if (isEntitledToStream(channel)) {
                            it.getOrNull()?.let { schedule ->
                                if (isPinNeeded(schedule)) {
                                    reduceState(state = State.PIN_NEEDED,
                                            itemSchedule = schedule,
                                            lastPinRequestType = PinRequestType.SCHEDULE)
                                } else {
                                    reduceState(itemSchedule = schedule)
                                    startPlaybackIfNeeded(schedule)
                                }
                            } ?: reduceState(state = State.NO_SCHEDULE_AVAILABLE, itemSchedule = null)
                        } else {
                            reduceState(state = State.NO_ENTITLEMENT, itemSchedule = it.getOrNull())
                        }
                    }
                }.addToObserverDisposables()
    }

    // A PIN is required when parental control blocks a non-blackout schedule and no playback token is held
    private fun isPinNeeded(schedule: ItemScheduleSummary) =
            !schedule.isBlackoutSchedule() && accountModel.isParentalControlEnabled() &&
                    !sessionManager.isPlaybackTokenAvailable() &&
                    schedule.item != null && !entitlementsService.isItemAllowedByParentControl(schedule.item)

    private fun observeScheduleFetchErrors() {
        scheduleManager.scheduleFetchErrorRelay
                .subscribe {
                    reduceState(state = State.ERROR)
                }.addToObserverDisposables()
    }

    /**
     * On app resume while home and tab are visible, the player is marked not playing without
     * publishing PLAY or PAUSE.
     */
    private fun observeAppLifecycleEvents() {
        RxEventBus.getInstance().appLifecycleEvents
                .filter { it == AppLifecycleEvent.RESUME }
                .subscribe {
                    if (viewState.isHomePageVisible && viewState.isTabVisible) {
                        onIsPlayingChanged(false, notifyListeners = false)
                    }
                }
                .addToObserverDisposables()
    }

    /**
     * Callers pass currentChannel only after checking it is non-null.
     */
    private fun isEntitledToStream(channelItemSummary: ItemSummary?) =
        contentActions.accountActions.entitlementsService.isItemEntitledToStream(channelItemSummary!!)
}
