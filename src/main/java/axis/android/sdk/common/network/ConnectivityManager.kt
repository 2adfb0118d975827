package axis.android.sdk.common.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Watches the device's default network from construction on and keeps [ConnectivityModel]'s state
 * and type in step with it.
 */
class ConnectivityManager(application: Application, private val connectivityModel: ConnectivityModel) {

    private val systemConnectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

    init {
        updateModel()
        systemConnectivityManager.registerDefaultNetworkCallback(object : NetworkCallback() {
            override fun onAvailable(network: Network) = updateModel()

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = updateModel()

            override fun onLost(network: Network) = updateModel()
        })
    }

    /**
     * The type is set before the state, so subscribers to the state changes read the new type. A
     * state is published only when it differs from the model's current one.
     */
    @Suppress("DEPRECATION")
    private fun updateModel() {
        val networkInfo = systemConnectivityManager.activeNetworkInfo
        val state = if (networkInfo != null && networkInfo.isConnected) {
            connectivityModel.type = when (networkInfo.type) {
                android.net.ConnectivityManager.TYPE_WIFI -> ConnectivityModel.Type.WIFI
                android.net.ConnectivityManager.TYPE_MOBILE -> ConnectivityModel.Type.MOBILE
                else -> ConnectivityModel.Type.UNKNOWN
            }
            ConnectivityModel.State.CONNECTED
        } else {
            ConnectivityModel.State.DISCONNECTED
        }
        if (state != connectivityModel.state) {
            connectivityModel.updateConnectivityState(state)
        }
    }
}
