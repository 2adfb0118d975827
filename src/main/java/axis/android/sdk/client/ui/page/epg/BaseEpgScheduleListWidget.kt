/*
 * Shows one channel's EPG schedule in one of four states: a list of schedule items, a "not airing"
 * message with an optional next-day button, a loading spinner, or a network error. init must run
 * before renderScheduleItems, because it creates the adapter that rendering fills and scrolls. The
 * adapter gets this widget as its clock and lambdas that forward to the listener fields, so
 * listeners can be set before or after init. Subclasses that pass inflateLayout as false must
 * override the view getters, since the default ones dereference the binding.
 */
package axis.android.sdk.client.ui.page.epg

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.EpgScheduleListBinding
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.ui.page.epg.item.adapter.EpgScheduleListAdapter
import axis.android.sdk.client.ui.page.epg.item.viewholder.EpgScheduleItemViewHolder
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import kotlin.math.max

open class BaseEpgScheduleListWidget
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    inflateLayout: Boolean = true
) : FrameLayout(context, attrs, defStyleAttr), CurrentTimeProvider {
    // Pixel offset used when scrolling to the focus item: one section header height plus half an
    // item height, so a 40px header and an 80px item give 80px; set in the init block.
    private val liveItemOffset: Int
    // Null when inflateLayout is false, in which case every default view getter below throws, so
    // subclasses must supply their own views.
    private val binding: EpgScheduleListBinding?
    private lateinit var epgScheduleListAdapter: EpgScheduleListAdapter
    private var scheduleClickListener: ((LinearUiModel) -> Unit)? = null
    private var nextDayCtaClickListener: (() -> Unit)? = null
    private var scheduleInteractedListener: (() -> Unit)? = null
    var backToTopCtaClickListener: (() -> Unit)? = null
    private var epgScheduleFocusListener: ((LinearUiModelFocusState) -> Unit)? = null
    // Optional external clock; when it is unset, getCurrentTime falls back to
    // System.currentTimeMillis.
    private var currentTimeProvider: CurrentTimeProvider? = null

    open val scheduleRV: RecyclerView get() = binding!!.scheduleRecyclerView

    open val scheduleTV: TextView get() = binding!!.scheduleTextView

    open val nextDayBtn: Button get() = binding!!.nextDayButton

    open val loadingProgressBar: ProgressBar get() = binding!!.progressBar

    open val nestedScrollView: NestedScrollView? get() = binding!!.innerContainer

    open fun init(epgContext: EpgContext, itemDataHelper: ItemDataHelper) {

        // Each lambda reads its listener field only when it is invoked, so a listener assigned
        // later through a setter still takes effect.
        epgScheduleListAdapter = EpgScheduleListAdapter(
            this,
            { scheduleClickListener?.invoke(it) },
            { nextDayCtaClickListener?.invoke() },
            { backToTopCtaClickListener?.invoke() },
            { epgScheduleFocusListener?.invoke(it) },
            epgContext,
            itemDataHelper
        )
        scheduleRV.adapter = epgScheduleListAdapter

        // Notifies the interaction listener when scrolling settles, debounced by one second
        scheduleRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Starts at zero, so the first idle event notifies once elapsedRealtime is past one
            // second.
            private var lastInteractedMillis = 0L

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val now = SystemClock.elapsedRealtime()
                    val dt = now - lastInteractedMillis
                    // Only idle events more than 1000 ms after the previous idle event notify, and
                    // the timestamp is updated either way: settles at 0, 800 and 1600 ms notify
                    // only for the first, because each gap is 800 ms.
                    if (dt > 1000) {
                        scheduleInteractedListener?.invoke()
                    }
                    lastInteractedMillis = now
                }
            }
        })

        // This button and the adapter's next-day CTA both call the same nextDayCtaClickListener.
        nextDayBtn.setOnClickListener { nextDayCtaClickListener?.invoke() }
    }

    // Empty hook that subclasses can override to react to the view model and data.
    open fun renderScheduleBehavior(viewModel: EpgFragmentViewModel, data: List<Any>) {}

    // Shows only the list, replaces the adapter's contents, then positions the focus item below
    // the top edge.
    fun renderScheduleItems(scheduleItems: List<Any>) {
        scheduleRV.show()
        nestedScrollView?.hide()
        scheduleTV.hide()
        nextDayBtn.hide()
        loadingProgressBar.hide()
        epgScheduleListAdapter.clearAndAddAll(scheduleItems)
        scrollToPosition()
    }

    open fun renderNotAiring(nextDayAvailable: Boolean, scheduleBehavior: ScheduleBehavior) {
        scheduleRV.hide()
        nestedScrollView?.show()
        scheduleTV.show()
        // The next-day button appears only when the caller says a next day exists; the message
        // text is always the not-airing string.
        if (nextDayAvailable) nextDayBtn.show() else nextDayBtn.hide()
        loadingProgressBar.hide()
        scheduleTV.setText(R.string.epg_schedule_not_airing)
    }

    open fun renderLoading() {
        scheduleRV.hide()
        nestedScrollView?.show()
        scheduleTV.hide()
        nextDayBtn.hide()
        loadingProgressBar.show()
    }

    open fun renderError(scheduleBehavior: ScheduleBehavior) {
        scheduleRV.hide()
        nestedScrollView?.show()
        scheduleTV.show()
        nextDayBtn.hide()
        loadingProgressBar.hide()
        scheduleTV.setText(R.string.epg_network_error)
    }

    fun setOnEpgScheduleClickListener(scheduleClickListener: (LinearUiModel) -> Unit) {
        this.scheduleClickListener = scheduleClickListener
    }

    fun setOnNextDayCtaClickListener(nextDayCtaClickListener: () -> Unit) {
        this.nextDayCtaClickListener = nextDayCtaClickListener
    }

    fun setOnBackToTopCtaClickListener(backToTopCtaClickListener: () -> Unit) {
        this.backToTopCtaClickListener = backToTopCtaClickListener
    }

    fun setOnScheduleInteractedListener(scheduleInteractedListener: () -> Unit) {
        this.scheduleInteractedListener = scheduleInteractedListener
    }

    fun setOnOnEpgScheduleFocusListener(epgScheduleFocusListener: (LinearUiModelFocusState) -> Unit) {
        this.epgScheduleFocusListener = epgScheduleFocusListener
    }

    // Loops over every adapter position, but findViewHolderForAdapterPosition returns null for
    // positions that are not laid out, so only attached schedule item holders are refreshed.
    fun refreshProgress() {
        for (position in 0 until (scheduleRV.adapter?.itemCount ?: 0)) {
            val holder = scheduleRV.findViewHolderForAdapterPosition(position)

            if (holder is EpgScheduleItemViewHolder) {
                holder.refreshProgress()
            }
        }
    }

    override fun getCurrentTime(): Long {
        return currentTimeProvider?.getCurrentTime() ?: System.currentTimeMillis()
    }

    fun setCurrentTimeProvider(currentTimeProvider: CurrentTimeProvider) {
        this.currentTimeProvider = currentTimeProvider
    }

    fun smoothScrollToPosition(position: Int) {
        scheduleRV.smoothScrollToPosition(position)
    }

    // The cast requires a LinearLayoutManager on the list. A negative focus position is clamped to
    // 0, and the focus item is placed liveItemOffset pixels below the top.
    private fun scrollToPosition() {
        (scheduleRV.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(max(epgScheduleListAdapter.findFocusPosition(), 0), liveItemOffset)
    }

    init {
        liveItemOffset =
            context.getDimensionPx(R.dimen.epg_schedule_section_height) +
                    context.getDimensionPx(R.dimen.epg_schedule_item_height) / 2


        // Passing true attaches the inflated layout to this FrameLayout as its child.
        binding = if (inflateLayout) EpgScheduleListBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        ) else null
    }
}
