/*
 * View that hosts only floating panel plugins positioned outside the player, reusing all of its
 * parent's add, remove and refresh logic.
 */
package com.renrovo.divamobilelib.ui.plugins

import android.content.Context
import android.util.AttributeSet

import com.renrovo.divacorelib.plugins.enums.FloatingPanelPositionPlugin

class FloatingPanelOutsidePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FloatingPanelInsidePlayerView(context, attrs) {


    override val position: FloatingPanelPositionPlugin get() = FloatingPanelPositionPlugin.OUTSIDE_PLAYER
}
