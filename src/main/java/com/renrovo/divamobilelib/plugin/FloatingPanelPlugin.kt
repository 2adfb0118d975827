/*
 * Decides whether a floating panel plugin may run, and disables it while the player is in VR mode,
 * in the embedded, multivideo or modal sizes, or inside an ad or DAI ad. Every watched service
 * event re-runs wildCardCheck. That check saves the plugin's state before disabling it and
 * restores that state once no blocking condition holds. Each subscription's disposable goes to
 * addDisposable.
 */
package com.renrovo.divamobilelib.plugin

import com.renrovo.divacorelib.plugins.common.PluginError
import com.renrovo.divacorelib.plugins.definitions.FloatingPanelDefinition
import com.renrovo.divacorelib.plugins.enums.PluginErrorType
import com.renrovo.divacorelib.plugins.enums.PluginWildCard
import com.renrovo.divamobilelib.apis.DivaApis
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class FloatingPanelPlugin(
    override val pluginID: String,
    val pluginType: PluginType,
    override val definition: FloatingPanelDefinition,
) : Plugin(pluginID, pluginType, definition) {

    /**
     * The launch button shows only in the ready state, while the panel itself also stays visible
     * when active.
     */
    internal fun buttonVisibility(): Boolean = state.isReady

    override fun pluginVisibility(): Boolean = state.isReady || state.isActive

    override fun divaMonitoringEvents(divaModulesProvider: DivaModulesProvider?, divaApis: DivaApis) {

        // With a null provider every subscription below is null, and that null is still passed to
        // addDisposable.
        val vrModeDisposable =
            divaModulesProvider?.uiService?.vrModeChanged?.subscribe { wildCardCheck(divaModulesProvider, divaApis) }
        addDisposable(vrModeDisposable)

        val playerSizeDisposable =
            divaModulesProvider?.uiService?.playerSizeChange?.subscribe { wildCardCheck(divaModulesProvider, divaApis) }
        addDisposable(playerSizeDisposable)

        val onConfigurationDisposable =
            divaModulesProvider?.activityService?.onConfigurationChanged?.subscribe { wildCardCheck(divaModulesProvider, divaApis) }
        addDisposable(onConfigurationDisposable)

        val isAdPhaseChangeDisposable =
            divaModulesProvider?.advService?.isAdPhaseChange?.subscribe { wildCardCheck(divaModulesProvider, divaApis) }
        addDisposable(isAdPhaseChangeDisposable)

        val adActiveChangeDisposable =
            divaModulesProvider?.daiService?.adActiveChange?.subscribe { wildCardCheck(divaModulesProvider, divaApis) }
        addDisposable(adActiveChangeDisposable)

        // Closing the tablet overlay sends an active panel back to ready without running the
        // wildcard check.
        val tabletOverlayDisposable = divaModulesProvider?.uiService?.tabletOverlayActiveChange?.subscribe { tabletMode ->
            if (!tabletMode && isActive()) {
                setReady()
            }
        }
        addDisposable(tabletOverlayDisposable)
    }

    override fun wildCardCheck(
        divaModulesProvider: DivaModulesProvider?,
        divaApis: DivaApis
    ): PluginWildCard {
        // The first matching condition wins, so with VR mode and an ad both true the message is
        // "VR mode true".
        val wildCard = when {
            divaModulesProvider?.uiService?.vrMode == true -> {
                PluginWildCard.UNAUTHORIZED("VR mode true")
            }

            divaModulesProvider?.uiService?.playerSize?.isEmbedded == true -> {
                PluginWildCard.UNAUTHORIZED("Player Size is embedded")
            }

            divaModulesProvider?.uiService?.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO -> {
                PluginWildCard.UNAUTHORIZED("Player Size is multivideo")
            }

            divaModulesProvider?.uiService?.playerSize == PlayerSizes.MODALVIDEO -> {
                PluginWildCard.UNAUTHORIZED("Player is in modal mode")
            }

            divaModulesProvider?.advService?.isAdPhase == true -> {
                PluginWildCard.UNAUTHORIZED("Ad in progress")
            }

            divaModulesProvider?.daiService?.adActive == true -> {
                PluginWildCard.UNAUTHORIZED("DAI Ad in progress")
            }

            else -> {
                PluginWildCard.OK()
            }
        }

        if (wildCard is PluginWildCard.UNAUTHORIZED) {
            // The state is saved only on the first disable, so repeated blocked checks never
            // overwrite it with the disabled state.
            if (!isDisabled()) {
                setRequestedState(this.state)
            }
            setDisabled()
            // The listener is notified on every blocked check, even when the plugin was already
            // disabled.
            definition.lifecycleListener?.onPluginError(
                PluginError(
                    PluginErrorType.DISABLED_BY_DIVA,
                    wildCard.message
                )
            )
        } else {
            // Restores the state saved before the plugin was disabled.
            useRequestedState()
        }

        return wildCard
    }


    override fun dispose() {
        super.dispose()
    }
}
