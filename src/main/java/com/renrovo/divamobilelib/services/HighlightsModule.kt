/*
 * Turns play-by-play push items into highlight reels and steers playback through them. Incoming
 * items are filtered by a time window and by type filters into short, medium and long lists (on
 * demand) or a live list. These are wrapped in a collection whose evaluation updates the
 * availability flag, the cached collection and the promotion alert. requestHighlights saves the
 * position and live state from before highlight mode and seeks to the first entry; a player time
 * subscription then jumps to the next or first entry, or leaves through requestFullMatch, which
 * restores the saved position. Every seek goes through the observable requestSeek property, and
 * wasUserSeekOrSourceChange makes the time handler skip one tick after each seek.
 */
package com.renrovo.divamobilelib.services

import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.highlights.DivaHighlightEntry
import com.renrovo.divacorelib.highlights.DivaHighlightsCollection
import com.renrovo.divacorelib.highlights.DivaHighlightsList
import com.renrovo.divacorelib.highlights.HighlightType
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.models.HighlightsClean
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divacorelib.utils.formatTime
import com.renrovo.divamobilelib.events.combine
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.toSec
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the highlight state for one player fragment; flows expose it read-only while the private
 * mutable twins are emitted only from this class, mostly inside the fragment's lifecycleScope.
 */
@Suppress("TooManyFunctions")
class HighlightsModule(private val modulesProvider: DivaModulesProvider, private var highlights: HighlightsClean) :
    DivaService() {

    /**
     * Set by metadata changes to whether old and new event ids match; evaluateNewCollection treats
     * false as a reason to promote the current collection, then sets it back to true.
     */
    private var sameEventId: Boolean = false
    /**
     * wasLive, wasLivePoint and preHLPosition are captured only on the first highlight request;
     * outside highlight mode they hold null, null and -1, and requestFullMatch and dispose reset
     * them.
     */
    private var wasLive: Boolean? = null
    private var wasLivePoint: Boolean? = null
    private var preHLPosition: Long = -1
    private val _highlightsAvailableFlow = MutableStateFlow<Boolean>(false)
    /**
     * replay = 1 lets replayCache.lastOrNull() act as the current alert state for
     * handlePromotionDismissal, onUserInteraction and evaluateNewCollection.
     */
    private val _highlightsAlertFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * The replayed collection is the one goToNextEvent marks as watchedInFull, and
     * evaluateNewCollection compares new collections against it.
     */
    private val _highlightsFlow = MutableSharedFlow<DivaHighlightsCollection?>(replay = 1)
    private val _selectedHighlightFlow = MutableStateFlow<DivaHighlightsList?>(null)
    private val _currentHighlightItemFlow = MutableStateFlow<PlayByPlay?>(null)
    val highlightsAvailableFlow = _highlightsAvailableFlow.asStateFlow()
    val highlightsAlertFlow = _highlightsAlertFlow.asSharedFlow()
    val highlightsFlow = _highlightsFlow.asSharedFlow()
    val selectedHighlightFlow = _selectedHighlightFlow.asStateFlow()
    val currentHighlightItemFlow = _currentHighlightItemFlow.asStateFlow()
    /**
     * Makes the promotion-hidden event tracked at most once per shown alert; evaluateNewCollection
     * resets it when the alert switches from not shown to shown.
     */
    var closeTracked = false
    var wasUserSeekOrSourceChange = false
    var isLandscapeHighlightVisible: Boolean = false
    val isHighlightMode: Boolean get() = (_selectedHighlightFlow.value != null)

    /**
     * Stored by highlightsCheck and run by continuationInvoke only while a non-empty highlight
     * list is selected; evaluateNewCollection clears it after each evaluation.
     */
    private var continuation: () -> Unit = {}
    /**
     * Gives 0 when no list is selected, which also caps getPlusMinusTenSeekTime at 0.
     */
    val totalDuration: Long get() = _selectedHighlightFlow.value?.let { selected -> selected.totalDuration } ?: 0
    fun getTotalDurationFormatted(): String {
        val sb = StringBuilder()
        formatTime(totalDuration, sb)
        return sb.toString()
    }
    /**
     * Only list sizes are kept, so a new collection is built only when some size changes; an
     * update with equal sizes is ignored.
     */
    private var shortHighlightsCount: Int = 0
    private var mediumHighlightsCount: Int = 0
    private var longHighlightsCount: Int = 0
    private var liveHighlightsCount: Int = 0
    /**
     * Fires on every assignment; null never seeks. LIVE_NUM goes live. In highlight mode the value
     * is an absolute time: with safeTrimIn 5000, a value of 120000 seeks untrimmed to
     * timeAbsoluteToRelative(125000). Otherwise the value goes straight to seekTo.
     */
    private var requestSeek: Long? by Delegates.observable(null) { _, _, newValue ->
        newValue?.let {
            when {
                newValue == LIVE_NUM -> modulesProvider.mediaPlayerService.goToLive()
                _selectedHighlightFlow.value != null -> modulesProvider.mediaPlayerService.seekToUntrimmed(
                    modulesProvider.mediaPlayerService.timeAbsoluteToRelative(
                        newValue + modulesProvider.mediaPlayerService.safeTrimIn
                    )
                )
                else -> modulesProvider.mediaPlayerService.seekTo(newValue)
            }
        }
    }

    companion object {
        /**
         * Sentinel value of requestSeek that means "jump to the live point" rather than a
         * position.
         */
        internal const val LIVE_NUM: Long = -1
    }

    init {
        // Player, metadata, ad and end-of-play subscriptions start only after this 500 ms delay on
        // the main handler, so earlier events are not handled here.
        DivaHandlers.main.postDelayed(
            {
                initSubscribers()
            },
            500
        )

        modulesProvider.fragment.lifecycleScope.launch {
            // The latest cached push list is processed right away; if collect delivers it again,
            // the unchanged sizes stop a second rebuild.
            modulesProvider.pushService.playByPlayItemsFlow.replayCache.lastOrNull()?.let {
                updateHighlightsData(it)
            }

            modulesProvider.pushService.playByPlayItemsFlow.collect {
                updateHighlightsData(it)
            }
        }
    }

    private fun initSubscribers() {
        addDisposable(
            modulesProvider.mediaPlayerService.videoTimeUpdated()
                .subscribe {
                    // Ticks during a player error or buffering are ignored, so a stalled position
                    // does not trigger jumps.
                    if (modulesProvider.mediaPlayerService.error == null &&
                        modulesProvider.mediaPlayerService.state != State.BUFFERING
                    ) {
                        // check if we are in highlights mode
                        if (isHighlightMode) {
                            // Skips exactly one tick after a seek or source change, because
                            // currentTime can still show the position from before the seek.
                            if (wasUserSeekOrSourceChange) {
                                wasUserSeekOrSourceChange = false
                                return@subscribe
                            }

                            when {
                                // current time > last requested seek (relative time) -> check if we are still inside hl.
                                toSec(modulesProvider.mediaPlayerService.currentTime) >
                                    toSec(
                                        modulesProvider.mediaPlayerService.timeAbsoluteToRelative(
                                            requestSeek ?: 0
                                        )
                                    ) && !positionIsInsideHighlight(
                                    modulesProvider.mediaPlayerService.currentTimeAbsoluteTime()
                                ) -> {
                                    goToNextEvent() // go to next Highlights event (internally manages the case of last event)
                                }
                                // current time < first hl -> scrub backward gone behind first hl.
                                modulesProvider.mediaPlayerService.currentTime > 1 &&
                                    toSec(
                                        modulesProvider.mediaPlayerService.currentTime
                                    ) < toSec(
                                    modulesProvider.mediaPlayerService.timeAbsoluteToRelative(
                                        _selectedHighlightFlow.replayCache.lastOrNull()?.highlights?.firstOrNull()
                                            ?.let { firstHighlightItem -> firstHighlightItem.startTimeMillis } ?: 0
                                    )
                                ) && !positionIsInsideHighlight(
                                    modulesProvider.mediaPlayerService.currentTimeAbsoluteTime()
                                ) -> {
                                    goToFirstEvent()
                                }
                                // current time > last hl -> reach final seek position of highlights mode
                                toSec(
                                    modulesProvider.mediaPlayerService.currentTime
                                ) > toSec(
                                    selectedHighlightFlow.value?.highlights?.lastOrNull()
                                        ?.let { lastHighlightItem ->
                                            modulesProvider.mediaPlayerService.timeAbsoluteToRelative(
                                                lastHighlightItem.endTimeMillis
                                            )
                                        } ?: Long.MAX_VALUE
                                ) -> {
                                    requestFullMatch(false)
                                }
                            }
                        }
                    }
                }
        )

        addDisposable(
            modulesProvider.mediaPlayerService.streamingTypeChanged.subscribe {
                // On-demand and live streams use different filters, so a streaming type change
                // rebuilds the lists, using an empty list when nothing is cached.
                updateHighlightsData(modulesProvider.pushService.playByPlayItemsFlow.replayCache.lastOrNull() ?: listOf())
            }
        )

        addDisposable(
            modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
                sameEventId = (it.first?.eventId == it.second?.eventId)
            }
        )

        addDisposable(
            combine(
                modulesProvider.advService.isAdPhaseChange,
                modulesProvider.daiService.adActiveChange
            ).subscribe {
                // While either an ad phase or a DAI ad is active the promotion alert is hidden.
                if (it.a || it.b) {
                    modulesProvider.fragment.lifecycleScope.launch {
                        _highlightsAlertFlow.emit(false)
                    }
                }
            }
        )

        addDisposable(
            modulesProvider.endOfPlayModule.hasReachedEoPChange.subscribe {
                if (it) handlePromotionDismissal()
            }
        )
    }

    /**
     * Sets the skip flag before seeking so the next tick cannot re-trigger a jump. When
     * nextHighlight reports no further entry, the matching list in the cached collection is marked
     * watchedInFull and playback returns to the full match.
     */
    private fun goToNextEvent() {
        wasUserSeekOrSourceChange = true
        if (selectedHighlightFlow.value?.nextHighlight() == true) {
            // seek to next highlight item
            requestSeek = getCurrentHLTimecodeIn()
            // emit next PbP item for pushService.datarefresh
            modulesProvider.fragment.lifecycleScope.launch {
                _currentHighlightItemFlow.emit(selectedHighlightFlow.value?.getCurrentPbPItem())
                // The new current item is emitted before the refresh, so the refresh can use it.
                modulesProvider.pushService.dataRefresh(false, true)
            }
        } else {
            when (selectedHighlightFlow.value?.highlightsType) {
                HighlightType.SHORT -> highlightsFlow.replayCache.lastOrNull()?.shortHighlights?.watchedInFull = true
                HighlightType.MEDIUM -> highlightsFlow.replayCache.lastOrNull()?.mediumHighlights?.watchedInFull = true
                HighlightType.LONG -> highlightsFlow.replayCache.lastOrNull()?.longHighlights?.watchedInFull = true
                HighlightType.LIVE -> highlightsFlow.replayCache.lastOrNull()?.liveHighlights?.watchedInFull = true
                else -> {}
            }
            requestFullMatch(false)
        }
    }

    /**
     * Rewinds the selected list to its first entry and seeks there, with the same skip flag and
     * item emission as goToNextEvent.
     */
    private fun goToFirstEvent() {
        wasUserSeekOrSourceChange = true
        selectedHighlightFlow.value?.resetCurrentHighlight()

        // seek to first highlight item
        requestSeek = getCurrentHLTimecodeIn()

        // emit first PbP item for pushService.datarefresh
        modulesProvider.fragment.lifecycleScope.launch {
            _currentHighlightItemFlow.emit(selectedHighlightFlow.value?.getCurrentPbPItem())
            modulesProvider.pushService.dataRefresh(false, true)
        }
    }

    /**
     * User-triggered path; it tracks analytics, then behaves exactly like the automatic jump.
     */
    fun requestNextHlEvent() {
        modulesProvider.analyticsDispatcher.trackHighlightsNext()
        goToNextEvent()
    }

    /**
     * Tracks the hide only when the alert is currently shown and not yet tracked.
     */
    fun handlePromotionDismissal() {
        if (highlightsAlertFlow.replayCache.lastOrNull() == true && !closeTracked) {
            closeTracked = true
            modulesProvider.analyticsDispatcher.trackHighlightsPromotionHidden()
        }
    }

    /**
     * userRequest only affects analytics and the end-of-play restart case below.
     */
    fun requestFullMatch(userRequest: Boolean) {
        if (userRequest) {
            modulesProvider.analyticsDispatcher.trackFullMatchHighlightsClick()
        }

        modulesProvider.fragment.lifecycleScope.launch {
            // The selection is cleared before requestSeek is set, so isHighlightMode is false and
            // the observer uses seekTo or goToLive, not the untrimmed highlight path.
            _selectedHighlightFlow.emit(null)
            modulesProvider.pushService.dataRefresh(false, true)
            _currentHighlightItemFlow.emit(null)
            // Re-evaluating the cached collection can show the promotion alert again and runs any
            // pending continuation.
            evaluateNewCollection(highlightsFlow.replayCache.lastOrNull())
            // before highlight mode, the position was:
            requestSeek = when {
                // eop scenario and the user wants to see full match:
                modulesProvider.endOfPlayModule.hasReachedEoP && userRequest &&
                    modulesProvider.mediaPlayerService.duration <= preHLPosition + 1000 -> {
                    // End of play reached: with duration 600000 and preHLPosition 599500, 599500 +
                    // 1000 >= 600000, so playback restarts at the chapter trimIn or 0 instead of
                    // at the end.
                    if (modulesProvider.chaptersService.hasChapters) modulesProvider.chaptersService.trimIn else 0
                }
                // was at the live point, stream is now on demand
                wasLive == true &&
                    modulesProvider.mediaPlayerService.streamingType == StreamingType.ON_DEMAND &&
                    wasLivePoint == true -> {
                    // The stream was at the live point but is now on demand, so playback goes to
                    // its end.
                    modulesProvider.mediaPlayerService.duration
                }
                // from live point
                wasLivePoint == true -> LIVE_NUM
                // back to the position before highlights mode
                else -> preHLPosition
            }

            // Clears the saved state only after requestSeek has used it.
            preHLPosition = -1
            wasLive = null
            wasLivePoint = null
            modulesProvider.mediaPlayerService.play()
        }
    }

    /**
     * In highlight mode the action is stored and run only if the selected list has entries;
     * otherwise it runs at once. The stored action stays until the next evaluateNewCollection
     * clears it.
     */
    fun highlightsCheck(continuation: () -> Unit) {
        this.continuation = {}
        if (isHighlightMode) {
            this.continuation = continuation
            continuationInvoke()
            return
        } else {
            continuation()
            return
        }
    }

    /**
     * Any interaction hides the alert, tracking the hide once if it was shown.
     */
    fun onUserInteraction() {
        if (highlightsAlertFlow.replayCache.lastOrNull() == true && !closeTracked) {
            closeTracked = true
            modulesProvider.analyticsDispatcher.trackHighlightsPromotionHidden()
        }
        modulesProvider.fragment.lifecycleScope.launch {
            _highlightsAlertFlow.emit(false)
        }
    }

    private fun continuationInvoke() {
        if (isHighlightMode) {
            selectedHighlightFlow.value?.highlights?.let { highlights ->
                if (highlights.isNotEmpty()) {
                    continuation()
                }
            }
        }
    }

    /**
     * Compares whole seconds, inclusive at both ends; with no current entry the position counts as
     * outside.
     */
    private fun positionIsInsideHighlight(currentTime: Long): Boolean =
        (selectedHighlightFlow.value?.currentHighlight?.let { currentHighlight ->
            (toSec(currentTime) in toSec(currentHighlight.startTimeMillis)..toSec(currentHighlight.endTimeMillis))
        }) ?: false

    /**
     * Absolute start of the current entry, or 0 when none is selected.
     */
    fun getCurrentHLTimecodeIn(): Long =
        _selectedHighlightFlow.value?.currentHighlight?.startTimeMillis ?: 0

    /**
     * Maps an absolute time to a position in the reel. With entries 10000-20000 and 50000-65000,
     * absTime 55000 gives 10000 + 5000 = 15000. A time in a gap or outside every entry gives 0, as
     * does having no selection.
     */
    fun highlightDisplayTime(absTime: Long): Long {
        return selectedHighlightFlow.value?.highlights?.let { hlList ->
            // sum of the durations of the highlights before the one containing absTime
            var toggleTime: Long = 0
            var current: DivaHighlightEntry? = null
            for (highlight in hlList) {
                if (absTime <= highlight.endTimeMillis && highlight.startTimeMillis <= absTime) {
                    current = highlight
                    break
                }
                toggleTime += highlight.duration
            }
            current?.let { toggleTime + (absTime - it.startTimeMillis) } ?: 0
        } ?: 0
    }

    /**
     * Formats the reel position from highlightDisplayTime, not the raw player time.
     */
    fun getFormattedCurrentTime(absTime: Long): String {
        val sb = StringBuilder()
        formatTime(highlightDisplayTime(absTime), sb)
        return sb.toString()
    }

    /**
     * Promotes a collection only when it has highlights, no ad is running, and either nothing is
     * cached, it has new lists compared to the cached one, or the event changed. The cached value
     * is read before the emit below replaces it.
     */
    private suspend fun evaluateNewCollection(collection: DivaHighlightsCollection?) {
        _highlightsAvailableFlow.emit(collection?.getContainsHighlights() ?: false)

        if (collection?.getContainsHighlights() == true &&
            (
                highlightsFlow.replayCache.lastOrNull() == null ||
                    collection.compareIfHasNewCollections(highlightsFlow.replayCache.lastOrNull()!!) ||
                    !sameEventId
                ) &&
            !modulesProvider.daiService.adActive &&
            !modulesProvider.advService.isAdPhase
        ) {
            // new highlights available: show the alert
            sameEventId = true
            _highlightsFlow.emit(collection)
        } else {
            // Not promoted: the collection is still published and the pending continuation runs,
            // but the alert state is untouched.
            _highlightsFlow.emit(collection)
            continuationInvoke()
            continuation = {}
            return
        }
        // Tracks "shown" and re-arms closeTracked only on a change from not shown to shown, so
        // repeated promotions count once.
        if (_highlightsAlertFlow.replayCache.lastOrNull() != true) {
            closeTracked = false
            modulesProvider.analyticsDispatcher.trackHighlightsPromotionShown()
        }
        _highlightsAlertFlow.emit(true)
        continuationInvoke()
        continuation = {}
    }

    @Suppress("CyclomaticComplexMethod", "MagicNumber")
    private fun updateHighlightsData(pbpItems: List<PlayByPlay>) {
        // Only commentary items inside the push service's date window count, sorted by timecode,
        // so every list built below is in time order.
        val pbpCollection = pbpItems.filter {
            it.body is PlayByPlayBodyPbpCom &&
                it.timecode >= modulesProvider.pushService.getHlFilterStartDate() &&
                it.timecode <= modulesProvider.pushService.getHlFilterEndDate()
        }.sortedBy {
            it.timecode
        }

        var short = listOf<PlayByPlay>()
        var medium = listOf<PlayByPlay>()
        var long = listOf<PlayByPlay>()
        var live = listOf<PlayByPlay>()

        // On-demand streams fill the three timed lists and leave live empty; other streams fill
        // only live.
        if (modulesProvider.mediaPlayerService.streamingType == StreamingType.ON_DEMAND) {
            short = filterHighlights(pbpCollection, highlights.shortFilter)
            medium = filterHighlights(pbpCollection, highlights.mediumFilter)
            long = filterHighlights(pbpCollection, highlights.longFilter)
        } else {
            live = filterHighlights(pbpCollection, highlights.liveFilter)
        }

        // A change in any of the four sizes rebuilds the whole collection; the counts are stored
        // before the asynchronous evaluation starts.
        if (shortHighlightsCount != short.size || mediumHighlightsCount != medium.size || longHighlightsCount != long.size || liveHighlightsCount != live.size) {
            val collection = DivaHighlightsCollection(
                DivaHighlightsList(
                    short,
                    HighlightType.SHORT
                ),
                DivaHighlightsList(
                    medium,
                    HighlightType.MEDIUM
                ),
                DivaHighlightsList(
                    long,
                    HighlightType.LONG
                ),
                DivaHighlightsList(live, HighlightType.LIVE)
            )

            shortHighlightsCount = short.size
            mediumHighlightsCount = medium.size
            longHighlightsCount = long.size
            liveHighlightsCount = live.size

            modulesProvider.fragment.lifecycleScope.launch {
                evaluateNewCollection(collection)
            }
        }
    }

    @Suppress("CyclomaticComplexMethod", "ReturnCount")
    private fun filterHighlights(items: List<PlayByPlay>, filters: List<String>): List<PlayByPlay> {
        // A "*" filter keeps every commentary item; otherwise types match case-insensitively, so
        // "Goal" matches "goal". The cast relies on callers passing only commentary items, as
        // updateHighlightsData does.
        if (filters.contains("*")) {
            return items.filter { it.body is PlayByPlayBodyPbpCom }
        } else {
            return items.filter {
                val itemBody = it.body as PlayByPlayBodyPbpCom
                filters.any { filter -> filter.lowercase() == itemBody.type.lowercase() }
            }
        }
    }

    /**
     * Selecting the list type already shown does nothing. For end-of-play requests the basic
     * player is prepared first.
     */
    fun requestHighlights(hlList: DivaHighlightsList, isFromEoP: Boolean = false, isCountdown: Boolean = false) {
        if (hlList.highlightsType == _selectedHighlightFlow.value?.highlightsType) {
            return
        }
        if (isFromEoP) {
            (modulesProvider.mediaPlayerService.basicPlayer as? BasicExoPlayer)?.prepare()
        }

        wasUserSeekOrSourceChange = true
        modulesProvider.fragment.lifecycleScope.launch {
            // Only the first request saves the position and live state to restore later; switching
            // lists keeps the saved state and seeks to 0.
            if (!isHighlightMode) { // this is the first highlight request
                wasLive = modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND
                wasLivePoint = modulesProvider.mediaPlayerService.streamingType == StreamingType.LIVE_SYNC
                preHLPosition = modulesProvider.mediaPlayerService.currentTime
            } else {
                requestSeek = 0
            }
            // A live or previously live source is first moved to position 0.
            if (wasLive == true) {
                modulesProvider.mediaPlayerService.seekTo(0)
            }

            // analytics tracking for highlights auto play from the EoP countdown
            if (isFromEoP && isCountdown) {
                modulesProvider.analyticsDispatcher.trackEndOfPlayAutoVideoPlay(null, "highlights", "highlights")
            }
            if (isFromEoP) {
                modulesProvider.analyticsDispatcher.trackEOPHighlightsMode(hlList.highlightsType.value)
            } else {
                modulesProvider.analyticsDispatcher.trackHighlightsMode(hlList.highlightsType)
            }

            modulesProvider.uiService.tabletOverlayActive = false
            hlList.resetCurrentHighlight()
            // Evaluation happens before the list is emitted, so a pending continuation still sees
            // the previous selection state.
            evaluateNewCollection(highlightsFlow.replayCache.lastOrNull())
            _selectedHighlightFlow.emit(hlList)

            // request the end of play replay only when coming from EoP
            if (isFromEoP) {
                modulesProvider.uiService.replayEndOfPlayRequest()
            }
            if (modulesProvider.mediaPlayerService.chromecastMode) {
                // While casting, the seek waits 500 ms.
                delay(500) // wait before seeking while casting
            }
            // The list is reset again after the suspension points, and the skip flag is set again,
            // so the seek targets the first entry and the next tick is ignored.
            hlList.resetCurrentHighlight()
            wasUserSeekOrSourceChange = true
            // seek to first highlight item
            requestSeek = hlList.currentHighlight?.startTimeMillis
            _currentHighlightItemFlow.emit(hlList.getCurrentPbPItem())
            modulesProvider.mediaPlayerService.play()
            modulesProvider.fragment.playerWrapper?.binding?.controlsView?.show()
        }
    }

    /**
     * Clears the pending continuation and saved state before the base class disposes the
     * subscriptions.
     */
    override fun dispose() {
        continuation = {}
        preHLPosition = -1
        wasLive = null
        wasLivePoint = null
        super.dispose()
    }

    /**
     * Clears requestSeek without seeking, moves the current entry to the one holding the reel
     * time, and returns a relative player time. If the current start converts to 50000 and
     * getCurrentHighlightSeekPosition gives 10000, time 15000 returns 55000.
     */
    fun getTimelineSeekTime(time: Long): Long {
        requestSeek = null
        selectedHighlightFlow.value?.updateHighlightByTrimmedSeekRequest(time)
        modulesProvider.fragment.lifecycleScope.launch {
            _currentHighlightItemFlow.emit(selectedHighlightFlow.value?.getCurrentPbPItem())
        }
        wasUserSeekOrSourceChange = true
        return (modulesProvider.mediaPlayerService.timeAbsoluteToRelative(getCurrentHLTimecodeIn()) + time) -
            (selectedHighlightFlow.value?.getCurrentHighlightSeekPosition() ?: 0)
    }

    /**
     * Clamps the shifted reel time to 0..totalDuration: a display time of 5000 minus 10000 becomes
     * 0.
     */
    fun getPlusMinusTenSeekTime(interval: Long): Long {
        return (
            highlightDisplayTime(modulesProvider.mediaPlayerService.currentTimeAbsoluteTime()) + interval
            )
            .coerceAtLeast(0)
            .coerceAtMost(totalDuration)
            .let { newTime ->
                modulesProvider.highlightsModule.getTimelineSeekTime(newTime)
            }
    }

    /**
     * Maps the item to its position in items, then to the entry whose index matches; it returns
     * early only when no list is selected.
     */
    fun selectHighlight(pbpIndex: PlayByPlay) {
        val pbpIndex = selectedHighlightFlow.value?.items?.indexOfFirst {
            it.id == pbpIndex.id
        } ?: return
        val hlIndex = selectedHighlightFlow.value?.highlights
            ?.indexOfFirst { it.index == pbpIndex } ?: return
        selectedHighlightFlow.value?.updateHighlightByTimelineIndex(hlIndex)
        requestSeek = getCurrentHLTimecodeIn()
        wasUserSeekOrSourceChange = true
        modulesProvider.fragment.lifecycleScope.launch {
            _currentHighlightItemFlow.emit(selectedHighlightFlow.value?.getCurrentPbPItem())
        }
    }
}
