/*
 * Plugin error kinds; DISABLED_BY_DIVA is the only one.
 */
package com.renrovo.divacorelib.plugins.enums

enum class PluginErrorType {
    DISABLED_BY_DIVA
}
