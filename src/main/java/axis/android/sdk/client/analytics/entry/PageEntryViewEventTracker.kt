/*
 * Sends page-entry view events once scrolling has rested for IMPRESSION_TIME. initTracker picks a
 * delegate and subscribes to its scroll states. An idle state starts a delayed completable, and
 * any other state disposes it, so an entry counts only when the user stops long enough. When the
 * delay completes, each position the delegate reports as visible goes to the sender. initTracker
 * must run before disposeTracker or any scroll callback, because trackerDelegate is lateinit.
 */
package axis.android.sdk.client.analytics.entry

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.common.extension.safeDispose
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.uicomponents.widget.ScrollStateNestedScrollView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class PageEntryViewEventTracker(
    private val recyclerView: RecyclerView,
    private val nestedScrollView: ScrollStateNestedScrollView?,
    private val pageEntryViewEventSender: PageEntryViewEventSender,
    private val compositeDisposable: CompositeDisposable
) : ScrollStateChangedListener {
    private var pendingEventsDisposable: Disposable? = null
    private lateinit var trackerDelegate: PageEntryViewTrackerDelegate

    fun initTracker() {
        // A nested scroll view moves the whole list, so visibility is measured against the screen
        // rather than the list's own layout.
        trackerDelegate = if (nestedScrollView != null) {
            PageEntryViewTrackerNestedRecyclerViewDelegate(recyclerView, nestedScrollView)
        } else {
            PageEntryViewTrackerRecyclerViewDelegate(recyclerView)
        }.apply {
            onViewCreated(this@PageEntryViewEventTracker)
        }
    }

    fun disposeTracker() {
        trackerDelegate.onViewDestroyed()
        cancelPendingEvents()
    }

    fun sendPageEntryViewedEventOnTimeout() {
        pendingEventsDisposable = RxUtils
                .createDelayCompletable(IMPRESSION_TIME)
                .subscribe { sendEntryViewedEvents() }
                .addTo(compositeDisposable)
    }

    override fun onScrollStateChanged(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sendPageEntryViewedEventOnTimeout()
        } else {
            cancelPendingEvents()
        }
    }

    private fun sendEntryViewedEvents() {
        trackerDelegate.getVisibleEntriesPositions().forEach { position ->
            pageEntryViewEventSender.sendEntryViewedEvent(position)
        }
    }

    private fun cancelPendingEvents() {
        pendingEventsDisposable.safeDispose()
        pendingEventsDisposable = null
    }

    companion object {
        const val IMPRESSION_TIME = 500
    }
}
