/*
 * Base for plugins holding two replaceable callbacks: one decides whether the plugin may run, and
 * the other receives monitoring events. Subclasses fire them through the internal invoke methods.
 * Registering again replaces the earlier callback, and dispose clears both.
 */
package com.renrovo.divamobilelib.plugin

import android.util.Log
import com.renrovo.divacorelib.plugins.enums.PluginWildCard
import com.renrovo.divamobilelib.apis.DivaApis
import com.renrovo.divamobilelib.utils.DisposableBase
import com.renrovo.divamobilelib.utils.DivaModulesProvider

abstract class DivaWildCard : DisposableBase() {

    private var callbackCheckWildCard: ((plugin: Plugin) -> PluginWildCard)? = null
    private var callbackMonitoringDiva: ((plugin: Plugin) -> Unit)? = null

    abstract fun wildCardCheck(modulesProvider: DivaModulesProvider?, divaApis: DivaApis): PluginWildCard

    abstract fun divaMonitoringEvents(modulesProvider: DivaModulesProvider?, divaApis: DivaApis)

    abstract fun runWildCardCheck(): PluginWildCard

    abstract fun startDivaMonitoring()

    open fun receiveCallbackCheckWildCard(callback: (plugin: Plugin) -> PluginWildCard) {
        callbackCheckWildCard = callback
    }

    internal fun callbackCheckWildCardInvoke(plugin: Plugin): PluginWildCard {

        // With no callback registered, or after dispose, the check returns UNAUTHORIZED; only that
        // result is logged.
        val wildCardResult = callbackCheckWildCard?.invoke(plugin) ?: PluginWildCard.UNAUTHORIZED("Player is not ready")

        when (wildCardResult) {
            is PluginWildCard.UNAUTHORIZED -> Log.d("DivaPlugins", "Check wild card unauthorized: ${wildCardResult.message}")
            else -> {}
        }

        return wildCardResult
    }

    open fun receiveCallbackDivaMonitoring(callback: (plugin: Plugin) -> Unit) {
        callbackMonitoringDiva = callback
    }

    internal fun callbackDivaMonitoringInvoke(plugin: Plugin) {
        callbackMonitoringDiva?.invoke(plugin)
    }

    /**
     * Clearing the callbacks drops whatever they capture, and later monitoring invokes do nothing.
     */
    override fun dispose() {
        callbackCheckWildCard = null
        callbackMonitoringDiva = null
        super.dispose()
    }
}
