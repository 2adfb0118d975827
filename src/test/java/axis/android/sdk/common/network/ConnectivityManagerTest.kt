package axis.android.sdk.common.network

import android.app.Application
import android.content.Context
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class ConnectivityManagerTest {

    @Test
    fun followsTheDefaultNetwork() {
        val application: Application = RuntimeEnvironment.getApplication()
        val systemManager = shadowOf(application.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
        systemManager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val model = ConnectivityModel()
        val published = model.connectivityChangesRelay.test()

        ConnectivityManager(application, model)
        assertEquals(ConnectivityModel.State.CONNECTED, model.state)
        assertEquals(ConnectivityModel.Type.WIFI, model.type)

        systemManager.setActiveNetworkInfo(null)
        systemManager.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        assertEquals(ConnectivityModel.State.DISCONNECTED, model.state)
        published.assertValues(ConnectivityModel.State.CONNECTED, ConnectivityModel.State.DISCONNECTED)
    }
}
