/*
 * Property delegate for a Boolean on UIService: it writes a debug log line on every assignment,
 * but fires timelineIsOpenEvent only when the value actually changes.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.logging.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TimelineIsOpenObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(
    initialValue
) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        Logger.debug("[UIService] timelineIsOpen = $newValue")
        if (oldValue != newValue) service.timelineIsOpenEvent.trigger(newValue)
    }
}
