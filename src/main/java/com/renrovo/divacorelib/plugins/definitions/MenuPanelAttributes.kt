/*
 * Holds menu panel attributes; requireAttention is an observable flag starting false.
 */
package com.renrovo.divacorelib.plugins.definitions

data class MenuPanelAttributes(
    val requireAttention: PluginDefinitionAttribute<Boolean> = PluginDefinitionAttribute(false)
): PluginDefinitionAttributes()
