/*
 * contains moves the drawing rect to screen coordinates, so x and y must be screen coordinates;
 * getHitRect returns the hit rectangle as a new Rect.
 */
package com.renrovo.divamobilelib.extensions

import android.graphics.Rect
import android.view.View
import com.renrovo.divamobilelib.logging.Logger

fun View.contains(x: Int, y: Int): Boolean {
    val r = Rect()
    val l = IntArray(2)
    this.getDrawingRect(r)
    this.getLocationOnScreen(l)
    r.offset(l[0], l[1])
    val result = r.contains(x, y)
    Logger.debug("$result: $x within ${l[0]} ${r.width()} : $y within ${l[1]} ${r.height()}")
    return result
}

fun View.getHitRect(): Rect {
    val r = Rect()
    this.getHitRect(r)
    return r
}
