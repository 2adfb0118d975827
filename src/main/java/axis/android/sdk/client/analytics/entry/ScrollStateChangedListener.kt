/*
 * Receives a raw scroll state, which the tracker compares against RecyclerView.SCROLL_STATE_IDLE.
 */
package axis.android.sdk.client.analytics.entry

interface ScrollStateChangedListener {
    fun onScrollStateChanged(newState: Int)
}
