/*
 * Turns on the analytics-testing flag in the app's preference store and reads the client id from
 * the analytics dispatcher's session. It then starts the app until the capture endpoint on
 * AppHost's server holds a page view under that id. The flag is set before AppHost.start, because
 * the page view is dispatched while the app starts. The client id is the partition key used to
 * query the capture endpoint.
 */
package axis.android.sdk.client.analytics

import org.robolectric.RuntimeEnvironment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.dispatcher.AxisAnalyticsDispatcher
import axis.android.sdk.client.app.PreferenceStoreManagerProvider
import axis.android.sdk.client.config.FeatureFlag
import com.google.gson.JsonParser
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Analytics dispatch: the app's page view reaches the stats collector, partitioned by the app's client id. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class StatsCollectorTest {

    @Test
    fun homePageViewReachesTheStatsCollector() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The debug preference "analytics testing" that lets events go to the stats collector.
        PreferenceStoreManagerProvider.getInstance(app).setFeatureEnabled(FeatureFlag.ANALYTICS_TESTING, true)
        // The dispatcher's sessionManager field is private, so it is made accessible to read the
        // client id used as the partition key below.
        val sessionManager = AxisAnalyticsDispatcher::class.java.getDeclaredField("sessionManager").apply { isAccessible = true }
        val clientId = (sessionManager.get(app.axisAnalyticsDispatcher) as SessionManager).clientId
        val recorded = { URL(AppHost.baseUrl() + "capture-request?partitionKey=" + clientId).readText() }

        // The start condition holds only once a MainActivity is showing and the partitioned
        // capture has at least one page view.
        AppHost.start({ it is MainActivity && pageViews(recorded()) > 0 }, Duration.ofSeconds(60))

        // On failure, the message includes the first 300 characters of everything captured across
        // all partitions, to show where events went.
        assertTrue("no page view under $clientId: " + URL(AppHost.baseUrl() + "capture-request").readText().take(300), pageViews(recorded()) > 0)
    }

    /**
     * Counts the entries in the captured JSON array whose type is Page Viewed; entries with no
     * type do not count.
     */
    private fun pageViews(events: String) = JsonParser.parseString(events).asJsonArray.count { it.asJsonObject["type"]?.asString == "Page Viewed" }
}
