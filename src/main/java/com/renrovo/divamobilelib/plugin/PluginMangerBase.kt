/*
 * Turns plugin definitions into live plugins, keeps them in a Plugins collection, and relays their
 * signals to outside listeners. The init block gives the collection one listener that repeats each
 * collection, plugin and orientation event to every listener in signalsListener. putPlugin builds
 * the plugin, links its change listener back into the collection, passes in whichever stored
 * callbacks exist, runs setup and only then adds it. Callbacks must be set before putPlugin to
 * reach a plugin, and dispose clears plugins before listeners.
 */
package com.renrovo.divamobilelib.plugin

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.renrovo.divacorelib.plugins.definitions.CustomButtonDefinition
import com.renrovo.divacorelib.plugins.definitions.FloatingPanelDefinition
import com.renrovo.divacorelib.plugins.definitions.MenuPanelDefinition
import com.renrovo.divacorelib.plugins.definitions.PluginDefinition
import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttributes
import com.renrovo.divacorelib.plugins.enums.PluginWildCard

/**
 *  PluginMangerBase: class that allow the interaction with plugins
 */
open class PluginMangerBase {
    private var callbackCheckWildCard: ((plugin: Plugin) -> PluginWildCard)? = null
    private var callbackMonitoringDiva: ((plugin: Plugin) -> Unit)?  = null

    internal val plugins: Plugins = Plugins()
    /**
     * Created on first use; the init block's forwarding object only reads it when an event fires.
     */
    internal val signalsListener : MultipleListener<IPluginListener> by lazy {  MultipleListener<IPluginListener>()  }

    init {
        plugins.signalListener = object : IPluginListener {
            override fun collectionChanged() {
                signalsListener.listeners.forEach { it.collectionChanged()  }
            }

            override fun pluginChanged(plugin: Plugin) {
                signalsListener.listeners.forEach { it.pluginChanged(plugin)  }
            }

            override fun orientationChanged() {
                signalsListener.listeners.forEach { it.orientationChanged()  }
            }

        }
    }

    internal fun getCallbackCheckWildCard(): ((plugin: Plugin) -> PluginWildCard)? {
        return callbackCheckWildCard
    }

    /**
     * Only stored here; plugins already added keep the callback they got in putPlugin.
     */
    internal fun setCallbackCheckWildCard(callback: ((plugin: Plugin) -> PluginWildCard)?) {
        this.callbackCheckWildCard = callback
    }

    internal fun getCallbackMonitoringDiva(): ((plugin: Plugin) -> Unit)? {
        return callbackMonitoringDiva
    }

    internal fun setCallbackMonitoringDiva(callback: ((plugin: Plugin) -> Unit)?) {
        this.callbackMonitoringDiva = callback
    }

    internal fun putPlugin(pluginDefinition: PluginDefinition, uuid: String) {

        // The when has no else branch, so these three cases cover every PluginDefinition subtype,
        // and each builds its plugin with the matching PluginType.
        val plugin: Plugin = when(pluginDefinition) {
            is FloatingPanelDefinition -> {
                Log.d("DivaPlugins", "addPlugin FloatingPanelDefinition found")
                FloatingPanelPlugin(uuid, PluginType.FLOATING_PANEL, pluginDefinition)
            }
            is MenuPanelDefinition -> {
                Log.d("DivaPlugins", "addPlugin MenuPanelDefinition found")
                MenuPanelPlugin(uuid, PluginType.MENU_PANEL, pluginDefinition)
            }
            is CustomButtonDefinition -> {
                Log.d("DivaPlugins", "addPlugin CustomButtonDefinition found")
                CustomButtonPlugin(uuid, PluginType.CUSTOM_BUTTON, pluginDefinition)
            }
        }

        // A plugin change travels through plugins.pluginChanged and the init block's listener out
        // to every registered listener.
        plugin.listener = {
            plugins.pluginChanged(plugin)
        }

        callbackMonitoringDiva?.let {
            plugin.receiveCallbackDivaMonitoring(it)
        }

        callbackCheckWildCard?.let {
            plugin.receiveCallbackCheckWildCard(it)
        }

        // Setup runs before add, so listeners told of the collection change see a plugin that is
        // already set up.
        plugin.setup()
        plugins.add(uuid, plugin)
    }

    internal fun findAttributes(pluginID: String): PluginDefinitionAttributes? {
        return plugins.get(pluginID)?.definition?.attributes
    }

    internal fun onConfigurationChanged(newConfig: Configuration) {
        plugins.onConfigurationChanged(newConfig)
    }

    fun runOnMainThread(callback: ()-> Unit) {
        // Posting defers the callback even when the caller is already on the main thread.
        Handler(Looper.getMainLooper()).post {
            callback()
        }
    }

    internal fun dispose() {
        plugins.dispose()
        signalsListener.disposeListeners()
    }
}
