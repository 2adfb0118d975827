package com.renrovo.divamobilelib.ui.cascade.internal

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ViewFlipper
import androidx.core.view.isGone
import androidx.core.view.isVisible

/**
 * added capability for two activeViews to animate and should be extended
 *
 */
internal abstract class ViewFlipper2(context: Context) : ViewFlipper(context) {

    @Suppress("AddVarianceModifier")
    internal fun setDisplayedChild(
        inView: View,
        inAnimator: (View) -> ViewPropertyAnimator,
        outAnimator: (View) -> ViewPropertyAnimator
    ) {
        // Captured before switching, because after the switch displayedChildView returns inView.
        val referenceView: View? = displayedChildView
        super.setDisplayedChild(indexOfChild(inView))
        // With no previously displayed child, the switch happens without animation.
        referenceView?.let {
            inAnimator(inView).setListener(onStart = { inView.isVisible = true }).start()
            // The outgoing view stays visible during its animation and is hidden only at its end.
            outAnimator(it).setListener(onStart = { it.isVisible = true }, onEnd = { it.isGone = true }).start()
        }
    }

    val displayedChildView: View? get() = getChildAt(displayedChild)

    /**
     * Two views can be active during the transitions,
     * so the touch event coordinates are shifted to match the displayed view.
     *
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Requires at least one child; getChildAt returns null otherwise and this throws.
        val displayedChildView: View = displayedChildView!!
        val translationX = displayedChildView.translationX
        // Only horizontal translation is compensated; vertical translation is ignored.
        ev.offsetLocation(translationX, 0f)
        return super.dispatchTouchEvent(ev)
    }
}
