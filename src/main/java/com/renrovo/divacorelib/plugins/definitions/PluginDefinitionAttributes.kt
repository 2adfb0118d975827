/*
 * Empty sealed base for the floating panel and menu panel attribute sets.
 */
package com.renrovo.divacorelib.plugins.definitions

sealed class PluginDefinitionAttributes()
