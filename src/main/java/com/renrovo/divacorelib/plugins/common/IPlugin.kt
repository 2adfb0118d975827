package com.renrovo.divacorelib.plugins.common

import android.content.res.Configuration
import com.renrovo.divacorelib.plugins.enums.PluginState

/**
 * A generic plugin
 */
interface IPlugin {
	/**
	 * The plugin becomes active
	 */
	fun setActive()

	/**
	 * The plugin becomes is not active (but could become ready to go later).
	 */
	fun setDisabled()

	/**
	 * The plugin is ready to go.
	 */
	fun setReady()

	/**
	 * Is the plugin active?
	 */
	fun isActive(): Boolean

	/**
	 * Is the plugin disabled?
	 */
	fun isDisabled(): Boolean

	/**
	 * Is the plugin ready to go?
	 */
	fun isReady(): Boolean


	/**
	 * Plugin initial setup
	 */
	fun setup()

	/**
	 * Whether the plugin is visible.
	 */
	fun pluginVisibility(): Boolean

	/**
	 *
	 * Called when a configuration change occurs.
	 */
	fun onConfigurationChanged( newConfig: Configuration)

	/**
	 * Stores the state requested for the plugin.
	 */
	fun setRequestedState( state: PluginState)

	/**
	 * Applies the previously requested state.
	 */
	fun useRequestedState()
}
