package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * This wrapper always triggers the event, even when the value is unchanged
 */
internal class VideoCurrentTimeChangeObservable(initialValue: Long, val service: UIService) : ObservableProperty<Long>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
      // Listeners get every assignment, so they must tolerate receiving the same position twice.
      service.videoCurrentTimeChangeEvent.trigger(newValue)
  }
}
