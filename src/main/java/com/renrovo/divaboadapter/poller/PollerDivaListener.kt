/*
 * Turns playback analytics events into start and stop calls for a poller. A flag ensures repeated
 * start events start it only once, and stop events only stop a poller that was started.
 */
package com.renrovo.divaboadapter.poller

import com.renrovo.divaboadapter.divalistener.DivaListenerAdapter
import com.renrovo.divacorelib.analytics.AnalyticsEvent

internal class PollerDivaListener(
    private val startPoller: () -> Unit,
    private val stopPoller: () -> Unit
) : DivaListenerAdapter() {

    private var isStarted = false

    override fun onAnalyticsCallback(event: AnalyticsEvent) {

        val startPollerEventsList = listOf("video_start", "video_play")
        val stopPollerEventsList = listOf("video_error", "entitlement_error", "video_drm_error", "video_close")

        // Types in neither list are ignored. For example, video_play after video_start does
        // nothing because the flag is already set.
        when (event.type) {
            in startPollerEventsList -> {
                if (!isStarted) {
                    isStarted = true
                    startPoller.invoke()
                }
            }
            in stopPollerEventsList -> {
                if (isStarted) {
                    stopPoller.invoke()
                    isStarted = false
                }
            }
        }
    }
}
