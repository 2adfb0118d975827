/*
 * Turns Android connectivity objects into NetworkState values, and lets a relay emit only when its
 * value changes.
 */
package com.pelberix.mtclient.sdk.networking.argus

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * An empty relay has a null value, so the first value is always accepted.
 */
fun <T : Any> BehaviorRelay<T>.immutableAccept(valueX: T) {
    // An equal value is dropped, so repeated Disconnected reports emit nothing.
    if (value != valueX)
        accept(valueX)
}

/**
 * Missing capabilities, or capabilities without INTERNET, give Unavailable, never Disconnected.
 */
fun NetworkCapabilities?.toNetworkState(): NetworkState {
    this ?: return NetworkState.Unavailable

    val hasInternet = hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

    return if (hasInternet) {
        // Metered means NOT_METERED is absent.
        val isMetered = !hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        // Transports are checked in this order, so a network with both cellular and wifi
        // transports counts as CELLULAR.
        val type = when {
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.Connected.Type.CELLULAR
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.Connected.Type.WIFI
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkState.Connected.Type.ETHERNET
            else -> NetworkState.Connected.Type.OTHER
        }

        NetworkState.Connected(type, isMetered)
    } else {
        NetworkState.Unavailable
    }

}

fun NetworkInfo?.toNetworkState(isMetered: Boolean): NetworkState {
    // This does not check the info's connected state, so callers must decide that first.
    this ?: return NetworkState.Disconnected

    // Any type other than mobile or wifi is reported as ETHERNET.
    val type = when (type) {
        ConnectivityManager.TYPE_MOBILE -> NetworkState.Connected.Type.CELLULAR
        ConnectivityManager.TYPE_WIFI -> NetworkState.Connected.Type.WIFI
        else -> NetworkState.Connected.Type.ETHERNET
    }

    return NetworkState.Connected(type, isMetered)
}
