/*
 * Helpers to fade, slide, recolor and show or hide Android views, usable from Java through
 * @JvmStatic. Every entry point returns without effect when given null, and the slide and color
 * helpers also do so for any object that is not a View. Some steps run at once and others are
 * posted to DivaHandlers.main, so the order of effects can differ between overloads. The slide
 * helpers move the view by a third of the screen height and fade it to alpha 0.88. When hidden,
 * they end with the view GONE and its alpha reset to 0.88.
 */
package com.renrovo.divamobilelib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

object Views {
    object Animation {
        @JvmStatic
        @Throws(Exception::class)
        fun hide(view : View?, duration: Long = 100, handler: () -> Unit) {
            if (view == null) return
            view.animate().alpha(0f).setDuration(duration).withEndAction {
                handler()
            }
        }
        @JvmStatic
        fun show(view: View?, duration: Long = 400, handler: () -> Unit) {
            if (view == null) return
            view.animate().alpha(1f).setDuration(duration).withEndAction {
                handler()
            }
        }

        /**
         * Unlike the handler overloads, these post the animation to DivaHandlers.main instead of
         * starting it in the calling code.
         */
        @JvmStatic
        fun hide(view: View?, duration: Long = 100) {
            if (view == null) return
            DivaHandlers.main.post {
                view.animate().alpha(0f).setDuration(duration)
            }
        }

        @JvmStatic
        fun show(view: View?, duration: Long = 400) {
            if (view == null) return
            DivaHandlers.main.post {
                view.animate().alpha(1f).setDuration(duration)
            }
        }

        @JvmStatic
        fun visibilitySlideUpAndDown(context: Context, view: Any?, visible: Boolean, withAnimation: Boolean, duration: Long = 200) {
            val _view = view as? View  ?: return
            if (withAnimation) {
                val alpha = 0.88f
                // Showing starts fully transparent and one offset below, then rises to 0 while
                // fading to 0.88; hiding drops by the offset while fading to 0.
                _view.alpha = if (visible) 0f else alpha
                if (visible) {
                    _view.visibility = View.VISIBLE
                }
                // The offset is a third of the screen height: 1920 px gives 640, and the 600
                // fallback gives 200.
                val height = (context.resources?.displayMetrics?.heightPixels ?: 600) / 3
                val value: Float = if (visible) 0f else height.toFloat()
                if (visible) {
                    _view.translationY = height.toFloat()
                }
                val animator = _view.animate().translationY(value)
                animator.alpha(if (visible) alpha else 0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!visible) {
                            _view.visibility = View.GONE
                            // Alpha is restored after going GONE, so a later non-animated show or
                            // slide-in starts from the expected value.
                            _view.alpha = alpha
                        }
                    }
                })
            } else {
                _view.alpha = 0.88f
                _view.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        @JvmStatic
        fun visibilitySlideLeftAndRight(context: Context, view: Any?, visible: Boolean, withAnimation: Boolean, duration: Long = 200) {
            val _view = view as? View ?: return
            if (withAnimation) {
                val alpha = 0.88f
                _view.alpha = if (visible) 0f else alpha
                if (visible) {
                    _view.visibility = View.VISIBLE
                }
                // The horizontal slide reuses the screen-height third as its X offset, so showing
                // enters from the right; only the animation itself is posted.
                val height = (context.resources?.displayMetrics?.heightPixels ?: 600) / 3
                val value: Float = if (visible) 0f else height.toFloat()
                if (visible) {
                    _view.translationX = height.toFloat()
                }
                DivaHandlers.main.post {
                    _view.animate().translationX(value).alpha(if (visible) alpha else 0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (!visible) {
                                _view.visibility = View.GONE
                                _view.alpha = alpha
                            }
                        }
                    })
                }
            } else {
                _view.alpha = 0.88f
                _view.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        @JvmStatic
        fun colors(view: Any?, fromColor: Int, toColor: Int, duration: Long, repeateReverse: Boolean = false) {
            val _view = view as? View ?: return
            // "backgroundColor" is driven through the View's setter, ArgbEvaluator blends each
            // channel, and the end color is toColor passed through Misc.getColorWithAlpha with
            // 0.8f.
            val backColorAnimator: ObjectAnimator = ObjectAnimator.ofObject(_view, "backgroundColor", ArgbEvaluator(), fromColor, Misc.getColorWithAlpha(toColor, 0.8f))
            if (repeateReverse) {
                backColorAnimator.apply {
                    // One reverse repeat plays forward and then back, taking twice the duration
                    // and ending on fromColor.
                    repeatCount = 1
                    repeatMode = ObjectAnimator.REVERSE
                }
            }
            backColorAnimator.duration = duration
            backColorAnimator.start()
        }
    }

    @JvmStatic
    fun showInvisible(view : View?) {
        if(view == null)
            return
        // The view takes part in layout but cannot be seen, ready for a later alpha fade-in.
        view.alpha = 0.0f
        visibilityManage(view, true)
    }

    @JvmStatic
    fun show(view : View?, onlyAlpha: Boolean = false) {
        if(view == null)
            return
        view.alpha = 1.0f
        // With onlyAlpha, visibility is left as it was, so a GONE view stays GONE.
        if(!onlyAlpha) visibilityManage(view, true)
    }

    @JvmStatic
    fun hide(view : View?, onlyAlpha: Boolean = false) {
        if(view == null)
            return
        view.alpha = 0.0f
        if(!onlyAlpha)visibilityManage(view, false)
    }

    @JvmStatic
    fun visibilityManage(view : View? , setvisible : Boolean) {
        if(view == null)
            return
        val visibility = if (setvisible)View.VISIBLE else View.GONE
        view.visibility = visibility
        // The visibility is set now and again in a posted task, which runs after tasks already
        // queued on that handler.
        DivaHandlers.main.post { view.visibility = visibility }
    }
}
