/*
 * Describes a custom button plugin whose View is built by the content lambda, passing the analytic
 * ID, listener and attributes to the sealed base.
 */
package com.renrovo.divacorelib.plugins.definitions

import android.view.View
import com.renrovo.divacorelib.plugins.common.IPluginLifecycleListener

data class CustomButtonDefinition(
    override val analyticID: String,
    val content: () -> View,
    override val lifecycleListener: IPluginLifecycleListener? = null,
    override val attributes: PluginDefinitionAttributes? = null,
) : PluginDefinition(analyticID, attributes, lifecycleListener)
