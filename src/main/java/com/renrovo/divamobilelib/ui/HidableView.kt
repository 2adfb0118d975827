/*
 * Fades the view in and out through the desiredState property: setting visible runs show() and,
 * when autohideTimeout is positive, schedules a switch back to hidden, while setting hidden runs
 * hide(). Both animations share one listener that makes the view visible when an animation starts
 * and removes it from layout once it has faded out.
 */
package com.renrovo.divamobilelib.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.renrovo.divamobilelib.utils.DivaHandlers
import kotlin.properties.Delegates

class HidableView : UIView {
    enum class State { initial, visible, hidden }

    /**
     * Milliseconds before a visible view hides itself; zero or less turns auto-hide off.
     */
    var autohideTimeout: Int = 0
    var desiredState: State by Delegates.observable(State.initial) { _, oldValue, newValue ->
        if (oldValue == newValue) return@observable
        // Clears any pending auto-hide, so an earlier timer cannot hide a view that was just shown
        // again.
        handlers.removeCallbacksAndMessages()
        when (newValue) {
            State.visible -> {
                show()
                if(autohideTimeout > 0) {
                    handlers.main.postDelayed({ desiredState = State.hidden }, autohideTimeout.toLong())
                }
            }
            State.hidden -> {
                hide()
            }
            else -> {}
        }
    }
    internal val handlers = DivaHandlers()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    private val listener = object: Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // Only a view that has faded to near-zero alpha leaves layout; after show() alpha is
            // 1, so the view stays visible.
            if (alpha < 0.1)
                visibility = GONE
        }

        override fun onAnimationStart(animation: Animator) {
            visibility = VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    internal fun hide() {
        this.animate()
                .setListener(listener)
                ?.alpha(0f)
                ?.duration = 600
    }

    internal fun show() {
        this.animate()
                .setListener(listener)
                ?.alpha(1f)
                ?.duration = 300
    }


    override fun dispose() {
        super.dispose()
        handlers.dispose()
    }
}
