/*
 * Property delegate for a Boolean on UIService: it fires controlsVisibilityStatusChangeEvent after
 * every assignment, even when the value assigned is unchanged.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ControlsVisibilityStatusChangeObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    service.controlsVisibilityStatusChangeEvent.trigger(newValue)
  }
}
