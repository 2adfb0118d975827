/*
 * Dismisses the chooser dialog fragment on a true value; false leaves it open.
 */
package com.renrovo.divamobilelib.ui

internal class AdPhaseChangeDismissHandler(private val fragment: MyMediaRouteChooserDialogFragment) : Function1<Boolean, Unit> {
    override fun invoke(newValue: Boolean) {
        if (newValue) {
            fragment.dismiss()
        }
    }
}
