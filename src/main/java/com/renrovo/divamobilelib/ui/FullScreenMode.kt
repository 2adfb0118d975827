/*
 * Puts the activity's window into full-screen, keep-screen-on mode and later restores the saved
 * flags; set activity first.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.view.WindowManager

class FullScreenMode {

    var activity: Activity? = null

    private var oldWindowFlags: Int? = 0

    fun enter(){
        oldWindowFlags = activity?.window?.attributes?.flags
        activity?.apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun exit(){
        oldWindowFlags?.let { flags ->
            activity?.apply {
                // Only bits inside the mask are reset; a second exit does nothing because the
                // saved flags are then null.
                window?.setFlags(flags, 0xFFFF)
            }
        }
        oldWindowFlags = null
    }
}
