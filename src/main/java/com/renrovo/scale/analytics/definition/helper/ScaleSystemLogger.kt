package com.renrovo.scale.analytics.definition.helper

import android.util.Log

import com.renrovo.scale.analytics.definition.contract.AnalyticsLogger

/**
 * Sends analytics logs to Android logcat at debug level. The single-argument form tags every line
 * with LOG_TAG.
 */
class ScaleSystemLogger : AnalyticsLogger {

    companion object {
        private const val LOG_TAG = "ScaleSystemLogger"
    }

    /**
     * Log details.
     */
    override fun log(message: String) {
        log(LOG_TAG,
            message)
    }

    /**
     * Log details using the given tag.
     *
     * @param tag TAG of the log
     */
    override fun log(tag: String, message: String) {
        Log.d(tag,
            message)
    }
}
