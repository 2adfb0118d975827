/*
 * Runs Google IMA dynamic ad insertion for live video sources and reports the resulting source
 * back through a callback. run() passes through sources whose daiType is not googleLive. For
 * googleLive sources it tears down the previous loader and manager, builds a stream display
 * container around the proxy player, and requests a live stream. The callback then receives either
 * a copy of the source with the URL emitted by the proxy player, or the AdError. Once the loader
 * delivers a StreamManager, its ad events drive adActive, the workaround and analytics calls.
 * cancel() detaches listeners, and dispose() releases everything.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.view.ViewGroup
import com.renrovo.divacorelib.models.DaiType
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.logging.Logger
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Locale
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class DAIService(val context: Context, val resolver: StringResolverService, val analyticsDispatcher: AnalyticsDispatcher, var daiImaAdTagParameters: Map<String, String> = HashMap<String, String>()): DivaService() {

    // region Fields
    var containerView: ViewGroup? = null
    val adActiveChange = Event<Boolean>()
    private var loader: AdsLoader? = null
    internal var manager: StreamManager? = null
    /**
     * IMA reads playback time through the proxy player, so each assignment is pushed there, and
     * the current time also goes to the workaround.
     */
    var videoProgress: VideoProgressUpdate by Delegates.observable(VideoProgressUpdate.VIDEO_TIME_NOT_READY)  {
        _: KProperty<*>, _: VideoProgressUpdate, newValue: VideoProgressUpdate ->
                videoStreamPlayer.videoProgress = newValue
                imadaiWorkaround.receivePlayerTime(newValue.currentTime)
        }
    var adActive by Delegates.obsEvent(false, adActiveChange)

    val imadaiWorkaround = IMADAIWorkaround()

    // region private fields
    val mSdkFactory = ImaSdkFactory.getInstance()

    // fake VideoStreamPlayer interface, just to proxy google IMA to our player
    val videoStreamPlayer = DAIPlayer()

    private var adErrorListener: AdErrorEvent.AdErrorListener? = null
    val mImaSettings: ImaSdkSettings

    /**
     * Pauses and resumes are tracked only on a real change during an active ad break, and only
     * once a manager exists; a null currentAd is reported as duration 0 and an empty title.
     */
    var mediaPlayerStatePaused by Delegates.observable(false) {
        _, old_value, new_value ->
        if (old_value != new_value && adActive) {
            manager?.let {
                if (new_value) {
                    Logger.debug("Ad single pause")
                    analyticsDispatcher.trackAdSinglePause(collectSingleData(it.currentAd), collectData())
                }
                else {
                    Logger.debug("Ad single resume")
                    analyticsDispatcher.trackAdSingleResume(collectSingleData(it.currentAd), collectData())
                }
            }
        }
    }
    // endregion
    // endregion

    init {
        mImaSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        // Uses the default locale's language code, e.g. "en" for an en_US locale.
        mImaSettings.language = Locale.getDefault().language
    }

    val adsLoader: AdsLoader?
        get() {
            return loader
        }

    // region public methods
    fun cancel() {
        // The manual stop is tracked before adActive is cleared, so it is only sent when an ad
        // break was in progress.
        if (adActive)
            analyticsDispatcher.trackAdManualStop(collectData())

        adActive = false
        loader?.removeAdsLoadedListener(adsLoaderListener)
        loader?.removeAdErrorListener(adErrorListener)
        manager?.removeAdEventListener(adEventListener)
        manager?.removeAdErrorListener(adErrorListener)
        // After this, a stream URL still emitted by the proxy player no longer reaches the earlier
        // run's callback.
        videoStreamPlayer.urlEvent.unsubscribe(this)
        resolver.removeParam("dai.streamID")
        // Cleared only after both removals, which need the listener that was added.
        adErrorListener = null
    }

    fun run(old: VideoSourceClean?, new: VideoSourceClean, cb: (error: AdError?, old: VideoSourceClean?, new: VideoSourceClean)->Unit) {
        // Non-googleLive sources are passed back unchanged, with a null error, before any IMA
        // state is touched.
        if (new.daiType != DaiType.googleLive) {
            Logger.debug("Skipping DAI")
            cb(null, old, new)
            return
        }

        Logger.debug("Performing DAI")
        // Detaches listeners from any previous loader and manager, destroys the manager and
        // releases the loader before a new loader replaces them.
        cancel()
        manager?.destroy()
        manager = null
        loader?.release()
        val ima = mSdkFactory.createStreamDisplayContainer()
        ima.setVideoStreamPlayer(videoStreamPlayer)
        // containerView is read here, so it must be set before run() for ads to be shown in it.
        ima.setAdContainer(containerView)
        loader = mSdkFactory.createAdsLoader(context, mImaSettings, ima)
        loader?.addAdsLoadedListener(adsLoaderListener)
        // A new listener is built on each run so that it captures this run's sources and callback.
        // adsLoaderListener also attaches it to the manager. It tracks the failure, cancels, then
        // reports the error with the unchanged new source.
        adErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
            analyticsDispatcher.trackAdSingleFail(
                collectData(),
                collectSingleData(manager?.currentAd)
            )
            cancel()
            Logger.debug("DAI ${adErrorEvent}")
            cb(adErrorEvent?.error, old, new)
        }
        loader?.addAdErrorListener(adErrorListener)

        // Drops a subscription left from an earlier run so that the callback cannot be invoked
        // twice.
        videoStreamPlayer.urlEvent.unsubscribe(this)
        addDisposable(videoStreamPlayer.urlEvent.subscribe(this) { url ->
            videoStreamPlayer.urlEvent.unsubscribe(this)
            val newval = new.copy(uri = url)
            cb(null, old, newval)
        })

        // Always true here, because other types returned earlier.
        if (new.daiType == DaiType.googleLive) {
            // string resolver to be applied here
            val contentUrl = resolver.resolve(new.uri)
            val liveRequest = mSdkFactory.createLiveStreamRequest(contentUrl, null)
            liveRequest.setAdTagParameters(daiImaAdTagParameters)
            loader?.requestStream(liveRequest)
        }
    }

    override fun dispose() {
        cancel()
        imadaiWorkaround.dispose()
        containerView = null
        adActiveChange.dispose()
        // Signals content completion to the loader before it is released.
        loader?.contentComplete()
        videoStreamPlayer.dispose()
        loader?.release()
        super.dispose()
    }

    private val adEventListener = AdEvent.AdEventListener { event ->
        if (event == null)
            return@AdEventListener

        Logger.debug(event.type)

        when (event.type) {
            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                analyticsDispatcher.trackAdStart(collectData())
                // Marks the break active and hands the workaround the current playback time
                // together with the current ad.
                adActive = true
                manager?.currentAd?.let {
                    imadaiWorkaround.start(videoProgress.currentTime, it)
                }
            }
            AdEvent.AdEventType.STARTED -> {
                analyticsDispatcher.trackAdSingleStart(
                    collectSingleData(event.ad),
                    collectData()
                )
            }
            AdEvent.AdEventType.COMPLETED -> {
                analyticsDispatcher.trackAdSingleStop(
                    collectSingleData(event.ad),
                    collectData()
                )
            }
            // A skipped ad is reported as a skip followed by a stop, so stop counts include skips.
            AdEvent.AdEventType.SKIPPED -> {
                analyticsDispatcher.trackAdSingleSkip(
                    collectSingleData(event.ad),
                    collectData()
                )
                analyticsDispatcher.trackAdSingleStop(
                    collectSingleData(event.ad),
                    collectData()
                )
            }
            AdEvent.AdEventType.CLICKED -> {
                analyticsDispatcher.trackAdSingleClick(
                    collectSingleData(event.ad),
                    collectData()
                )
            }
            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                analyticsDispatcher.trackAdStop(collectData())
                // Once the break ends, pause and resume changes are no longer tracked.
                adActive = false
            }
            else -> {

            }
        }
    }

    private val adsLoaderListener = AdsLoader.AdsLoadedListener { event ->
        event?.streamManager?.let {
            manager = it
            manager?.addAdEventListener(adEventListener)
            manager?.addAdErrorListener(adErrorListener)
            // An empty stream id becomes null, so the resolver gets null rather than an empty
            // string.
            val id = manager?.streamId?.let { if (it.isNotEmpty()) it else null }
            resolver.addParam("dai.streamID", id)
            Logger.debug("Stream created with id: " + id)
        }
    }
    // endregion

    // region private methods
    internal fun collectSingleData(ad : Ad?): HashMap<String, Any>{
        var data = HashMap<String, Any>()
        // A missing ad or duration is reported as 0.
        data["ad_duration"] = ad?.duration ?: 0
        data["ad_title"] = if (ad == null) "" else ad.title
        return data
    }

    fun collectData(): HashMap<String, Any>{
        var data = HashMap<String, Any>()
        // Every ad break is reported with ad_type "mid".
        data["ad_type"] = "mid"
        return data
    }
    //endregion
}
