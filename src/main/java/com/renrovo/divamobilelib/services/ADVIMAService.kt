/*
 * Wraps the IMA SDK to load a VAST ad tag, run its ad breaks and pass the SDK callbacks on as this
 * library's own events. load builds a new display container, request and loader. The loader hands
 * back an ads manager in onAdsManagerLoaded, which initialises it and then gets ad events in
 * onAdEvent. That handler starts playback only when neither skipMode nor background is set, keeps
 * started, adBreakReady and adCurrent in step with the break, and triggers event and onAdvEvent.
 * containerView is read by load, and dispose releases the loader, the manager and both events.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.widget.FrameLayout

import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

import java.util.Locale

/**
 * Registers itself as loader, error and ad event listener, so it must be removed from a loader or
 * manager before that object is dropped.
 */
class ADVIMAService(val context: Context) :
    AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    /**
     * Attached to every ads request and reset at each load, so the SDK reads content progress
     * starting from the new request.
     */
    val contentProgressProvider = ContentProgressProvider()

    val event = Event<ADVIMAEvent>()
    /**
     * Receives every ad event type, including AD_PROGRESS, while event gets only the mapped subset
     * below.
     */
    val onAdvEvent = Event<AdEvent.AdEventType>()

    val adsLoader: AdsLoader?
        get() {
            return mAdsLoader
        }

    var started = false
        get() = field
        set(value) {
            field = value
        }
    var adBreakReady = false
        get() = field
        set(value) {
            field = value
        }
    var adCurrent: Ad? = null
    var skipMode = false
    var background = false
    var containerView: FrameLayout? = null
    var adPhaseType: AdPhase = AdPhase.preroll

    var mAdsManager: AdsManager? = null
    private var mAdsLoader: AdsLoader? = null
    private val mImaSettings: ImaSdkSettings
    private val mSdkFactory: ImaSdkFactory

    /**
     * Settings are built once and reused by every loader. Auto play of ad breaks is off, so a
     * break starts only through start() in onAdEvent.
     */
    init {
        mImaSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        mImaSettings.language = Locale.getDefault().language
        mImaSettings.setAutoPlayAdBreaks(false)
        mSdkFactory = ImaSdkFactory.getInstance()
    }

    fun load(vastPath: String) {
        contentProgressProvider.reset()

        Logger.debug("requesting vast: $vastPath")

        // Clears the state of the previous request so its flags do not carry over to the new tag.
        started = false
        adBreakReady = false
        adCurrent = null

        val container = mSdkFactory.createAdDisplayContainer()
        container.setAdContainer(this.containerView)

        val request = mSdkFactory.createAdsRequest()
        request.adTagUrl = vastPath
        request.contentProgressProvider = contentProgressProvider
        // Detaches from the earlier loader before it is replaced, so it can no longer call back
        // into this instance.
        removeListenerAdsLoader()
        mAdsLoader = mSdkFactory.createAdsLoader(context, mImaSettings, container)
        mAdsLoader?.addAdErrorListener(this)
        mAdsLoader?.addAdsLoadedListener(this)
        mAdsLoader?.requestAds(request)
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        Logger.debug("ad manager loaded")
        mAdsManager = adsManagerLoadedEvent.adsManager
        mAdsManager?.addAdErrorListener(this)
        mAdsManager?.addAdEventListener(this)
        mAdsManager?.init()
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        Logger.error("Ad Error: " + adErrorEvent.error.message)
        // An error from the loader or the manager drops only the loader. The manager is kept, so
        // the Error event can still read its current ad.
        destroyAdsLoader()
        event.trigger(ADVIMAEvent.Error(mAdsManager?.currentAd))
    }

    override fun onAdEvent(adEvent: AdEvent) {

        // AD_PROGRESS is left out of the log because it repeats throughout playback.
        if (adEvent.type !== AdEvent.AdEventType.AD_PROGRESS) {
            Logger.debug(
                "Event: ${adEvent.type} timeoffset: ${adEvent.ad?.adPodInfo?.timeOffset ?: "none"} bg:$background"
            )
        }

        onAdvEvent.trigger(adEvent.type)

        when (adEvent.type) {
            AdEvent.AdEventType.LOADED ->
                if (!skipMode && !background) {
                    // On LOADED only a preroll starts right away. Other phases wait for
                    // AD_BREAK_READY.
                    if (adPhaseType == AdPhase.preroll) {
                        mAdsManager?.start()
                    }
                }
            AdEvent.AdEventType.AD_BREAK_READY -> {
                // Set before the guard, so the flag is true even when skipMode or background holds
                // playback back.
                adBreakReady = true

                if (!skipMode && !background) {
                    mAdsManager?.start()
                }
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // Marks the start of a whole break. STARTED below marks each single ad within it.
                this.started = true
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.Start(adCurrent))
            }
            AdEvent.AdEventType.STARTED -> {
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.SingleStart(adCurrent))
            }
            AdEvent.AdEventType.COMPLETED -> {
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.SingleComplete(adCurrent))
            }
            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> event.trigger(ADVIMAEvent.SkipStateChanged(adCurrent))
            AdEvent.AdEventType.SKIPPED -> {
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.SingleSkip(adCurrent))
            }
            AdEvent.AdEventType.TAPPED -> event.trigger(ADVIMAEvent.Tapped())
            AdEvent.AdEventType.CLICKED -> {
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.SingleClick(adCurrent))
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> event.trigger(ADVIMAEvent.AllAdsComplete())
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // Clears the flags so the next break is tracked from scratch. adCurrent keeps the
                // last ad for the Complete event.
                started = false
                adBreakReady = false
                event.trigger(ADVIMAEvent.Complete(adCurrent))
            }
            AdEvent.AdEventType.AD_BUFFERING -> event.trigger(ADVIMAEvent.AdBuffering(adCurrent))
            else -> {}
        }
    }

    /**
     * Resumable only when the manager reports progress with a duration. With no manager or no
     * progress this returns false.
     */
    private fun resumable(vimaService: ADVIMAService): Boolean {
        Logger.debug("progress: ${vimaService.mAdsManager?.adProgress}")
        val progress = vimaService.mAdsManager?.adProgress
        if (progress?.duration == null) {
            return false
        }
        return true
    }

    fun resume(): Boolean {
        if (resumable(this)) {
            mAdsManager?.resume()
            return true
        }
        // If the ad cannot be resumed, it is paused and its break is discarded, and false reports
        // that playback did not continue.
        mAdsManager?.pause()
        mAdsManager?.discardAdBreak()
        return false
    }

    fun removeListenerAdsLoader() {
        mAdsLoader?.removeAdsLoadedListener(this)
        mAdsLoader?.removeAdErrorListener(this)
    }

    fun destroyAdsLoader() {
        removeListenerAdsLoader()
        // Tells the loader the content has ended before the reference is dropped.
        mAdsLoader?.contentComplete()
        mAdsLoader = null
    }

    fun destroyAdsManager() {
        mAdsManager?.removeAdErrorListener(this)
        mAdsManager?.removeAdEventListener(this)
        // Any pending break is discarded before the manager is destroyed, then the flags are
        // cleared as load does.
        mAdsManager?.discardAdBreak()
        mAdsManager?.destroy()
        mAdsManager = null
        started = false
        adBreakReady = false
    }

    fun dispose() {
        containerView = null
        onAdvEvent.dispose()
        destroyAdsLoader()
        destroyAdsManager()
        adCurrent = null
        event.dispose()
    }
}
