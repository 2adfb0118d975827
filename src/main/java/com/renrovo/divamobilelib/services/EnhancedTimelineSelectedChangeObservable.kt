/*
 * Property delegate for a String on UIService: it fires enhancedTimelineSelectedChangeEvent after
 * every assignment, including when the same string is assigned again.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class EnhancedTimelineSelectedChangeObservable(initialValue: String, val service: UIService) : ObservableProperty<String>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
    service.enhancedTimelineSelectedChangeEvent.trigger(newValue)
  }
}
