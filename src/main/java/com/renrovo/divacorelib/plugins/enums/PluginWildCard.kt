/*
 * Sealed plugin result: OK with an optional message, or UNAUTHORIZED with a required one.
 */
package com.renrovo.divacorelib.plugins.enums

sealed class PluginWildCard {
    data class OK(val message: String? = null): PluginWildCard()
    data class UNAUTHORIZED(val message: String): PluginWildCard()
}
