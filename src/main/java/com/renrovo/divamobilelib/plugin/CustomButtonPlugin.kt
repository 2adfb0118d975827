/*
 * Plugin for a custom button whose wild-card check always passes and which handles no monitoring
 * events; dispose only defers to the base class.
 */
package com.renrovo.divamobilelib.plugin

import com.renrovo.divacorelib.plugins.definitions.CustomButtonDefinition
import com.renrovo.divacorelib.plugins.enums.PluginWildCard
import com.renrovo.divamobilelib.apis.DivaApis
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class CustomButtonPlugin(override val pluginID: String,
                         val pluginType: PluginType,
                         override val definition: CustomButtonDefinition): Plugin(pluginID, pluginType, definition)
{
    override fun wildCardCheck(modulesProvider: DivaModulesProvider?, divaApis: DivaApis): PluginWildCard {
        return PluginWildCard.OK()
    }

    /**
     * Left empty, so monitoring requests have no effect for this plugin type.
     */
    override fun divaMonitoringEvents(modulesProvider: DivaModulesProvider?, divaApis: DivaApis) {

    }

    override fun dispose() {
        super.dispose()
    }
}
