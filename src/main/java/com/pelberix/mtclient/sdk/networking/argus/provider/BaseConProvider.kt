package com.pelberix.mtclient.sdk.networking.argus.provider

import android.content.Context
import android.net.ConnectivityManager

/**
 * Holds the connectivity manager and whether the provider's listener is registered, so it is
 * registered at most once and only unregistered while registered.
 */
abstract class BaseConProvider(context: Context) {
    protected val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var registered = false

    /**
     * Subclasses register their listener after calling super.
     */
    protected open fun register() {
        registered = true
    }

    /**
     * Subclasses unregister their listener after calling super.
     */
    protected open fun unRegister() {
        registered = false
    }

    @Synchronized
    protected fun registerIfUnavailable() {
        if (!registered) register()
    }

    @Synchronized
    protected fun unregisterIfAvailable() {
        if (registered) unRegister()
    }
}
