/*
 * Frame that wraps a button view: a click on it clicks the button, marks the plugin active, then
 * runs the frame's own click handling.
 */
package com.renrovo.divamobilelib.plugin

import android.view.View
import android.widget.FrameLayout

class CustomButtonPluginView internal constructor(val button: View, val plugin: Plugin) : FrameLayout(button.context) {

    init {
        isClickable = true
    }

    override fun performClick(): Boolean {
        button.performClick()
        plugin.setActive()
        return super.performClick()
    }
}
