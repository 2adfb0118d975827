/*
 * Shows the end-of-play screen: a vertical list of horizontal video lists, plus replay and
 * full-stats buttons. initialize builds a MainListsAdapter and subscribes to orientation, overlay,
 * menu, list, metadata and visibility events; most of these call drawView, which posts the new
 * lists to the main thread. MainListsAdapter binds each row and gives it its own
 * InsideListsAdapter. InsideListsAdapter binds each cell's badge, texts and thumbnail, and on the
 * first cell of a recommended or highlight list it may start the auto-play countdown through
 * endOfPlayModule. Any touch, drag or scroll on the lists calls interruptCountdown, so the
 * countdown only finishes if the user leaves the screen alone.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divacorelib.utils.formatTime
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayCompHorizontalListCellBinding
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayCompleteViewBinding
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayHorizontalVideoListBinding
import com.renrovo.divamobilelib.services.EoPCountDownListener
import com.renrovo.divamobilelib.ui.AdditionalInfo.VideolistAdapterItem
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import java.math.BigDecimal
import java.math.RoundingMode
import com.renrovo.divamobilelib.ui.DivaBadgeView.BadgeType

/**
 * Builds its content from a DivaModulesProvider in initialize; until then the adapter is absent
 * and drawView posts no update.
 */
class EndOfPlayCompleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    UIView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view at
     * construction.
     */
    private val binding = DivaEndOfPlayCompleteViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until initialize runs; drawView calls it with a safe call, so lists drawn before
     * initialize are dropped.
     */
    private var mainAdapter: MainListsAdapter? = null

    /**
     * Adapter for one horizontal row. In the Triple, first is the list type, second is the source
     * VideoListClean used for analytics and video switching, and third holds the cells shown.
     */
    inner class InsideListsAdapter(
        val videos: Triple<EoPVideoListType, VideoListClean, List<VideolistAdapterItem>>,
        var modulesProvider: DivaModulesProvider, private val context: Context

    ) : RecyclerView.Adapter<VideoListViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListViewHolder =
            VideoListViewHolder(
                DivaEndOfPlayCompHorizontalListCellBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )

        override fun getItemCount(): Int = videos.third.size

        /**
         * A cell is either a highlights entry (highlightsList set) or a plain video (mrssModel);
         * many branches below pick their data from one or the other.
         */
        override fun onBindViewHolder(holder: VideoListViewHolder, position: Int) {
            val vals = videos.third[position]

            // A missing model counts as not live, which also picks the VOD fallback image.
            val isLive = vals.mrssModel?.live ?: false

            val fallbackDrawable =
                if (isLive) R.drawable.diva_fallback_img_live else R.drawable.diva_fallback_img_vod

            // Badge priority is watching, then live, then watched. Example: a live stream that is
            // the current video gets WATCHING, not LIVE.
            val badgeType = when {
                vals.mrssModel?.id == modulesProvider.uiService.currentVideoId -> BadgeType.WATCHING
                isLive -> BadgeType.LIVE
                vals.highlightsList?.watchedInFull ?: false -> BadgeType.WATCHED
                else -> null
            }
            holder.binding.divaBadge.visibility = when {
                badgeType != null -> View.VISIBLE
                else -> View.GONE
            }
            // Set up only when a badge applies; the GONE branch above hides any badge left on a
            // recycled holder.
            if (badgeType != null) {
                holder.binding.divaBadge.setupBadge(
                    badgeType,
                    modulesProvider.configuration.dictionary
                )
            }

            // Highlight cells take their title from the dictionary key for their highlights type
            // and their description from the total duration.
            if (vals.highlightsList != null) {
                holder.binding.divaEopCompHorzTitle.text =
                    vals.highlightsList?.highlightsType?.getDivaTitleDictionaryKey()?.let {
                        modulesProvider.configuration.dictionary.getTranslation(it)
                    }

                // If totalDuration is null, nothing is appended and the description becomes empty.
                val sb = StringBuilder()
                vals.highlightsList?.totalDuration?.let { formatTime(it, sb) }
                holder.binding.divaEopCompHorzDescription.text = sb.toString()

            } else {
                holder.binding.divaEopCompHorzTitle.text = vals.mrssModel?.title
                holder.binding.divaEopCompHorzDescription.text =
                    vals.mrssModel?.description
            }

            // Hidden first because holders are recycled; only the one cell that wins the countdown
            // check below turns them back on.
            holder.binding.divaVideoCountdownProgress.visibility = View.GONE
            holder.binding.divaVideoCountdownText.visibility = View.GONE
            // No countdown widgets are set up at all when the metadata has no autoEoPTime.
            modulesProvider.videoMetadataService.videoMetadata?.behaviour?.autoEoPTime?.let { countdown ->
                holder.binding.divaVideoCountdownProgress.progress =
                    if (modulesProvider.endOfPlayModule.autoPlayReachedProgress != -1) {
                        modulesProvider.endOfPlayModule.autoPlayReachedProgress
                    } else {
                        // Divides with the scale of countdown. For a whole value, 10500 becomes 10
                        // (10.5 rounds to even) and 11500 becomes 12.
                        countdown.divide(BigDecimal.valueOf(1000), RoundingMode.HALF_EVEN)
                            .toInt()
                    }
                holder.binding.divaVideoCountdownProgress.max =
                    countdown.divide(BigDecimal.valueOf(1000), RoundingMode.HALF_EVEN)
                        .toInt()
                holder.binding.divaVideoCountdownText.text =
                    holder.binding.divaVideoCountdownProgress.progress.toString()
                // The countdown is shown only on the first item of a recommended or highlight list
                if ((videos.first == EoPVideoListType.RECOMMENDED || videos.first == EoPVideoListType.HIGHLIGHT) && position == 0) {
                    // Reads the most recent value emitted by the highlights flow without
                    // subscribing; it is null if nothing has been emitted.
                    val highlightsFlowModel =
                        modulesProvider.highlightsModule.highlightsFlow.replayCache.lastOrNull()
                    // When the latest highlights state contains highlights, the recommended list
                    // gives up its countdown.
                    if (videos.first == EoPVideoListType.RECOMMENDED && highlightsFlowModel != null && highlightsFlowModel.getContainsHighlights())
                        return@let
                    // Once auto-play is over, the countdown is not set up again on a rebind.
                    if (modulesProvider.endOfPlayModule.autoPlayOver) return@let

                    // Receives the raw countdown value, not the divided one used for the progress
                    // bar, together with the cell's video id and source list.
                    if (modulesProvider.endOfPlayModule.evaluateCountdown(
                            countdown.toLong(),
                            vals.mrssModel?.id,
                            videos.second,
                            null
                        )
                    ) {
                        holder.binding.divaVideoCountdownProgress.visibility =
                            View.VISIBLE
                        holder.binding.divaVideoCountdownText.visibility = View.VISIBLE
                        // The module holds a single listener, so the last cell to pass the check
                        // is the one that receives updates.
                        modulesProvider.endOfPlayModule.progressListener = (object :
                            EoPCountDownListener {
                            override fun onValueChanged(value: Int) {
                                // The progress change is animated only while auto-play is still
                                // running.
                                if (!modulesProvider.endOfPlayModule.autoPlayOver)
                                    holder.binding.divaVideoCountdownProgress.setProgress(
                                        value,
                                        true
                                    )
                                else
                                    holder.binding.divaVideoCountdownProgress.setProgress(
                                        value
                                    )
                                holder.binding.divaVideoCountdownText.text =
                                    value.toString()
                            }

                            override fun onMaxChanged(maxValue: Int) {
                                holder.binding.divaVideoCountdownProgress.max = maxValue
                            }

                            // When the countdown ends by itself, the cell's content is started: a
                            // video switch for a video, or a highlights request for a highlights
                            // entry. If it was interrupted, the countdown widgets are hidden.
                            override fun onCountDownOver(withoutInterruption: Boolean) {
                                if (withoutInterruption) {
                                    vals.mrssModel?.let {
                                        modulesProvider.endOfPlayModule.requestVideoSwitch(
                                            it, videos.second, false
                                        )
                                    }
                                    vals.highlightsList?.let {
                                        modulesProvider.highlightsModule.requestHighlights(
                                            it, true, true
                                        )
                                    }
                                } else {
                                    holder.binding.divaVideoCountdownProgress.visibility =
                                        View.GONE
                                    holder.binding.divaVideoCountdownText.visibility =
                                        View.GONE
                                }
                            }
                        })
                    }
                }
            }


            // Returns false so the event still reaches the click listener below; pressing or
            // moving on a cell only cancels the countdown.
            holder.itemView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    modulesProvider.endOfPlayModule.interruptCountdown()
                }
                false
            }

            // One drawable is used for a null URL, a load error and the placeholder, chosen by the
            // live flag.
            Glide.with(context)
                .load(vals.mrssModel?.videoThumbnail)
                .fallback(fallbackDrawable)
                .error(fallbackDrawable)
                .placeholder(fallbackDrawable)
                .into(holder.binding.divaEopItemImage)

            // The list type chooses the analytics event and the action. Recommended and other
            // lists switch the video; highlights stop end-of-play first and then request the
            // highlights.
            holder.itemView.setOnClickListener {
                when (videos.first) {
                    EoPVideoListType.RECOMMENDED -> {
                        modulesProvider.analyticsDispatcher.trackEOPRecommendationOtherClick(
                            videos.second.behaviour.value,
                            (vals.mrssModel?.id ?: ""),
                            videos.second.id
                        )
                        vals.mrssModel?.let {
                            modulesProvider.endOfPlayModule.requestVideoSwitch(it, videos.second, false)
                        }
                    }
                    EoPVideoListType.HIGHLIGHT -> {
                        vals.highlightsList?.let {
                            modulesProvider.endOfPlayModule.stop()
                            modulesProvider.analyticsDispatcher.trackEOPHighlightsItemClick()
                            modulesProvider.highlightsModule.requestHighlights(
                                it, true, false
                            )
                        }
                    }
                    else -> {
                        modulesProvider.analyticsDispatcher.trackEOPVideoListClick(
                            (vals.mrssModel?.id ?: ""),
                            videos.second.behaviour.value,
                            videos.second.id
                        )
                        vals.mrssModel?.let {
                            modulesProvider.endOfPlayModule.requestVideoSwitch(it, videos.second, false)
                        }
                    }
                }

            }
        }

    }

    /**
     * Adapter for the vertical list. Each row holds the title, subtitle and a horizontal
     * RecyclerView for one Triple.
     */
    inner class MainListsAdapter(var modulesProvider: DivaModulesProvider, private val context: Context) :
        RecyclerView.Adapter<VideoListsContainerViewHolder>() {
        private var items: List<Triple<EoPVideoListType, VideoListClean, List<VideolistAdapterItem>>> =
            emptyList()

        /**
         * Replaces the whole list and redraws every row. Rows are rebuilt rather than diffed, so
         * the countdown check runs again on rebind.
         */
        fun updateVideoLists(items: List<Triple<EoPVideoListType, VideoListClean, List<VideolistAdapterItem>>>) {
            this.items = items
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListsContainerViewHolder {
            val view = DivaEndOfPlayHorizontalVideoListBinding.inflate(LayoutInflater.from(context), parent, false)
            return VideoListsContainerViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VideoListsContainerViewHolder, position: Int) {
            val item = items[position]
            // Only the first row shows the shared recommendation title; other rows hide it so
            // recycled holders don't keep it.
            if(position == 0){
                holder.binding.divaEopListTitle.visibility = View.VISIBLE
                holder.binding.divaEopListTitle.text =
                    modulesProvider.configuration.dictionary.getTranslation("diva_eop_recommendation_title")
            }
            else{
                holder.binding.divaEopListTitle.visibility = View.GONE
            }
            // Highlight rows use a fixed dictionary title; other rows use the list's own message.
            holder.binding.divaEopListSubtitle.text =
                if (item.first == EoPVideoListType.HIGHLIGHT) modulesProvider.configuration.dictionary.getTranslation(
                    "diva_videolist_title_highlights"
                ) else item.second.message

            // An empty subtitle is hidden rather than left as blank space.
            holder.binding.divaEopListSubtitle.visibility =
                if (holder.binding.divaEopListSubtitle.text.isNotEmpty()) View.VISIBLE else View.GONE

            // A new inner adapter is created on each bind, so inner cells are recreated whenever
            // the outer list redraws.
            holder.binding.horizontalRecyclerview.adapter =
                InsideListsAdapter(items[position], modulesProvider, context)

            holder.itemView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    modulesProvider.endOfPlayModule.interruptCountdown()
                }
                false
            }
            // Listeners are cleared first because holders are reused; without this, each rebind
            // would add one more listener.
            holder.binding.horizontalRecyclerview.clearOnScrollListeners()
            holder.binding.horizontalRecyclerview.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        modulesProvider.endOfPlayModule.interruptCountdown()
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    /**
     * Must run before drawView can do anything. It wires the adapter, button texts and clicks, and
     * the event subscriptions. The subscriptions are registered through addDisposable.
     */
    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        // Read once here; the stats button stays hidden on smartphones regardless of later menu
        // changes.
        val isSmartphone = Commons.Android.isSmartPhone(modulesProvider.activityService.activity)

        mainAdapter = MainListsAdapter(modulesProvider, context)
        binding.divaEopListsRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.divaEopListsRecyclerview.adapter = mainAdapter

        binding.divaEopAllStatsFtv.text =
            modulesProvider.configuration.dictionary.getTranslation("diva_menu_full_stats_button")
        binding.divaEopAllStatsBtn.visibility =
            if (isSmartphone || modulesProvider.menuService.items.isEmpty()) View.GONE else View.VISIBLE

        binding.divaEopReplayFtv.text =
            modulesProvider.configuration.dictionary.getTranslation("diva_eop_replay")

        // Only a switch to landscape redraws the lists; a switch to portrait does not.
        addDisposable(
            modulesProvider.activityService.onConfigurationChanged.subscribe { config ->
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    modulesProvider.endOfPlayModule.videoListModel?.let { drawView(it) }
                }
            }
        )

        addDisposable(
            modulesProvider.uiService.tabletOverlayActiveChange.subscribe {
                modulesProvider.endOfPlayModule.videoListModel?.let { drawView(it) }
            }
        )

        addDisposable(
            modulesProvider.menuService.itemsChange.subscribe {
                binding.divaEopAllStatsBtn.visibility = if (isSmartphone || it.isEmpty()) View.GONE else View.VISIBLE
            }
        )
        // New lists are drawn only while this view is visible; the visibility subscription below
        // draws the current lists once it is shown.
        addDisposable(
            modulesProvider.endOfPlayModule.videoListModelChange.subscribe { videosList ->
                if (videosList != null && visibility == View.VISIBLE)
                    drawView(videosList)
            }
        )

        // A metadata change redraws only when the module reports isChanged and this view is
        // visible.
        addDisposable(
            modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
                if (modulesProvider.endOfPlayModule.videoListModel != null &&
                    modulesProvider.endOfPlayModule.isChanged && visibility == View.VISIBLE
                ) {
                    modulesProvider.endOfPlayModule.videoListModel?.let { drawView(it) }
                }
            }
        )

        addDisposable(
            modulesProvider.endOfPlayModule.visibilityChange.subscribe { visible ->
                if (visible) {
                    modulesProvider.endOfPlayModule.videoListModel?.let { drawView(it) }
                }
            }
        )

        // Ignored on smartphones and while the tablet overlay is already open, so it is not opened
        // twice.
        binding.divaEopAllStatsBtn.setOnClickListener {
            if (isSmartphone || modulesProvider.uiService.tabletOverlayActive) {
                return@setOnClickListener
            }

            // Cancels the countdown, tracks the click and opens the overlay for the selected menu
            // item, if there is one, on the main handler.
            DivaHandlers.main.post {
                modulesProvider.endOfPlayModule.interruptCountdown()
                modulesProvider.analyticOverlayService.trackMenuClick()
                modulesProvider.analyticOverlayService.trackMenuOpen()
                modulesProvider.uiService.tabletOverlayActive = true
                modulesProvider.menuService.getMenuItemSelected()?.let {
                    modulesProvider.analyticOverlayService.openOverlay(it, false)
                }
            }
        }

        // Replay is handled entirely by the end-of-play module.
        binding.divaEopReplayBtn.setOnClickListener {
            modulesProvider.endOfPlayModule.requestReplay()
        }

        // Dragging the vertical list cancels the countdown, just as dragging a horizontal row or
        // touching a cell does.
        binding.divaEopListsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    modulesProvider.endOfPlayModule.interruptCountdown()
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * True only while the replay button's visibility is VISIBLE; INVISIBLE and GONE both count as
     * hidden.
     */
    fun isReplayButtonVisible(): Boolean = binding.divaEopReplayBtn.visibility == View.VISIBLE

    /**
     * Assumes the recycler's parent is a RelativeLayout. The top margin is 20 dp in overlay mode
     * and 50 dp otherwise, converted to pixels.
     */
    fun changeRecyclerViewMargin(isOverlay: Boolean) {
        val params = binding.divaEopListsRecyclerview.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = Commons.Math.dpToPx(context, if (isOverlay) 20 else 50)
        binding.divaEopListsRecyclerview.layoutParams = params
    }

    /**
     * Callers may be on any thread; the update is posted to the main handler before it reaches the
     * adapter.
     */
    internal fun drawView(videosList: List<Triple<EoPVideoListType, VideoListClean, List<VideolistAdapterItem>>>) {
        // Returns early while the inherited modulesProvider is null.
        if (modulesProvider == null) return

        DivaHandlers.main.post {
            mainAdapter?.updateVideoLists(videosList)
            notifyDataChanged()
        }
    }

    /**
     * Works on whatever adapter the recycler holds, which is mainAdapter after initialize.
     */
    fun notifyDataChanged() {
        binding.divaEopListsRecyclerview.adapter?.notifyDataSetChanged()
    }

    /**
     * Removes the replay click listener before the parent class disposes the rest.
     */
    override fun dispose() {
        binding.divaEopReplayBtn.setOnClickListener(null)
        super.dispose()
    }
}
