/*
 * Holds the client's settings and keeps them usable by replacing an empty service URL or a
 * negative wait time with defaults, both on construction and before any update. An update takes a
 * ConfigChange, normalizes its config and returns early if that config reports no change against
 * this one. Otherwise it copies the single field named by the change's state, then republishes the
 * change on the shared configChange relay.
 */
package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.logs.MtLogger
import com.pelberix.mtclient.sdk.logs.Xylo

data class Config(
    val apiKey: String,
    var serviceUrl: String = Default.SERVICE_URL,
    var logger: MtLogger = Xylo.logger,
    var userTracking: Boolean = Default.ANALYTICS_TRACKING,
    var clientId: String = "",
    var sessionLock: Boolean = Default.SESSION_LOCK,
    var waitForMsec: Int = Default.WAIT_LIMIT_MSEC,
    var analyticsOnly: Boolean = Default.ANALYTICS_ONLY,
    var hasListeners: Boolean = false,
    var includeTribes: Boolean = false,
    val isFallbackEmpty: Boolean = false
    ) {
    val pollIntervalMinutes = Default.POLL_INTERVAL_MINUTES
    private val tag = "mtribes:Config"

    /**
     * This runs on every construction, so an explicitly passed empty URL or negative wait is
     * replaced too.
     */
    init {
        applyDefaults()
    }

    private fun reportClientConfigurationToLogger() {
        Xylo.i(tag, "mtribes initialized with the following parameters:")
        // Only the last characters of the key are logged
        Xylo.i(tag, "API key: ${apiKey.takeLast(4).padStart(apiKey.length, '*')}")
        Xylo.i(tag, "Service URL: $serviceUrl")
        Xylo.i(tag, "Session locked: $sessionLock")
        Xylo.i(tag, "Session start timeout: ${waitForMsec}ms")
        Xylo.i(tag, "Client ID: $clientId")
    }

    /**
     * A wait of -5 becomes 1200. Zero is kept, because only negative values are rejected.
     */
    internal fun applyDefaults() {
        if (serviceUrl.isEmpty()) {
            serviceUrl = Default.SERVICE_URL
        }

        if (waitForMsec < 0) {
            waitForMsec = Default.WAIT_LIMIT_MSEC
        }
    }

    /**
     * This is derived rather than stored. With the default sessionLock of true it is false until
     * the session is unlocked and listeners exist.
     */
    val autoUpdate: Boolean get() = !analyticsOnly && !sessionLock && hasListeners

    fun update(change: ConfigChange) {
        // This mutates the incoming config first, so the comparison sees normalized values.
        change.config.applyDefaults()

        if (!change.config.isChanged(this)) {
            return
        }

        when (change.state) {
            ConfigChange.State.URL -> {
                Xylo.i(tag, "Service URL changed. Previous: $serviceUrl, new: ${change.config.serviceUrl}")
                serviceUrl = change.config.serviceUrl
            }
            ConfigChange.State.TRACKING -> {
                Xylo.i(tag, "User tracking state changed. New state: ${change.config.userTracking}")
                userTracking = change.config.userTracking
            }
            ConfigChange.State.SESSION_LOCK -> {
                Xylo.i(tag, "Session lock state changed. New state: ${change.config.sessionLock}")
                sessionLock = change.config.sessionLock
            }
            ConfigChange.State.WAIT_TIME -> {
                Xylo.i(tag, "Session start timeout changed. Previous timeout: " +
                        "${waitForMsec}ms, new timeout: ${change.config.waitForMsec}ms")
                waitForMsec = change.config.waitForMsec
            }
            ConfigChange.State.DEBUG_MODE -> {
                Xylo.i(tag, "Logger attached")
                logger = change.config.logger
                reportClientConfigurationToLogger()
            }
            ConfigChange.State.HAS_LISTENERS -> {
                Xylo.i(tag, "Has listeners state changed. New state: ${change.config.hasListeners}")
                hasListeners = change.config.hasListeners
            }
            ConfigChange.State.AUTO_UPDATE -> {
                // OK, intended to be calculated
            }
        }.exhaustive

        // This publishes this merged config, not the incoming one, so subscribers see the full
        // current state.
        configChange.accept(ConfigChange(this, change.state))
    }
}
