/*
 * Reacts to a change of a plugin's Boolean attribute by rebuilding the menu plugin's launcher
 * button and wiring its click to an analytics event carrying the plugin's analytic ID. Only
 * onChanged acts; onChange does nothing.
 */
package com.renrovo.divamobilelib.ui

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttribute
import com.renrovo.divamobilelib.plugin.MenuPanelPlugin

class LaunchersMenuPluginVisibilityCallback internal constructor(
    private val menu: MenuPanelPlugin,
    private val controlHeaderView: ControlHeaderView
) : PluginDefinitionAttribute.ParameterCallback<Boolean> {

    override fun onChanged(old: Boolean?, b: Boolean?) {
        val plugin = menu
        val view = controlHeaderView
        // Posting to the main looper keeps this view work on the UI thread, whatever thread
        // reports the change.
        Handler(Looper.getMainLooper()).post {
            Log.d("DivaPlugins", "requireAttention changed: $b")
            plugin.createLauncherButton()
            plugin.setOnLauncherClickListener {
                view.modulesProvider?.analyticsDispatcher?.trackMenuPluginButtonClick(
                    plugin.definition.analyticID
                )
            }
        }
    }

    override fun onChange(old: Boolean?, b: Boolean?) {
        //noop
    }
}
