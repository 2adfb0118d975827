/*
 * Puts the manager interface on top of PluginMangerBase. Adding, removing and state requests go to
 * the inherited plugins store inside runOnMainThread. pluginExists and getAttributes read it
 * directly on the calling thread.
 */
package com.renrovo.divamobilelib.plugin

import com.renrovo.divacorelib.plugins.common.IPluginManager
import com.renrovo.divacorelib.plugins.definitions.PluginDefinition
import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttributes
import com.renrovo.divacorelib.plugins.enums.PluginWildCard

import java.util.UUID

class PluginManager : PluginMangerBase(), IPluginManager {

    override fun addPlugin(pluginDefinition: PluginDefinition): String {
        // The ID is made here, not by the store, so the caller gets it back even though storing is
        // handed to runOnMainThread.
        val guid = UUID.randomUUID().toString()
        this.runOnMainThread {
            this.putPlugin(pluginDefinition = pluginDefinition, uuid = guid)
        }
        return guid
    }

    override fun removePlugin(pluginID: String) {
        this.runOnMainThread {
            this.plugins.remove(pluginID)
        }
    }

    override fun requestEnablePlugin(pluginID: String) {
        this.runOnMainThread {
            this.plugins.setReady(pluginId = pluginID)
        }
    }

    override fun requestActivePlugin(pluginID: String) {
        this.runOnMainThread {
            this.plugins.setActive(pluginId = pluginID)
        }
    }

    override fun requestDisablePlugin(pluginID: String) {
        this.runOnMainThread {
            this.plugins.setDisabled(pluginId = pluginID)
        }
    }

    override fun getAttributes(pluginID: String): PluginDefinitionAttributes? = this.findAttributes(pluginID = pluginID)

    /**
     * Reads the store outside runOnMainThread, so its answer can differ from a state change that
     * is still waiting to run.
     */
    override fun pluginExists(pluginID: String): Boolean = this.plugins.get(pluginID) != null

    /**
     * Both hooks take a Plugin, which matches Plugin.runWildCardCheck and startDivaMonitoring,
     * since each passes the plugin itself.
     */
    fun receiveCallbackCheckWildCard(callback: (Plugin) -> PluginWildCard) {
        this.setCallbackCheckWildCard(callback)
    }

    fun receiveCallbackMonitoringDiva(callback: (Plugin) -> Unit) {
        this.setCallbackMonitoringDiva(callback)
    }
}
