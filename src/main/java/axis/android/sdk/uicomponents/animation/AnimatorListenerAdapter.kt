/*
 * No-op Animator.AnimatorListener, letting subclasses override only the property-animator
 * callbacks they use, including cancel.
 */
package axis.android.sdk.uicomponents.animation

import android.animation.Animator

open class AnimatorListenerAdapter : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
