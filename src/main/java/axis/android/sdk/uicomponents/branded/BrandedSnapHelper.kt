/*
 * When horizontal scrolling goes idle, snaps the list to rest either at the content offset or back
 * at the start. The base listener supplies the offset from the start edge and the content offset,
 * and getPixelsToScroll turns them into a distance. That distance is applied with smoothScrollBy
 * and a decelerating interpolator.
 */
package axis.android.sdk.uicomponents.branded

import android.content.Context
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

/**
 * Helper class for to snap back to the content offset once it is scrolled for some pixels.
 *
 * @param context [Context] context.
 */
class BrandedSnapHelper constructor(context: Context) : RtlBrandedScrollAdapter(context) {

    private var enabled = ENABLED_DEFAULT
    private val interpolator = DecelerateInterpolator(INTERPOLATOR_FACTOR)

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        scrollOffsetFromStart: Int,
        contentOffsetFromStart: Int,
        scrollState: Int
    ) {
        if (enabled.not()) {
            return
        }
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            var pixelsToScroll = getPixelsToScroll(scrollOffsetFromStart, contentOffsetFromStart)
            if (pixelsToScroll != 0) {
                if (isRtl) {
                    // Offsets are measured from the start edge, which is the right side in RTL, so
                    // the scroll direction is flipped.
                    pixelsToScroll = -pixelsToScroll
                }
                recyclerView.smoothScrollBy(pixelsToScroll, 0, interpolator)
            }
        }
    }

    /**
     * With content offset 100 and gridMargin 16: a scroll of 110 gives -10, back to the content
     * offset; 30 gives -30, back to the start, because the gap of 70 is at least half of 100; 80
     * gives +20, forward to the content offset; 0, or more than 16 past the offset, gives 0.
     */
    private fun getPixelsToScroll(scrollOffsetFromStart: Int, contentOffsetFromStart: Int): Int =
        when {
            scrollOffsetFromStart > contentOffsetFromStart && ((scrollOffsetFromStart - contentOffsetFromStart) <= gridMargin) -> contentOffsetFromStart - scrollOffsetFromStart
            contentOffsetFromStart > scrollOffsetFromStart && scrollOffsetFromStart != 0 -> {
                val offsetDiff = contentOffsetFromStart - scrollOffsetFromStart
                if (offsetDiff >= (contentOffsetFromStart / 2)) -scrollOffsetFromStart else offsetDiff
            }
            else -> 0
        }

    companion object {
        private const val ENABLED_DEFAULT = true
        private const val INTERPOLATOR_FACTOR = 0.5f
    }
}
