/*
 * Describes a floating panel plugin whose content lambda takes a View and returns the panel View,
 * handing its analytic ID, attributes and listener to the sealed base.
 */
package com.renrovo.divacorelib.plugins.definitions

import android.view.View
import com.renrovo.divacorelib.plugins.common.IPluginLifecycleListener

/**
 * The attributes default is evaluated per construction, so each definition that omits it gets its
 * own FloatingPanelAttributes.
 */
data class FloatingPanelDefinition(
    override val analyticID: String,
    val content: (View) -> View,
    override val lifecycleListener: IPluginLifecycleListener? = null,
    override val attributes: PluginDefinitionAttributes? = FloatingPanelAttributes(),
) : PluginDefinition(analyticID, attributes, lifecycleListener)
