/*
 * Wraps a drawable so that getPadding fills the rect from the wrapped drawable but always reports
 * true, meaning padding is present.
 */
package com.renrovo.divamobilelib.ui.cascade.internal

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

internal class ForcePaddingsDrawable(delegate: Drawable) : DrawableWrapper(delegate) {

    override fun getPadding(padding: Rect): Boolean {
        super.getPadding(padding)
        return true
    }
}
