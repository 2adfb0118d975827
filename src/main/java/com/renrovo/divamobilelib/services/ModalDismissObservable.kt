/*
 * Boolean property delegate whose every assignment, changed or not, is logged and then forwarded
 * to the owning UIService's modalDismissEvent.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.logging.Logger

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ModalDismissObservable(initialValue: Boolean, private val service: UIService) : ObservableProperty<Boolean>(initialValue) {

    /**
     * ObservableProperty calls this after the new value is stored, so listeners reading the
     * property see newValue.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        Logger.debug("[UIService] modalDismiss = " + newValue)
        service.modalDismissEvent.trigger(newValue)
    }
}
