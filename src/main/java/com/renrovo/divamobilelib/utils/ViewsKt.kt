/*
 * Extension functions that measure a view's natural size and fade it in or out, switching
 * visibility with the fade.
 */
@file:JvmName("ViewsKt")

package com.renrovo.divamobilelib.utils

import android.view.View

fun View.getMeasurements() : Pair<Int, Int> {
    // UNSPECIFIED lets the view report the size it wants, with no limit from its parent.
    this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return measuredWidth to measuredHeight
}
fun View.fadeViewOut(duration: Long = 500) {
    if (this.visibility != View.VISIBLE ) {
        return
    }

    // After fading out, the view is made GONE and alpha goes back to 1, so showing it later makes
    // it fully opaque.
    this.animate().alpha(0f).setDuration(duration).withEndAction {
        this.visibility = View.GONE
        this.alpha = 1f
    }.start()
}

fun View.fadeViewIn(duration: Long = 500) {
    if (this.visibility == View.VISIBLE) {
        return
    }

    // Alpha is zeroed before the animation starts, so the fade always begins from transparent.
    this.alpha = 0f
    // Visibility switches to VISIBLE only when the animation starts.
    this.animate().alpha(1f).setDuration(duration).withStartAction {
        this.visibility = View.VISIBLE
    }.start()

}
