/*
 * Shows one opponent's score and a row of clustered event icons along the player's seek bar, and
 * only in landscape. draw() drops any earlier subscriptions, then subscribes to playback time,
 * orientation, metadata, overlay, push and flow events. Those handlers call checkIfRefresh, which
 * copies push-service data into observable properties whose setters trigger refresh. refresh
 * updates the score box, rebuilds the item views and re-evaluates visibility. draw needs
 * modulesProvider from initialize, and dispose tears down what draw set up.
 */
package com.renrovo.divamobilelib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.api.general.GeneralCallback
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.metadataextensions.timeCodeInWithOffset
import com.renrovo.divacorelib.models.TimelineMode
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodySrm
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaEnhancedTimelineViewBinding
import com.renrovo.divamobilelib.utils.BitmapDownloader
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GetClusteredTimelineEventsIn
import com.renrovo.divamobilelib.utils.Views
import com.renrovo.divamobilelib.utils.toExt
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EnhancedTimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr)  {
    val binding = DivaEnhancedTimelineViewBinding.inflate(LayoutInflater.from(context), this)
    private var isTablet = false
    /**
     * Playback time of the last throttled refresh; draw resets it to 0.
     */
    private var lastRefresh : Long = 0
    private var downloader: BitmapDownloader? = null
    /**
     * Last positive seek-bar width, kept so drawItems can still lay out while the seek bar reports
     * 0; dispose clears it.
     */
    private var previousTimelineWidth: Int? = null
    private var watchTogetherJob: Job? = null
    private var highlightJob: Job? = null
    /**
     * An uppercase "A" selects list A, and anything else, null included, selects list B;
     * updteScore shows B's score only for "B", so null or other values mix list B with score A.
     */
    var opponent : String? = readAttribute(R.styleable.DivaEnhancedTimelineView, R.styleable.DivaEnhancedTimelineView_divaOpponent)

    /**
     * The score is redrawn only when the new value differs by equals, so assigning the same score
     * does nothing.
     */
    private var scoreItem: PlayByPlayBodySrm? by Delegates.observable<PlayByPlayBodySrm?>(null) { _, old, new ->
        if (new != old) {
            updteScore()
        }
    }

    /**
     * Any changed list triggers a full refresh; when checkIfRefresh changes both lists, refresh
     * runs twice.
     */
    var allItems: List<PlayByPlay>? by Delegates.observable<List<PlayByPlay>?>(null) { _, old, new ->
        if (new != old) {
            refresh()
        }
    }

    var timelineList: List<PlayByPlay>? by Delegates.observable<List<PlayByPlay>?>(null) { _, old, new ->
        if (new != old) {
            refresh()
        }
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        binding.etScore.setCustomFont("Roboto-Bold.ttf")
        binding.etTeam.setCustomFont("Roboto-Bold.ttf")
        // Stored once here and passed to every item view that drawItems creates.
        isTablet = !Commons.Android.isSmartPhone(modulesProvider.activityService.activity)
    }

    /**
     * Nothing redraws unless one of the setters sees a changed value; a score body that is not a
     * PlayByPlayBodySrm becomes null.
     */
    private fun checkIfRefresh() {
        allItems = modulesProvider?.pushService?.timelineItems
        scoreItem = modulesProvider?.pushService?.scoreItem?.body as? PlayByPlayBodySrm

        timelineList = if (opponent?.uppercase() == "A") {
            modulesProvider?.pushService?.itemsOpponentA
        }
        else{
            modulesProvider?.pushService?.itemsOpponentB
        }
    }

    @SuppressLint("SetTextI18n")
    fun draw() {
        // No subscriptions are made when the chosen opponent has no list and no score has arrived
        // yet; with a null opponent neither check applies and draw always proceeds.
        if ((opponent?.uppercase() == "A" && this.modulesProvider?.pushService?.itemsOpponentA == null) && scoreItem == null){
             return
        }
        if ((opponent?.uppercase() == "B" && this.modulesProvider?.pushService?.itemsOpponentB == null) && scoreItem == null){
            return
        }
        lastRefresh = 0
        downloader = modulesProvider?.uiService?.timelineBitmapDownloader
        // Unsubscribing first keeps repeated draw calls from registering duplicate handlers.
        modulesProvider?.activityService?.onOrientationChanged?.unsubscribe(this)
        modulesProvider?.uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        modulesProvider?.uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        modulesProvider?.pushService?.timelineEnabledChanged?.unsubscribe(this)
        modulesProvider?.pushService?.timelineItemsChange?.unsubscribe(this)
        modulesProvider?.fragment?.api?.general?.callbackListener?.unregisterListener(generalApiListener)
        modulesProvider?.mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)
        modulesProvider?.videoMetadataService?.videoMetadataChange?.unsubscribe(this)
        modulesProvider?.pushService?.scoreChange?.unsubscribe(this)
        watchTogetherJob?.cancel()
        highlightJob?.cancel()

        // Refresh at most once per second of playback time
        addDisposable(modulesProvider?.mediaPlayerService?.videoTimeUpdated()?.subscribe(this) { t ->
            if (t < lastRefresh || t - lastRefresh > 1000) {
                // A time earlier than lastRefresh, as after a backward seek, also refreshes: with
                // lastRefresh 5000, t 5800 is skipped, while t 6001 or t 2000 refreshes.
                lastRefresh = t
                refresh()
            }
        })

        addDisposable(modulesProvider?.activityService?.onOrientationChanged?.subscribe(this) {
            refresh()
        })

        addDisposable(modulesProvider?.videoMetadataService?.videoMetadataChange?.subscribe(this) { (old, new) ->
            if (old != new) {
                checkIfRefresh()
                reviewVisibility()
            }
        })

        addDisposable(modulesProvider?.uiService?.tabletOverlayActiveChange?.subscribe(this) {
            // The whole view is hidden while the tablet overlay opens; the animation-end handler
            // restores it.
            Views.hide(this)
        })


        addDisposable(modulesProvider?.uiService?.tabletOverlayAnimationEnd?.subscribe(this) {
            // Waits 300 ms after the overlay animation ends, re-reads push state and redraws;
            // refresh itself finishes with another visibility check.
            DivaHandlers.main.postDelayed({
                reviewVisibility()
                checkIfRefresh()
                reviewVisibility()
                refresh()
            }, 300)
        })

        addDisposable(modulesProvider?.pushService?.timelineEnabledChanged?.subscribe(this) {
            reviewVisibility()
        })

        addDisposable(modulesProvider?.pushService?.timelineItemsChange?.subscribe(this) {
            checkIfRefresh()
        })

        addDisposable(modulesProvider?.pushService?.scoreChange?.subscribe(this) {
            checkIfRefresh()
        })

        // These collectors run in the fragment's lifecycleScope; their jobs are cancelled on a new
        // draw and on dispose.
        watchTogetherJob = modulesProvider?.fragment?.lifecycleScope?.launch {
            modulesProvider?.fragment?.api?.watchTogether?.stateChanged?.collect {
                checkIfRefresh()
                refresh()
            }
        }

        highlightJob = modulesProvider?.fragment?.lifecycleScope?.launch {
            modulesProvider?.highlightsModule?.selectedHighlightFlow?.collect {
                checkIfRefresh()
                refresh()
            }
        }

        // generalApiListener is initialized at construction, so it already exists when registered
        // here.
        modulesProvider?.fragment?.api?.general?.callbackListener?.registerListener(generalApiListener)
        // Initial pull; the first non-null values differ from the null defaults and so trigger the
        // first refresh.
        checkIfRefresh()
    }

    /**
     * A new minimum icon distance changes the clustering, so items are rebuilt, posted to the main
     * handler because refresh touches views.
     */
    private val generalApiListener = object : GeneralCallback {
        override fun onTimelineMinDistanceReceived(pixel: Int) {
            Log.d("TimelineIconsGrouping", "onTimelineMinDistanceReceived pixel: $pixel")
            DivaHandlers.main.post {
                refresh()
            }
        }
    }

    /**
     * Score first, then items, then visibility, which may hide everything just drawn.
     */
    private fun refresh() {
        updteScore()
        drawItems()
        reviewVisibility()
    }

    private fun updteScore() {
        Views.showInvisible(binding.etTimeScoreContainer)
        // The SRM score is used unless the stream is 24/7; otherwise the streaming type is taken,
        // which is never a PlayByPlayBodySrm and so goes to the else branch.
        val score = if (scoreItem != null && modulesProvider?.videoMetadataService?.videoMetadata?.is24_7() != true)
            scoreItem
        else
            modulesProvider?.mediaPlayerService?.streamingType
        if (score is PlayByPlayBodySrm) {
            Views.show(binding.etTimeScoreContainer)
            var opponent = score.opponentShortNameA.toString()
            var homeScore = score.scoreA.toString()
            // The local variable shadows the property, so this.opponent is needed here.
            if (this.opponent?.uppercase(Locale.getDefault()) == "B") {
                opponent = score.opponentShortNameB.toString()
                homeScore = score.scoreB.toString()
            }
            drawTeam(opponent, homeScore)
        } else {
            // Without a score the container is hidden, and the flag passed to Views.hide is true
            // only for ON_DEMAND streams.
            val streamingType = score != StreamingType.ON_DEMAND
            Views.hide(binding.etTimeScoreContainer, !streamingType)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun drawTeam(opponent: String, score: String) {
        // Team names are cut to three characters, e.g. "BARCELONA" becomes "BAR".
        binding.etTeam.text = opponent.take(3)
        binding.etScore.text = score
        Views.show(binding.etTimeScoreContainer, true)
    }

    /**
     * Produces the three-letter name and score separated by three spaces, e.g. "BAR   2".
     */
    private fun getTeamName(opponent: String, score: String) : CharSequence {
        val teamName = opponent.take(3)
        return "$teamName   $score"
    }

    @SuppressLint("SetTextI18n")
    private fun drawItems() {
        // Old item views are disposed and removed first so repeated refreshes do not stack icons.
        disposeEvents()
        val modulesProvider  = this.modulesProvider ?: return
        // downloader is set only in draw, so a refresh before draw shows no items.
        val downloader = this.downloader ?: return

        val parentSeekBar = modulesProvider.fragment?.playerWrapper?.binding?.controlsView?.binding?.seekBarWrapper?.controlBarView?.controlBarSeekView
        // Unmeasured (0) widths are ignored so a transient layout pass does not overwrite the
        // cached width.
        val parentWidth = parentSeekBar?.measuredWidth?.takeIf {it > 0 }
        parentWidth?.also { previousTimelineWidth = it }

        val fromOffsetForEvents = modulesProvider.videoMetadataService?.videoMetadata?.timeCodeInWithOffset(0L) ?: 0L

        // Inside a chapter the chapter duration is the span; otherwise the player duration, or 0
        // when neither is known.
        val totalTime : Long = when {
            modulesProvider.chaptersService?.currentChapter != null -> modulesProvider.chaptersService?.currentChapterDuration
            else -> modulesProvider.mediaPlayerService?.duration
        } ?: 0L

        val minDistanceInPixels: Int = modulesProvider.uiService?.timelineMinDistance ?: 0
        // Falls back to the full screen width when the seek bar was never measured.
        val parentWidthPixel = previousTimelineWidth ?: resources.displayMetrics.widthPixels
        // 13 dp is passed as the icon size for clustering.
        val offsetLeftRight =  Commons.Math.dpToPx(context, 13)

        val clusteredItems = GetClusteredTimelineEventsIn(
            programDateTime = fromOffsetForEvents,
            duration = totalTime,
            iconThreshold = minDistanceInPixels,
            isMatchMode = true,
            timelineSize = parentWidthPixel,
            iconSize = offsetLeftRight)

        // Each clustered entry becomes an item view that is added to the container before it draws
        // itself against that container.
        timelineList?.toExt(clusteredItems)?.forEach {
            val view = EnhancedTimelineItemView(modulesProvider, it , downloader, isTablet, context)
            binding.etEventsContainer.addView(view)
            view.draw(binding.etEventsContainer)
        }
    }

    private fun reviewVisibility(): Boolean {
        // Portrait always collapses the view to zero height, whatever the timeline mode.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = 0
            Views.hide(this)
            return false
        }

        // Highlight mode always uses the enhanced timeline
        val timelineMode = if (modulesProvider?.highlightsModule?.isHighlightMode == true)
            TimelineMode.enhanced
        else
            modulesProvider?.videoMetadataService?.videoMetadata?.behaviour?.timelineMode

        // Every condition must hold to show the timeline; for opponent "B" a score is also
        // required, so a "B" view with items but no score stays hidden.
        val ret = when {
            timelineMode == TimelineMode.enhanced
                    && modulesProvider?.pushService?.timelineEnabled == true
                    && modulesProvider?.uiService?.tabletOverlayActive != true
                    && modulesProvider?.uiService?.playerSize != PlayerSizes.EMBEDDED_WINDOWED
                    && (scoreItem != null || opponent?.uppercase(Locale.getDefault()) != "B")
                    && modulesProvider?.endOfPlayModule?.isVisible != true
                    && modulesProvider?.uiService?.playerSize != PlayerSizes.MODALVIDEO
                    && modulesProvider?.videoMetadataService?.videoMetadata?.is24_7() != true
            -> {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                Views.show(this)
                true
            }
            else -> {
                layoutParams.height = 0
                Views.hide(this)
                false
            }
        }
        return ret
    }

    fun hasItems(): Boolean {
        // True once drawItems has added at least one item view.
        return binding.etEventsContainer.childCount > 0
    }

    fun getItemFromGameTime(gameTime: String): EnhancedTimelineItemView? {
        // Linear scan that returns the first item whose gameTime matches, or null.
        for (i in 0 until binding.etEventsContainer.childCount) {
            val view = binding.etEventsContainer.getChildAt(i) as? EnhancedTimelineItemView
            if (view?.gameTime == gameTime) {
                return view
            }
        }

        return null
    }

    fun getFirstItem(): EnhancedTimelineItemView? {
        // getChildAt returns null for an empty container, so this yields null before any items are
        // drawn.
        return binding.etEventsContainer.getChildAt(0) as? EnhancedTimelineItemView
    }

    private fun disposeEvents() {
        // Each item is disposed before removal so it releases its own resources.
        for (i in 0 until binding.etEventsContainer.childCount) {
            val v = binding.etEventsContainer.getChildAt(i) as? EnhancedTimelineItemView
            v?.dispose()
        }
        if (binding.etEventsContainer.childCount > 0) {
            binding.etEventsContainer.removeAllViews()
        }
    }

    /**
     * Cancels both flow jobs and clears the cached width so the next draw re-measures before the
     * base class disposes.
     */
    override fun dispose() {
        disposeEvents()
        modulesProvider?.pushService?.timelineEnabledChanged?.unsubscribe(this)
        modulesProvider?.pushService?.timelineItemsChange?.unsubscribe(this)
        modulesProvider?.activityService?.onOrientationChanged?.unsubscribe(this)
        modulesProvider?.uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        modulesProvider?.uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        modulesProvider?.videoMetadataService?.videoMetadataChange?.unsubscribe(this)
        modulesProvider?.pushService?.scoreChange?.unsubscribe(this)
        modulesProvider?.fragment?.api?.general?.callbackListener?.unregisterListener(generalApiListener)
        watchTogetherJob?.cancel()
        highlightJob?.cancel()
        previousTimelineWidth = null
        super.dispose()
    }
}
