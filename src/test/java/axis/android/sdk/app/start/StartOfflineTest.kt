package axis.android.sdk.app.start

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

/** The start job without a server: the offline start (its own class, so that its app is created in a fresh JVM). */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class StartOfflineTest {

    @Test
    @AppHost.NoServer
    fun withoutNetworkTheStartEndsOnTheOfflineViewWithRetry() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // the device tells the app's network callbacks that the network is gone (Robolectric doesn't on its own)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(0)) }

        val front = AppHost.start({ it.findViewById<View>(R.id.btn_try_again)?.isShown == true }, TIMEOUT)

        assertTrue("reached ${front.javaClass.name}", front is MainActivity)
        assertTrue(AppHost.visibleTexts(front).contains(front.getString(R.string.offline_no_internet_action)))
    }

    private companion object {
        val TIMEOUT: Duration = Duration.ofSeconds((System.getenv("APPHOST_TIMEOUT") ?: "60").toLong())
    }
}
