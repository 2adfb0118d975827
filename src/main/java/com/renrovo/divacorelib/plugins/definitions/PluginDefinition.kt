/*
 * Sealed base for the button, floating panel and menu panel definitions, carrying analytic ID,
 * optional attributes and listener.
 */
package com.renrovo.divacorelib.plugins.definitions

import com.renrovo.divacorelib.plugins.common.IPluginLifecycleListener

sealed class PluginDefinition(
    open val analyticID: String,
    open val attributes: PluginDefinitionAttributes? = null,
    open val lifecycleListener: IPluginLifecycleListener? = null,
)
