/*
 * Hosts the views of floating panel plugins whose configured position matches this view's
 * position, and hides itself when it holds none. Once initialize hands it the plugin manager, it
 * listens for collection changes, per-plugin changes and position changes, and either rebuilds or
 * patches its children in response. Each child is tagged with its plugin ID, so one plugin's view
 * can be replaced or removed without touching the others. dispose unregisters the manager
 * listener.
 */
package com.renrovo.divamobilelib.ui.plugins

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

import com.renrovo.divacorelib.plugins.definitions.FloatingPanelAttributes
import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttribute
import com.renrovo.divacorelib.plugins.enums.FloatingPanelPositionPlugin
import com.renrovo.divamobilelib.plugin.FloatingPanelPlugin
import com.renrovo.divamobilelib.plugin.IPluginListener
import com.renrovo.divamobilelib.plugin.Plugin
import com.renrovo.divamobilelib.plugin.PluginManager
import com.renrovo.divamobilelib.plugin.PluginType
import com.renrovo.divamobilelib.ui.UIView
import com.renrovo.divamobilelib.utils.DivaModulesProvider

open class FloatingPanelInsidePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : UIView(context, attrs) {

    private var pluginManager : PluginManager? = null

    /**
     * A collection change registers position listeners and rebuilds every child; a single plugin
     * change either drops that plugin's view or re-adds it in place.
     */
    private val pluginManagerSignalListener = object : IPluginListener {
        override fun collectionChanged() {
            initPlugins()
            refresh()
        }

        override fun pluginChanged(plugin: Plugin) {
            (plugin as? FloatingPanelPlugin)?.let {
                if(plugin.isDisabled()){
                    removePluginView(it)
                } else {
                    refresh(it.pluginID)
                }
            }
        }

        override fun orientationChanged() { /* do nothing */ }
    }

    private val positionPluginListener = object : PluginDefinitionAttribute.ParameterCallback<FloatingPanelPositionPlugin> {
        override fun onChange(old: FloatingPanelPositionPlugin?, new: FloatingPanelPositionPlugin?) { /* do nothing */ }
        // A position change can move a plugin into or out of this view's slot, so all children are
        // rebuilt.
        override fun onChanged(old: FloatingPanelPositionPlugin?, new: FloatingPanelPositionPlugin?) {
            refresh()
        }
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        pluginManager = modulesProvider.fragment.pluginManager
        pluginManager?.signalsListener?.registerListener(pluginManagerSignalListener)
        initPlugins()
    }

    /**
     * Subclasses override this to claim a different slot; addPluginView skips any plugin whose
     * position differs.
     */
    open val position: FloatingPanelPositionPlugin get() = FloatingPanelPositionPlugin.INSIDE_PLAYER

    private fun initPlugins(){
        pluginManager?.plugins?.let { pluginSet ->
            pluginSet.plugins.values.filter { it.type == PluginType.FLOATING_PANEL }.filterIsInstance<FloatingPanelPlugin>().forEach { plugin ->
                val attributes = plugin.definition.attributes as? FloatingPanelAttributes ?: return
                // All position attributes report into one shared callback.
                attributes.position.registerListener(positionPluginListener)
            }
        }
    }

    /**
     * With an ID, only that plugin's view is re-added. Without one, all children are cleared and
     * every visible floating panel plugin is re-added.
     */
    private fun refresh(pluginID: String? = null){

        pluginID?.let {
            pluginManager?.plugins?.let { pluginSet ->
                (pluginSet.plugins[it] as? FloatingPanelPlugin)?.let { plugin ->
                    addPluginView(plugin)
                }
            }
            // Returning here skips the full rebuild below; addPluginView already rechecks
            // visibility.
            return
        }

        // Clearing first keeps the rebuild from leaving views of plugins that are now hidden or
        // gone.
        removeAllViews()
        pluginManager?.plugins?.let { pluginSet ->
            pluginSet.plugins.values.filter { it.type == PluginType.FLOATING_PANEL && it.pluginVisibility() }.filterIsInstance<FloatingPanelPlugin>().forEach { plugin ->
                addPluginView(plugin)
            }
        }

        checkVisibility()
    }

    private fun addPluginView(plugin: FloatingPanelPlugin) {

        // A plugin without FloatingPanelAttributes yields null, which never equals the non-null
        // position, so it is skipped.
        val pluginPosition = (plugin.definition.attributes as? FloatingPanelAttributes)?.position?.get()
        if(pluginPosition != position)
            return

        // An existing view with the same tag is removed first, so a re-added plugin does not
        // appear twice.
        children.forEach {
            if(it.tag == plugin.pluginID)
                removeView(it)
        }

        // The content factory may return a view that is still attached elsewhere, so it is
        // detached first; addView throws for a child that already has a parent.
        val view = plugin.definition.content.invoke(this)
        view.parent?.let {
            (it as ViewGroup).removeView(view)
        }
        // removePluginView and later re-adds find this view by matching on the tag.
        view.tag = plugin.pluginID
        addView(view)

        checkVisibility()
    }

    private fun removePluginView(plugin: FloatingPanelPlugin) {
        children.forEach {
            if(it.tag == plugin.pluginID)
                removeView(it)
        }
        checkVisibility()
    }

    private fun checkVisibility(){
        // GONE when empty, so the panel takes no layout space.
        visibility = if(childCount>0)
            View.VISIBLE
        else
            View.GONE
    }

    override fun dispose() {
        pluginManager?.signalsListener?.unregisterListener(pluginManagerSignalListener)
        super.dispose()
    }
}
