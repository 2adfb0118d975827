/*
 * On a Unit event, disposes both optional subscriptions and then fires the chromecast dialog
 * visibility event through the header view's provider.
 */
package com.renrovo.divamobilelib.ui

import com.renrovo.divamobilelib.events.Subscription

internal class ChromecastDialogClosedHandler(
    private val isAdPhaseChange: Subscription<Boolean>?,
    private val recommendationVisibilityChange: Subscription<Boolean>?,
    private val controlHeaderView: ControlHeaderView,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        isAdPhaseChange?.dispose()
        recommendationVisibilityChange?.dispose()

        // If any link of this chain is null, no event fires.
        controlHeaderView.modulesProvider?.uiService?.chromecastDialogVisibleChange?.trigger(Unit)
    }
}
