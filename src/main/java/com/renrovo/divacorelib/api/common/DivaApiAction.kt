/*
 * Holds at most one callback of type T and invokes it synchronously with each action passed in.
 */
package com.renrovo.divacorelib.api.common

class DivaApiAction<T> {
    private var callback : ((T) -> Unit)? = null

    fun registerCallback(callback: (T) -> Unit) {
        this.callback = callback
    }

    fun doImmediately(action: T) {
        this.callback?.invoke(action)
    }

    fun dispose() {
        callback = null
    }
}
