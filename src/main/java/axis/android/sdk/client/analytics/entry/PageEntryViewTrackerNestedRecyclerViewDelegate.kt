/*
 * Tracks entry visibility for a RecyclerView inside a ScrollStateNestedScrollView, where scroll
 * states come from the outer view. The screen rectangle is captured once at construction, and each
 * query tests every attached child of the list against it.
 */
package axis.android.sdk.client.analytics.entry

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.uicomponents.extension.getScreenRect
import axis.android.sdk.uicomponents.extension.intersect
import axis.android.sdk.uicomponents.widget.ScrollStateNestedScrollView

class PageEntryViewTrackerNestedRecyclerViewDelegate(
    private val recyclerView: RecyclerView,
    private val nestedScrollView: ScrollStateNestedScrollView
) : PageEntryViewTrackerDelegate {

    private var scrollStateChangedListener: ScrollStateChangedListener? = null

    private val screenAreaRect = getScreenRect(recyclerView.context)

    private val scrollStateListener: (Int) -> Unit = { newState: Int ->
            scrollStateChangedListener?.onScrollStateChanged(newState) }

    override fun onViewCreated(scrollStateChangedListener: ScrollStateChangedListener) {
        this.scrollStateChangedListener = scrollStateChangedListener
        nestedScrollView.setOnScrollStateChangeListener(scrollStateListener)
    }

    override fun onViewDestroyed() {
        // Clearing both the view listener and the callback stops late state changes from reaching
        // a disposed tracker.
        nestedScrollView.setOnScrollStateChangeListener(null)
        scrollStateChangedListener = null
    }

    override fun getVisibleEntriesPositions(): List<Int> {
        val visibleEntriesPositions = mutableListOf<Int>()
        // Positions here are child indices, not adapter positions. If children 0 and 1 overlap the
        // screen and child 2 lies below it, the result is [0, 1].
        for (position in 0 until recyclerView.childCount) {
            val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(position))
            if (viewHolder.itemView.intersect(screenAreaRect)) {
                visibleEntriesPositions.add(position)
            }
        }

        return visibleEntriesPositions
    }
}
