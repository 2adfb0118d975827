/*
 * Property delegate for an Int tab index on UIService: it fires customOverlaySelectedTabChange
 * after an assignment only when the new index differs from the old one.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CustomOverlaySelectedTabChangeObservable(initialValue: Int, val service: UIService) : ObservableProperty<Int>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
    if (oldValue != newValue) service.customOverlaySelectedTabChange.trigger(newValue)
  }
}
