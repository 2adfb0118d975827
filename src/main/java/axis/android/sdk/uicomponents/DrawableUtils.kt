/*
 * Builds a drawable that shows one image while its view is focused and another in every other
 * state.
 */
package axis.android.sdk.uicomponents

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

private val FOCUSED_STATE = intArrayOf(android.R.attr.state_focused)
private val DEFAULT_STATE = IntArray(0)

fun createFocusableDrawable(defaultState: Drawable, focusedState: Drawable): Drawable {
    val drawable = StateListDrawable()
    drawable.addState(FOCUSED_STATE, focusedState)
    // StateListDrawable uses the first matching state, and the empty default matches anything, so
    // it must be added last.
    drawable.addState(DEFAULT_STATE, defaultState)
    return drawable
}
