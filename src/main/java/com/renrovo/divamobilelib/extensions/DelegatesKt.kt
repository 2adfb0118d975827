/*
 * Builds an observable property that mirrors its value into an event: the initial value is
 * triggered once when the delegate is built, and later writes trigger only on change.
 */
package com.renrovo.divamobilelib.extensions

import com.renrovo.divamobilelib.events.Event
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> Delegates.obsEvent(init: T, event: Event<T>, onChange: (KProperty<*>, oldValue: T, newValue: T) -> Unit = { _, _, _ -> }): ReadWriteProperty<Any?, T> {
    event.trigger(init)
    return Delegates.observable(init) { p, old, new ->
        onChange(p, old, new)
        if (old != new) {
            event.trigger(new)
        }
    }
}
