package com.renrovo.divacorelib.plugins.common

import com.renrovo.divacorelib.plugins.enums.PluginState

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface IPluginLifecycleListener {
	/**
	 * Callback called when the plugin is going to be presented.
	 */
	fun onPluginPresent() {}

	/**
	 * Callback called when the plugin has been presented.
	 */
	fun onPluginPresented() {}

	/**
	 * Callback called when the plugin is going to be dismissed.
	 */
	fun onPluginDismiss() {}

	/**
	 * Callback called when the plugin has been dismissed.
	 */
	fun onPluginDismissed() {}

	/**
	 * Callback called when the plugin receive an error
	 */
	fun onPluginError( pluginError: PluginError) {}

	/**
	 * Callback called when the plugin change state
	 */
	fun onPluginStateChanged( pluginState: PluginState) {}
}
