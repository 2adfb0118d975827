/*
 * Property delegate for a Boolean on UIService: it fires shouldOpenWizardChange with the new value
 * only when an assignment changes the value.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ShouldOpenWizardChangeObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue != oldValue) service.shouldOpenWizardChange.trigger(newValue)
    }
}
