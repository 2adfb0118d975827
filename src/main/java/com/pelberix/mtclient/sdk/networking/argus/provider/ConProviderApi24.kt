/*
 * Reads the active network's capabilities from ConnectivityManager and streams changes reported by
 * a default network callback. The callback writes into two BehaviorRelays, and each relay emits
 * only when its value changes. The observe methods call registerIfUnavailable and then return
 * debounced views of the relays. This class's register override adds the callback, and disposing a
 * stream calls clear. The one-shot queries read the active network directly.
 */
package com.pelberix.mtclient.sdk.networking.argus.provider

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelberix.mtclient.sdk.networking.argus.NetworkState
import com.pelberix.mtclient.sdk.networking.argus.immutableAccept
import com.pelberix.mtclient.sdk.networking.argus.toNetworkState
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Debounce window for the internet stream; the network stream waits 1 second.
 */
private const val TIMEOUT_MSEC: Long = 500

/**
 * Connectivity provider driven by the default network callback.
 */
class ConProviderApi24(context: Context) : BaseConProvider(context), ConnectivityProvider {
    private val conCallback = ConnectivityCallback()
    /**
     * Keeps the latest state and replays it to new subscribers; it stays empty until the callback
     * first fires.
     */
    private val networkRelay: BehaviorRelay<NetworkState> = BehaviorRelay.create()
    private val internetRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    override fun clear() {
        unregisterIfAvailable()
    }

    /**
     * Single.just takes its argument at call time, so the capabilities are read when getNetwork is
     * called, not on subscription.
     */
    override fun getNetwork(): Single<NetworkState> {
        return Single.just(
            cm.getNetworkCapabilities(cm.activeNetwork)
                .toNetworkState()
        )
    }

    override fun isConnected(): Single<Boolean> {
        return Single.just(isOnline())
    }

    override fun isOnline(): Boolean {
        val networkCapability = cm.getNetworkCapabilities(cm.activeNetwork)
        // With no capabilities for the active network this is false.
        return networkCapability?.let {
            networkCapability.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
    }

    override fun observeInternet(): Observable<Boolean> {
        registerIfUnavailable()
        // Debounce emits only after a quiet period; for example, false followed by true 200 ms
        // later emits only true.
        return internetRelay
            .debounce(TIMEOUT_MSEC, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
            .doOnDispose { clear() }
    }

    override fun observeNetwork(): Observable<NetworkState> {
        registerIfUnavailable()

        // Disposing any one of these streams calls clear, even while other subscriptions are still
        // active.
        return networkRelay
            .debounce(1, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
            .doOnDispose { clear() }
    }

    override fun register() {
        // The base registration runs before the callback is added, and unRegister keeps the same
        // order.
        super.register()
        cm.registerDefaultNetworkCallback(conCallback)
    }

    override fun unRegister() {
        super.unRegister()
        cm.unregisterNetworkCallback(conCallback)
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // One capabilities update feeds both relays; for example, unmetered wifi with INTERNET
            // gives Connected(WIFI, false) and true.
            networkRelay.immutableAccept(networkCapabilities.toNetworkState())
            internetRelay.immutableAccept(
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            )
        }

        override fun onLost(network: Network) {
            // A lost network becomes Disconnected, not Unavailable.
            networkRelay.immutableAccept(NetworkState.Disconnected)
            internetRelay.immutableAccept(false)
        }

        override fun onUnavailable() {
            // When no network could be supplied, the state becomes Unavailable with no internet.
            networkRelay.immutableAccept(NetworkState.Unavailable)
            internetRelay.immutableAccept(false)
        }
    }
}
