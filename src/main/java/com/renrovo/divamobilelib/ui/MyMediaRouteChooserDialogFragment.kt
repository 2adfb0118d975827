/*
 * Replaces the media route chooser's dialog with one whose window hides the navigation bar and
 * lays out full screen in sticky immersive mode. It also raises onDismiss when the fragment
 * detaches, so listeners hear when the chooser goes away.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment

import com.renrovo.divamobilelib.events.Event

// Fixed MediaRouteChooserDialogFragment to force fullscreen
internal class MyMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment() {

    val onDismiss = Event<Unit>()

    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog {
        val dialog = super.onCreateChooserDialog(context, savedInstanceState)
        dialog.window!!.apply {
            // Adds the immersive flags to the window's existing flags instead of replacing them.
            decorView.systemUiVisibility = (decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        return dialog
    }

    override fun onDetach() {
        // Fires before the base detach, whether the user picked a route or cancelled.
        onDismiss.trigger(Unit)
        super.onDetach()
    }
}
