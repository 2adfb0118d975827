package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Root layout of the player screens. A back key press goes to onBackPressedListener first, which
 * consumes it by returning true; pinch gestures over the layout are reported by
 * pinchDetectorListener.
 */
open class BackAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {

    var onBackPressedListener: (() -> Boolean)? = null

    val pinchDetectorListener = ScalePinchDetectorListener()
    private val scaleGestureDetector = ScaleGestureDetector(context, pinchDetectorListener)

    init {
        // Key events reach the layout only while it can take focus.
        isFocusableInTouchMode = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            && onBackPressedListener?.invoke() == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
