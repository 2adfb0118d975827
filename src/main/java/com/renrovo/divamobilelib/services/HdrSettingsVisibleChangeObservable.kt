/*
 * Property delegate for a Boolean on UIService: it fires hdrSettingsVisibleChange with the new
 * value only when an assignment actually changes the value.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class HdrSettingsVisibleChangeObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    if (oldValue != newValue) service.hdrSettingsVisibleChange.trigger(newValue)
  }
}
