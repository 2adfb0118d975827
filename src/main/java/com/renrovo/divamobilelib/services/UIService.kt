/*
 * Holds the player's shared UI state and relays UI requests to internal listeners. Most state is a
 * property delegated to an observable object built with this service, declared next to an Event of
 * the same topic; a few flags are plain fields. The constructor's size and multicam values reach
 * their properties only in init. There, ActivityService events keep root in step with the view
 * lifecycle, and two subscriptions switch zoom off. The public request methods pass through
 * private update and execute helpers to every registered UiServiceCallback, and dispose() unhooks
 * the listeners and subscriptions, then disposes the events.
 */
package com.renrovo.divamobilelib.services

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View

import com.renrovo.divacorelib.pushengine.PlayByPlayBodyAlert
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.models.ChapterModel
import com.renrovo.divamobilelib.models.WarningModel
import com.renrovo.divamobilelib.ui.AdditionalInfo.AdditionalInfo
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.BitmapDownloader
import com.renrovo.divamobilelib.utils.DivaModulesProvider

import java.util.ArrayList
import java.util.Date

class UIService @JvmOverloads constructor(
    private val modulesProvider: DivaModulesProvider,
    playerSize: PlayerSizes,
    multicamPagerTotal: Int = 1,
    multicamPagerSelected: Int = 0
) : DivaService() {

    enum class ControlsInteraction {
        NONE,
        SHOW,
        HIDE,
        SCHEDULE_HIDE
    }

    var touchDelta: Float? = null

    val rootChange: Event<View?> = Event()
    /**
     * Set from onViewCreated and cleared on onDestroyView in init; findViewById and
     * customOverlayView return null whenever it is null.
     */
    var root: View? by RootChangeObservable(null, this)

    //VR player settings
    var vrButtonInteracted: Event<Boolean> = Event()
    var vrCycle: Boolean = false

    var mediaPlayerCoverBitmap: Bitmap? = null

    val playerSizeChange: Event<PlayerSizes> = Event()
    /**
     * The UNINITIALIZED start value is replaced in init by the constructor's playerSize.
     */
    var playerSize: PlayerSizes by PlayerSizeChangeObservable(PlayerSizes.UNINITIALIZED, this)

    val currentVideoIdChange: Event<String> = Event()
    var currentVideoId: String? by CurrentVideoIdChangeObservable(null, this)

    val settingsVisibilityChange: Event<Boolean> = Event()
    var settingsVisible: Boolean by SettingsVisibilityChangeObservable(false, this)

    /**
     * Plain flag with no paired Event, so setting it notifies no one; the same holds for
     * multistreamIsOpen, vrModeLast and vrModeLaunchedFromFullscreen.
     */
    var chaptersIsOpen: Boolean = false
    val menuVisibilityChange: Event<Boolean> = Event()
    var menuVisible: Boolean by MenuVisibilityChangeObservable(false, this)

    val onChapterSelectedChange: Event<ChapterModel?> = Event()
    var chapterSelected: ChapterModel? by OnChapterSelectedChangeObservable(null, this)

    var cookieName: String? = null

    var multistreamIsOpen: Boolean = false

    /**
     * Kept free of duplicates by registerListener and walked in insertion order by every execute
     * helper.
     */
    private val callbackListenerList: MutableList<UiServiceCallback> = ArrayList()
    val shouldOpenWizardChange: Event<Boolean> = Event()
    var shouldOpenWizard: Boolean by ShouldOpenWizardChangeObservable(false, this)

    var willPresentWizardEvent: Event<Boolean> = Event()
    var willPresentWizard: Boolean by WillPresentWizardObservable(false, this)

    var modalDismissEvent: Event<Boolean> = Event()
    var modalDismiss: Boolean by ModalDismissObservable(false, this)

    var progressBarWidthChangeEvent: Event<Int> = Event()
    var progressBarWidth: Int by ProgressBarWidthChangeObservable(-1, this)

    var videoDurationTimeChangeEvent: Event<Long> = Event()
    var videoDurationTime: Long by VideoDurationTimeChangeObservable(-1L, this)

    var videoStartTimeChangeEvent: Event<Long> = Event()
    var videoStartTime: Long by VideoStartTimeChangeObservable(-1L, this)

    var videoCurrentTimeChangeEvent: Event<Long> = Event()
    var videoCurrentTime: Long by VideoCurrentTimeChangeObservable(-1L, this)

    var timelineBitmapDownloader: BitmapDownloader = BitmapDownloader()

    var enhancedTimelineSelectedChangeEvent: Event<String> = Event()
    var enhancedTimelineSelected: String by EnhancedTimelineSelectedChangeObservable("", this)

    var enhancedTimelineDetailsVisibilityChangeEvent: Event<Boolean> = Event()
    var enhancedTimelineDetailsVisibility: Boolean by EnhancedTimelineDetailsVisibilityChangeObservable(false, this)

    var tvSeekarFocusedChangeEvent: Event<Boolean> = Event()
    var tvSeekarFocused: Boolean by TvSeekarFocusedChangeObservable(false, this)

    var timelineEnabledChangeEvent: Event<Boolean> = Event()
    var timelineEnabled: Boolean by TimelineEnabledChangeObservable(false, this)

    var warningVisibleEvent: Event<WarningModel?> = Event()
    var warningVisible: WarningModel? by WarningVisibleObservable(null, this)

    var controlsVisibilityStatusChangeEvent: Event<Boolean> = Event()
    var controlsVisibilityStatus: Boolean by ControlsVisibilityStatusChangeObservable(true, this)

    var controlsInteractionChangeEvent: Event<ControlsInteraction> = Event()
    var controlsInteraction: ControlsInteraction by ControlsInteractionChangeObservable(ControlsInteraction.NONE, this)

    var vrModeLast: Boolean = false

    var videoSwitchEvent: Event<Boolean> = Event()
    var videoSwitch: Boolean by VideoSwitchObservable(false, this)

    var timelineIsOpenEvent: Event<Boolean> = Event()
    var timelineIsOpen: Boolean by TimelineIsOpenObservable(false, this)

    var videoSwitchTypeLast: VideoSwitchType = VideoSwitchType.Initial()

    val vrModeChanged: Event<Boolean> = Event()
    var vrMode: Boolean by VrModeObservable(false, this)

    var vrModeLaunchedFromFullscreen: Boolean = false

    val vrOverTheTopGone: Event<Boolean> = Event()
    var vrOverTheTop: Boolean by VrOverTheTopGoneObservable(false, this)

    /**
     * Plain field overwritten in init; nothing here checks multicamPagerSelected against it.
     */
    var multicamPagerTotal: Int = 1
    val multicamPagerSelectedChange: Event<Int> = Event()
    var multicamPagerSelected: Int by MulticamPagerSelectedChangeObservable(0, this)

    var multicamTimeSpent: Date = Date(0)

    val customOverlaySelectedTabChange: Event<Int> = Event()
    var customOverlaySelectedTab: Int by CustomOverlaySelectedTabChangeObservable(0, this)

    val contextualOverlayVisibilityChange: Event<Boolean> = Event()
    var contextualOverlayVisibility: Boolean by ContextualOverlayVisibilityChangeObservable(false, this)

    val tabletOverlayActiveChange: Event<Boolean> = Event()
    var tabletOverlayActive: Boolean by TabletOverlayActiveChangeObservable(false, this)

    val tabletOverlayAnimationEnd: Event<Unit> = Event()

    val hdrSettingsVisibleChange = Event<Boolean>()
    var hdrSettingsVisible: Boolean by HdrSettingsVisibleChangeObservable(false, this)

    val hdrEnabledChange = Event<Boolean>()
    var hdrEnabled: Boolean by HdrEnabledChangeObservable(false, this)

    /**
     * Its active flag is forced to false by the playerSizeChange and tabletOverlayActiveChange
     * subscriptions in init.
     */
    val zoomMode = ZoomMode()
    val chromecastDialogVisibleChange = Event<Unit>()

    private var _timelineMinDistance = 10 // 10 is the default value
    var timelineMinDistance : Int
        get() = _timelineMinDistance
        set(pixel) {
            // Negatives fall back to 10, while zero and positives are kept: -5 gives 10, 0 gives
            // 0, 25 gives 25.
            _timelineMinDistance = if(pixel < 0) 10 else pixel
        }

    /**
     * Must stay above init, because Kotlin runs property initializers and init blocks in source
     * order and init subscribes to this service's events.
     */
    private val activityService : ActivityService = modulesProvider.activityService

    /**
     * Each subscription is made with this as owner, so dispose() can remove it with
     * unsubscribe(this).
     */
    init {
        this.multicamPagerTotal = multicamPagerTotal
        this.multicamPagerSelected = multicamPagerSelected
        this.playerSize = playerSize
        activityService.onViewCreated.subscribe(this) { root = it }
        activityService.onDestroyView.subscribe(this) { root = null }
        playerSizeChange.subscribe(this) {
            // Only a change to a non-fullscreen size turns zoom off; a fullscreen size leaves
            // zoomMode untouched.
            if (!it.isFullscreen) { zoomMode.active = false }
        }
        tabletOverlayActiveChange.subscribe(this) {
            // Any change of the tablet overlay state, on or off, turns zoom off.
            zoomMode.active = false
        }

        // zoomMode and chromecastDialogVisibleChange are handed to addDisposable instead of being
        // disposed by name in dispose(); every other Event here is disposed there.
        addDisposable(zoomMode)

        addDisposable(chromecastDialogVisibleChange)
    }

    val customOverlayView: AdditionalInfo?
    get() {
        // The nullable cast yields null when root is null or has no view with that id, but throws
        // ClassCastException if that id holds a view of another type.
        return findViewById(R.id.additionalInfo) as AdditionalInfo?
    }

    /**
     * This is the only request that does work before notifying: it calls requestFullMatch(false)
     * and handlePromotionDismissal on the highlights module, then listeners get the switch type.
     */
    fun videoSwitchRequest(type: VideoSwitchType){
        modulesProvider.highlightsModule.requestFullMatch(false)
        modulesProvider.highlightsModule.handlePromotionDismissal()
        updateVideoSwitchRequest(type)
    }

    /**
     * Each request method below only forwards through its update helper to the matching execute
     * loop, so every listener gets the same call in registration order.
     */
    fun deepLinkToAlertRequest(alert: PlayByPlayBodyAlert){
        updateDeepLinkToAlertRequest(alert)
    }

    fun replayEndOfPlayRequest() {
        updateEndOfPlayReplayRequest()
    }

    fun videoSwitchEndOfPlayRequest(videoId: String) {
        updateVideoSwitchEndOfPlayRequest(videoId)
    }

    fun requestVideoMetadataInitRequest() {
        updateRequestVideoMetadataInitRequest()
    }

    fun requestVideoMetadataUpdateRequest(videoId: String? = null) {
        updateRequestVideoMetadataUpdateRequest(videoId)
    }

    fun divaCloseRequest() {
        updateDivaCloseRequest()
    }

    private fun findViewById(resId: Int): View? {
        return root?.findViewById(resId)
    }

    /**
     * One method per public request; a listener gets a call only while it is in
     * callbackListenerList.
     */
    internal interface UiServiceCallback {
        fun videoSwitchRequest(type: VideoSwitchType)
        fun deepLinkToAlertRequest(alert: PlayByPlayBodyAlert)
        fun endOfPlayReplayRequest()
        fun videoSwitchEndOfPlayRequest(videoId: String)
        fun requestVideoMetadataInitRequest()
        fun requestVideoMetadataUpdateRequest(videoId: String? = null)
        fun divaCloseRequest()
    }

    /**
     * Remove-then-add moves a listener that is already registered to the end instead of adding it
     * twice: with [A, B], registering A gives [B, A].
     */
    internal fun registerListener(listener: UiServiceCallback) {

        if (callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)

        callbackListenerList.add(listener)
    }

    /**
     * Unregistering a listener that is absent changes nothing.
     */
    internal fun unregisterListener(listener: UiServiceCallback) {

        if (callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)
    }

    /**
     * Walks the live ArrayList, unlike the close path, so a callback here must not register or
     * unregister listeners while the loop runs.
     */
    private fun executeVideoSwitchCallback(type: VideoSwitchType) {
        for (callback in callbackListenerList) {
            callback.videoSwitchRequest(type)
        }
    }

    private fun updateVideoSwitchRequest(type: VideoSwitchType) {
        executeVideoSwitchCallback(type)
    }

    private fun executeDeepLinkToAlertRequestCallback(alert: PlayByPlayBodyAlert) {
        for (callback in callbackListenerList) {
            callback.deepLinkToAlertRequest(alert)
        }
    }

    private fun updateDeepLinkToAlertRequest(alert: PlayByPlayBodyAlert){
        executeDeepLinkToAlertRequestCallback(alert)
    }

    private fun executeEndOfPlayReplayRequestCallback() {
        for (callback in callbackListenerList) {
            callback.endOfPlayReplayRequest()
        }
    }

    private fun updateEndOfPlayReplayRequest() {
        executeEndOfPlayReplayRequestCallback()
    }

    private fun executeVideoSwitchEndOfPlayRequestCallback(videoId: String) {
        for (callback in callbackListenerList) {
            callback.videoSwitchEndOfPlayRequest(videoId)
        }
    }

    private fun updateVideoSwitchEndOfPlayRequest(videoId: String) {
        executeVideoSwitchEndOfPlayRequestCallback(videoId)
    }


    /**
     * Unlike the other execute loops, this one walks a copy of the list, so listeners may
     * unregister during the call.
     */
    private fun executeDivaCloseRequestCallback() {
        // over a copy: closing disposes the engine's services, which unregister their listeners here
        for (callback in callbackListenerList.toList()) {
            callback.divaCloseRequest()
        }
    }

    private fun updateDivaCloseRequest() {
        executeDivaCloseRequestCallback()
    }


    private fun executeRequestVideoMetadataInitRequestCallback() {
        for (callback in callbackListenerList) {
            callback.requestVideoMetadataInitRequest()
        }
    }

    private fun updateRequestVideoMetadataInitRequest() {
        executeRequestVideoMetadataInitRequestCallback()
    }


    /**
     * A null videoId, the default, reaches every listener unchanged.
     */
    private fun executeRequestVideoMetadataUpdateRequestCallback(videoId: String? = null) {
        for (callback in callbackListenerList) {
            callback.requestVideoMetadataUpdateRequest(videoId)
        }
    }

    private fun updateRequestVideoMetadataUpdateRequest(videoId: String? = null) {
        executeRequestVideoMetadataUpdateRequestCallback(videoId)
    }


    override fun dispose()
    {
        // The parent's teardown runs first, before listeners are dropped and events disposed.
        super.dispose()
        // iterate over a copy, since unregistering removes from the list
        for (it in callbackListenerList.toList()) unregisterListener(it)
        // These four unsubscribes undo the subscribe(this) calls in init; they come before
        // playerSizeChange and tabletOverlayActiveChange are disposed below.
        activityService.onViewCreated.unsubscribe(this)
        activityService.onDestroyView.unsubscribe(this)
        playerSizeChange.unsubscribe(this)
        tabletOverlayActiveChange.unsubscribe(this)
        // Any new Event field has to be disposed here or passed to addDisposable in init, or it
        // outlives this service.
        rootChange.dispose()

        vrButtonInteracted.dispose()
        playerSizeChange.dispose()
        currentVideoIdChange.dispose()
        settingsVisibilityChange.dispose()
        menuVisibilityChange.dispose()
        onChapterSelectedChange.dispose()
        shouldOpenWizardChange.dispose()
        willPresentWizardEvent.dispose()
        modalDismissEvent.dispose()

        videoSwitchEvent.dispose()
        warningVisibleEvent.dispose()
        timelineIsOpenEvent.dispose()

        vrModeChanged.dispose()
        multicamPagerSelectedChange.dispose()

        contextualOverlayVisibilityChange.dispose()
        tabletOverlayAnimationEnd.dispose()

        hdrSettingsVisibleChange.dispose()
        hdrEnabledChange.dispose()

        customOverlaySelectedTabChange.dispose()

        tabletOverlayActiveChange.dispose()
        vrOverTheTopGone.dispose()

        // The downloader is reset before it is disposed.
        timelineBitmapDownloader.reset()
        timelineBitmapDownloader.dispose()

        timelineEnabledChangeEvent.dispose()
        controlsVisibilityStatusChangeEvent.dispose()
        controlsInteractionChangeEvent.dispose()
        tvSeekarFocusedChangeEvent.dispose()
        enhancedTimelineSelectedChangeEvent.dispose()
        enhancedTimelineDetailsVisibilityChangeEvent.dispose()
        videoDurationTimeChangeEvent.dispose()
        videoCurrentTimeChangeEvent.dispose()
        progressBarWidthChangeEvent.dispose()
        videoStartTimeChangeEvent.dispose()

        // Only these two plain fields are cleared here; other plain fields and the delegated
        // properties keep their last values.
        mediaPlayerCoverBitmap = null
        touchDelta = null
    }
}
