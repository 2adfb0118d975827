/*
 * Changes a view's top and bottom margins in place, keeping its left and right margins.
 */
package axis.android.sdk.client.util

import android.view.View
import android.view.ViewGroup.MarginLayoutParams

object LayoutMarginUtil {
    /**
     * Updates the top and/or bottom margin; a value of -1 leaves that margin unchanged.
     */
    fun setVerticalMargins(itemView: View, topMargin: Int, bottomMargin: Int) {
        // Views whose layout params don't support margins are left unchanged.
        if (itemView.layoutParams is MarginLayoutParams) {
            val params = itemView.layoutParams as MarginLayoutParams

            if (topMargin != -1) {
                params.setMargins(
                    params.leftMargin,
                    topMargin,
                    params.rightMargin,
                    params.bottomMargin
                )
            }
            // This reads params.topMargin after the first update, so a top margin set just above
            // is kept.
            if (bottomMargin != -1) {
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    bottomMargin
                )
            }
        }
    }
}
