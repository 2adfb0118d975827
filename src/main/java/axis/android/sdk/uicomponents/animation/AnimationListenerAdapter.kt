/*
 * No-op Animation.AnimationListener, so subclasses override only the view-animation callbacks they
 * need.
 */
package axis.android.sdk.uicomponents.animation

import android.view.animation.Animation

open class AnimationListenerAdapter : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
