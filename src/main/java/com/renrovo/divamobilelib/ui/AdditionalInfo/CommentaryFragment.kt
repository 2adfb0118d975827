/*
 * Shows a list of play-by-play commentary entries and marks the one that comes next relative to
 * the player's current time. loadData runs once when the view is created, then again on each
 * change to the push service's commentary or most-important lists, on video capability changes and
 * on each emission of the player's current-time flow. Each run rebuilds the pinned-then-timeline
 * list and hands it to the adapter, which initAdapter creates lazily once per view. Tapping an
 * entry either seeks the player or selects a highlight. Auto-scroll is suspended while the user
 * drags or selects, and a ten-second timer turns it back on.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divamobilelib.databinding.DivaCommentaryListFragmentBinding
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.ConcurrentModificationException
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

class CommentaryFragment : Fragment(), Displayable {

    /**
     * Restarted by every idle scroll and every item selection, so auto-scroll resumes only after
     * ten quiet seconds.
     */
    private var autoScrollTimer: CountDownTimer? = null

    /**
     * Read on the main thread by onNextEventChanged before it scrolls to the next entry.
     */
    private var canAutoScroll = true

    companion object {
        @JvmStatic
        fun newInstance(modulesProvider: DivaModulesProvider) = CommentaryFragment().also {
            it.modulesProvider = modulesProvider
        }
    }

    private var modulesProvider: DivaModulesProvider? = null

    /**
     * A value of -1 means nothing has been computed yet. Comparing the previous run with the
     * current one keeps the list from scrolling on every time tick.
     */
    private var lastNext = -1
    private var currentNext = -1
    private var previousSize = -1

    var binding: DivaCommentaryListFragmentBinding? = null

    private var listAdapter: CommentaryListAdapter? = null

    var disposables = mutableListOf<Disposable>()

    private fun isHighlightMode(): Boolean = modulesProvider?.highlightsModule?.isHighlightMode ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DivaCommentaryListFragmentBinding.inflate(inflater, container, false)
        binding?.commentaryList?.layoutManager = LinearLayoutManager(context)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (parentFragment as? DivaFragment)?.let {
            // An illegitimate parent stops setup before super.onViewCreated, so no data is loaded
            // and no listeners are attached.
            if (!it.legit)
                return
        }

        super.onViewCreated(view, savedInstanceState)

        loadData()
        addDisposable(modulesProvider?.pushService?.commentaryItemsChange?.subscribe { loadData() })
        addDisposable(modulesProvider?.pushService?.commentaryMostImportantItemsChange?.subscribe { loadData() })

        // reload when the capabilities of the video change
        addDisposable(modulesProvider?.videoMetadataService?.videoMetadataChange?.subscribe { metaDataPair ->
            if (metaDataPair.first?.capabilities != metaDataPair.second?.capabilities)
                loadData()
        })
        // Tied to the view lifecycle, so collection stops on onDestroyView; collectLatest cancels
        // a pending collection when a newer time arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            modulesProvider?.mediaPlayerService?.currentTimeFlow?.collectLatest { _ ->
                loadData()
            }
        }

        //stop auto-move to current commentary item when user start swiping
        binding?.commentaryList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Idle does not re-enable auto-scroll directly; only the timer's onFinish
                        // does.
                        startAutoScrollTimer()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        canAutoScroll = false
                        autoScrollTimer?.cancel()
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        //nothing
                    }
                }
            }
        })
    }

    private fun startAutoScrollTimer() {
        autoScrollTimer?.cancel()
        autoScrollTimer = object : CountDownTimer(10_000, 1_000) {
            override fun onFinish() {
                canAutoScroll = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Not needed
            }
        }
        autoScrollTimer?.start()
    }

    /**
     * Resetting the tracking fields makes the first loadData after a new view count as a change,
     * so it scrolls.
     */
    fun dispose() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        previousSize = -1
        currentNext = -1
        lastNext = -1
    }

    fun addDisposable(disposable: Disposable?) {
        disposable?.let { disposables.add(it) }
    }

    override fun onDestroy() {
        dispose()
        listAdapter?.dispose()
        listAdapter = null
        modulesProvider = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are released with the view and the adapter is rebuilt for the next view.
        dispose()
        listAdapter?.dispose()
        listAdapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        initAdapter()
    }

    /**
     * Pinned entries come first, newest first, followed by the timeline, also newest first.
     * Exactly one entry is flagged as next when a suitable position exists, and the list scrolls
     * only when that index or the list size changes.
     */
    fun loadData() {
        if (modulesProvider == null) return

        initAdapter()

        val mostImportantItems = arrayListOf<PlayByPlay>()
        val pushEngineUpdatedMostImportantItems = modulesProvider?.pushService?.commentaryMostImportantItems ?: emptyList()
        mostImportantItems.addAll(pushEngineUpdatedMostImportantItems)

        val items = arrayListOf<PlayByPlay>()
        val pushEngineUpdateItems = modulesProvider?.pushService?.commentaryItems
        items.addAll(pushEngineUpdateItems!!)

        if (items.isNotEmpty() || mostImportantItems.isNotEmpty()) {
                val pinnedEvents = mostImportantItems.mapNotNull { evaluateItem(it, true,false) }.toMutableList()

                if (pinnedEvents.size > 1)
                    pinnedEvents.sortByDescending { it.pbp?.timecode }

                // Most-important items appear twice: once above as pinned with isInTimeline false,
                // and again here inside the timeline.
                val allInTimelineEventsOnOffsetCase = mostImportantItems.mapNotNull { evaluateItem(it, true,true) } + items.mapNotNull { evaluateItem(it,false, true) }
                val allInTimelineEvents = allInTimelineEventsOnOffsetCase.toMutableList()
                if (allInTimelineEvents.size > 1)
                    allInTimelineEvents.sortByDescending { it.pbp?.timecode }

                pinnedEvents.addAll(allInTimelineEvents)

                // Pinned copies have isInTimeline false, so this search skips them and finds the
                // newest past entry in the timeline.
                val firstValidEventIndex = pinnedEvents.indexOfFirst { it.isPastEvent && it.isInTimeline}
                lastNext = currentNext

                if (pinnedEvents.isNotEmpty()) {
                    // Because the order is descending, the entry just above the first past one is
                    // the nearest upcoming. For example, with pinned entries at 0..1, future
                    // entries at 2..3 and a past entry at 4, the next entry is index 3. If nothing
                    // is past at all, the last (oldest) entry is flagged.
                    if (firstValidEventIndex == -1) {
                        val firstInPast = pinnedEvents.indexOfFirst { it.isPastEvent }
                        if (firstInPast == -1) {
                            currentNext = pinnedEvents.size - 1
                            pinnedEvents[pinnedEvents.size - 1].isNextEvent = true
                        } else {
                            currentNext = (firstInPast - 1).coerceAtLeast(0)
                            pinnedEvents[currentNext].isNextEvent = true
                        }
                    } else {
                        if (firstValidEventIndex > 0) {
                            currentNext = (firstValidEventIndex - 1).coerceAtLeast(0)
                            pinnedEvents[currentNext].isNextEvent = true
                        } else if (firstValidEventIndex == 0) {
                            currentNext = 0
                        }
                    }

                    if (lastNext != currentNext || previousSize != pinnedEvents.size) {
                        onNextEventChanged(currentNext)
                    }
                }

                previousSize = pinnedEvents.size

                // A ConcurrentModificationException during the adapter update is only printed, and
                // the previous contents stay in the list.
                try {
                    listAdapter?.setItems(pinnedEvents)
                } catch (ex: ConcurrentModificationException) {
                    ex.printStackTrace()
                }
        } else {
            // Shown only when both push lists are empty.
            listAdapter?.setEmptyCommentaryItem()
        }
    }

    /**
     * Returns null for bodies that are not PlayByPlayBodyPbpCom and when no media player service
     * exists, so mapNotNull drops those entries. For example, with current time 100000 and
     * seekOffset -5000, the window is 95000..105000. A timecode of 90000 is then past but not in
     * range, and a timecode of 106000 is neither.
     */
    private fun evaluateItem(pbp: PlayByPlay, isPinned: Boolean, isInTimeline : Boolean) : CommentaryListAdapter.EventAdapterItem? {
        val pbpCom = pbp.body as? PlayByPlayBodyPbpCom ?: return null
        val mediaPlayerService = modulesProvider?.mediaPlayerService ?: return null
        val currentTime = mediaPlayerService.currentTimeAbsoluteTime()
        val visibilityStartTime = (currentTime - abs(pbpCom.seekOffset)).coerceAtLeast(0)
        // in highlight mode the visibility window ends 15 seconds after the current time
        val visibilityEndTime = currentTime + if (isHighlightMode()) 15000 else abs(pbpCom.seekOffset)

        val timecodeTimestamp = pbp.timecode.time
        val isInRange = timecodeTimestamp in visibilityStartTime..visibilityEndTime
        // Any non-negative timecode up to the window's end counts as past, whether or not it falls
        // inside the window.
        val isPast = isInRange || timecodeTimestamp in 0..visibilityEndTime
        return CommentaryListAdapter.EventAdapterItem(pbp, isPinned, isPast, isInRange,
            isInTimeline = isInTimeline
        )
    }

    /**
     * Returns early without a view or a provider. The adapter's selection subscription goes into
     * disposables and is released with them.
     */
    private fun initAdapter() {
        if (view == null) return
        if (modulesProvider == null) return

        // The adapter is created once per view, but onResume and every loadData call may reach here.
        if (listAdapter == null) {
            val modulesProvider = this.modulesProvider!!
            listAdapter = CommentaryListAdapter(modulesProvider, requireView().context).also {
                addDisposable(
                    it.onItemSelected()?.subscribeCompletion(this) { item ->
                        /* stop auto-move to current commentary item */
                        canAutoScroll = false
                        autoScrollTimer?.cancel()
                        startAutoScrollTimer()

                        val isHighlightMode = modulesProvider.highlightsModule?.isHighlightMode == true
                        if (isHighlightMode) {
                            modulesProvider.highlightsModule?.selectHighlight(item)
                        } else {
                            // The body is assumed to be PlayByPlayBodyPbpCom; any other body type
                            // fails this cast.
                            modulesProvider.mediaPlayerService?.seekToDateUserRequest(item.timecode, (item.body as PlayByPlayBodyPbpCom).seekOffset)
                        }

                        val isEndOfPlay = modulesProvider.endOfPlayModule?.isVisible == true
                        // When the end-of-play module is showing, the player restarts, analytics
                        // is reset and a new video start is tracked before playback resumes.
                        if (isEndOfPlay) {
                            modulesProvider.mediaPlayerService?.restart(true)

                            modulesProvider.mediaPlayerAnalyticsService?.reset()
                            modulesProvider.mediaPlayerAnalyticsService?.let {
                                modulesProvider.analyticsDispatcher?.trackVideoStart(it.collectData())
                            }

                            modulesProvider.mediaPlayerService?.reset()
                            modulesProvider.mediaPlayerService?.play()
                        }
                    }
                )
            }

            binding?.commentaryList?.adapter = listAdapter
        }
    }

    /**
     * Posted to the main handler so the scroll happens after the adapter update. An offset of 0
     * puts the next entry at the top of the list.
     */
    private fun onNextEventChanged(position: Int) {
        DivaHandlers.main.post {
            if (position != -1 && canAutoScroll) {
                (binding?.commentaryList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Displayable requires this method, but visibility changes have no effect here.
     */
    override fun display(display: Boolean) {
        //do noting
    }
}
