/*
 * Base plugin that holds a PluginState and announces each real change. It also keeps one saved
 * state so a plugin disabled by a check can return to it. setup, runWildCardCheck and
 * startDivaMonitoring pass the plugin itself to the callback helpers inherited from DivaWildCard.
 */
package com.renrovo.divamobilelib.plugin

import android.content.res.Configuration
import android.util.Log

import com.renrovo.divacorelib.plugins.common.IPlugin
import com.renrovo.divacorelib.plugins.definitions.PluginDefinition
import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttributes
import com.renrovo.divacorelib.plugins.enums.PluginState

abstract class Plugin(open val pluginID: String, open val type: PluginType, open val definition: PluginDefinition) :
        DivaWildCard(), IPlugin {

    var listener: ((PluginState) -> Unit)? = null
    private var requestedState: PluginState? = null
    /**
     * Setting the same value is ignored, with no log and no callbacks. The order is: store the
     * value, then notify lifecycleListener, then listener.
     */
    var state: PluginState = PluginState.DISABLED
        set(value) {
            if (value == field) {
                return
            }
            Log.d("DivaPlugins", "${this.definition.analyticID} new state: $value")
            field = value

            this.definition.lifecycleListener?.onPluginStateChanged(value)
            this.listener?.invoke(value)
        }

    override fun setup() = this.startDivaMonitoring()

    override fun pluginVisibility(): Boolean = !isDisabled()

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun setDisabled() {
        state = PluginState.DISABLED
    }

    override fun setReady() {
        state = PluginState.READY
    }

    override fun setActive() {
        state = PluginState.ACTIVE
    }

    override fun isDisabled(): Boolean = state.isDisabled

    override fun isReady(): Boolean = state.isReady

    override fun isActive(): Boolean = state.isActive

    /**
     * Works once: it restores the saved state and clears it. It does nothing when no state was
     * saved.
     */
    override fun useRequestedState() {
        this.requestedState?.run {
            this@Plugin.state = this
            this@Plugin.requestedState = null
        }
    }

    override fun setRequestedState(state: PluginState) {
        this.requestedState = state
    }

    override fun runWildCardCheck() = this.callbackCheckWildCardInvoke(plugin = this)

    override fun startDivaMonitoring() = this.callbackDivaMonitoringInvoke(plugin = this)

    /**
     * The reified cast is checked, so asking for the wrong attributes type throws
     * ClassCastException.
     */
    inline fun <reified T : PluginDefinitionAttributes> getAttributes(): T = this.definition.attributes as T

    /**
     * listener is cleared first, so the change to DISABLED here reaches only the definition's
     * lifecycleListener.
     */
    override fun dispose() {
        listener = null
        state = PluginState.DISABLED
        requestedState = null

        super.dispose()
    }
}
