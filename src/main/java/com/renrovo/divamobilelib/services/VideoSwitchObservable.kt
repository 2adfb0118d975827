/*
 * Property delegate for a Boolean on UIService: it logs every assignment at debug level, yet fires
 * videoSwitchEvent only when the value actually changes.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.logging.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VideoSwitchObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    Logger.debug("[UIService] video switch = $newValue")
    if (oldValue != newValue) service.videoSwitchEvent.trigger(newValue)
  }
}
