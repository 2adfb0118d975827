package com.renrovo.divamobilelib.plugin

import android.view.View
import android.view.ViewGroup

/**
 * Copies the wrapped view's background and layout params. Its children are never positioned.
 */
internal class MenuLauncherButtonView(private val receivedView: View): ViewGroup(receivedView.context) {
    var callback: (() -> Unit)? = null
    init {
        receivedView.background?.let { background = it }
        receivedView.layoutParams?.let { layoutParams = it }
    }
    // Runs the callback and clicks the wrapped view instead of registering the listener
    override fun setOnClickListener(l: OnClickListener?) {
        callback?.invoke()
        receivedView.performClick()
    }
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
