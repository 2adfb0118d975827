/*
 * Property delegate for a nullable View on UIService: it fires rootChange when the new view is not
 * equal to the old one, including changes to or from null.
 */
package com.renrovo.divamobilelib.services

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RootChangeObservable(initialValue: View?, val service: UIService) : ObservableProperty<android.view.View?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: View?, newValue: View?) {
    if (oldValue != newValue) {
      service.rootChange.trigger(newValue)
    }
  }
}
