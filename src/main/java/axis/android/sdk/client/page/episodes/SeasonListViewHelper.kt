/*
 * Gives the season's episode list its item width from grid resources, and fades views between full
 * and dimmed opacity while content loads.
 */
package axis.android.sdk.client.page.episodes

import android.content.Context
import android.view.View
import axis.android.sdk.client.R
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.UiUtils

class SeasonListViewHelper(private val context: Context) {

    companion object {
        private const val ALPHA_ANIMATION_DURATION = 300L
        private const val LOADING_ALPHA = 0.3f
    }

    /**
     * listItemColumnCount is an integer resource id, not a count. Its resolved value goes to
     * PageUiUtils with the grid column count and gutter resources.
     */
    fun calculateItemWidth(listItemColumnCount: Int, offset: Int): Int {
        val itemColumnCount = UiUtils.getIntegerRes(context, listItemColumnCount)

        return PageUiUtils.getCalculatedItemWidth(
            context,
            offset,
            R.integer.num_of_grid_columns,
            R.dimen.size_grid_gutter,
            itemColumnCount
        )
    }

    fun animateShow(view: View) = animateAlpha(view, 1f)
    fun animateHide(view: View) = animateAlpha(view, LOADING_ALPHA)

    private fun animateAlpha(view: View, alpha: Float) {
        // Clears any view Animation still attached before the 300 ms property fade starts.
        view.clearAnimation()
        view.animate()
            .alpha(alpha)
            .setDuration(ALPHA_ANIMATION_DURATION)
            .start()
    }
}
