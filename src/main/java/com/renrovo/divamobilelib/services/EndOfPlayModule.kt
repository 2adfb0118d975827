/*
 * Runs the end-of-play layer for the player: it decides when the layer shows, downloads MRSS feeds
 * for the current video's lists, and drives the auto-play countdown. receiveVideoMetadata stores
 * the metadata that later steps read. visibilityManagement is fed playback position and sets
 * isVisible, whose observer reloads the lists through readEoPVideoLists and downloadVideoLists.
 * The result lands in videoListModel and is announced through videoListModelChange. A separate
 * highlights collector keeps a HIGHLIGHT entry at index 0 of that model. evaluateCountdown starts
 * a one-second ticking coroutine that interruptCountdown and resetSession cancel or rearm.
 */
package com.renrovo.divamobilelib.services

import androidx.lifecycle.lifecycleScope

import com.renrovo.divacorelib.highlights.DivaHighlightsCollection
import com.renrovo.divacorelib.highlights.HighlightType
import com.renrovo.divacorelib.lists.MRSSModel
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.models.DvrType
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.parsers.MRSSParser
import com.renrovo.divamobilelib.parsers.ParserUtils
import com.renrovo.divamobilelib.ui.AdditionalInfo.toAdapterItemList
import com.renrovo.divamobilelib.ui.AdditionalInfo.VideolistAdapterItem
import com.renrovo.divamobilelib.ui.EoPVideoListType
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.TimerEx

import java.util.Locale

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import okhttp3.Call

import org.w3c.dom.Document

class EndOfPlayModule(val modulesProvider: DivaModulesProvider): DivaService() {
    /**
     * Prefetch window, compared against duration minus currentTime in visibilityManagement; inside
     * it the lists are downloaded once before the layer appears.
     */
    private val LIMIT_STARTING_DOWNLOAD = 10000L
    /**
     * Show window: 1000 for on-demand streams and 0 otherwise. With 0, the check duration -
     * currentTime < 0 passes only when currentTime has gone past duration.
     */
    private val LIMIT_SHOW_LAYER: Long get() = if(modulesProvider.mediaPlayerService.streamingType == StreamingType.ON_DEMAND) 1000L else 0

    /**
     * Only a change to visible is pushed to the cast player, together with the current image;
     * hiding sends nothing from here.
     */
    private fun updateChromecast(isVisible: Boolean){
        if (isVisible){
            modulesProvider.mediaPlayerService.chromecastPlayer.updateEopStatus(
                    true,
                    videoMetadata?.image
            )
        }
    }

    private var countdownJob: Job? = null
    private var videoListXmlCall: Call? = null
    var progressListener: EoPCountDownListener? = null
    /**
     * Last countdown value shown, in seconds; -1 means no countdown has run in this session, and
     * resetSession puts it back to -1.
     */
    var autoPlayReachedProgress = -1
    var autoPlayOver = false
    /**
     * Guards the prefetch so it runs only once per approach to the end; it is reset whenever the
     * layer becomes visible.
     */
    private var downloadedBeforeShow = false

    var hasReachedEoPChange: Event<Boolean> = Event()
    /**
     * The event fires only on a real transition, so assigning the same value twice notifies
     * nobody.
     */
    var hasReachedEoP: Boolean by Delegates.observable(false){ _, old, new ->
        if (old != new) {
            hasReachedEoPChange.trigger(new)
        }
    }

    var visibilityChange: Event<Boolean> = Event()
    /**
     * On hide, cleanData and close tracking run; on show, the lists are re-read, zoom is turned
     * off, the prefetch guard is rearmed and hasReachedEoP is set. visibilityChange fires last, so
     * its listeners already see the cleaned or reloading state.
     */
    var isVisible: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            updateChromecast( new )
            if (!new) {
                cleanData()
                modulesProvider.analyticsDispatcher.trackEndOfPlayClose()
            }
            if (new) {
                readEoPVideoLists()
                modulesProvider.uiService.zoomMode.active = false
                downloadedBeforeShow = false
                hasReachedEoP = true
                modulesProvider.mediaAnalyticsService.videoEnd()
                modulesProvider.analyticsDispatcher.trackEndOfPlayOpen()
            }
            visibilityChange.trigger(new)
        }
    }

    private var videoMetadata: VideoMetadataClean? = null

    var videoListModelChange: Event<MutableList<Triple<EoPVideoListType, VideoListClean, List<VideolistAdapterItem>>>?> = Event()
    /**
     * The setter compares old and new, and refreshHighlights mutates this same list in place,
     * which the setter never sees; that method therefore triggers videoListModelChange itself.
     */
    var videoListModel: MutableList<Triple<EoPVideoListType, VideoListClean, List<VideolistAdapterItem>>>? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            videoListModelChange.trigger(new)
        }
    }

    private var downloadingSemaphore = false
    var isChanged = false
    private var lastDownloadedUrl: String? = null

    private var endOfPlayAvailable: Boolean = false
        private set

    /**
     * The layer is never offered while the player is in modal-video size, even if the metadata
     * allows it.
     */
    val isEnabled: Boolean get() {
        return endOfPlayAvailable && modulesProvider.uiService.playerSize != PlayerSizes.MODALVIDEO
    }

    init {
        // Rotating the device cancels a running countdown, which then counts as over until the
        // session is reset.
        this.addDisposable(modulesProvider.activityService.onOrientationChanged.subscribe {
            interruptCountdown()
        })
        this.addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
            // Only a switch to a different videoId cancels the countdown and resets session flags;
            // a metadata refresh for the same video leaves them alone.
            if(it.first?.videoId != it.second?.videoId) {
                interruptCountdown()
                resetSession()
            }
        })
        // collectLatest drops work on an older highlights value when a newer one arrives;
        // collections with no highlights are ignored here and handled only through cleanData.
        modulesProvider.fragment.lifecycleScope.launch{
            modulesProvider.highlightsModule.highlightsFlow.collectLatest {
                if (it?.getContainsHighlights() == true) {
                    refreshHighlights(it)
                }
            }
        }
    }

    /**
     * Keeps highlights at index 0. If the head is already HIGHLIGHT, it is replaced, or removed
     * when the collection has none. Otherwise a non-empty collection is inserted at 0. With no
     * model yet, a new one-entry list is assigned, and the setter fires the event.
     */
    private fun refreshHighlights(it: DivaHighlightsCollection?) {
        // isLive is true for any streaming type other than on-demand; a null collection yields an
        // empty item list.
        val eopHighlight = Triple(EoPVideoListType.HIGHLIGHT, VideoListClean(pollingInterval = 0.toBigDecimal()), it?.toAdapterItemList(isLive = modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND) ?: emptyList())

        val currentModel = videoListModel
        if (currentModel != null) {
            when {
                currentModel.firstOrNull()?.first == EoPVideoListType.HIGHLIGHT -> {
                    if (it?.getContainsHighlights() == false) {
                        currentModel.removeAt(0)
                    }
                    else {
                        currentModel[0] = eopHighlight
                    }
                }

                it?.getContainsHighlights() == true ->
                    currentModel.add(0, eopHighlight)
            }
        }
        else if (it?.getContainsHighlights() == true) {
            videoListModel = mutableListOf(eopHighlight)
        }

        // An existing list was changed in place, so the event has to be fired by hand even when
        // nothing actually changed.
        if (currentModel != null) {
            videoListModelChange.trigger(currentModel)
        }
    }

    fun receiveVideoMetadata(videoMetadata: VideoMetadataClean) {
        // The list check counts only when there was a previous non-null videoLists value, but any
        // image difference counts. On the first call with no metadata, a non-null image makes
        // isChanged true.
        isChanged = (this.videoMetadata?.videoLists != null && (this.videoMetadata?.videoLists != videoMetadata.videoLists)) || (this.videoMetadata?.image != videoMetadata.image)
        // hasReachedEoP survives only a metadata update for the same video.
        hasReachedEoP = if (this.videoMetadata?.videoId == videoMetadata.videoId) hasReachedEoP else false
        this.videoMetadata = videoMetadata
        // Any DVR type other than none enables the feature.
        endOfPlayAvailable = videoMetadata.dvrType != DvrType.none
        if (isVisible && isChanged) {
            readEoPVideoLists()
        }
    }

    fun next(): List<VideolistAdapterItem>? {
        // Returns the items of the first list, which is the highlights entry whenever one exists.
        return videoListModel?.firstOrNull()?.third
    }

    fun visibilityManagement(
        state: State,
        currentTime: Long,
        duration: Long,
        playerSize: PlayerSizes,
        streamingType: StreamingType?,
        watchTogetherIsActive: Boolean,
        isPipMode: Boolean
    ) {

        // Outside these conditions the method returns without touching isVisible, so the layer
        // keeps whatever state it had.
        if (playerSize == PlayerSizes.FULLSCREEN
                && streamingType != null
                && !watchTogetherIsActive
                && !modulesProvider.highlightsModule.isHighlightMode
                && !isPipMode)
        {
            // For example, with duration 120000 and a paused player at 119500, the remaining 500
            // is below 1000 and the layer shows. At 112000 the remaining 8000 falls in the
            // prefetch band, and at 100000 the layer is hidden.
            if (duration > 0L
                    && duration - currentTime < LIMIT_SHOW_LAYER
                    && currentTime != 0L
                    && state != State.BUFFERING
                    && state != State.PLAYING
                    && !modulesProvider.mediaPlayerService.isPlaying
            ) {
                isVisible = true
            }
            else if (duration > 0L && duration - currentTime < LIMIT_STARTING_DOWNLOAD) {
                if (!downloadedBeforeShow) {
                    downloadedBeforeShow = true
                    readEoPVideoLists()
                }
                isVisible = false
            }
            else {
                isVisible = false
            }
        }
    }

    fun cleanData() {
        videoListModel = null
        // After clearing, the latest cached highlights are put back, so the highlights entry
        // outlives a close of the layer.
        refreshHighlights(modulesProvider.highlightsModule.highlightsFlow.replayCache.lastOrNull())
    }

    fun getWatchAgain(): MRSSModel {
        // Missing metadata produces empty id, title and thumbnail strings instead of nulls.
        return MRSSModel(
                videoMetadata?.videoId ?: "",
                videoMetadata?.title ?: "",
                videoThumbnail = modulesProvider.stringResolverService.resolve(videoMetadata?.image) ?: ""
        )
    }

    fun readEoPVideoLists() {
        videoMetadata?.videoLists?.let {
            downloadVideoLists(it)
        }
    }

    private fun downloadVideoLists(videoListsClean: List<VideoListClean>) {
        // Drop duplicate video-list/URL pairs so each feed is downloaded once
        val videoListsCleanDistinct = videoListsClean.map{Pair(it, modulesProvider.stringResolverService.resolve(it.feedUrl))}
                .distinct()
        if(videoListsCleanDistinct.isEmpty()) {
            return
        }

        // The outer coroutine starts one parallel fetch per distinct feed; the inner one waits for
        // all of them and builds the model.
        CoroutineScope(Dispatchers.IO).launch {
                val value = videoListsCleanDistinct.map { vl -> async {
                    // A missing body or a document that fails to parse turns into an empty list
                    // for that feed, so one bad feed doesn't stop the others.
                    val body = HttpRequestWrapper.get(vl.second) ?: return@async Pair(vl.first, emptyList<MRSSModel>())
                    val document: Document? = try {
                        ParserUtils.getDocument(body)
                    }
                    catch (e: Exception) {
                        null
                    }
                    if (document == null) {
                        return@async Pair(vl.first, emptyList<MRSSModel>())
                    }

                    val nodes = ParserUtils.findIgnoreCaseAll(document, "rss", "channel", "item")
                    val items = mutableListOf<MRSSModel>()
                    var current: MRSSModel? = null
                    nodes.forEach {
                        val mrssModel = MRSSParser(modulesProvider.stringResolverService, it).parse()
                        if (mrssModel != null) {
                            // The "{d.culture}" placeholder is resolved by the string resolver and
                            // applied as the locale of each item.
                            items.add(mrssModel.withLocale(modulesProvider.stringResolverService.resolve("{d.culture}")))
                            // current keeps the last parsed item whose id equals the playing
                            // videoId, ignoring case.
                            current = mrssModel.takeIf { mrss -> mrss.id.lowercase(Locale.getDefault()) == videoMetadata?.videoId?.lowercase(Locale.getDefault()) } ?: current
                        }
                    }
                    current?.let {
                        items.removeAt(items.indexOf(it))
                    }
                    Pair(vl.first, items)
                }}

                CoroutineScope(Dispatchers.IO).launch {

                    val listsResolved = value.awaitAll()

                    // The first list that is both recommended and of switch behaviour, if any,
                    // decides which list gets the RECOMMENDED type.
                    val recommendedVideoList = videoListsClean.firstOrNull {
                        it.isRecommended && it.behaviour == VideoListBehaviour.switch_
                    }

                    var isRecommendedListSet = false
                    // Only switch_ lists survive, and lists whose feed came back empty are
                    // dropped. The type is chosen before the emptiness check, so an empty
                    // recommended feed still uses up the single RECOMMENDED slot.
                    val mutableVideoListModel = videoListsClean
                            .mapNotNull {
                                val behaviourValue = when (it.behaviour) {
                                    VideoListBehaviour.switch_ -> {
                                        val videoListType = when {
                                            // For lists [A switch, B switch recommended], A
                                            // becomes GENERIC and B RECOMMENDED. Without any
                                            // recommended switch list, A, being first, becomes
                                            // RECOMMENDED.
                                            !isRecommendedListSet && recommendedVideoList == null || !isRecommendedListSet && it.isRecommended -> {
                                                isRecommendedListSet = true
                                                EoPVideoListType.RECOMMENDED
                                            }
                                            else -> {
                                                EoPVideoListType.GENERIC
                                            }
                                        }
                                        // Lists are matched to results by equality, so duplicate
                                        // entries in videoListsClean share one downloaded result.
                                        val mrssItems = listsResolved.first { resolved -> resolved.first == it }.second
                                        if (mrssItems.isEmpty()) {
                                            null
                                        }
                                        else {
                                            Triple(
                                                    videoListType,
                                                    it,
                                                    mrssItems.map { mrss ->
                                                        VideolistAdapterItem(false, mrss, null)
                                                    })
                                        }
                                    }
                                    else -> {
                                        null
                                    }
                                }
                                behaviourValue
                            }

                    // Recommended lists go first
                    val sortedVideoListModel = mutableVideoListModel.sortedWith { a, b ->
                        if (a.first == EoPVideoListType.RECOMMENDED) -1
                        else if (b.first == EoPVideoListType.RECOMMENDED) 1
                        else 0
                    }.toMutableList()

                    // Highlights are read from the replay cache at build time and placed ahead of
                    // everything else, matching refreshHighlights.
                    modulesProvider.highlightsModule.highlightsFlow.replayCache.lastOrNull()?.let {
                        if (it.getContainsHighlights()) {
                             sortedVideoListModel.add(0, Triple(EoPVideoListType.HIGHLIGHT, VideoListClean(pollingInterval = 0.toBigDecimal()), it.toAdapterItemList(isLive = modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND)))
                         }
                    }
                    // This assignment runs on an IO dispatcher thread, so videoListModelChange
                    // listeners are called from that thread.
                    videoListModel = sortedVideoListModel
                }
            }
        }

    fun stop() {
        isVisible = false
    }

    fun requestVideoSwitch(it: MRSSModel, videoList: VideoListClean, isMultistream: Boolean = false) {
        // Modal lists open the item in the modal player, and are skipped during an ad phase or
        // when no activity is attached. Other lists request an inline switch, either multistream
        // or normal.
        if (videoList.behaviour == VideoListBehaviour.modal) {
            if (modulesProvider.advService.isAdPhase) return
            val activity = modulesProvider.activityService.activity
            if (activity != null) {
                modulesProvider.modalVideoService.open(it.id, modulesProvider, activity)
            }
        }
        else {
            if (isMultistream) {
                modulesProvider.uiService.videoSwitchRequest(VideoSwitchType.Multistream(it.id))
            }
            else {
                modulesProvider.uiService.videoSwitchRequest((VideoSwitchType.VideoList(it.id)))
            }
        }
    }

    fun evaluateCountdown(eopTime: Long, videoId: String?, vl: VideoListClean?, hlType: HighlightType?) : Boolean {

        // The target is already playing, so no countdown starts and the call reports false.
        if (videoId == modulesProvider.uiService.currentVideoId) {
            return false
        }

        // A new countdown needs a positive time, a session not already over, and no existing job.
        if (eopTime > 0L && !autoPlayOver && countdownJob == null) {
            // Truncates to whole seconds: 5500 gives 5. The loop then reports 5, 4, …, 0, each
            // after a one-second delay, so 0 is reached after 6 seconds.
            val maxTimeInSeconds = (eopTime / 1000).toInt();
            progressListener?.onMaxChanged(maxTimeInSeconds)
            progressListener?.onValueChanged(maxTimeInSeconds)
            autoPlayReachedProgress = maxTimeInSeconds

            countdownJob = CoroutineScope(Dispatchers.Main).launch {
                for (i in maxTimeInSeconds downTo 0) {
                    if (!isActive) break
                    delay(1000L)
                    progressListener?.onValueChanged(i)
                    autoPlayReachedProgress = i
                    // Reaching 0 marks auto-play over, notifies the listener and tracks it. For
                    // highlights, the layer is closed and the collection matching hlType is
                    // requested.
                    if (i == 0) {
                        autoPlayOver = true
                        if (isActive) {
                            progressListener?.onCountDownOver(true)
                            videoId?.let {
                                vl?.let {
                                    modulesProvider.analyticsDispatcher.trackEndOfPlayAutoVideoPlay(videoId, it.behaviour.value, vl.id)
                                }
                            }
                            // The job reference is never cleared after finishing, so later calls
                            // take the else branch until interruptCountdown runs.
                            if (hlType != null) {
                                modulesProvider.highlightsModule.highlightsFlow.replayCache.lastOrNull()?.let {
                                    stop()
                                    when(hlType) {
                                        HighlightType.SHORT -> {
                                            if (it.shortHighlights != null)
                                                modulesProvider.highlightsModule.requestHighlights(it.shortHighlights!!, true, true)
                                        }
                                        HighlightType.MEDIUM -> {
                                            if (it.mediumHighlights != null) {
                                                modulesProvider.highlightsModule.requestHighlights(it.mediumHighlights!!, true, true)
                                            }
                                        }
                                        HighlightType.LONG -> {
                                            if (it.longHighlights != null) {
                                                modulesProvider.highlightsModule.requestHighlights(it.longHighlights!!, true, true)
                                            }
                                        }
                                        HighlightType.LIVE -> {
                                            if (it.liveHighlights != null) {
                                                modulesProvider.highlightsModule.requestHighlights(it.liveHighlights!!, true, true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return true
        }
        else if (eopTime > 0) {
            val remainingTimeInSeconds = (eopTime / 1000).toInt()
            progressListener?.onMaxChanged(remainingTimeInSeconds)
            progressListener?.onValueChanged(autoPlayReachedProgress)
            return true
        }
        return false
    }

    private fun resetSession(){
        autoPlayReachedProgress = -1
        hasReachedEoP = false
        autoPlayOver = false
    }

    /**
     * Sets autoPlayOver, so evaluateCountdown won't start a new countdown until resetSession runs
     * after a video change.
     */
    fun interruptCountdown() {
        if(countdownJob != null) {
            progressListener?.onCountDownOver(false)
            autoPlayOver = true
            countdownJob?.cancel()
            countdownJob = null
        }
    }

    /**
     * Tracking happens first; the countdown is then stopped so it can't fire during the replay,
     * and only then is the player reset and the replay requested.
     */
    fun requestReplay() {
        modulesProvider.analyticsDispatcher.trackEndOfPlayManualReplay()
        interruptCountdown()
        modulesProvider.mediaPlayerService.reset()
        modulesProvider.uiService.replayEndOfPlayRequest()
    }

    private val timerPolling = TimerEx(1000)

    /**
     * The timer is restarted with the new interval. Each call adds another tick subscription to
     * the disposables, and each tick re-downloads all lists of the current metadata.
     */
    private fun pollingStart(pollingInterval: Long) {
        timerPolling.stop()
        timerPolling.start(pollingInterval)
        addDisposable(timerPolling.timerTick.subscribe {
            videoMetadata?.let {
                it.videoLists?.let { videoLists ->
                    downloadVideoLists(videoLists)
                }
            }
        })
    }

    override fun dispose() {
        // Countdown and visibility are torn down while the events are still alive, so the hide
        // path and listener callbacks run before the events are disposed.
        interruptCountdown()
        hasReachedEoP = false
        isVisible = false
        videoListXmlCall?.cancel()
        videoListXmlCall = null
        visibilityChange.dispose()
        videoListModelChange.dispose()
        timerPolling.stop()
        timerPolling.dispose()
        super.dispose()
    }
}
