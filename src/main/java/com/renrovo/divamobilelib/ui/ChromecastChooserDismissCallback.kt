/*
 * Dismisses the chooser dialog fragment on every call, whatever Boolean arrives.
 */
package com.renrovo.divamobilelib.ui

internal class ChromecastChooserDismissCallback(private val fragment: MyMediaRouteChooserDialogFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.dismiss()
    }
}
