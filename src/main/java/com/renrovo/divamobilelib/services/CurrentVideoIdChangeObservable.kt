/*
 * Property delegate for the current video ID: it fires currentVideoIdChange only for a non-null
 * new ID that differs ignoring case, so "AbC" to "abc", or setting null, fires nothing.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CurrentVideoIdChangeObservable(initialValue: String?, val service: UIService) : ObservableProperty<String?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
    if (newValue != null && !newValue.equals(oldValue, true))
      service.currentVideoIdChange.trigger(newValue)
  }
}
