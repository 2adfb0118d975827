/*
 * Sets horizontal spacing around RecyclerView items. Inner items get itemPadding on both sides,
 * while the first and last items get listPadding on their outer edge, mirrored for right-to-left
 * layouts.
 */
package axis.android.sdk.uicomponents.androidadapters

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.uicomponents.extension.isRtl

class SimpleItemDecoration(
    private val itemPadding: Int,
    private val listPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)

        val context = view.context
        val isRtl = context.isRtl()
        // Views without an adapter position, such as those being removed, get no offsets set here.
        if (position != RecyclerView.NO_POSITION) {
            // A single-item list takes only this branch, so its trailing side gets itemPadding
            // rather than listPadding.
            if (position == 0) {
                if (isRtl) {
                    outRect.left = itemPadding
                    outRect.right = listPadding
                } else {
                    outRect.right = itemPadding
                    outRect.left = listPadding
                }
            } else if (position == adapter.itemCount - 1) {
                if (isRtl) {
                    outRect.right = itemPadding
                    outRect.left = listPadding
                } else {
                    outRect.left = itemPadding
                    outRect.right = listPadding
                }

            } else {
                outRect.left = itemPadding
                outRect.right = itemPadding
            }
        }
    }
}
