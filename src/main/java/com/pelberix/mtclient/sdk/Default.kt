package com.pelberix.mtclient.sdk

/**
 * Default settings. SERVICE_URL comes from the axis.api.base system property with trailing slashes
 * trimmed, or else the built-in endpoint.
 */
object Default {
    const val ANALYTICS_TRACKING = true
    val SERVICE_URL: String = System.getProperty("axis.api.base")?.trimEnd('/') ?: "https://client.mtribes.com"
    const val POLL_INTERVAL_MINUTES = 5L
    const val WAIT_LIMIT_MSEC = 1200
    const val SESSION_LOCK = true
    const val ANALYTICS_ONLY = false
}
