/*
 * Settings trigger a load of the push configuration; the collections start only once the
 * configuration, the push engine settings and the video metadata are all present, so whichever
 * comes last starts them. Each collection callback replaces its whole list; play-by-play and
 * editorial go through onPlayByPlayItems to dataRefresh, and data panels go to the overlay tracks.
 * receiveVideoTime and updateCurrentChapter move the reference time or the chapter filter and
 * refresh again. Going to the background stops polling without dropping the collections.
 */
package com.renrovo.divamobilelib.services.PushEngine

import com.renrovo.divacorelib.models.EcommerceClean
import com.renrovo.divacorelib.models.GeneralClean
import com.renrovo.divacorelib.models.HighlightsClean
import com.renrovo.divacorelib.models.PushEngineClean
import com.renrovo.divacorelib.models.SyncDataPanelsClean
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divacorelib.pushengine.PlayByPlayItemType
import com.renrovo.divacorelib.pushengine.PlayByPlayParser
import com.renrovo.divacorelib.pushengine.PushConfig
import com.renrovo.divacorelib.pushengine.PushConfigParser
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.models.ChapterModel
import com.renrovo.divamobilelib.services.DivaService
import com.renrovo.divamobilelib.ui.HighlightsMode
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject

/**
 * Push-engine data of the current video. The push configuration named by the settings tells where
 * the collections live; each enabled collection (play-by-play, editorial, data panels, e-commerce)
 * is polled through its sentinel and fetched in full when it changes.
 *
 * Play-by-play and editorial items are shown only up to the reference time: the furthest point
 * watched, or the current highlight in highlights mode, so nothing ahead is spoiled. From them come
 * the timeline (PBP items, split by opponent), the commentary (PBP and COM items, optionally only
 * those of the current chapter), the score (last SRM item) and the chapters (CHP items). Data
 * overlays are handed to the overlay tracks by their track id, up to the current time.
 */
class PushService(private val modulesProvider: DivaModulesProvider) : DivaService() {

    /**
     * Handed to every collection and disposed with the service.
     */
    private val handlers = DivaHandlers()
    /**
     * Looked up on each use, not kept.
     */
    private val resolver get() = modulesProvider.stringResolverService

    private var pushEngine: PushEngineClean? = null
    private var general: GeneralClean? = null
    private var syncDataPanels: SyncDataPanelsClean? = null
    private var config: PushConfig? = null
    /**
     * The pending configuration request; cancelled on reload and on dispose.
     */
    private var configCall: Call? = null
    private var collections: List<PushCollection> = emptyList()
    private var videoMetadataExtended: VideoMetadataExtended? = null
    /**
     * While set, new collections are built but not polled.
     */
    private var background = false

    /**
     * Full latest contents of each collection, unfiltered by time; each callback replaces its list
     * wholesale.
     */
    private var playByPlayItems: List<PlayByPlay> = emptyList()
    private var editorialItems: List<PlayByPlay> = emptyList()
    private var dataOverlays: List<DataOverlay> = emptyList()
    private val overlayTracks = mutableListOf<OverlayTrackItem>()
    private var currentChapter: ChapterModel? = null

    /**
     * Player-relative times; they are turned into absolute dates through timeToAbsolute before
     * being compared with item timecodes.
     */
    private var duration = 0L
    private var maxTimeReach = 0L
    private var currentTime = 0L

    /**
     * Carries the merged, sorted list of all items, not only the visible ones; with replay 1 a new
     * collector gets the latest list at once.
     */
    private val _playByPlayItemsFlow = MutableSharedFlow<List<PlayByPlay>>(replay = 1, extraBufferCapacity = 1)
    val playByPlayItemsFlow: SharedFlow<List<PlayByPlay>> = _playByPlayItemsFlow

    val timelineItemsChange = Event<List<PlayByPlay>>()
    var timelineItems: List<PlayByPlay> = emptyList()
        private set
    /**
     * Null until the first refresh, then the PBP timeline items of opponent A (B below), matched
     * ignoring case.
     */
    var itemsOpponentA: List<PlayByPlay>? = null
        private set
    var itemsOpponentB: List<PlayByPlay>? = null
        private set

    val commentaryItemsChange = Event<List<PlayByPlay>>()
    var commentaryItems: List<PlayByPlay> = emptyList()
        private set
    val commentaryMostImportantItemsChange = Event<List<PlayByPlay>>()
    var commentaryMostImportantItems: List<PlayByPlay> = emptyList()
        private set

    val scoreChange = Event<PlayByPlay?>()
    var scoreItem: PlayByPlay? = null
        private set

    val timelineEnabledChanged = Event<Boolean>()
    var timelineEnabled: Boolean = false
        /**
         * The event fires only on an actual change.
         */
        private set(value) {
            if (field != value) {
                field = value
                timelineEnabledChanged.trigger(value)
            }
        }

    val chapterItemsChange = Event<List<PlayByPlay>>()
    /**
     * Kept to skip the chapter event when a new list equals the old one.
     */
    private var chapterItems: List<PlayByPlay> = emptyList()

    val eCommerceItemsChange = Event<List<ShopData>>()

    /**
     * The menu track of the data panels; its HAR items make the menu's data tabs.
     */
    val overlayTrackMenu = OverlayTrackMenu(resolver)

    /**
     * True once play-by-play or editorial items have arrived.
     */
    val hasData: Boolean
        get() = playByPlayItems.isNotEmpty() || editorialItems.isNotEmpty()

    fun receiveSettings(
        pushEngine: PushEngineClean,
        general: GeneralClean,
        syncDataPanels: SyncDataPanelsClean,
        highlights: HighlightsClean,
        highlightsMode: HighlightsMode,
        ecommerce: EcommerceClean
    ) {
        this.pushEngine = pushEngine
        this.general = general
        this.syncDataPanels = syncDataPanels
        // Tracks added earlier get the new panel settings too.
        overlayTracks.forEach { it.settings = syncDataPanels }
        overlayTrackMenu.settings = syncDataPanels
        // Running collections keep polling the old configuration until the new one loads and
        // startCollections replaces them.
        loadConfig()
    }

    private fun loadConfig() {
        configCall?.cancel()
        config = null
        // A missing or empty URL leaves config null, so no collection starts.
        val configUrl = pushEngine?.configUrl?.let { resolver.resolve(it) }
        if (configUrl.isNullOrEmpty()) return
        configCall = HttpRequestWrapper.get(configUrl, { e, _, text ->
            configCall = null
            // On failure config stays null and no collection starts; only a later receiveSettings
            // tries again.
            if (e != null || text == null) {
                Logger.error("push engine config not loaded")
                return@get
            }
            try {
                config = PushConfigParser.parse(JSONObject(text))
                // Reached only after a successful parse; startCollections may still do nothing
                // while metadata is missing.
                startCollections()
            } catch (ex: JSONException) {
                Logger.error("push engine config parse exception")
            }
        }, true)
    }

    /**
     * A new video (or a new event) restarts the collections; no video stops them and clears the
     * data.
     */
    fun receiveVideoMetadata(oldVideoMetadataExtended: VideoMetadataExtended?, newVideoMetadataExtended: VideoMetadataExtended?) {
        // Stored first because startCollections reads it.
        videoMetadataExtended = newVideoMetadataExtended
        val newMetadata = newVideoMetadataExtended?.videoMetadata
        if (newMetadata == null) {
            stopCollections()
            clearData()
            return
        }
        val oldMetadata = oldVideoMetadataExtended?.videoMetadata
        // Restarts for the first video, a change of videoId or eventId, or when nothing is
        // running. Same ids with collections running keep the data; only the timeline flag below
        // is recomputed.
        if (oldMetadata == null || oldMetadata.videoId != newMetadata.videoId || oldMetadata.eventId != newMetadata.eventId || collections.isEmpty()) {
            clearData()
            startCollections()
        }
        // Needs both the video's timeline capability and an enabled play-by-play collection.
        timelineEnabled = newMetadata.capabilities.timeline && pushEngine?.playByPlayCollectionEnabled == true
    }

    /**
     * Stops the running collections first, so with any prerequisite missing none are left running.
     */
    private fun startCollections() {
        stopCollections()
        val config = this.config ?: return
        val pushEngine = this.pushEngine ?: return
        if (videoMetadataExtended?.videoMetadata == null) return
        val list = mutableListOf<PushCollection>()
        // A disabled collection or one with an empty name is not created.
        fun add(enabled: Boolean, name: String, scope: String, callback: (List<JSONObject>) -> Unit) {
            if (!enabled || name.isEmpty()) return
            list.add(PushCollection(handlers, name, scope, pushEngine.configUrl, config, resolver).also { it.callback = callback })
        }
        add(pushEngine.playByPlayCollectionEnabled, pushEngine.playByPlayCollectionName, pushEngine.playByPlayScopeName) { items ->
            playByPlayItems = items.mapNotNull { PlayByPlayParser.parseSafe(it) }
            onPlayByPlayItems()
        }
        add(pushEngine.editorialCollectionEnabled, pushEngine.editorialCollectionName, pushEngine.editorialScopeName) { items ->
            editorialItems = items.mapNotNull { PlayByPlayParser.parseSafe(it) }
            onPlayByPlayItems()
        }
        add(pushEngine.dataPanelsCollectionEnabled, pushEngine.dataPanelsCollectionName, pushEngine.dataPanelsScopeName) { items ->
            dataOverlays = items.mapNotNull { DataOverlayParser.parse(it) }.sortedBy { it.timeCode }
            updateOverlayTracks()
        }
        add(pushEngine.eCommerceCollectionEnabled, pushEngine.eCommerceCollectionName, pushEngine.eCommerceScopeName) { items ->
            eCommerceItemsChange.trigger(items.mapNotNull { ShopData.parse(it) })
        }
        collections = list
        // In the background the collections wait for backgroundResume.
        if (!background) collections.forEach { it.startPolling() }
    }

    private fun stopCollections() {
        collections.forEach { it.stopPolling() }
        collections = emptyList()
    }

    /**
     * Emits the empty lists so listeners and overlay tracks are cleared too.
     */
    private fun clearData() {
        playByPlayItems = emptyList()
        editorialItems = emptyList()
        dataOverlays = emptyList()
        onPlayByPlayItems()
        updateOverlayTracks()
    }

    /**
     * Runs whenever either list is replaced, merging both by timecode.
     */
    private fun onPlayByPlayItems() {
        val items = (playByPlayItems + editorialItems).sortedBy { it.timecode }
        _playByPlayItemsFlow.tryEmit(items)
        // Chapters come from all items, not only those up to the reference time.
        val chapters = items.filter { it.type == PlayByPlayItemType.CHP && it.hasValidCHPBody() }
        if (chapters != chapterItems) {
            chapterItems = chapters
            chapterItemsChange.trigger(chapters)
        }
        // changedItems true makes every list event fire, even when the visible lists are
        // unchanged.
        dataRefresh(true, false)
    }

    fun receiveVideoTime(duration: Long, maxTimeReach: Long, currentTime: Long) {
        // Play-by-play lists refresh only when the furthest point moves; overlays follow the
        // current time on every call.
        val changed = this.maxTimeReach != maxTimeReach
        this.duration = duration
        this.maxTimeReach = maxTimeReach
        this.currentTime = currentTime
        if (changed) dataRefresh(false, false)
        updateOverlayTracks()
    }

    fun updateCurrentChapter(chapter: ChapterModel?) {
        currentChapter = chapter
        // notify true resends the commentary even when the filtered list is unchanged.
        if (general?.isCommentaryFilteredByChapter == true) dataRefresh(false, true)
    }

    /**
     * Start of the highlights window: the start of the video.
     */
    fun getHlFilterStartDate(): Date = modulesProvider.mediaPlayerService.timeToAbsolute(0)

    /**
     * End of the highlights window: the end of the video.
     */
    fun getHlFilterEndDate(): Date = modulesProvider.mediaPlayerService.timeToAbsolute(duration)

    /**
     * In highlights mode with a current highlight, its timecode; otherwise the absolute time of
     * the furthest point reached. Both are epoch milliseconds.
     */
    private fun referenceTime(): Long {
        val highlightItem = if (modulesProvider.highlightsModule.isHighlightMode) modulesProvider.highlightsModule.currentHighlightItemFlow.value else null
        return highlightItem?.timecode?.time ?: modulesProvider.mediaPlayerService.timeToAbsolute(maxTimeReach).time
    }

    /**
     * Recomputes what is shown at the reference time. changedItems: the items themselves changed;
     * notify: tell the listeners even when nothing changed.
     */
    fun dataRefresh(changedItems: Boolean, notify: Boolean) {
        val time = referenceTime()
        // An item at exactly the reference time is visible.
        val visible = (playByPlayItems + editorialItems).filter { it.timecode.time <= time }.sortedBy { it.timecode }

        val timeline = visible.filter { it.type == PlayByPlayItemType.PBP && it.body is PlayByPlayBodyPbpCom }
        if (changedItems || notify || timeline != timelineItems) {
            timelineItems = timeline
            // The cast holds because the timeline keeps only PbpCom bodies; opponents other than A
            // or B land in neither list.
            itemsOpponentA = timeline.filter { (it.body as PlayByPlayBodyPbpCom).opponent.equals("A", true) }
            itemsOpponentB = timeline.filter { (it.body as PlayByPlayBodyPbpCom).opponent.equals("B", true) }
            timelineItemsChange.trigger(timeline)
        }

        val chapter = currentChapter
        val commentary = visible.filter { (it.type == PlayByPlayItemType.PBP || it.type == PlayByPlayItemType.COM) && it.body is PlayByPlayBodyPbpCom }
            .filter { chapter == null || general?.isCommentaryFilteredByChapter != true || it.timecode.time in chapter.timeCodeIn.time..chapter.timeCodeOut.time }
        if (changedItems || notify || commentary != commentaryItems) {
            commentaryItems = commentary
            commentaryItemsChange.trigger(commentary)
        }
        // A null priority counts as 0, so only positive priorities count.
        val mostImportant = commentary.filter { ((it.body as PlayByPlayBodyPbpCom).priority ?: 0) > 0 }
        if (changedItems || notify || mostImportant != commentaryMostImportantItems) {
            commentaryMostImportantItems = mostImportant
            commentaryMostImportantItemsChange.trigger(mostImportant)
        }

        // The last SRM item in timecode order; null before any, and a change to null fires the
        // event too.
        val score = visible.lastOrNull { it.type == PlayByPlayItemType.SRM }
        if (changedItems || notify || score != scoreItem) {
            scoreItem = score
            scoreChange.trigger(score)
        }
    }

    /**
     * Each track shows its latest overlay that has started by the current time.
     */
    private fun updateOverlayTracks() {
        // Uses the current time, not the furthest point, so seeking back shows earlier overlays
        // again.
        val time = modulesProvider.mediaPlayerService.timeToAbsolute(currentTime).time
        val current = dataOverlays.filter { it.timeCode.time <= time }
        // Track ids match ignoring case; a track with no overlay started yet gets null.
        overlayTracks.forEach { track -> track.dataOverlay = current.lastOrNull { it.trackId.equals(track.trackId, true) } }
        overlayTrackMenu.dataOverlay = current.lastOrNull { it.trackId.equals(overlayTrackMenu.trackId, true) }
    }

    fun overlayTrackAdd(trackId: String, isContestual: Boolean): OverlayTrackItem {
        // The new track gets the current settings and its overlay before it is returned.
        val track = OverlayTrackItem(trackId, resolver)
        track.settings = syncDataPanels
        overlayTracks.add(track)
        updateOverlayTracks()
        return track
    }

    fun overlayTrackRemove(track: OverlayTrack) {
        // The track is disposed here and should not be used afterwards.
        overlayTracks.remove(track)
        track.dispose()
    }

    fun backgroundPause() {
        background = true
        // The collections are kept so backgroundResume can restart the same ones.
        collections.forEach { it.stopPolling() }
    }

    fun backgroundResume() {
        background = false
        collections.forEach { it.startPolling() }
    }

    override fun dispose() {
        configCall?.cancel()
        stopCollections()
        // Iterates a copy because overlayTrackRemove changes the list.
        overlayTracks.toList().forEach { overlayTrackRemove(it) }
        overlayTrackMenu.dispose()
        listOf(timelineItemsChange, commentaryItemsChange, commentaryMostImportantItemsChange, timelineEnabledChanged, chapterItemsChange, eCommerceItemsChange).forEach { it.dispose() }
        scoreChange.dispose()
        handlers.dispose()
        super.dispose()
    }
}
