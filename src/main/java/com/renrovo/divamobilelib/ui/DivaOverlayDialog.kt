/*
 * Shows a view over the activity in a Dialog whose window is made transparent and full-screen
 * once, at construction.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Full-screen transparent dialog that shows a view over the player.
 */
class DivaOverlayDialog(activity: Activity, view: View) : Dialog(activity) {

    init {
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Match-parent on both sides replaces the dialog window's default wrap-content size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun open() {
        show()
    }

    fun close() {
        dismiss()
    }
}
