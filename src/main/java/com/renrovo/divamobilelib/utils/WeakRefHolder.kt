/*
 * A property delegate that holds its value weakly, so reads return null once the value has been
 * collected.
 */
package com.renrovo.divamobilelib.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakRefHolder<T>(private var _value: WeakReference<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return _value.get()
    }
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        _value = WeakReference(value)
    }
}
