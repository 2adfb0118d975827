/*
 * Property delegate that, when an assignment changes the streaming type, logs the new value at
 * verbose level and fires the service's streamingTypeChanged event; assigning the same value again
 * triggers nothing.
 */
package com.renrovo.divamobilelib.services.providers

import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divamobilelib.logging.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StreamingTypeObserver(initialValue: StreamingType, service: MediaPlayerService)
    : ObservableProperty<StreamingType>(initialValue) {
    private val service: MediaPlayerService = service

    override fun afterChange(
        property: KProperty<*>,
        oldValue: StreamingType,
        newValue: StreamingType
    ) {
        if (oldValue != newValue) {
            Logger.verbose("MediaPlayerService - StreamingType: $newValue")
            service.streamingTypeChanged.trigger(newValue)
        }
    }
}
