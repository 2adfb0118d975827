/*
 * Property delegate that fires the service's errorChanged event with the new exception whenever
 * the assigned value differs from the previous one, including changes to or from null.
 */
package com.renrovo.divamobilelib.services.providers

import com.renrovo.divacorelib.exceptions.DivaException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DivaExceptionObserver(initialValue: DivaException?, service: MediaPlayerService)
    : ObservableProperty<DivaException?>(initialValue) {
    private val service: MediaPlayerService = service

    override fun afterChange(property: KProperty<*>, oldValue: DivaException?, newValue: DivaException?) {
        if (oldValue != newValue) {
            service.errorChanged.trigger(newValue)
        }
    }
}
