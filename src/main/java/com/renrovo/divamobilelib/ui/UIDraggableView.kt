/*
 * Provides a view that the user can drag vertically and dismiss by pulling it up past half its
 * height. dragDetector handles both intercepted and direct touch events. It records the start
 * point on ACTION_DOWN, moves the view on ACTION_MOVE and, on ACTION_UP, either snaps the view
 * back or calls dismiss. Small movements count as taps, so child views keep their touches.
 * Subclasses react through the open dismissRunnable and moveEnded hooks.
 */
package com.renrovo.divamobilelib.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.GestureDetectorCompat
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.utils.GestureDetectorListener
import kotlin.math.pow

open class UIDraggableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : UIView(context, attrs, defStyleAttr) {

    /**
     * Raw screen coordinates of ACTION_DOWN and the view's x and y at that moment.
     */
    private var dragDetectorMotionStart: Pair<Float, Float> = Pair(0f,0f)
    private var dragDetectorViewInitialPosition: Pair<Float, Float> = Pair(0f,0f)
    /**
     * Stays true until the pointer moves more than 5 dp on either axis.
     */
    private var dragDetectorIsTap = false
    var objectAnimator: ObjectAnimator? = null
    private val ANIMATION_DURATION = 300L

    /**
     * Ending a running animation jumps it to its final y, and the new one then starts from there.
     */
    fun animateYto(newValue: Float) {
        if (objectAnimator != null) {
            if (objectAnimator != null) objectAnimator?.end()
        }
        objectAnimator = ObjectAnimator.ofFloat(this, "y", this.y, newValue)
        if (objectAnimator != null) {
            objectAnimator?.setDuration(ANIMATION_DURATION)
        }
        objectAnimator?.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator?.start()
    }

    fun dragDetector(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                dragDetectorMotionStart = Pair(event.rawX, event.rawY)
                dragDetectorViewInitialPosition = Pair(x, y)
                dragDetectorIsTap = true
            }
            MotionEvent.ACTION_MOVE -> {
                val xInBounds: Float = (event.rawX - dragDetectorMotionStart.first

                )
                var yInBounds: Float = (event.rawY - dragDetectorMotionStart.second

                        )
                // Downward drags are damped and capped at 125 px, and upward drags are linear: a
                // 250 px pull gives smooth(250, 500) = 1.0 / 1.25 = 0.8, so the view moves 100 px.
                if (yInBounds > 0) {
                    yInBounds = smooth(yInBounds.toDouble(), 500.0).toFloat() * 125;
                }
                y = dragDetectorViewInitialPosition.second + yInBounds;
                if ((Math.abs(yInBounds) > Commons.Math.dpToPx(
                        context,
                        5
                    )) || (Math.abs(
                        xInBounds
                    ) > Commons.Math.dpToPx(context, 5))) {
                    dragDetectorIsTap = false;
                    // A real drag cancels a pending dismissRunnable.
                    removeCallbacks(dismissRunnable);
                }
            }
            MotionEvent.ACTION_UP -> {
                val dragDetectorMotion = event.rawY - dragDetectorMotionStart.second

                if (!dragDetectorIsTap) {
                    // The half-height threshold uses integer division: for height 200, an upward
                    // drag of -80 snaps back to y 0, and -150 dismisses.
                    if (dragDetectorMotion >= -(this.height / 2)) animateYto(0.0f);
                    this.alpha = 1.0f;
                }
                var dragDetectorMotionOnGoing =  false
                // dragged upwards by more than half of the view height
                if (!dragDetectorIsTap && dragDetectorMotion < -(this.height / 2)){
                    dismiss();
                    dragDetectorMotionOnGoing = true
                }

                moveEnded(dragDetectorMotionOnGoing)
            }
        }
    }

    open fun hideDraggable() {
        // Moves the view to 3 px above its own height, off the top; views 10 px high or less are
        // left in place.
        if (this.height > 10) animateYto(-(this.height.toFloat() + 3))
    }

    open fun hide() {
        if (this.height > 10) y = -(this.height.toFloat() + 3);
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        dragDetector(ev)
        // Once the gesture is a drag, the container takes the events away from its children.
        return !dragDetectorIsTap
    }

    fun smooth (x: Double, k: Double) : Double {
        // Returns 2u/(1+u²) for u = x/k, which rises to 1 at x = k and then stays at 1, so there
        // is no jump at the cap.
        return if (x > k) 1.0 else (2 / k * x / (1 + (x / k).pow(2.0)))
    }

    private val flingDetector = GestureDetectorCompat(context, object: GestureDetectorListener(){})
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragDetector(event)
        flingDetector.onTouchEvent(event)
        return true
    }

    /**
     * Animates the view off-screen now rather than waiting for a posted run.
     */
    open fun dismiss() {
        if (objectAnimator != null) {
            objectAnimator?.end()
            objectAnimator = null
        }
        removeCallbacks(dismissRunnable)
        dismissRunnable.run()
    }

    open fun dismissRunnable() {

    }

    open fun moveEnded(dragDetectorMotionOnGoing: Boolean) {
    }
    
    /**
     * Calls the dismissRunnable() hook once the 300 ms hide animation should have finished.
     */
    val dismissRunnable = Runnable {
        hideDraggable()
        postDelayed({dismissRunnable()}, ANIMATION_DURATION)
    }
}
