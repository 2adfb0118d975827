/*
 * Decides whether the header view shows its watch together button, from a triple of connection
 * state, online flag and show flag plus the provider's highlight mode.
 */
package com.renrovo.divamobilelib.ui

import com.renrovo.divamobilelib.events.Tuple3
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.utils.DivaModulesProvider

internal class ChromecastWatchTogetherVisibilityHandler(
    private val modulesProvider: DivaModulesProvider,
    private val controlHeaderView: ControlHeaderView
) : Function1<Tuple3<ChromecastConnectionState, Boolean, Boolean>, Unit> {
    override operator fun invoke(values: Tuple3<ChromecastConnectionState, Boolean, Boolean>) {
        val (connectionState, isOnline, showWatchTogetherButton) = values
        val isConnectedOrConnecting =
            connectionState == ChromecastConnectionState.CONNECTING || connectionState == ChromecastConnectionState.CONNECTED

        // All four conditions must hold; for example, online with the show flag set but a
        // CONNECTING state gives false, as does highlight mode.
        val newWatchTogetherButtonValue =
            isOnline && !isConnectedOrConnecting && showWatchTogetherButton && !modulesProvider.highlightsModule.isHighlightMode

        controlHeaderView.watchTogetherButtonVisibility(newWatchTogetherButtonValue)
    }
}
