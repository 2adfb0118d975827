/*
 * Property delegate for a Boolean on UIService: it fires timelineEnabledChangeEvent after every
 * assignment, even when the same value is assigned again.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TimelineEnabledChangeObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    service.timelineEnabledChangeEvent.trigger(newValue)
  }
}
