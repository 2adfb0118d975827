package com.renrovo.divamobilelib.services.providers

import com.renrovo.divamobilelib.logging.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Forwards caption-track list changes to ccTracksChange.
 */
class CcTracksObserver(initialValue: List<*>, service: MediaPlayerService)
    : ObservableProperty<List<*>>(initialValue) {
    private val service: MediaPlayerService = service

    override fun afterChange(property: KProperty<*>, oldValue: List<*>, newValue: List<*>) {
        // List equality compares elements, so a new list with the same contents does not trigger.
        if (oldValue != newValue) {
            Logger.debug(newValue)
            service.ccTracksChange.trigger(newValue)
        }
    }
}
