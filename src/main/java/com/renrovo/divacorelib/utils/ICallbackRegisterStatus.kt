package com.renrovo.divacorelib.utils

/**
 * Methods for monitor check status of registration observers/subscribers
 */
interface ICallbackRegisterStatus<T> {

    /**
     * Callback that will be called on added new listener
     */
    fun registered(listener: T)

    /**
     * Callback that will be called on removing listener
     */
    fun unregistered(listener: T)
}
