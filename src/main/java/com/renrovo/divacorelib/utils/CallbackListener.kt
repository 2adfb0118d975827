/*
 * Keeps an ordered list of listeners, each at most once, and runs a callback on each in
 * registration order. An optional status object is told of registrations and removals.
 */
package com.renrovo.divacorelib.utils

class CallbackListener<T> {
    private val callbackListenerList: MutableList<T> = mutableListOf<T>()
    var status : ICallbackRegisterStatus<T>? = null

    fun registerListener(listener: T) {
        // Removing before adding keeps each listener once and moves a re-registered one to the
        // end.
        if (callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)

        callbackListenerList.add(listener)
        status?.registered(listener)
    }

    fun unregisterListener(listener: T) {
        if (callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)

        // status is told of the removal even when the listener was not in the list.
        status?.unregistered(listener)
    }

    fun removeAllListeners() {
        // Clears the list without telling status.
        callbackListenerList.clear()
    }

    fun forEach(callback: (T) -> Unit){
        callbackListenerList.let { list->
            list.forEach {
                callback(it)
            }
        }

    }

}
