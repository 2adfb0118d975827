/*
 * Listener notified with a timeline icon minimum distance in pixels.
 */
package com.renrovo.divacorelib.api.general

interface GeneralCallback {
    fun onTimelineMinDistanceReceived(pixel: Int)
}
