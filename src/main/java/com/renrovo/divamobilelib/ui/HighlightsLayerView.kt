/*
 * Shows a landscape overlay that slides up from the bottom with a horizontal list of highlight
 * collections, then hides itself again. initialize wires it up: highlight flows redraw the list,
 * open it on an alert or close it after a selection, while overlay, picture-in-picture and
 * portrait events close it at once. showView runs only when canBeDisplayed passes, and it starts a
 * three-second auto-hide timer that onInteraction cancels. Each drawView builds a new
 * HLListAdapter, whose rows report touches back through onInteraction. The flag
 * isLandscapeHighlightVisible on the highlights module is set true in showView and false in
 * hideView.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.renrovo.divacorelib.highlights.DivaHighlightsCollection
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divacorelib.utils.formatTime
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayCompHorizontalListCellBinding
import com.renrovo.divamobilelib.databinding.DivaHighlightsLayerViewBinding
import com.renrovo.divamobilelib.services.NativePipService.Companion.NativePipState
import com.renrovo.divamobilelib.services.ActivityService.DisplayOrientation
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.fadeViewIn
import com.renrovo.divamobilelib.utils.fadeViewOut
import com.renrovo.divamobilelib.utils.getMeasurements
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.renrovo.divamobilelib.ui.DivaBadgeView.BadgeType

class HighlightsLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    private val binding = DivaHighlightsLayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Timer for the auto-hide on the main looper; showView posts hideViewRunnable on it and
     * onInteraction removes it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideViewRunnable = Runnable {
        hideView()
    }
    /**
     * Reset in showView, so the promotion click is sent to analytics at most once per time the
     * overlay is shown.
     */
    private var clickTracked: Boolean = false

    /**
     * Resting translation: measured list height minus 64dp in pixels, e.g. 300px - 128px at
     * density 2 gives 172f. Lazy, so it is measured once and kept even if the layout later changes
     * size; 0f if measuring throws.
     */
    private val offsetHeight by lazy {
        try {
            (binding.divaHighlightList.root.getMeasurements().second - Commons.Math.dpToPx(context, 64)).toFloat()
        } catch (ignored: Exception) {
            0f
        }
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.highlightsFlow.collect {
                // While the view is not visible, or the collection is null, each emission only
                // calls hideView, which also clears isLandscapeHighlightVisible.
                if (visibility == VISIBLE && it != null) {
                    drawView(it)
                } else {
                    hideView()
                }
            }
        }
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.highlightsAlertFlow.collect {
                if (it) {
                    // Reads the newest replayed collection; if the flow has replayed nothing, the
                    // alert is ignored.
                    val last = modulesProvider.highlightsModule.highlightsFlow.replayCache.lastOrNull()
                    if (last != null) {
                        showView(last)
                    }
                }
            }
        }
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.selectedHighlightFlow.collect {
                if (it != null) {
                    // The delay runs inside collect, so values selected within these two seconds
                    // are handled only after it ends.
                    delay(2000)
                    hideView()
                }
            }
        }

        addDisposable(
            modulesProvider.uiService.tabletOverlayActiveChange.subscribe {
                if (it) {
                    // These three subscriptions hide with hideImmediately, matching the three
                    // conditions checked in canBeDisplayed.
                    hideView(true)
                }
            }
        )

        addDisposable(
            modulesProvider.nativePipService.stateChange.subscribe {
                if (it.second == NativePipState.PIP_OPEN) {
                    hideView(true)
                }
            }
        )

        addDisposable(
            modulesProvider.activityService.onOrientationChanged.subscribe {
                if (it == DisplayOrientation.PORTRAIT) {
                    hideView(true)
                }
            }
        )

        binding.divaHlEmptyArea.setOnClickListener {
            hideView()
        }
    }

    private fun canBeDisplayed(): Boolean {
        // With no modulesProvider the orientation comparison is false, so nothing can be displayed
        // before initialize.
        return (modulesProvider?.nativePipService?.isInPipMode == true).not()
                && (modulesProvider?.uiService?.tabletOverlayActive == true).not()
                && modulesProvider?.activityService?.currentOrientation == DisplayOrientation.LANDSCAPE
    }

    fun showView(collection: DivaHighlightsCollection) {
        if (!canBeDisplayed()) {
            return
        }

        clickTracked = false
        modulesProvider?.highlightsModule?.isLandscapeHighlightVisible = true

        binding.divaHlViewTitle.text = modulesProvider?.configuration?.dictionary?.getTranslation("diva_videolist_title_highlights")
        binding.divaHlViewTitleBadge.text = modulesProvider?.configuration?.dictionary?.getTranslation("diva_highlights_notification")

        binding.divaHlViewTitle.visibility = GONE
        binding.divaHlViewTitleBadge.visibility = VISIBLE
        drawView(collection)
        // Starts the view shifted down by the container height, so the animation below slides it
        // up to offsetHeight.
        translationY = binding.divaHlContainer.getMeasurements().second.toFloat()

        this@HighlightsLayerView.fadeViewIn()
        this@HighlightsLayerView.animate().translationY(offsetHeight)

        binding.divaHighlightList.root.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) {
                onInteraction()
            }
            // Returning false leaves the event to the RecyclerView, so scrolling still works while
            // it counts as an interaction.
            false
        }

        binding.divaHlViewTitleBadge.setOnClickListener {
            onInteraction()
        }

        // Removing first restarts the timer, so repeated showView calls give a full three seconds
        // from the last call.
        handler.removeCallbacks(hideViewRunnable)
        handler.postDelayed(hideViewRunnable, 3000)
    }

    private fun hideView(hideImmediately: Boolean = false) {
        fadeViewOut()
        if (hideImmediately) {
            // Without the flag the view stays VISIBLE, and visibility is left to fadeViewOut.
            visibility = GONE
        }
        modulesProvider?.highlightsModule?.isLandscapeHighlightVisible = false
    }

    /**
     * Cancels the auto-hide, swaps the badge for the title, moves the view to y 0 in its parent
     * and tells the highlights module.
     */
    private fun onInteraction() {
        handler.removeCallbacks(hideViewRunnable)
        binding.divaHlViewTitleBadge.fadeViewOut()
        binding.divaHlViewTitle.fadeViewIn()
        this.animate().y(0f)
        if (!clickTracked) {
            clickTracked = true
            modulesProvider?.analyticsDispatcher?.trackHighlightsPromotionClick()
        }
        modulesProvider?.highlightsModule?.onUserInteraction()
    }

    internal fun drawView(collection: DivaHighlightsCollection) {
        if (collection.getContainsHighlights()) {
            // The Boolean passed by rows is ignored here. The !! throws if drawView runs before
            // initialize.
            val adapter = HLListAdapter(collection, modulesProvider!!, context) {
                onInteraction()
            }
            binding.divaHighlightList.horizontalRecyclerview.adapter = adapter
            adapter.notifyDataSetChanged()

        } else {
            // An empty collection closes the overlay rather than showing an empty list.
            hideView()
        }
    }

    override fun dispose() {
        visibility = GONE
        super.dispose()
    }

    /**
     * Binds one row per highlight available for the current streaming type; touches go to
     * userInteracted and taps request that highlight.
     */
    inner class HLListAdapter(val collection: DivaHighlightsCollection, var modulesProvider: DivaModulesProvider, private val context: Context, val userInteracted: ((Boolean) -> Unit)) : RecyclerView.Adapter<VideoListViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListViewHolder {
            val usedView = DivaEndOfPlayCompHorizontalListCellBinding.inflate(LayoutInflater.from(context), parent, false)
            return VideoListViewHolder(usedView)
        }

        override fun getItemCount(): Int {
            // Any streaming type other than ON_DEMAND counts as live; onBindViewHolder computes it
            // the same way, so the count and the positions match.
            val isLive = modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND
            return collection.getAvailableHighlightsCount(isLive)
        }

        override fun onBindViewHolder(holder: VideoListViewHolder, position: Int) {
            val isLive = modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND
            // If the collection has no highlight at this position, the holder is left without
            // binding.
            val list = collection.getHighlight(isLive, position) ?: return
            val defaultImg = R.drawable.diva_fallback_img_vod
            val image: String? = null
            val selectedType = modulesProvider.highlightsModule.selectedHighlightFlow.value

            // Marks the row as WATCHING when its highlightsType equals the currently selected one,
            // e.g. selected type A marks only the row of type A.
            val badge = if (selectedType?.highlightsType == list.highlightsType) {
                BadgeType.WATCHING
            } else {
                 BadgeType.HIGHLIGHTS
            }
            holder.binding.divaBadge.visibility = View.VISIBLE
            holder.binding.divaBadge.setupBadge(badge, modulesProvider.configuration.dictionary)

            holder.binding.divaEopCompHorzTitle.text = modulesProvider.configuration.dictionary.getTranslation(list.highlightsType.getDivaTitleDictionaryKey())
            val builder = StringBuilder()
            // formatTime writes the total duration into the builder.
            formatTime(list.totalDuration, builder)
            holder.binding.divaEopCompHorzDescription.text = builder.toString()
            holder.binding.divaVideoCountdownProgress.visibility = View.GONE
            holder.binding.divaVideoCountdownText.visibility = View.GONE
            // Returns false so that the click listener below still gets the tap.
            holder.itemView.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) {
                    userInteracted(true)
                }
                false
            }

            // The video metadata image is loaded; the default drawable is shown while loading, on
            // error and when the URL is null.
            Glide.with(context).load(image ?: modulesProvider.videoMetadataService.videoMetadata?.image)
                    .fallback(defaultImg)
                    .error(defaultImg)
                    .placeholder(defaultImg)
                    .into(holder.binding.divaEopItemImage)

            // setting on click listener
            holder.itemView.setOnClickListener {
                // Hands the tapped highlight to the highlights module; the module's
                // selectedHighlightFlow collector above then hides the overlay two seconds after a
                // non-null selection.
                modulesProvider.highlightsModule.requestHighlights(list, false, false)
            }
        }
    }

}
