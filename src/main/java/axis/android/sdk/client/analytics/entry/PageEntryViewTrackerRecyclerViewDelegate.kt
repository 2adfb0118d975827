/*
 * Tracks entry visibility from a plain RecyclerView's own scroll states and its
 * LinearLayoutManager. onViewCreated registers a scroll listener that forwards each new state to
 * the stored callback, and onViewDestroyed removes it. Visible positions are the adapter range
 * between the first and last visible items.
 */
package axis.android.sdk.client.analytics.entry

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageEntryViewTrackerRecyclerViewDelegate(
    private val recyclerView: RecyclerView
) : PageEntryViewTrackerDelegate {
    private var scrollStateChangedListener: ScrollStateChangedListener? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrollStateChangedListener?.onScrollStateChanged(newState)
        }
    }

    override fun onViewCreated(scrollStateChangedListener: ScrollStateChangedListener) {
        this.scrollStateChangedListener = scrollStateChangedListener
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onViewDestroyed() {
        // Removing the listener and dropping the callback keeps the tracker from being called
        // after disposal.
        recyclerView.removeOnScrollListener(scrollListener)
        scrollStateChangedListener = null
    }

    override fun getVisibleEntriesPositions(): List<Int> {
        val visibleEntriesPositions = mutableListOf<Int>()
        // The layout manager must be a LinearLayoutManager; any other type fails the cast.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return visibleEntriesPositions
        }
        // Partly visible items are included. For example, first 2 and last 4 give [2, 3, 4]. With
        // no children, both are NO_POSITION (-1), giving an empty list.
        for (position in first..last) {
            visibleEntriesPositions.add(position)
        }

        return visibleEntriesPositions
    }
}
