/*
 * Animates a ViewPager2 to a given page over a set duration by driving a fake drag with a
 * ValueAnimator, letting callers pick the interpolator and the page width used for distance.
 */
package axis.android.sdk.client.util

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import axis.android.sdk.uicomponents.UiUtils

fun ViewPager2.setCurrentItem(item: Int, duration: Long, interpolator: TimeInterpolator = DecelerateInterpolator(), pagePxWidth: Int = width) {
    // Total drag distance in pixels. For example, a 1080 px page moving from item 2 to item 4
    // gives 2160; moving backwards gives a negative value.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    var previousValue = 0
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // fakeDragBy takes a relative offset, so only the change since the previous frame is
        // passed, not the running total.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        // Dragging towards the next page is negative in left-to-right layouts
        fakeDragBy(if (!UiUtils.isRtl(context)) currentPxToDrag * -1 else currentPxToDrag)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            // The fake drag is opened here and closed in onAnimationEnd, bracketing every
            // fakeDragBy call made by the update listener.
            beginFakeDrag()
        }

    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
