/*
 * Holds its value weakly, so get returns null once it is collected.
 */
package com.renrovo.divamobilelib.events

import java.lang.ref.WeakReference

class Weak<T>(value: T) {
    private var value: WeakReference<T> = WeakReference<T>(value)

    fun get(): T? = value.get()
}
