/*
 * Holds floating panel attributes; position is an observable attribute that starts inside the
 * player safe area.
 */
package com.renrovo.divacorelib.plugins.definitions

import com.renrovo.divacorelib.plugins.enums.FloatingPanelPositionPlugin

data class FloatingPanelAttributes(
    val position: PluginDefinitionAttribute<FloatingPanelPositionPlugin> = PluginDefinitionAttribute(FloatingPanelPositionPlugin.INSIDE_PLAYER_SAFEAREA)
): PluginDefinitionAttributes()
