/*
 * Holds plugins by id in a map and reports changes through one optional signalListener. Adding or
 * removing always signals a collection change, and a configuration change reaches every plugin
 * before the orientation signal goes out. setReady and setActive run each plugin's wildcard check
 * before changing its state.
 */
package com.renrovo.divamobilelib.plugin

import android.content.res.Configuration

import com.renrovo.divacorelib.plugins.enums.PluginState
import com.renrovo.divacorelib.plugins.enums.PluginWildCard

class Plugins {

    var signalListener: IPluginListener? = null

    val plugins:  MutableMap<String, Plugin> by lazy { mutableMapOf<String, Plugin>() }

    fun pluginChanged(plugin: Plugin) {
        signalListener?.pluginChanged(plugin)
    }

    private fun collectionChanged() {
        signalListener?.collectionChanged()
    }

    fun add(pluginId: String, plugin: Plugin) {
        // An existing id is overwritten and the change is still signalled.
        plugins[pluginId] = plugin
        collectionChanged()
    }

    fun remove(pluginId: String) {
        // Signals even when the id was absent.
        plugins.remove(pluginId)
        collectionChanged()
    }

    fun get(pluginId: String): Plugin? {
        return plugins[pluginId]
    }

    inline fun <reified T: Plugin> getTyped(pluginId: String): T? {
        val p = plugins[pluginId]
        return p as? T
    }

    /**
     * With the default, only visible plugins of the given type that are also instances of T are
     * returned.
     */
    inline fun <reified T : Plugin> filter(type: PluginType, visible: Boolean = true): List<T> {
        return plugins
            .values
            .filter { it.type == type && it.pluginVisibility() == visible }
            .filterIsInstance<T>()
    }

    fun onConfigurationChanged(newConfig: Configuration) {

        plugins.forEach {
            it.value.onConfigurationChanged(newConfig)
        }
        signalListener?.orientationChanged()
    }

    fun setDisabled(pluginId: String) {
        get(pluginId)?.setDisabled()
    }

    fun setReady(pluginId: String) {
        get(pluginId)?.let {
            // An UNAUTHORIZED result stores READY as the requested state instead of making the
            // plugin ready.
            when (it.runWildCardCheck()) {
                is PluginWildCard.UNAUTHORIZED -> it.setRequestedState(PluginState.READY)
                else -> it.setReady()
            }
        }
    }

    fun setActive(pluginId: String) {
        get(pluginId)?.let {
            when (it.runWildCardCheck()) {
                is PluginWildCard.UNAUTHORIZED -> it.setRequestedState(PluginState.ACTIVE)
                else -> it.setActive()
            }
        }
    }

    fun dispose() {
        plugins.apply {
            // return@apply leaves only the apply block, so signalListener is still cleared below.
            if (isEmpty()) return@apply
            for((_, plugin) in this)
                plugin.dispose()
            clear()
        }
        signalListener = null
    }
}
