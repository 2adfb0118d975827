/*
 * Implements ICallbackRegister by passing each call to one CallbackListener. Subclasses can use
 * callbackListener to notify listeners or set status.
 */
package com.renrovo.divacorelib.utils

open class CallbackRegister<T> : ICallbackRegister<T> {
    
    val callbackListener = CallbackListener<T>()

    override fun registerListener(listener: T) {
        callbackListener.registerListener(listener)
    }

    override fun unregisterListener(listener: T) {
        callbackListener.unregisterListener(listener)
    }

    override fun removeAllListeners() {
        callbackListener.removeAllListeners()
    }
}
