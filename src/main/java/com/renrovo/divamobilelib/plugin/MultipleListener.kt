/*
 * Keeps an ordered listener list without duplicates (by equals). Registering an existing listener
 * moves it to the end; unregistering an absent one does nothing.
 */
package com.renrovo.divamobilelib.plugin

open class MultipleListener<T> {
    var listeners: MutableList<T> = mutableListOf()

    fun registerListener(listener: T) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener)
        }
        this.listeners.add(listener)
    }

    fun unregisterListener(listener: T) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener)
        }
    }

    fun disposeListeners() {
        this.listeners.clear()
    }
}
