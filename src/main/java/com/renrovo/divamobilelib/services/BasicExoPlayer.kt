/*
 * Wraps an ExoPlayer-based player behind the BasicPlayer interface. openUrl builds a data source
 * factory and turns the URL and Format into a MediaSource, which may get a DRM session manager and
 * an IMA ads wrapper. It then applies bitrate limits and prepares the player. Player callbacks map
 * playback states to State and failures to DivaException, and load callbacks relayed through
 * MediaSourceEventListenerBase update bitrate and frame rate. A polling timer copies position and
 * duration only while the player is READY. For DRM, a parsed manifest raises manifestParsed,
 * drmCallbackInit rebuilds and re-prepares the source with a license callback, and dispose tears
 * everything down.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.renrovo.diva.exoplayer2.C
import com.renrovo.diva.exoplayer2.DefaultRenderersFactory
import com.renrovo.diva.exoplayer2.MediaItem
import com.renrovo.diva.exoplayer2.PlaybackException
import com.renrovo.diva.exoplayer2.Player
import com.renrovo.diva.exoplayer2.Tracks
import com.renrovo.diva.exoplayer2.drm.DefaultDrmSessionManager
import com.renrovo.diva.exoplayer2.drm.DrmSession
import com.renrovo.diva.exoplayer2.drm.DrmSessionManager
import com.renrovo.diva.exoplayer2.drm.DrmSessionManagerProvider
import com.renrovo.diva.exoplayer2.drm.FrameworkMediaDrm
import com.renrovo.diva.exoplayer2.drm.MediaDrmCallback
import com.renrovo.diva.exoplayer2.ext.ima.ImaAdsLoader
import com.renrovo.diva.exoplayer2.extractor.DefaultExtractorsFactory
import com.renrovo.diva.exoplayer2.metadata.Metadata
import com.renrovo.diva.exoplayer2.metadata.MetadataOutput
import com.renrovo.diva.exoplayer2.offline.DownloadHelper
import com.renrovo.diva.exoplayer2.source.DefaultMediaSourceFactory
import com.renrovo.diva.exoplayer2.source.LoadEventInfo
import com.renrovo.diva.exoplayer2.source.MediaLoadData
import com.renrovo.diva.exoplayer2.source.MediaSource
import com.renrovo.diva.exoplayer2.source.MediaSourceEventListener
import com.renrovo.diva.exoplayer2.source.ProgressiveMediaSource
import com.renrovo.diva.exoplayer2.source.ads.AdsMediaSource
import com.renrovo.diva.exoplayer2.source.dash.DashMediaSource
import com.renrovo.diva.exoplayer2.source.dash.DefaultDashChunkSource
import com.renrovo.diva.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.renrovo.diva.exoplayer2.source.hls.HlsMediaSource
import com.renrovo.diva.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.renrovo.diva.exoplayer2.source.smoothstreaming.SsMediaSource
import com.renrovo.diva.exoplayer2.text.CueGroup
import com.renrovo.diva.exoplayer2.ui.AdViewProvider
import com.renrovo.diva.exoplayer2.upstream.DataSource
import com.renrovo.diva.exoplayer2.upstream.DataSpec
import com.renrovo.diva.exoplayer2.upstream.DefaultBandwidthMeter
import com.renrovo.diva.exoplayer2.upstream.DefaultDataSourceFactory
import com.renrovo.diva.exoplayer2.upstream.DefaultHttpDataSource
import com.renrovo.diva.exoplayer2.upstream.HttpDataSource
import com.renrovo.diva.exoplayer2.upstream.cache.CacheDataSource
import com.renrovo.diva.exoplayer2.util.Util
import com.renrovo.divacorelib.exceptions.DRMException
import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.exceptions.Errors
import com.renrovo.divacorelib.exceptions.VideoException
import com.renrovo.divacorelib.metadataextensions.Format
import com.renrovo.divacorelib.models.AudioSelectionMethod
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.player.BlackListMediaCodecSelector
import com.renrovo.divacorelib.player.DeltaDashManifestParser
import com.renrovo.divacorelib.player.DivaAdaptiveTrackSelection
import com.renrovo.divacorelib.player.DivaDefaultTrackSelector
import com.renrovo.divacorelib.player.DivaHttpMediaDrmCallback
import com.renrovo.divacorelib.player.OnManifestParsedListener
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.utils.DownloadCacheHelper
import com.renrovo.divamobilelib.utils.TimerEx
import com.renrovo.divamobilelib.utils.Tuple
import java.io.IOException
import java.util.ArrayList
import kotlin.properties.Delegates

/**
 * Registers itself as the player listener, the manifest-parse listener (through
 * DeltaDashManifestParser), the metadata output and the media-source listener. Ads are wired only
 * when imaAdsLoader, adCollectionUrl and adPlaybackContainer are all present.
 */
class BasicExoPlayer(val context: Context, private val imaAdsLoader: ImaAdsLoader? = null) :
    BasicPlayer,
    Player.Listener,
    OnManifestParsedListener,
    MediaSourceEventListener,
    MetadataOutput {

    /**
     * Both ad fields are read inside getMediaSource, so they must be set before openUrl or
     * drmCallbackInit to have any effect on the built source.
     */
    var adCollectionUrl: String? = null
    var adPlaybackContainer: ViewGroup? = null

    /**
     * While this is null, getDrmSessionProvider builds a callback with a null license URL.
     * drmCallbackInit sets it once, and resetDRM clears it so it can be set again.
     */
    private var drmCallback: DivaHttpMediaDrmCallback? = null
    private var mediaSource: MediaSource? = null
    /**
     * url and format are kept from openUrl so that drmCallbackInit can rebuild the same source
     * later; it dereferences format with !!, so openUrl must run first.
     */
    private var url: String? = null
    private var format: Format? = null
    override var framerate: Float? = null
        private set
    /**
     * Holds the bitrate of the last completed load whose track type was video, unknown or default;
     * it is exposed read-only.
     */
    override var videoBitrate: Long? = null
        private set
    /**
     * The current* fields remember the last value announced, so the framerate and bitrate events
     * fire only when the value actually changes.
     */
    private var currentFrameRate: Float? = null
    private var currentVideoBitrate: Long? = null
    override var audioBitrate: Long? = null
        private set
    private var currentAudioBitrate: Long? = null
    /**
     * Limits are in Kbps and read only inside openUrl, so changing them takes effect on the next
     * openUrl; null or -1 means the limit is not applied.
     */
    override var minBitrateKbps: Int? = null
    override var startingBitrateKbps: Int? = null
    override var maxBitrateKbps: Int? = null
    /**
     * Built by openUrl; getMediaSource returns null while this is null, so no source exists before
     * openUrl or after dispose.
     */
    private var dataSourceFactory: DataSource.Factory? = null
    private var storeError: DivaException? = null

    /**
     * Fan-out listener attached to every created source; this player adds itself in init, which is
     * how onLoadError and onLoadCompleted are reached.
     */
    val mediaSourceEventListener = MediaSourceEventListenerBase()

    /**
     * Every assignment is logged, but stateChanged fires only on a real change, e.g. READY
     * reported twice with playWhenReady true yields one PLAYING event.
     */
    override var state: State by Delegates.observable(State.NULL) { _, oldValue, newValue ->
        Logger.debug("$oldValue => $newValue")
        if (oldValue != newValue) {
            stateChanged.trigger(Tuple.Tuple2(oldValue, newValue))
        }
    }
    override val stateChanged = Event<Tuple.Tuple2<State, State>>()

    /**
     * Written by the polling timer; because the event fires only on change, a paused player stops
     * producing currentTimeChanged events.
     */
    override var currentTime: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            currentTimeChanged.trigger(newValue)
        }
    }
    override val currentTimeChanged = Event<Long>()

    override var duration: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            durationChanged.trigger(newValue)
        }
    }
    override val durationChanged = Event<Long>()

    /**
     * openUrl and STATE_READY reset this to null, and the error handlers write it only while it is
     * null, so the first error is kept until one of those resets.
     */
    override var error: DivaException? by Delegates.observable<DivaException?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            errorChanged.trigger(newValue)
        }
    }
    override val errorChanged = Event<DivaException?>()

    override var volume: Float
        get() = player.volume
        set(value) {
            player.volume = value
        }

    var playbackRate: Float
        get() = player.playbackRate
        set(value) {
            player.playbackRate = value
        }

    /**
     * Reads the preferred audio language from the track selector parameters, giving an empty
     * string when none is set; the setter skips identical values so parameters are not replaced
     * needlessly.
     */
    override var audioTrack: String
        get() = trackSelector.params.preferredAudioLanguage ?: ""
        set(value) {
            if (value != trackSelector.params.preferredAudioLanguage) {
                trackSelector.setParameters(trackSelector.params.withPreferredAudioLanguage(value))
            }
        }

    /**
     * The value is written to DivaDefaultTrackSelector itself rather than to this instance's
     * trackSelector, so it reaches every reader of that shared setting.
     */
    override var audioTrackSelectionMethod: AudioSelectionMethod = AudioSelectionMethod.title
        set(value) {
            field = value
            DivaDefaultTrackSelector.audioTrackSelectionMethod = value
        }

    /**
     * Rebuilt by onTracksChanged from the formats of every track group; ccTracksChange fires only
     * when the list differs from the previous one.
     */
    override var ccTracks: List<TextTrack> by Delegates.observable(
        emptyList()
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            ccTracksChange.trigger(newValue)
        }
    }

    override val ccTracksChange = Event<List<TextTrack>>()

    /**
     * Same pattern as audioTrack, for the preferred text language.
     */
    override var ccTrackSelected: String
        get() = trackSelector.params.preferredTextLanguage ?: ""
        set(value) {
            if (value != trackSelector.params.preferredTextLanguage) {
                trackSelector.setParameters(trackSelector.params.withPreferredTextLanguage(value))
            }
        }

    override var ccTrackSelectionMethod: ClosedCaptionSelectionMethod = ClosedCaptionSelectionMethod.title
        set(value) {
            field = value
            DivaDefaultTrackSelector.closedCaptionTrackSelectionMethod = value
        }

    /**
     * play() starts playback only when this is exactly false, so null also blocks it.
     */
    override var isBackground: Boolean? = false
    override val framerateChanged = Event<Float>()
    override val videoBitrateChanged = Event<Long?>()
    override val audioBitrateChanged = Event<Long?>()

    val metadataEvent = Event<Metadata>()

    /**
     * Called by the player as the MetadataOutput, and also by onTracksChanged for metadata carried
     * on track formats.
     */
    override fun onMetadata(metadata: Metadata) {
        metadataEvent.trigger(metadata)
    }

    /**
     * Releases the timer, events, source listener, DRM instance and player. The instance is not
     * prepared again afterwards, because dataSourceFactory is null and getMediaSource then returns
     * null.
     */
    fun dispose() {
        pollingTimer.dispose()
        videoBitrateChanged.dispose()
        audioBitrateChanged.dispose()
        framerateChanged.dispose()
        metadataEvent.dispose()
        videoBitrate = null
        audioBitrate = null
        currentVideoBitrate = null
        currentAudioBitrate = null
        framerate = null
        currentFrameRate = null
        // The listener is removed before mediaSource is cleared, because no reference to the old
        // source remains afterwards.
        mediaSource?.removeEventListener(mediaSourceEventListener)
        mediaSourceEventListener.dispose()
        pollingTimer.timerTick.unsubscribe(this)
        mediaSource = null
        dataSourceFactory = null
        mediaDrm?.release()
        mediaDrm = null
        player.dispose()
        listOf(stateChanged, currentTimeChanged, durationChanged, errorChanged, manifestParsed).forEach {
            it.dispose()
        }
    }

    /**
     * Does nothing while mediaSource is null, which is the case before openUrl, after stop, after
     * dispose, or when building the source failed.
     */
    fun prepare() {
        mediaSource?.let { player.prepare(it) }
    }

    override fun openUrl(url: String, format: Format) {
        Logger.debug("BasicExoPlayer -> openUrl $url")
        // Cleared first so that errors from a previous URL do not block reporting, since the error
        // handlers write only while error is null.
        error = null
        this.url = url
        this.format = format
        // The factory must exist before getMediaSource, which returns null without it.
        dataSourceFactory = buildDataSourceFactory(BANDWIDTH_METER)
        mediaSource = getMediaSource(Uri.parse(url), format)
        // Bitrate limits are configured in Kbps, the track selector expects bps
        if (maxBitrateKbps != null && maxBitrateKbps!! > -1) {
            // Example: maxBitrateKbps 3000 becomes 3_000_000 bps. Each call reads the latest
            // params, so the three limits stack, and a skipped limit leaves whatever value the
            // selector already held, including one from an earlier openUrl.
            trackSelector.setParameters(trackSelector.params.withMaxVideoBitrate(maxBitrateKbps!! * 1000))
        }
        if (minBitrateKbps != null && minBitrateKbps!! > -1) {
            trackSelector.setParameters(trackSelector.params.withMinVideoBitrate(minBitrateKbps!! * 1000))
        }
        if (startingBitrateKbps != null && startingBitrateKbps!! > -1) {
            trackSelector.setParameters(trackSelector.params.withStartingVideoBitrate(startingBitrateKbps!! * 1000))
        }
        // When source creation threw, the source is null, so the player is not prepared and no
        // error is set here.
        mediaSource?.let { player.prepare(it) }
    }

    override fun play() {
        // isBackground is checked here only; seekToLive sets playWhenReady directly and so starts
        // playback even when it is true.
        if (isBackground == false) {
            player.play()
        }
    }

    override fun pause() {
        player.pause()
    }

    override fun stop() {
        // The player is stopped and the source reference is cleared. Afterwards seekTo
        // and seekToLive do nothing, and prepare() is a no-op.
        player.get().stop()
        mediaSource = null
    }

    /**
     * Ignored without a source, so a seek after stop or before openUrl has no effect.
     */
    override fun seekTo(time: Long) {
        if (mediaSource == null) return
        player.seekTo(time)
    }

    override fun seekToLive() {
        if (mediaSource == null) return
        // For a live stream, the default position is the live edge; playWhenReady then resumes
        // playback even if the player was paused.
        player.seekToDefaultPosition()
        player.playWhenReady = true
    }

    /**
     * READY maps to PLAYING or PAUSED depending on playWhenReady, BUFFERING to BUFFERING, and IDLE
     * or ENDED to STOPPED. The polling timer runs only in READY, so currentTime and duration
     * freeze while buffering or stopped.
     */
    @Synchronized
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.debug(getExoStateString(playbackState))
        state = when (playbackState) {
            Player.STATE_BUFFERING -> {
                pollingTimer.stop()
                State.BUFFERING
            }
            Player.STATE_READY -> {
                pollingTimer.start()
                // Reaching READY clears any earlier error so later failures can be reported again.
                error = null
                if (playWhenReady) State.PLAYING else State.PAUSED
            }
            else -> {
                pollingTimer.stop()
                State.STOPPED
            }
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Only an HTTP response-code failure on a load with no track format is turned into an
        // error here, and only if no error is already held; other load errors are left to
        // onPlayerError.
        if (error is HttpDataSource.InvalidResponseCodeException && mediaLoadData.trackFormat == null && this.error == null) {
            this.error = VideoException(error, Errors.videoError())
        }
    }

    override fun onPlayerError(e: PlaybackException) {
        print(e.message)
        // The first error wins; later player errors are ignored until error is reset.
        if (error != null) return
        // For DRM session failures, the callback is dropped so a later drmCallbackInit can build a
        // new one instead of returning early.
        if (e.cause is DrmSession.DrmSessionException) {
            resetDRM()
            error = DRMException(e, Errors.drmError())
            return
        }
        error = VideoException(e, Errors.videoError())
    }

    override fun onTracksChanged(tracks: Tracks) {
        // An empty group list leaves ccTracks untouched. Otherwise every format of every group is
        // flattened, e.g. groups of 3 and 1 tracks give 4 formats, and each format's metadata is
        // forwarded before the text tracks are rebuilt.
        if (tracks.groups.size > 0) {
            val formats = (0 until tracks.groups.size).map { tracks.groups[it] }.flatMap { group ->
                (0 until group.length).map {
                    val trackFormat = group.getTrackFormat(it)
                    trackFormat.metadata?.let { metadata -> onMetadata(metadata) }
                    trackFormat
                }
            }
            ccTracks = TextTrack.fromExoFormats(formats, ccTrackSelectionMethod)
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Loads without a track format, such as manifest loads, carry no frame rate or bitrate and
        // are skipped.
        val trackFormat = mediaLoadData.trackFormat ?: return
        if (trackFormat.frameRate > 0f && currentFrameRate != trackFormat.frameRate) {
            currentFrameRate = trackFormat.frameRate
            framerateChanged.trigger(trackFormat.frameRate)
        }
        if (trackFormat.bitrate > 0) {
            val trackType = mediaLoadData.trackType
            // Unknown and default track types count as video. Example: an audio load at 128000
            // sets audioBitrate only, so only audioBitrateChanged fires, while videoBitrate and
            // its event stay as they were.
            if (trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_UNKNOWN || trackType == C.TRACK_TYPE_DEFAULT) {
                videoBitrate = trackFormat.bitrate.toLong()
            } else if (trackType == C.TRACK_TYPE_AUDIO) {
                audioBitrate = trackFormat.bitrate.toLong()
            }
            if (currentVideoBitrate != videoBitrate) {
                currentVideoBitrate = videoBitrate
                videoBitrateChanged.trigger(videoBitrate)
            }
            if (currentAudioBitrate != audioBitrate) {
                currentAudioBitrate = audioBitrate
                audioBitrateChanged.trigger(audioBitrate)
            }
        }
    }

    /**
     * Fired from onManifestParsed, which DeltaDashManifestParser calls; only DASH sources use that
     * parser.
     */
    val manifestParsed = Event<String?>()

    override fun onManifestParsed(licenseUrl: String?) {
        manifestParsed.trigger(licenseUrl)
    }

    /**
     * Does nothing while a callback already exists. It uses the existing data source factory when
     * there is one, then rebuilds the source from the stored url and format and prepares the
     * player again, replacing the source made by openUrl.
     */
    fun drmCallbackInit(licenseUrl: String, token: String?, headers: Map<String, String>?) {
        if (drmCallback != null) return
        val factory = dataSourceFactory ?: buildHttpDataSourceFactory()
        drmCallback = DivaHttpMediaDrmCallback(licenseUrl, factory)
        // Explicit headers take precedence over the bearer token
        if (!headers.isNullOrEmpty()) {
            for ((key, value) in headers) {
                drmCallback?.setKeyRequestProperty(key, value)
            }
        } else if (!token.isNullOrEmpty()) {
            // The token is sent verbatim as the Authorization value, and no scheme prefix is
            // added.
            drmCallback?.setKeyRequestProperty("Authorization", token)
        }
        val mediaSource = getMediaSource(Uri.parse(url), format!!)
        this.mediaSource = mediaSource
        if (mediaSource != null) {
            player.prepare(mediaSource)
        }
    }

    fun resetDRM() {
        drmCallback = null
    }

    /**
     * The provider lambda reads drmCallback each time it is invoked, so a callback set later by
     * drmCallbackInit is used by sources built after that point. Any exception during creation is
     * logged and yields null, and the result may be wrapped for ads.
     */
    private fun getMediaSource(uri: Uri, videoFormat: Format): MediaSource? {
        val dataSourceFactory = this.dataSourceFactory ?: return null
        val drmSessionManagerProvider = DrmSessionManagerProvider { getDrmSessionProvider(drmCallback) }
        var source: MediaSource = try {
            val created: MediaSource = when (videoFormat) {
                // Reads through a cache with no write sink, so nothing new is written to it. A
                // stored download request is played with its offline keys in playback mode;
                // otherwise the URI is played progressively through the cache.
                Format.DOWNLOAD -> {
                    val cache = DownloadCacheHelper.getCache(context)
                    val cacheDataSourceFactory: DataSource.Factory = CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(dataSourceFactory)
                        .setCacheWriteDataSinkFactory(null)
                    // Prefer the offline download, falling back to progressive playback from the cache
                    DownloadCacheHelper.getDownloadRequest(context, url)?.let { downloadRequest ->
                        val drmSessionManager =
                            drmSessionManagerProvider.get(downloadRequest.toMediaItem()) as DefaultDrmSessionManager
                        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, downloadRequest.keySetId)
                        DownloadHelper.createMediaSource(downloadRequest, cacheDataSourceFactory, drmSessionManager)
                    } ?: ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))
                }
                // The chunk source uses dataSourceFactory, while manifest loads go through a
                // separately built factory sharing the same bandwidth meter.
                Format.IIS -> SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(dataSourceFactory),
                    buildDataSourceFactory(BANDWIDTH_METER)
                )
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .createMediaSource(MediaItem.fromUri(uri))
                // 30000 ms is the live offset used when the manifest gives no target, and the
                // manifest parser reports back to this instance through onManifestParsed.
                Format.DASH -> DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(dataSourceFactory),
                    dataSourceFactory
                )
                    .setFallbackTargetLiveOffsetMs(30000L)
                    .setManifestParser(DeltaDashManifestParser(this))
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .createMediaSource(MediaItem.fromUri(uri))
                // Chunkless preparation is disabled, so preparation loads media segments instead
                // of relying on the playlist alone.
                Format.HLS, Format.HLS_V3 -> HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                    .setAllowChunklessPreparation(false)
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .createMediaSource(MediaItem.fromUri(uri))
                // These formats all play as a single progressive file, using the default
                // extractors.
                Format.CHROMECAST, Format.MP4, Format.UNSUPPORTED -> ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    DefaultExtractorsFactory()
                )
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            // Events are posted on the main thread's handler, and only the inner source is
            // listened to, not the ads wrapper.
            created.addEventListener(mainHandler, mediaSourceEventListener)
            created
        } catch (e: Exception) {
            Logger.error(e)
            return null
        }
        // The source is wrapped only when an ad URL, a container and an ads loader are all
        // present; otherwise it is returned unchanged.
        if (!adCollectionUrl.isNullOrEmpty()) {
            val adPlaybackContainer = this.adPlaybackContainer
            if (adPlaybackContainer != null && imaAdsLoader != null) {
                source = createAdsMediaSource(source, adPlaybackContainer, dataSourceFactory)
            }
        }
        return source
    }

    /**
     * adCollectionUrl serves as both the ad tag DataSpec URI and the ads identifier; the !!
     * operators rely on the checks made in getMediaSource.
     */
    private fun createAdsMediaSource(
        mediaSource: MediaSource,
        playerView: ViewGroup,
        dataSourceFactory: DataSource.Factory
    ): AdsMediaSource {
        return AdsMediaSource(
            mediaSource,
            DataSpec(Uri.parse(adCollectionUrl)),
            adCollectionUrl!!,
            DefaultMediaSourceFactory(dataSourceFactory),
            imaAdsLoader!!,
            AdViewProvider { playerView }
        )
    }

    /**
     * Builds a new DefaultDrmSessionManager on every call; without a callback, one with a null
     * license URL is used.
     */
    private fun getDrmSessionProvider(drmCallback: MediaDrmCallback?): DrmSessionManager {
        val factory = dataSourceFactory ?: buildHttpDataSourceFactory()
        val callback = drmCallback ?: DivaHttpMediaDrmCallback(null, factory)
        return DefaultDrmSessionManager.Builder().build(callback)
    }

    /**
     * The bandwidth meter is passed as the transfer listener, so bytes loaded through this factory
     * feed the bitrate estimate used by adaptive selection.
     */
    private fun buildDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter): DataSource.Factory {
        return DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory())
    }

    private fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        // The user agent is derived from the app name string resource.
        return DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, context.getString(R.string.diva_app_name)))
    }

    override fun onCues(cueGroup: CueGroup) {
        super<Player.Listener>.onCues(cueGroup)
        player.textOutput?.onCues(cueGroup)
    }

    /**
     * Used only to log raw player states; codes outside the four known ones log as STATE_UNKNOWN.
     */
    private fun getExoStateString(stateCode: Int): String {
        return when (stateCode) {
            Player.STATE_IDLE -> "STATE_IDLE"
            Player.STATE_BUFFERING -> "STATE_BUFFERING"
            Player.STATE_READY -> "STATE_READY"
            Player.STATE_ENDED -> "STATE_ENDED"
            else -> "STATE_UNKNOWN"
        }
    }

    /**
     * Load events from every created source are posted to this main-thread handler.
     */
    private var mainLooper: Looper = Looper.getMainLooper();
    private val mainHandler = Handler(mainLooper)

    /**
     * One meter is shared by the data source factories and the adaptive track selection, so
     * measured throughput drives quality choices.
     */
    private val BANDWIDTH_METER = DefaultBandwidthMeter.Builder(context).build()
    /**
     * Its tick handler is subscribed in the later init block and started and stopped by
     * onPlayerStateChanged; the interval is the 250 passed to TimerEx.
     */
    private val pollingTimer = TimerEx(250)
    private var mediaDrm: FrameworkMediaDrm? = null
    /**
     * Opens a Widevine MediaDrm and asks for security level L3; if the request fails it is only
     * logged, and if creation fails mediaDrm stays null. dispose releases it.
     */
    init {
        try {
            mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID).apply {
                try {
                    setPropertyString("securityLevel", "L3")
                } catch (e: Exception) {
                    Logger.error("Failed to set media drm security level to L3")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
    /**
     * Assigned in the init block below, after BANDWIDTH_METER is initialized, which it depends on.
     */
    var trackSelector: DivaDefaultTrackSelector

    val player: DivaSimpleExoPlayer

    init {
        // Extension renderers are enabled, and BlackListMediaCodecSelector receives the listed
        // decoder name.
        val renderersFactory = DefaultRenderersFactory(context).apply {
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            setMediaCodecSelector(
                BlackListMediaCodecSelector(
                    arrayOf("c2.android.avc.decoder")
                )
            )
        }
        val adaptiveTrackSelectionFactory = DivaAdaptiveTrackSelection.Factory(
            BANDWIDTH_METER)

        trackSelector = DivaDefaultTrackSelector(adaptiveTrackSelectionFactory)
        player = DivaSimpleExoPlayer(context, renderersFactory, trackSelector, this, this)
        // The ads loader is bound to the wrapped inner player, not to the DivaSimpleExoPlayer
        // itself.
        imaAdsLoader?.setPlayer(player.get())
        // Poll position and duration while the player is ready
        pollingTimer.timerTick.subscribe(this) {
            // A negative position is clamped to 0, and a negative duration, as for an unknown
            // length, is reported as 0.
            currentTime = if (player.currentPosition < 0) 0 else player.currentPosition
            duration = if (player.duration >= 0) player.duration else 0
        }

        // Without this line, load callbacks would never reach onLoadError or onLoadCompleted.
        mediaSourceEventListener.addListener(this)
    }

    /**
     * Relays every MediaSourceEventListener callback to each registered listener in the order they
     * were added; duplicates are kept and are each called.
     */
    class MediaSourceEventListenerBase : MediaSourceEventListener {
        private val listeners: MutableList<MediaSourceEventListener> = ArrayList()

        fun addListener(listener: MediaSourceEventListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: MediaSourceEventListener) {
            listeners.remove(listener)
        }

        override fun onLoadStarted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            for (listener in listeners) {
                listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
            }
        }

        override fun onDownstreamFormatChanged(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            mediaLoadData: MediaLoadData
        ) {
            for (listener in listeners) {
                listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData)
            }
        }

        override fun onUpstreamDiscarded(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId,
            mediaLoadData: MediaLoadData
        ) {
            for (listener in listeners) {
                listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData)
            }
        }

        override fun onLoadCompleted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            for (listener in listeners) {
                listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadCanceled(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            for (listener in listeners) {
                listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            for (listener in listeners) {
                listener.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
            }
        }

        /**
         * Drops all listeners, so events from a source still holding this relay reach no one.
         */
        internal fun dispose() {
            listeners.clear()
        }
    }
}
