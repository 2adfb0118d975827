/*
 * Temporarily forces a requested orientation on an Activity and later restores the earlier one.
 * lock saves the current requested orientation in orientationStack, then applies the new one.
 * unlock pops the last saved value and reapplies it. lock calls unlock first, so the stack holds
 * at most one entry when it is changed only through these methods. The listener created in the
 * activity setter posts a delayed unlock once the device is physically turned to match the forced
 * orientation, but only while system auto-rotate is on.
 */
package com.renrovo.divamobilelib.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.logging.Logger

class FSOrientationLocker : Disposable {
    var activity: Activity? = null
        set(value) {
            field = value

            // This runs after the field is assigned, so any saved orientation is restored onto the
            // new activity rather than the previous one.
            unlock()

            // clean old orientationEventListener
            orientationEventListener?.disable()

            // assign a new one if Activity has been specified
            val hostActivity = activity ?: return

            orientationEventListener = object : OrientationEventListener(hostActivity) {
                override fun onOrientationChanged(orientation: Int) {
                    // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example
                    // when the device lies flat.
                    if (orientation == -1) {
                        return
                    }

                    if (orientationStack.isEmpty()) {
                        return
                    }

                    // The bounds are exclusive: for 90 with epsilon 10, only 81 through 99 pass.
                    fun epsilonCheck(a: Int, b: Int,  epsilon: Int) = a > b - epsilon && a < b + epsilon

                    val isValidAutoRotate = when(hostActivity.requestedOrientation){
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> epsilonCheck(orientation, 90, 10) || epsilonCheck(orientation, 270, 10)
                        // Portrait accepts readings near 0 or 360 (upright) and near 180 (upside
                        // down).
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> listOf(epsilonCheck(orientation, 0, 10), epsilonCheck(orientation, 360, 10), epsilonCheck(orientation, 180, 10)).any { it }
                        else -> false
                    }
                    if (isValidAutoRotate) {
                        // unlock delayed ... only if autorotate is on!
                        val hasAutoRotateEnabled = android.provider.Settings.System.getInt(hostActivity.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
                        if (!hasAutoRotateEnabled) return

                        // Several events can post several delayed unlocks. Once the stack is
                        // empty, the extra calls do nothing.
                        DivaHandlers.main.postDelayed({ unlock() }, 500)
                    }

                }
            }

            orientationEventListener?.enable()
        }

    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Entries are prior requestedOrientation values, and the last one is restored first.
     */
    var orientationStack: List<Int> = emptyList()

    fun lock(orientation: Int) {
        val hostActivity = activity ?: return
        unlock()

        // += builds a new list rather than changing the old one in place.
        orientationStack += hostActivity.requestedOrientation
        hostActivity.requestedOrientation = orientation
    }

    internal fun unlock() {
        val hostActivity = activity ?: return
        orientationStack.lastOrNull()
                ?.let {
                    hostActivity.requestedOrientation = it
                    orientationStack = orientationStack.subList(0, orientationStack.size - 1)

                    Logger.debug(hostActivity.requestedOrientation)
                }
    }

    /**
     * Restores any locked orientation before detaching the listener, so the stack is emptied while
     * the activity is still set.
     */
    override fun dispose() {
        unlock()
        orientationEventListener?.disable()
        orientationEventListener = null
    }
}
