/*
 * Switches a page toolbar between transparent and the primary colour as an AppBarLayout scrolls.
 * handleToolbarScrimAnimation registers an offset listener. The listener first works out an
 * expanded or collapsed state from the offset. It then checks that state against the
 * toolbarIsTransparent flag, so each colour change happens once per transition: the toolbar turns
 * opaque at once on collapse and fades back to transparent over 600 ms on leaving it. The listener
 * is kept in a field so release can later unregister it from the AppBarLayout.
 */
package axis.android.sdk.app.templates.page.itemdetail

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import axis.android.sdk.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.abs

/**
 * ToolBar Offset Animation Helper
 */

class ToolbarOffsetChangeHelper {

    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private var appBarAppBarState = AppBarState.EXPANDED
    private var toolbarIsTransparent = true

    enum class AppBarState {
        EXPANDED, COLLAPSED
    }

    private fun changeToolbarBackground(toolbar: Toolbar, colorFrom: Int, colorTo: Int) {
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            duration = TOOLBAR_ANIMATION_DURATION.toLong()
            addUpdateListener { animator -> toolbar.setBackgroundColor(animator.animatedValue as Int) }
        }
        valueAnimator.start()
    }

    fun handleToolbarScrimAnimation(context: Context,
                                    appBarLayout: AppBarLayout?,
                                    collapsingToolbarLayout: CollapsingToolbarLayout,
                                    pageToolbar: Toolbar) {
        appBarAppBarState = AppBarState.EXPANDED
        val toolbarHeight = context.resources.getDimension(R.dimen.toolbar_height_translucent_status).toInt()
        appBarLayout?.run {
            // The state becomes EXPANDED only at offset 0 and COLLAPSED only at the full scroll
            // range. Offsets in between leave the last state in place.
            val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBar, offset ->
                if (offset == 0) {
                    appBarAppBarState = AppBarState.EXPANDED
                } else if (abs(offset) >= appBar.totalScrollRange) {
                    appBarAppBarState = AppBarState.COLLAPSED
                }

                // Offsets are zero or negative, so height plus offset is the visible height.
                // Example: height 600, toolbar height 150 and scroll range 450. An offset of -450
                // marks COLLAPSED, and 600 - 450 = 150 paints the primary colour. Moving back to
                // -400 gives 200 > 150, so the fade branch runs.
                if (collapsingToolbarLayout.height + offset <= toolbarHeight
                        && appBarAppBarState == AppBarState.COLLAPSED) {
                    pageToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    toolbarIsTransparent = false
                } else if (!toolbarIsTransparent) {
                    // After this reset, the primary colour comes back only when the bar is fully
                    // collapsed again.
                    appBarAppBarState = AppBarState.EXPANDED
                    changeToolbarBackground(pageToolbar,
                            ContextCompat.getColor(context, R.color.colorPrimary),
                            ContextCompat.getColor(context, android.R.color.transparent))
                    toolbarIsTransparent = true
                }
            }
            offsetChangedListener = onOffsetChangedListener
            addOnOffsetChangedListener(onOffsetChangedListener)
        }
    }

    /**
     * Does nothing when no listener is stored. Clearing the field makes a repeated call a no-op.
     */
    fun release(appBarLayout: AppBarLayout) {
        offsetChangedListener?.let {
            appBarLayout.removeOnOffsetChangedListener(it)
            offsetChangedListener = null
        }
    }

    companion object {
        private const val TOOLBAR_ANIMATION_DURATION = 600
    }
}
