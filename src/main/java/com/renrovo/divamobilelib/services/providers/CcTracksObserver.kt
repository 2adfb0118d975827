/*
 * Property delegate that, after each assignment, logs the new caption track list and fires the
 * service's ccTracksChange event when it differs from the old one.
 */
package com.renrovo.divamobilelib.services.providers

import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.TextTrack
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CcTracksObserver(initialValue: List<TextTrack>, service: MediaPlayerService)
    : ObservableProperty<List<TextTrack>>(initialValue) {
    private val service: MediaPlayerService = service

    override fun afterChange(property: KProperty<*>, oldValue: List<TextTrack>, newValue: List<TextTrack>) {
        // List equality compares contents, so assigning a new list with the same tracks fires
        // nothing.
        if (oldValue != newValue) {
            Logger.debug(newValue)
            service.ccTracksChange.trigger(newValue)
        }
    }
}
