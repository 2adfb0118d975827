/*
 * Property delegate for VR mode: each assignment stores the value in vrModeLast; a change fires
 * vrModeChanged and then copies it to vrOverTheTop; a true value records whether playerSize is
 * fullscreen.
 */
package com.renrovo.divamobilelib.services

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VrModeObservable(initialValue: Boolean, val service: UIService) : ObservableProperty<Boolean>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    service.vrModeLast = newValue
    if (oldValue != newValue) {
      service.vrModeChanged.trigger(newValue)
      service.vrOverTheTop = newValue
    }

    if (newValue)
      service.vrModeLaunchedFromFullscreen = service.playerSize.isFullscreen
  }
}
