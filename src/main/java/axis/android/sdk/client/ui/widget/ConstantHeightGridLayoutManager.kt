package axis.android.sdk.client.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid whose list keeps the tallest height it has measured, so a horizontal list does not jump
 * in height while items of different heights scroll in and out.
 */
class ConstantHeightGridLayoutManager(
        context: Context,
        spanCount: Int,
        orientation: Int,
        reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    private var maxMeasuredHeight = 0

    override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
        val width = chooseSize(wSpec, childrenBounds.width() + paddingLeft + paddingRight, minimumWidth)
        val height = chooseSize(hSpec, childrenBounds.height() + paddingTop + paddingBottom, minimumHeight)
        // An exact height from the parent is kept as it is.
        if (View.MeasureSpec.getMode(hSpec) == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height)
            return
        }
        maxMeasuredHeight = maxOf(maxMeasuredHeight, height)
        setMeasuredDimension(width, maxMeasuredHeight)
    }
}
