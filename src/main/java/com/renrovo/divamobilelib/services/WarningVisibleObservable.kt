/*
 * Property delegate for a nullable WarningModel on UIService: it fires warningVisibleEvent after
 * every assignment with no comparison, so null and repeated warnings also reach listeners.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.models.WarningModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class WarningVisibleObservable(initialValue: WarningModel?, val service: UIService) : ObservableProperty<WarningModel?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: WarningModel?, newValue: WarningModel?) {
    service.warningVisibleEvent.trigger(newValue)
  }
}
