/*
 * Property delegate for the controls interaction state on UIService: it fires
 * controlsInteractionChangeEvent after every assignment, even when the same value is assigned
 * again, because it makes no comparison.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ControlsInteractionChangeObservable(initialValue: UIService.ControlsInteraction, val service: UIService) : ObservableProperty<UIService.ControlsInteraction>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: UIService.ControlsInteraction, newValue: UIService.ControlsInteraction) {
    service.controlsInteractionChangeEvent.trigger(newValue)
  }
}
