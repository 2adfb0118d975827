/*
 * Fades all toolbar children out once the app bar collapses to at least 80 percent of its scroll
 * range, and fades them back in below that. init registers the offset listener. Each offset change
 * then computes a collapse ratio, and the toolbarIconsVisible flag lets animations start only when
 * the ratio crosses the threshold.
 */
package axis.android.sdk.app.home.ui

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

class ToolbarAnimationHelper(private val toolbar: Toolbar, private val appBarLayout: AppBarLayout) :
    AppBarLayout.OnOffsetChangedListener {

  private var toolbarIconsVisible = true

    fun init() {
        appBarLayout.addOnOffsetChangedListener(this)
    }

  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    // For example, an offset of -160 with a range of 200 gives 0.8, which hides the icons. A zero
    // range counts as fully expanded and avoids division by zero.
    val toolbarRatio =
        if (appBarLayout.totalScrollRange == 0) 0f
        else Math.abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()

    if (toolbarRatio < ANIMATION_THRESHOLD) {
      if (!toolbarIconsVisible) {
        showToolbarIcons()
      }
    } else {
      if (toolbarIconsVisible) {
        hideToolbarIcons()
      }
    }
  }

  private fun showToolbarIcons() {
    setToolbarIconsVisibility(true)
  }

  private fun hideToolbarIcons() {
    setToolbarIconsVisibility(false)
  }

  private fun setToolbarIconsVisibility(visible: Boolean) {
    val toolbarChildCount = toolbar.childCount
    for (i in 0 until toolbarChildCount) {
      val toolbarChild = toolbar.getChildAt(i)
      animateView(toolbarChild, visible)
    }
    toolbarIconsVisible = visible
  }

  private fun animateView(view: View, visible: Boolean) {
    val animate =
        if (visible) AlphaAnimation(0F, 1F) else AlphaAnimation(1F, 0F)
    animate.duration = ANIMATION_DURATION_MILLIS.toLong()
    // Keeps the final alpha in place after the animation ends.
    animate.fillAfter = true
    view.startAnimation(animate)
  }

  companion object {
    private const val ANIMATION_THRESHOLD = 0.8f
    private const val ANIMATION_DURATION_MILLIS = 200
  }
}
