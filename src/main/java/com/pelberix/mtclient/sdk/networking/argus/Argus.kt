/*
 * Gives static access to connectivity checks by handing every call to one ConnectivityProvider
 * that init creates. Until init runs, the plain calls throw ArgusInitException and the Rx calls
 * return streams that fail with it.
 */
package com.pelberix.mtclient.sdk.networking.argus

import android.content.Context
import com.pelberix.mtclient.sdk.networking.argus.provider.ConProviderApi24
import com.pelberix.mtclient.sdk.networking.argus.provider.ConnectivityProvider
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.jvm.JvmStatic

/**
 * Argus
 *
 * Allows to reactively check data connectivity on the device.
 *
 * **/
object Argus {

    private var connectivityProvider: ConnectivityProvider? = null
    private var context: Context? = null

    @JvmStatic
    fun clear() {
        // If there is no provider this throws, rather than doing nothing.
        connectivityProvider?.clear()
            ?: throw ArgusInitException()
    }

    @JvmStatic
    fun getNetwork(): Single<NetworkState> {
        // Single.error sends the failure to subscribers, not to the caller.
        return connectivityProvider?.getNetwork()
            ?: Single.error(ArgusInitException())
    }

    @JvmStatic
    fun isConnected(): Single<Boolean> {
        return connectivityProvider?.isConnected()
            ?: Single.error(ArgusInitException())
    }

    @JvmStatic
    fun isOnline(): Boolean {
        // This returns a plain Boolean, so a missing provider can only be reported by throwing.
        return connectivityProvider?.isOnline()
            ?: throw ArgusInitException()
    }

    @JvmStatic
    fun observeInternet(): Observable<Boolean> {
        return connectivityProvider?.observeInternet()
            ?: Observable.error(ArgusInitException())
    }

    @JvmStatic
    fun observeNetwork(): Observable<NetworkState> {
        return connectivityProvider?.observeNetwork()
            ?: Observable.error(ArgusInitException())
    }

    fun init(context: Context): Unit {
        this.context = context.applicationContext
        // Each call builds a new ConProviderApi24 and does not clear the provider it replaces.
        connectivityProvider = ConProviderApi24(context)
    }
}
