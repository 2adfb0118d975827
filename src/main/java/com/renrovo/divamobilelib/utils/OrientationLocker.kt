/*
 * Sets an activity's requested orientation and pushes the previous value onto a stack, so each
 * restore undoes the most recent lock. Calls to lock and restore should pair up, and the single
 * stack is shared by every activity.
 */
package com.renrovo.divamobilelib.utils

import android.app.Activity
import com.renrovo.divamobilelib.logging.Logger

object OrientationLocker {
    var orientationStack: List<Int> = listOf()
    fun lock(activity: Activity, orientation: Int) {
        orientationStack += activity.requestedOrientation
        activity.requestedOrientation = orientation
        Logger.debug(orientation)
    }

    fun restore(activity: Activity) {
        orientationStack.lastOrNull()?.let {
            activity.requestedOrientation = it
            orientationStack = orientationStack.dropLast(1)
            Logger.debug(activity.requestedOrientation)
        }
    }
}
