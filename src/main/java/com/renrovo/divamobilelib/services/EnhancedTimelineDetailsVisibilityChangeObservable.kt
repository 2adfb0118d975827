/*
 * Property delegate for a Boolean on UIService: it fires
 * enhancedTimelineDetailsVisibilityChangeEvent with the new value, but only when an assignment
 * actually flips the value.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class EnhancedTimelineDetailsVisibilityChangeObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    if (oldValue != newValue) service.enhancedTimelineDetailsVisibilityChangeEvent.trigger(newValue)
  }
}
