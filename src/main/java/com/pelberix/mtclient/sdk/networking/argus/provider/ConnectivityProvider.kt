/*
 * Contract for connectivity providers: one-shot checks, debounced change streams, and clear to
 * stop listening.
 */
package com.pelberix.mtclient.sdk.networking.argus.provider

import com.pelberix.mtclient.sdk.networking.argus.NetworkState
import io.reactivex.Observable
import io.reactivex.Single

interface ConnectivityProvider {
    fun getNetwork(): Single<NetworkState>
    fun isConnected(): Single<Boolean>
    fun isOnline(): Boolean
    fun observeInternet(): Observable<Boolean>
    fun observeNetwork(): Observable<NetworkState>
    fun clear()
}
