/*
 * Property delegate for a Long start time on UIService: it fires videoStartTimeChangeEvent only
 * when an assignment changes the value.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VideoStartTimeChangeObservable(initialValue: Long, val service: UIService) : ObservableProperty<Long>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
    if (oldValue != newValue) service.videoStartTimeChangeEvent.trigger(newValue)
  }
}
