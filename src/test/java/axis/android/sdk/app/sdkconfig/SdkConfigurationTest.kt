/*
 * Swaps the JVM's default ProxySelector before the test for one that records every URI it is asked
 * about, then starts Firebase, the AWS mobile client with Pinpoint, Facebook and the Play services
 * check in the order the comments name. At the end it asserts that nothing was recorded. Only
 * connections that consult the default ProxySelector are seen, as java.net and OkHttp do by
 * default. The previous selector is restored after the test, whatever its outcome.
 */
package axis.android.sdk.app.sdkconfig

import android.app.Application
import android.os.Looper
import axis.android.sdk.client.app.di.AwsModule
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.facebook.FacebookSdk
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.renrovo.scale.analytics.firebase.tracker.FirebaseTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Firebase, AWS Pinpoint and Facebook start the way the app starts them, from the configuration in
 * res/values/sdk_config.xml, res/raw/awsconfiguration.json and the manifest's meta-data, and ask for no host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkConfigurationTest {

    /**
     * The SDKs may connect from their own threads, so every read and write of this list holds its
     * lock.
     */
    private val asked = mutableListOf<URI>()
    private lateinit var previous: ProxySelector

    @Before
    fun refuseAndRecordRequests() {
        previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                synchronized(asked) { asked += uri }
                // The recorded URI is what fails the test; the returned proxy sends the connection
                // to the loopback address instead of the host.
                return listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
            }

            // A failed proxy connection is ignored, so only the record above counts.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
    }

    @After
    fun restore() {
        // Later tests in the same JVM get the earlier selector back.
        ProxySelector.setDefault(previous)
    }

    @Test
    fun sdksStartFromTheirConfigurationAndAskForNoHost() {
        val context: Application = RuntimeEnvironment.getApplication()

        // AxisApplication.onCreate, MainApplication.initAnalyticsIfRequired
        val firebase = FirebaseApp.initializeApp(context)
        assertEquals("placeholder-project", firebase!!.options.projectId)
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
        FirebaseTracker(context, "saff")

        // AwsModule's providers, MainApplication.initAwsMobileClient, then what PushSegmentationManagerBase
        // asks of Pinpoint: with no Cognito identity pool configured it has no credentials and sends nothing
        val module = AwsModule(context)
        val configuration = module.provideAwsConfiguration()
        // The latch opens on a result or an error, so the assertion checks only that
        // initialisation finished within ten seconds.
        val initialised = CountDownLatch(1)
        AWSMobileClient.getInstance().initialize(context, configuration, object : Callback<UserStateDetails> {
            override fun onResult(result: UserStateDetails?) = initialised.countDown()
            override fun onError(e: Exception?) = initialised.countDown()
        })
        assertTrue(initialised.await(10, TimeUnit.SECONDS))
        val pinpoint = module.providePinpointManager(configuration)
        // The endpoint id is checked only for presence.
        assertNotNull(pinpoint!!.targetingClient.currentEndpoint().endpointId)
        pinpoint.targetingClient.updateEndpointProfile()

        // MainApplication.onCreate
        FacebookSdk.setClientToken("asd")
        FacebookSdk.sdkInitialize(context)
        assertEquals("000000000000000", FacebookSdk.getApplicationId())

        // StartupFragment's check answers (it throws without the com.google.android.gms.version meta-data)
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

        // Gives background SDK threads time to start any request before the check, then runs the
        // work queued on the main looper.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Read under the same lock the selector writes under.
        synchronized(asked) { assertEquals(emptyList<URI>(), asked) }
    }
}
