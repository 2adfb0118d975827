/*
 * Describes a menu panel plugin with a title, a content factory and an optional launcherButton
 * factory that receives the definition's attributes, possibly null, to build its View.
 */
package com.renrovo.divacorelib.plugins.definitions

import android.view.View
import com.renrovo.divacorelib.plugins.common.IPluginLifecycleListener

data class MenuPanelDefinition(
    override val analyticID: String,
    val title: String,
    val content: () -> View,
    val launcherButton: ((attributes: PluginDefinitionAttributes?) -> View)? = null,
    override val lifecycleListener: IPluginLifecycleListener? = null,
    override val attributes: PluginDefinitionAttributes? = null,
) : PluginDefinition(analyticID, attributes, lifecycleListener)
