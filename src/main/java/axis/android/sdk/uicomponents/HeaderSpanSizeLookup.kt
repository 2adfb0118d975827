package axis.android.sdk.uicomponents

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The first item, the header, spans the whole row of the grid; every other item takes one span.
 */
class HeaderSpanSizeLookup(private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = if (position == 0) layoutManager.spanCount else 1
}
