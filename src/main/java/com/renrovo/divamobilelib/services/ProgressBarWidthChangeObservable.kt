/*
 * Property delegate for an Int width on UIService: it fires progressBarWidthChangeEvent with the
 * new width only when an assignment changes it.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ProgressBarWidthChangeObservable(
    initialValue: Int,
    val service: UIService
) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (oldValue != newValue) service.progressBarWidthChangeEvent.trigger(newValue)
    }
}
