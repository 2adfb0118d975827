/*
 * Property delegate for a Long duration on UIService: it fires videoDurationTimeChangeEvent with
 * the new value only when an assignment changes it.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VideoDurationTimeChangeObservable(initialValue: Long, val service: UIService) : ObservableProperty<Long>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
    if (oldValue != newValue) service.videoDurationTimeChangeEvent.trigger(newValue)
  }
}
