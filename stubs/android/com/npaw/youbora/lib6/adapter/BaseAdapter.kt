// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.youbora.lib6.adapter

import com.npaw.youbora.lib6.flags.BaseFlags
import com.npaw.youbora.lib6.plugin.Plugin

/**
 * Turns a player's happenings into view events (fire*): it keeps the view's flags and tells the listeners added with
 * addEventListener. The plugin it belongs to reports nothing further.
 */
open class BaseAdapter {
    /** Set by Plugin.setAdapter / setAdsAdapter. */
    open var plugin: Plugin? = null
    open var monitor: PlayheadMonitor? = null
    open var flags: BaseFlags = BaseFlags()
    open var chronos: PlaybackChronos = PlaybackChronos()
    open val playerName: String? get() = null
    open val version: String get() = "6.8.1-" + (playerName ?: "generic")

    protected val eventListeners = ArrayList<AdapterEventListener>()

    open fun addEventListener(eventListener: AdapterEventListener) {
        eventListeners.add(eventListener)
    }

    /** Playhead polling would only find buffers and seeks to report, and nothing is reported: no monitor is started. */
    open fun monitorPlayhead(monitorBuffers: Boolean, monitorSeeks: Boolean, interval: Int) {
    }

    open fun fireStart(params: MutableMap<String, String> = HashMap()) {
        flags.isStarted = true
        eventListeners.toList().forEach { it.onStart(params) }
    }

    open fun fireJoin(params: MutableMap<String, String> = HashMap()) {
        eventListeners.toList().forEach { it.onJoin(params) }
    }

    open fun firePause(params: MutableMap<String, String> = HashMap()) {
        eventListeners.toList().forEach { it.onPause(params) }
    }

    open fun fireBufferBegin(params: MutableMap<String, String> = HashMap()) {
        eventListeners.toList().forEach { it.onBufferBegin(false, params) }
    }

    open fun fireBufferEnd(params: MutableMap<String, String> = HashMap()) {
        eventListeners.toList().forEach { it.onBufferEnd(params) }
    }

    open fun fireSeekBegin(params: MutableMap<String, String> = HashMap()) {
    }

    open fun fireSeekEnd(params: MutableMap<String, String> = HashMap()) {
    }

    open fun fireError(code: String?, message: String?, errorMetadata: String? = null) {
        val params = HashMap<String, String>()
        code?.let { params["errorCode"] = it }
        message?.let { params["errorMsg"] = it }
        errorMetadata?.let { params["errorMetadata"] = it }
        eventListeners.toList().forEach { it.onError(params) }
    }

    open fun fireStop(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isStarted) return
        flags.isStarted = false
        eventListeners.toList().forEach { it.onStop(params) }
    }

    /** Stops the view if it runs and lets go of the listeners. */
    open fun dispose() {
        fireStop()
        eventListeners.clear()
    }

    /** Told of the adapter's view events. */
    interface AdapterEventListener {
        fun onStart(params: MutableMap<String, String>)
        fun onJoin(params: MutableMap<String, String>)
        fun onPause(params: MutableMap<String, String>)
        fun onResume(params: MutableMap<String, String>)
        fun onStop(params: MutableMap<String, String>)
        fun onBufferBegin(convertFromSeek: Boolean, params: MutableMap<String, String>)
        fun onBufferEnd(params: MutableMap<String, String>)
        fun onError(params: MutableMap<String, String>)
    }
}
