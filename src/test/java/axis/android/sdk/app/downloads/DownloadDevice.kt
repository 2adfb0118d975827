/*
 * Plays the device's part in the download tests. Its init gives the data directory free space and
 * puts the device online. online switches the connectivity shadow between connected and
 * disconnected Wi-Fi and notifies each registered network callback. runStartedServices runs the
 * download service's queued start intents, so tests call it while they wait for a download or
 * delete to finish.
 */
package axis.android.sdk.app.downloads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Environment
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs

/** The device of the download tests: it has 4 GB free and joins a Wi-Fi network with internet access. */
internal class DownloadDevice {
    /**
     * The service is created on the first download command and then reused, so every later command
     * reaches the same instance.
     */
    private var service: ExoPlayerDownloadService? = null
    /**
     * Incremented before each command, so each onStartCommand gets a new, rising start id.
     */
    private var startId = 0
    private val manager = PageHost.app.getSystemService(ConnectivityManager::class.java)

    init {
        // Registers the same figure for the total, free and available block counts, so free-space
        // checks see the whole disk as free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
        online(true)
    }

    /** Joins the Wi-Fi network, or loses it; the system tells the network's listeners. */
    fun online(connected: Boolean) {
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected))
        val network = manager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(network, capabilities)
        // Listeners get onCapabilitiesChanged with the validated Wi-Fi capabilities when the
        // device joins, and onLost when it leaves.
        shadowOf(manager).networkCallbacks.forEach { if (connected) it.onCapabilitiesChanged(network, capabilities) else it.onLost(network) }
    }

    /** The system's part: runs the commands the app sends its download service. */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(PageHost.app).nextStartedService ?: return
            // Intents started for any other service are taken off the queue and never run.
            if (intent.component?.className != ExoPlayerDownloadService::class.java.name) continue
            val running = service ?: Robolectric.buildService(ExoPlayerDownloadService::class.java, intent).create().get().also { service = it }
            running.onStartCommand(intent, 0, ++startId)
        }
    }
}
