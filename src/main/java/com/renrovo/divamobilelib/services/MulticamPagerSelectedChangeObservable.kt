/*
 * Property delegate for an Int page index on UIService: it fires multicamPagerSelectedChange only
 * when an assignment changes the index.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class MulticamPagerSelectedChangeObservable(initialValue: Int, val service: UIService) : ObservableProperty<Int>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
    if (oldValue != newValue) service.multicamPagerSelectedChange.trigger(newValue)
  }
}
