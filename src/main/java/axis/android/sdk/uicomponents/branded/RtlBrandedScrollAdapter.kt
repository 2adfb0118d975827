package axis.android.sdk.uicomponents.branded

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.uicomponents.R
import axis.android.sdk.uicomponents.UiUtils

/**
 * Helper class to provide padding awareness to the [RecyclerView.OnScrollListener].
 *
 * @param context [Context] context.
 */
abstract class RtlBrandedScrollAdapter constructor(context: Context) : RecyclerView.OnScrollListener() {

    /**
     * This value is read once at construction, so a later change of layout direction is not picked
     * up.
     */
    protected val isRtl = UiUtils.isRtl(context)
    /**
     * This value is subtracted from paddingStart to give the content offset, and it is also the
     * overscroll tolerance used for snapping.
     */
    protected val gridMargin =
        UiUtils.getDimensionRes(context, R.dimen.margin_grid_offset).toInt()

    /**
     * Callback method to be invoked when the [RecyclerView] has been scrolled. This will be
     * called after the scroll has completed.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This method is final, so subclasses always receive start-relative offsets through
        // onScrolledFromStart.
        super.onScrolled(recyclerView, dx, dy)
        // The content offset is where the first item rests. For example, a padding of 120 with a
        // margin of 16 gives 104.
        onScrolledFromStart(
            recyclerView = recyclerView,
            scrollOffsetFromStart = computeHorizontalScrollOffsetFromStart(recyclerView),
            contentOffsetFromStart = recyclerView.paddingStart - gridMargin
        )
    }

    /**
     * Callback method to be invoked when the RecyclerView has changed state.
     *
     * State 1 == touch scroll
     * State 2 == fling
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of [RecyclerView.SCROLL_STATE_IDLE],
     * [RecyclerView.SCROLL_STATE_DRAGGING] or [ ][RecyclerView.SCROLL_STATE_SETTLING]
     */
    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This method is final for the same reason, and it passes the same offsets together with
        // the new state.
        super.onScrollStateChanged(recyclerView, newState)
        onScrollStateChanged(
            recyclerView = recyclerView,
            scrollOffsetFromStart = computeHorizontalScrollOffsetFromStart(recyclerView),
            contentOffsetFromStart = recyclerView.paddingStart - gridMargin,
            scrollState = newState
        )
    }

    /**
     * RecyclerView measures its offset from the left edge. In RTL this converts the offset to a
     * distance from the right edge. For example, with a range of 1000, an extent of 400 and an
     * offset of 600, the result is 0, which means the list is at its start.
     */
    private fun computeHorizontalScrollOffsetFromStart(recyclerView: RecyclerView): Int {
        val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
        return if (isRtl) {
            // The result can be negative or out of range if the extent exceeds the range.
            recyclerView.computeHorizontalScrollRange() - horizontalScrollOffset - recyclerView.computeHorizontalScrollExtent()
        } else {
            horizontalScrollOffset
        }
    }

    /**
     * Callback method to be invoked when the [RecyclerView] has been scrolled. This will be
     * called after the scroll has completed. In Rtl this would be a padding end.
     *
     * @param recyclerView              The RecyclerView which scrolled.
     * @param scrollOffsetFromStart     The amount of horizontal scroll from start, for rtl that would be padding end
     * @param contentOffsetFromStart    The amount of content scrolled from start
     */
    open fun onScrolledFromStart(
        recyclerView: RecyclerView,
        scrollOffsetFromStart: Int,
        contentOffsetFromStart: Int
    ) {
    }

    /**
     * Callback method to be invoked when the RecyclerView has changed state.
     *
     * State 1 == touch scroll
     * State 2 == fling
     *
     * @param recyclerView           The RecyclerView whose scroll state has changed.
     * @param scrollOffsetFromStart  The amount of horizontal scroll from start in rtl it would be padding end
     * @param contentOffsetFromStart The amount of content scrolled from start
     * @param scrollState            The updated scroll state. One of [RecyclerView.SCROLL_STATE_IDLE],
     * [RecyclerView.SCROLL_STATE_DRAGGING] or [RecyclerView.SCROLL_STATE_SETTLING]
     */
    open fun onScrollStateChanged(
        recyclerView: RecyclerView,
        scrollOffsetFromStart: Int,
        contentOffsetFromStart: Int,
        scrollState: Int
    ) {
    }
}
