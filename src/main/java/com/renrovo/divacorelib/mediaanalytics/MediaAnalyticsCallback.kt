package com.renrovo.divacorelib.mediaanalytics

/**
 * Callback for Media Analytics.
 */
interface MediaAnalyticsCallback {
    /**
     * Callback before Media Analytics be initialized.
     */
    fun init(mediaAnalyticsConfiguration: MediaAnalyticsConfiguration)

    /**
     * Callback for Media Analytics events.
     */
    fun onMediaAnalytics(ev: MediaAnalyticsUpdate)
}
