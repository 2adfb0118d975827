package axis.android.sdk.client.analytics

import android.os.Looper
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Events go to the stats collector only while the "analytics testing" setting is on (it is off by default). */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class StatsCollectorGateTest {

    @Test
    fun withTheSettingOffTheHomePageSendsNothingToTheStatsCollector() {
        val home = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).contains("New movies") }, Duration.ofSeconds(60))
        assertEquals(MainActivity::class.java, home.javaClass)
        // The page view is posted once the page shows: let the app run a few seconds more.
        repeat(60) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        assertEquals("[]", URL(AppHost.baseUrl() + "capture-request").readText())
    }
}
