/*
 * View that hosts only floating panel plugins positioned inside the player safe area, reusing all
 * of its parent's add, remove and refresh logic.
 */
package com.renrovo.divamobilelib.ui.plugins

import android.content.Context
import android.util.AttributeSet

import com.renrovo.divacorelib.plugins.enums.FloatingPanelPositionPlugin

class FloatingPanelInsidePlayerSafeareaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FloatingPanelInsidePlayerView(context, attrs) {


    override val position: FloatingPanelPositionPlugin get() = FloatingPanelPositionPlugin.INSIDE_PLAYER_SAFEAREA
}
