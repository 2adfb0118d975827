package axis.android.sdk.uicomponents

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager whose vertical scroll offset is exact for rows of different
 * heights: it remembers each row's height once laid out and adds up the heights above the first
 * visible row. The default estimates from an average row height.
 */
class LinearLayoutManagerAccurateOffset(context: Context) : LinearLayoutManager(context) {

    private val childHeights = HashMap<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            childHeights[getPosition(child)] = child.height
        }
    }

    /**
     * Rows above the first visible one that were never laid out count as 0.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        val firstChild = getChildAt(0) ?: return 0
        val firstPosition = getPosition(firstChild)
        var offset = -getDecoratedTop(firstChild)
        for (position in 0 until firstPosition) {
            offset += childHeights[position] ?: 0
        }
        return offset
    }
}
