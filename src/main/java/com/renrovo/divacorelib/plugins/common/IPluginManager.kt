package com.renrovo.divacorelib.plugins.common

import com.renrovo.divacorelib.plugins.definitions.PluginDefinition
import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttributes

/**
 * An interface for the 'plugin manager' objects.
 */
interface IPluginManager {
	/**
	 * Add a plugin (that has been already defined by passing its descriptor `pluginDefinition: PluginDefinition`)
	 * to the plugin manager.
	 * @param pluginDefinition plugin definition: this is the descriptor of the plugin
	 * @return unique id of the plugin as string
	 */
	fun addPlugin(pluginDefinition: PluginDefinition): String

	/**
	 * Remove a plugin that has been already added to the plugin manager.
	 */
	fun removePlugin(pluginID: String)

	/**
	 * Get the attributes for the plugin with specified id.
	 */
	fun getAttributes(pluginID: String): PluginDefinitionAttributes?

	/**
	 * Check if a given plugin (by id) exists for our plugin manager.
	 */
	fun pluginExists(pluginID: String): Boolean

	/**
	 * Change the state of the plugins to request active state.
	 */
	fun requestActivePlugin(pluginID: String)

	/**
	 * Change the state of the plugins to request disabled state.
	 */
	fun requestDisablePlugin(pluginID: String)

	/**
	 * Change the state of the plugins to request enable state.
	 */
	fun requestEnablePlugin(pluginID: String)
}
