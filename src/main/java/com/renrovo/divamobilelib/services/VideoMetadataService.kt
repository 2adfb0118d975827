/*
 * Loads video metadata from a pluggable provider on a background coroutine and applies each result
 * on the main dispatcher. Those results go into observable properties that keep old and new
 * VideoMetadataExtended snapshots and fire change events. A refresh made while canPoll is false is
 * only flagged, and the canPollChange subscription replays the last request once polling is
 * allowed again. videoMetadataProvider must be set before init or refresh, or a load records the
 * request but fetches nothing.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.metadataextensions.toVideoMetadataClean
import com.renrovo.divacorelib.metadataextensions.VideoSourceCleanInvalid
import com.renrovo.divacorelib.models.PlaybackState
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divacorelib.providers.VideoMetadataProviderInterface
import com.renrovo.divacorelib.providers.VideoMetadataResponse
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.models.VideoMetadataRequestModel
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("KDocMissingDocumentation")
class VideoMetadataService(val stringResolverService: StringResolverService): DivaService() {
    var videoMetadataProvider: VideoMetadataProviderInterface? = null

    private val mainCoroutineContext: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val backgroundCoroutineContext: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Picks the preferred source every time metadata is assigned or applied; dispose puts the
     * default back.
     */
    var videoSourceSelector: (VideoMetadataClean) -> VideoSourceClean = videoMetadataSourceSelectorDefault

    private var lastVideoMetadataRequest: VideoMetadataRequestModel? = null
    /**
     * Only one fetch is tracked: each load cancels the previous background job before starting
     * another.
     */
    private var job : Job = Job()
    private var background: Boolean = false
    /**
     * Set by a refresh that was blocked by canPoll and cleared by every load.
     */
    private var pendingRefresh: Boolean = false
    var needToRestart: Boolean = false
        private set

    val canPollChange = Event<Boolean>()
    /**
     * The observer runs on every assignment, so setting the same value still triggers
     * canPollChange.
     */
    var canPoll: Boolean by Delegates.observable(true) { _, _, newValue ->
        canPollChange.trigger(newValue)
    }

    init {
        // Replays the stored id and modes, not the arguments of the blocked refresh. For example,
        // refresh("b") while canPoll is false after loading "a" sets the flag, and setting canPoll
        // to true later reloads "a".
        canPollChange.subscribe(this) {
            if (it && pendingRefresh && lastVideoMetadataRequest != null && !lastVideoMetadataRequest?.videoId.isNullOrBlank()) {
                load(lastVideoMetadataRequest!!.videoId, lastVideoMetadataRequest!!.playbackState.chromecastMode, lastVideoMetadataRequest!!.playbackState.hdrMode)
            }
        }
    }

    var newVideoMetadataExtended = VideoMetadataExtended()
    var oldVideoMetadataExtended = VideoMetadataExtended()

    val videoMetadataChange = Event<Pair<VideoMetadataClean?, VideoMetadataClean>>()
    /**
     * Both snapshots get a recomputed preferred source, falling back to VideoSourceCleanInvalid
     * for null; the event fires only for a non-null new value, so clearing in dispose notifies
     * nobody.
     */
    var videoMetadata: VideoMetadataClean? by Delegates.observable<VideoMetadataClean?>(null) {
        _, oldValue, newValue ->
            oldVideoMetadataExtended = oldVideoMetadataExtended.copy(videoMetadata = oldValue, preferredVideoSource = oldValue?.let {videoSourceSelector(it) } ?: VideoSourceCleanInvalid)
            newVideoMetadataExtended = newVideoMetadataExtended.copy(videoMetadata = newValue, preferredVideoSource = newValue?.let {videoSourceSelector(it) } ?: VideoSourceCleanInvalid)
            if(newValue != null) {
                videoMetadataChange.trigger(Pair(first = oldValue, second = newValue))
            }
    }

    val errorChange = Event<DivaException?>()
    /**
     * Mirrors the error into both snapshots and triggers errorChange for every assignment, null
     * included.
     */
    var error: DivaException? by Delegates.observable<DivaException?>(null) {
        _, oldValue, newValue ->
            oldVideoMetadataExtended = oldVideoMetadataExtended.copy(error = oldValue)
            newVideoMetadataExtended = newVideoMetadataExtended.copy(error = newValue)
            errorChange.trigger(newValue)
    }

    /**
     * Runs on the main dispatcher. A null result sets needToRestart to false. A non-null result
     * clears error and sets needToRestart to true, unless the videoId and dvrType match the
     * current metadata, in which case needToRestartVideo compares the two snapshots.
     */
    private fun updateVideoMetadata(videoMetadataClean: VideoMetadataClean?, playbackState: PlaybackState) {
        // Taken before any change so that needToRestartVideo compares against the state before
        // this result.
        oldVideoMetadataExtended = newVideoMetadataExtended
        if (videoMetadataClean == null) {
            newVideoMetadataExtended = newVideoMetadataExtended.copy(preferredVideoSource = VideoSourceCleanInvalid, playbackState = playbackState)
            needToRestart = false
        } else {
            newVideoMetadataExtended = newVideoMetadataExtended.copy(preferredVideoSource =  videoSourceSelector(videoMetadataClean), playbackState = playbackState)
            error = null
            needToRestart = true
        }

        if(videoMetadataClean != null && videoMetadata?.videoId == videoMetadataClean.videoId && videoMetadata?.dvrType == videoMetadataClean.dvrType) {
            needToRestart = newVideoMetadataExtended.needToRestartVideo(oldVideoMetadataExtended = oldVideoMetadataExtended)
        }

        // Assigned last because the check above must read the previous videoMetadata; the observer
        // then writes videoMetadata into both snapshots.
        videoMetadata = videoMetadataClean
    }

    /**
     * Inside this class, videoSourceSelector(x) resolves to this member function rather than the
     * settable property, so it delegates to the settable property.
     */
    private fun videoSourceSelector(videoMetadata: VideoMetadataClean): VideoSourceClean {
        return videoSourceSelector.invoke(videoMetadata)
    }

    private fun load(videoId: String, isChromecastMode: Boolean, isHDRMode: Boolean) {
        val playbackState = PlaybackState(chromecastMode = isChromecastMode, hdrMode = isHDRMode)
        // Stored before the provider check so a later canPoll replay can reuse it even if no fetch
        // ran.
        lastVideoMetadataRequest = VideoMetadataRequestModel(videoId = videoId, playbackState = playbackState)
        pendingRefresh = false
        val videoMetadataProvider = videoMetadataProvider ?: return

        // The provider gets the resolved string, while the stored request keeps the raw videoId.
        val stringId = stringResolverService.resolve(videoId)

        job.cancel()
        job = backgroundCoroutineContext.launch {
            // currentVideoMetadata is read on the background thread when the request starts.
            val response = videoMetadataProvider.requestVideoMetadata(videoId = stringId, currentVideoMetadata = videoMetadata, playbackState = playbackState)
            if (response is VideoMetadataResponse.Error) {
                // Handed back to the main dispatcher so observers and events run there; this inner
                // launch is not a child of job.
                mainCoroutineContext.launch {
                    error = response.toDivaException()
                }
            } else if (response is VideoMetadataResponse.Response) {
                mainCoroutineContext.launch {
                    updateVideoMetadata(videoMetadataClean = response.videoMetadata.toVideoMetadataClean(), playbackState = playbackState)
                }
            }
        }
    }

    fun init(videoId: String, isChromecastMode: Boolean, isHDRMode: Boolean) {
        // Forced to true so the load runs even when polling was blocked.
        canPoll = true
        load(videoId = videoId, isChromecastMode = isChromecastMode, isHDRMode = isHDRMode)
    }

    /**
     * callback runs only when load ran; a blocked refresh keeps just the flag and drops these
     * arguments.
     */
    fun refresh(videoId: String, isChromecastMode: Boolean, isHDRMode: Boolean, callback: (() -> Unit)? = null) {
        if (!canPoll) {
            pendingRefresh = true
            return
        } else {
            load(videoId = videoId, isChromecastMode = isChromecastMode, isHDRMode = isHDRMode)
        }
        callback?.invoke()
    }

    fun backgroundMode(background: Boolean) {
        this.background = background
    }

    override fun dispose() {
        canPoll = true
        pendingRefresh = false
        // Stops a fetch still running before the selector, events and metadata are reset.
        job.cancel()
        videoSourceSelector = videoMetadataSourceSelectorDefault
        canPollChange.unsubscribe(this)
        videoMetadataChange.unsubscribe(this)
        errorChange.unsubscribe(this)
        videoMetadataChange.dispose()
        canPollChange.dispose()
        errorChange.dispose()
        videoMetadata = null
        videoMetadataProvider = null
        newVideoMetadataExtended.dispose()
        oldVideoMetadataExtended.dispose()
        error = null
        super.dispose()
    }
}
