/*
 * Supplies scroll-state callbacks and the currently visible entry positions to the tracker.
 */
package axis.android.sdk.client.analytics.entry

interface PageEntryViewTrackerDelegate {
    fun onViewCreated(callback: ScrollStateChangedListener)
    fun onViewDestroyed()
    fun getVisibleEntriesPositions(): List<Int>
}
