/*
 * Contract for adding, removing and clearing listeners of type T.
 */
package com.renrovo.divacorelib.utils

interface ICallbackRegister<T> {
    fun removeAllListeners()
    fun registerListener(listener: T)
    fun unregisterListener(listener: T)
}
