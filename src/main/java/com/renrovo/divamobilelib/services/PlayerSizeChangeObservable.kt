/*
 * Property delegate for PlayerSizes on UIService: it compares by reference with !==, so an event
 * fires for any different instance, even one equal to the old value.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.ui.PlayerSizes
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PlayerSizeChangeObservable(initialValue: PlayerSizes, val service: UIService) : ObservableProperty<PlayerSizes>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: PlayerSizes, newValue: PlayerSizes) {
    if (oldValue !== newValue) service.playerSizeChange.trigger(newValue)
  }
}
