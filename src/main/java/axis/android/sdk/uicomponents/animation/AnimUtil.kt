/*
 * Small animation helpers: a progress bar animation lasting one second, a horizontal slide through
 * the view's property animator, and a one-second alpha fade.
 */
package axis.android.sdk.uicomponents.animation

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ProgressBar

private const val ANIMATION_DURATION: Long = 1000

object AnimUtil {

    fun getProgressBarAnimation(progressBar: ProgressBar, from: Int, to: Int): ProgressBarAnimation {
        val anim = ProgressBarAnimation(progressBar, from, to)
        anim.duration = 1000
        return anim
    }

    fun translationX(target: View?, duration: Int, dx: Int) {
        // A null target is ignored, and dx is an absolute translationX, not an offset added to the
        // current one.
        target?.animate()?.setDuration(duration.toLong())?.translationX(dx.toFloat())?.start()
    }

    fun alphaAnimator(
        target: View,
        startAlpha: Float,
        endAlpha: Float
    ) {
        ObjectAnimator.ofFloat(target, "alpha", startAlpha, endAlpha).apply {
            duration = ANIMATION_DURATION
        }.start()
    }
}
