/*
 * Kind of plugin, chosen in putPlugin from the definition's type.
 */
package com.renrovo.divamobilelib.plugin

enum class PluginType {
    CUSTOM_BUTTON,
    FLOATING_PANEL,
    MENU_PANEL
}
