/*
 * Property delegate that fires the service's safeToDrawChanged event with the new flag only when
 * an assignment actually flips it between true and false.
 */
package com.renrovo.divamobilelib.services.providers

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SafeToDrawObserver(initialValue: Boolean, service: MediaPlayerService)
    : ObservableProperty<Boolean>(initialValue) {
    private val service: MediaPlayerService = service

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            service.safeToDrawChanged.trigger(newValue)
        }
    }
}
