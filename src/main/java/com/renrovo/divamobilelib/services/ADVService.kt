/*
 * Plays a sequence of IMA ads around video content and reports what happens to
 * AnalyticsDispatcher. start() builds a cursor over the ad collection URL, subscribes to
 * ADVIMAService events and loads the cursor's current entry. Each Complete or Error event moves
 * the cursor forward until nothing is left; then prerollComplete fires and, if the cursor had
 * entries, later breaks count as mid-rolls. IMA events set flags delegated through obsEvent, each
 * tied to its own Event, and the private background flag makes error and complete events leave the
 * cursor in place. stop() tears down the IMA loader and manager and clears both the cursor and
 * initParams, so init() must run again before the next start().
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.os.Handler
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.logging.Logger
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import kotlin.properties.Delegates

class ADVService
(
    private val context: Context,
    private val analyticsDispatcher: AnalyticsDispatcher
) : DivaService() {
    // Null before start() and after stop(). collectData() returns an empty map while it is null,
    // and playAdvOrEndPreroll treats null as no ads left.
    private var adTemplateCursor: AdTemplateCursor? = null
    // All loading, pausing, resuming and skipping is done through this one instance, and its event
    // stream drives the state machine set up in start().
    val advIMAService: ADVIMAService = ADVIMAService(context)
    // Can be AdPhase.preroll for pre-roll ads
    // AdPhase.midroll for mid-roll ads
    var adPhaseType: AdPhase = AdPhase.preroll
        set(new) {
            field = new
            // The IMA service keeps its own copy of the phase, and this setter keeps the two in
            // step.
            advIMAService.adPhaseType = new
        }

    // Reset to 0 by start() and raised only on SingleComplete, so skipped or failed ads are not
    // counted in the value handed to prerollComplete.
    var adsCompleted: Int = 0
    var isVideoSwitch: Boolean = false

    val onAdvsStart = Event<Any?>()
    val onMidStart = Event<Any?>()
    val prerollComplete = Event<Int>()

    val isAdPhaseChange = Event<Boolean>()
    var isAdPhase: Boolean by Delegates.obsEvent(false, isAdPhaseChange)

    val isAdLoadingChange = Event<Boolean>()
    var isAdLoading: Boolean by Delegates.obsEvent(false, isAdLoadingChange)

    val adIsPlayingChange = Event<Boolean>()
    var adIsPlaying: Boolean by Delegates.obsEvent(false, adIsPlayingChange)

    val adIsPausedChange = Event<Boolean>()
    var adIsPaused: Boolean by Delegates.obsEvent(false, adIsPausedChange)

    val adIsTapped = Event<Boolean>()

    val adIsInSingleChange = Event<Boolean>()
    var isInSingle: Boolean by Delegates.obsEvent(false, adIsInSingleChange)

    val isSkipStateChange = Event<Boolean>()
    var isSkipState: Boolean by Delegates.obsEvent(false, isSkipStateChange)

    val isSkipSingleChange = Event<Boolean>()
    var isSkipSingle: Boolean by Delegates.obsEvent(false, isSkipSingleChange)

    // Written by init() and read by start(). It is cleared by stop(), so a stopped service ignores
    // start() until init() is called again.
    var initParams: InitParams? = null

    // While true, Error and Complete events do not move the cursor, so foreground() can retry or
    // continue the current entry.
    private var background = false

    // Reads and writes the progress held by the IMA service's content progress provider.
    var contentProgress: VideoProgressUpdate
        get() = advIMAService.contentProgressProvider.videoProgress
        set(value) { advIMAService.contentProgressProvider.videoProgress = value }

    fun init(adCollectionUrl: String) {
        initParams = InitParams(adCollectionUrl)
    }

    fun start() {
        // Fires before the initParams check, so listeners hear about a start even when no ads will
        // play.
        onAdvsStart.trigger(null)

        val init = initParams ?: return

        adPhaseType = AdPhase.preroll
        adsCompleted = 0
        isAdPhase = true
        isAdLoading = true

        adTemplateCursor = createTemplateCursor(init.adCollectionUrl)

        if (adTemplateCursor != null) {
            analyticsDispatcher.trackAdStart(collectData())

            // Removing this owner's handler first keeps a repeated start() from registering a
            // second handler.
            advIMAService.event.unsubscribe(this)
            advIMAService.event.subscribe(this) {
                when (it) {
                    is ADVIMAEvent.Error -> {
                        Logger.debug("ADVService Error event")

                        // A failed ad is reported and skipped: the cursor moves on and the next
                        // entry loads, or the break ends if none is left.
                        if (!background) {
                                analyticsDispatcher.trackAdSingleFail(
                                    collectData(),
                                    collectSingleData(it.ad)
                                )
                                adTemplateCursor = adTemplateCursor?.next
                                playAdvOrEndPreroll()
                        }
                        if (background) {
                            Logger.debug("CHECK: We received ad error while in background. We may use this to decide to repeat the vast/vmap playback.")
                        }
                    }
                    is ADVIMAEvent.Start -> {
                        Logger.debug("ADVService Start event")
                        adIsPlaying = true
                        // After the pre-roll ends, isAdPhase is false, so a mid-roll Start reopens
                        // the ad phase and reports a new break.
                        if (adPhaseType == AdPhase.midroll) {
                            isAdPhase = true
                            analyticsDispatcher.trackAdStart(collectData())
                            onMidStart.trigger(null)
                        }
                    }
                    is ADVIMAEvent.SingleStart -> {
                        Logger.debug("ADVService Single Start event")
                        // An ad that begins while the app is in the background is paused straight
                        // away.
                        if (background) {
                            pause()
                        }
                        isAdLoading = false
                        isInSingle = true
                        adIsPaused = false
                        analyticsDispatcher.trackAdSingleStart(
                            collectSingleData(it.ad),
                            collectData()
                        )
                    }
                    is ADVIMAEvent.SingleComplete -> {
                        Logger.debug("ADVService Single Complete event")
                        isInSingle = false
                        analyticsDispatcher.trackAdSingleStop(
                            collectSingleData(it.ad),
                            collectData()
                        )
                        adsCompleted++
                    }
                    is ADVIMAEvent.SingleSkip -> {
                        Logger.debug("ADVService Single Skip event")
                        // A skip is reported as both a skip and a stop, but adsCompleted is not
                        // raised.
                        isSkipSingle = true
                        analyticsDispatcher.trackAdSingleSkip(collectSingleData(it.ad), collectData())
                        analyticsDispatcher.trackAdSingleStop(collectSingleData(it.ad), collectData())
                    }
                    is ADVIMAEvent.SingleClick -> {
                        Logger.debug("ADVService Single Click event")
                        analyticsDispatcher.trackAdSingleClick(collectSingleData(it.ad), collectData())
                    }
                    is ADVIMAEvent.Tapped -> {
                        Logger.debug("ADVService Tapped event")
                        adIsTapped.trigger(true)
                    }
                    is ADVIMAEvent.Complete -> {
                        Logger.debug("ADVService Complete event")
                        adIsPlaying = false
                        if (!background) {
                            // A pre-roll completion moves to the next entry; a mid-roll completion
                            // closes the break without touching the cursor.
                            when (adPhaseType) {
                                AdPhase.preroll -> {
                                    adTemplateCursor = adTemplateCursor?.next
                                    playAdvOrEndPreroll()
                                }
                                AdPhase.midroll -> {
                                    isAdPhase = false
                                    trackAdStop()
                                }
                                else -> {}
                            }
                        }
                        if (background) {
                            Logger.debug("CHECK: we received a CONTENT RESUME event while in background")
                        }
                    }
                    is ADVIMAEvent.AllAdsComplete -> {
                        adTemplateCursor?.incrementNumber()
                    }
                    is ADVIMAEvent.SkipStateChanged -> {
                        // Only ever set to true in this class.
                        isSkipState = true
                    }
                    is ADVIMAEvent.AdBuffering -> {
                        if (background) {
                            Logger.debug("ADV STATE adIsPaused from BUFFERING")
                            // pause() sets adIsPaused and reports a pause. Clearing the flag
                            // afterwards makes foreground() treat the ad as not paused by the
                            // user, so it resumes it instead of pausing it again.
                            pause()
                            adIsPaused = false
                        }
                    }
                }
            }
        }

        playAdvOrEndPreroll()
    }

    // A non-empty URL gives a cursor over one entry, and an empty URL gives a cursor over none.
    // The key, name and both numbers are fixed values.
    fun createTemplateCursor(adCollectionUrl: String): AdTemplateCursor {
        val ads = ArrayList<String>()
        if (adCollectionUrl.isNotEmpty()) {
            ads.add(adCollectionUrl)
        }
        return AdTemplateCursor("AdKey", "AdName", 0, 0, ads)
    }

    private fun playAdvOrEndPreroll() {
        // Ends the break when no entries are left. For example, a one-entry cursor that has been
        // advanced once reports its stop, fires prerollComplete(adsCompleted) and switches to
        // midroll because its total is above 0. An empty cursor stays in preroll.
        if ((adTemplateCursor?.left ?: 0) <= 0) {
            adIsPlaying = false
            if(isAdPhase) {
                // Exceptions from tracking are swallowed so that prerollComplete still fires.
                try {
                    trackAdStop()
                } catch (e: Exception) {
                }
            }
            isAdPhase = false

            prerollComplete.trigger(adsCompleted)
            if ((adTemplateCursor?.total ?: 0) > 0) adPhaseType = AdPhase.midroll
            return
        }

        isAdPhase = true
        isAdLoading = true

        (adTemplateCursor)?.let {
            // Loads the cursor's current entry. Events from this load come back through the
            // handler set up in start().
            advIMAService.load(it.current)
        }
    }

    fun skip() {
        advIMAService.mAdsManager?.skip()
    }

    fun stop(isVideoSwitch: Boolean = false) {
        adIsPlaying = false

        // Listeners waiting for the pre-roll still get prerollComplete when it is cut short,
        // except on a video switch.
        if (!isVideoSwitch && isAdPhase && adPhaseType == AdPhase.preroll) prerollComplete.trigger(adsCompleted)

        // Runs before isAdPhase is cleared, because trackAdManualStop reports only during an ad
        // phase.
        if (isAdPhase) trackAdManualStop()

        isAdPhase = false
        advIMAService.destroyAdsLoader()
        advIMAService.destroyAdsManager()
        adPhaseType = AdPhase.preroll
        adTemplateCursor = null
        initParams = null
    }

    fun updateSkipMode(
        chromecastConnectionState: ChromecastConnectionState,
        multicamMode: Boolean,
        modalVideoMode: Boolean,
        vrMode: Boolean,
        pipMode: Boolean
    ) {
        // Skip mode is on if any one condition holds. For example, pipMode alone, or any
        // Chromecast state other than DISCONNECTED, sets it to true.
        advIMAService.skipMode = (
            listOf(
                chromecastConnectionState != ChromecastConnectionState.DISCONNECTED,
                multicamMode,
                modalVideoMode,
                vrMode,
                pipMode
            ).contains(true)
        )
    }

    fun foreground() {
        background = false
        advIMAService.background = false
        // If the IMA service never started, the current entry is loaded again.
        if (!isAdPhase) return
        if (!advIMAService.started) {
            playAdvOrEndPreroll()
            return
        }
        // If resume() returns false, the current ad is reported as stopped, and during a pre-roll
        // the cursor moves to the next entry.
        when (advIMAService.resume()) {
            true -> {
                // An ad the user had paused stays paused; otherwise a running single ad is
                // reported as resumed.
                if (adIsPaused) pause()
                else if (isInSingle) analyticsDispatcher.trackAdSingleResume(collectSingleData(advIMAService.adCurrent), collectData())
            }
            else -> {
                analyticsDispatcher.trackAdSingleStop(collectSingleData(advIMAService.adCurrent), collectData())

                if (adPhaseType == AdPhase.preroll) {
                    adIsPlaying = false
                    adTemplateCursor = adTemplateCursor?.next
                    playAdvOrEndPreroll()
                }
            }
        }
    }

    fun background(fullScreenModeIsSwitching: Boolean) {
        background = true
        advIMAService.removeListenerAdsLoader()
        advIMAService.background = true

        // The loader listener is already removed above, so when no manager exists nothing else
        // needs suspending.
        if (advIMAService.mAdsManager == null) return
        if (isAdPhase) {
            // A manager that has not started is destroyed rather than paused, so foreground()
            // reloads the entry through playAdvOrEndPreroll.
            if(!advIMAService.started) {
                advIMAService.destroyAdsManager()
            } else {
                advIMAService.mAdsManager?.pause()
            }

            // A pause is reported only for a single ad that was playing, not for one already
            // paused.
            if (!adIsPaused) {
                if (isInSingle) {
                    analyticsDispatcher.trackAdSinglePause(collectSingleData(advIMAService.adCurrent), collectData())
                }
            }
        }
    }

    fun pause() {
        // The manager is always asked to pause, but tracking happens only when the flag changes,
        // so repeated calls report one pause.
        advIMAService.mAdsManager?.pause()
        if (adIsPaused) return
        else {
            adIsPaused = true
            analyticsDispatcher.trackAdSinglePause(collectSingleData(advIMAService.adCurrent), collectData())
        }
    }

    fun resume() {
        // Same pattern as pause(): IMA is always resumed, and a resume is reported only when
        // leaving the paused state.
        advIMAService.resume()
        if (!adIsPaused) return
        else {
            adIsPaused = false
            analyticsDispatcher.trackAdSingleResume(collectSingleData(advIMAService.adCurrent), collectData())
        }
    }

    fun isSkippable(): Boolean {
        return advIMAService.adCurrent?.isSkippable ?: false
    }

    fun trackAdPlayClick() {
        analyticsDispatcher.trackAdPlayClick(collectSingleData(advIMAService.adCurrent), collectData())
    }

    fun trackAdPauseClick() {
        analyticsDispatcher.trackAdPauseClick(collectSingleData(advIMAService.adCurrent), collectData())
    }

    fun trackAdStop() {
        analyticsDispatcher.trackAdStop(collectData())
    }

    fun trackAdManualStop() {
        if(isAdPhase) analyticsDispatcher.trackAdManualStop(collectData())
    }

    override fun dispose() {
        // Teardown is posted to the main looper, so it happens later on the main thread and not
        // when dispose() returns.
        Handler(context.mainLooper).post {

            super.dispose()
            advIMAService.event.unsubscribe(this)
            advIMAService.dispose()

            listOf(
                advIMAService.event,
                onAdvsStart,
                onMidStart,
                prerollComplete,
                adIsPlayingChange,
                adIsPausedChange,
                isAdLoadingChange,
                isAdPhaseChange,
                adIsInSingleChange,
                isSkipSingleChange,
                isSkipStateChange,
                adIsTapped
            ).forEach { it.dispose() }
        }
    }

    private fun collectSingleData(ad: Ad?): HashMap<String, Any> {
        val ret: HashMap<String, Any> = HashMap()

        // A null ad gives a duration of 0 and an empty title.
        ret["ad_duration"] = ad?.duration ?: 0
        ret["ad_title"] = if (ad == null) "" else ad.title

        return ret
    }

    fun collectData(): HashMap<String, Any> {
        val ret: HashMap<String, Any> = HashMap()

        // Returns an empty map when no cursor exists, for example after stop(), so events tracked
        // then carry no ad type.
        if (adTemplateCursor == null) return ret

        ret["ad_type"] = when (adPhaseType) {
            AdPhase.preroll -> "pre"
            AdPhase.midroll -> "mid"
        }
        return ret
    }
}
