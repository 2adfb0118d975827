/*
 * Callbacks for orientation, plugin collection and single-plugin changes.
 */
package com.renrovo.divamobilelib.plugin

interface IPluginListener {
    fun orientationChanged()
    fun collectionChanged()
    fun pluginChanged(plugin: Plugin)
}
