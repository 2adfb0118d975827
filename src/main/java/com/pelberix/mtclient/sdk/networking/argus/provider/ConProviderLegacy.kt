/*
 * Gets connectivity from NetworkInfo and the connectivity broadcast. The one-shot queries read the
 * active network directly. The observe methods call registerIfUnavailable, and this class's
 * register override adds a receiver that works out a NetworkState on each broadcast. The receiver
 * pushes that state into BehaviorRelays, which emit only on change, and the relays are shown
 * through debounced streams. Disposing a stream calls clear.
 */
package com.pelberix.mtclient.sdk.networking.argus.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelberix.mtclient.sdk.networking.argus.NetworkState
import com.pelberix.mtclient.sdk.networking.argus.immutableAccept
import com.pelberix.mtclient.sdk.networking.argus.toNetworkState
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

private const val TIMEOUT_MSEC: Long = 500

/**
 * Connectivity provider driven by the connectivity change broadcast.
 */
class ConProviderLegacy(private val context: Context) : BaseConProvider(context), ConnectivityProvider {
    private val networkRelay: BehaviorRelay<NetworkState> = BehaviorRelay.create()
    private val internetRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val receiver = ConnectivityReceiver()

    override fun clear() {
        unregisterIfAvailable()
    }

    override fun getNetwork(): Single<NetworkState> {
        // Both the active info and the metered flag are read when getNetwork is called, not on
        // subscription.
        return Single.just(
            cm.activeNetworkInfo.toNetworkState(cm.isActiveNetworkMetered)
        )
    }

    override fun isConnected(): Single<Boolean> {
        return Single.just(isOnline())
    }

    override fun isOnline(): Boolean {
        val netInfo = cm.activeNetworkInfo
        // A network that is still connecting counts as online here, but no INTERNET capability is
        // checked.
        return netInfo?.isConnectedOrConnecting ?: false
    }

    override fun observeInternet(): Observable<Boolean> {
        registerIfUnavailable()
        return internetRelay.debounce(TIMEOUT_MSEC, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
            .doOnDispose { clear() }
    }

    override fun observeNetwork(): Observable<NetworkState> {
        registerIfUnavailable()
        // The network stream is debounced for 1 second, the internet stream for 500 ms, and
        // disposing either one calls clear.
        return networkRelay
            .debounce(1, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
            .doOnDispose { clear() }
    }

    override fun register() {
        super.register()
        // The receiver is registered on the constructor's context and unregistered from that same
        // context.
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun unRegister() {
        super.unRegister()
        context.unregisterReceiver(receiver)
    }

    private inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The metered flag always comes from the active network, even when the state is built
            // from the broadcast's network.
            val isMetered = cm.isActiveNetworkMetered
            val activeNetwork = cm.activeNetworkInfo
            val sentNetwork = intent?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)

            // Branches are tried in order. An active network that is connected or connecting wins.
            // Otherwise, if active and sent disagree, the sent one is used, as when active is
            // disconnected and sent is connecting. Otherwise DISCONNECTED on whichever is present
            // gives Disconnected. If both are null the result is Error.
            val connectionStatus = when {
                activeNetwork?.isConnectedOrConnecting == true -> activeNetwork.toNetworkState(isMetered)

                activeNetwork != null && sentNetwork != null &&
                        activeNetwork.isConnectedOrConnecting !=
                        sentNetwork.isConnectedOrConnecting -> sentNetwork.toNetworkState(isMetered)

                (activeNetwork ?: sentNetwork)?.state ==
                        NetworkInfo.State.DISCONNECTED -> NetworkState.Disconnected

                else -> (activeNetwork ?: sentNetwork)?.toNetworkState(isMetered)
                    ?: NetworkState.Error("Network info not found")
            }

            networkRelay.immutableAccept(connectionStatus)
            // The internet flag looks only at the active network, so the second branch can emit
            // Connected together with false.
            internetRelay.immutableAccept(activeNetwork?.isConnectedOrConnecting == true)
        }
    }
}
