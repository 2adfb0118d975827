package axis.android.sdk.app.device

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.signin.SignInDriver.await
import axis.android.sdk.app.templates.page.signin.SignInDriver.component
import axis.android.sdk.app.templates.page.signin.SignInDriver.post
import axis.android.sdk.app.templates.page.signin.SignInDriver.signInOnProviderPage
import com.renrovo.android.iam.core.utils.IAMUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 32: signing in registers this device on the account (at most five); the app's account actions list the
 * devices and deregister them, three times in 30 days and no more.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DevicesTest {

    @Test
    fun signInRegistersTheDeviceAndDeregistrationsAreLimited() {
        assertEquals(200, post("identity/v1/saff-prod/auth/register", """{"username": "fay@example.com", "password": "secret6", "device_id": "tv-1"}"""))
        for (device in listOf("tablet-2", "phone-3", "box-4"))
            assertEquals(200, post("identity/v1/saff-prod/auth/login", """{"username": "fay@example.com", "password": "secret6", "device_id": "$device"}"""))
        signInOnProviderPage("fay@example.com", "secret6")

        val devices = component.contentActions.scaleActions.scaleAccountActions
        val thisDevice = IAMUtils.getDeviceID(RuntimeEnvironment.getApplication())
        assertEquals(setOf("tv-1", "tablet-2", "phone-3", "box-4", thisDevice), await(devices.getDevices()).devices.map { it.id }.toSet())

        for (device in listOf("tv-1", "tablet-2", "phone-3")) await(devices.unRegisterDevice(device).toSingleDefault(true))
        val refused = runCatching { await(devices.unRegisterDevice("box-4").toSingleDefault(true)) }
        assertTrue(refused.exceptionOrNull().toString(), refused.isFailure)
        assertEquals(setOf("box-4", thisDevice), await(devices.getDevices()).devices.map { it.id }.toSet())
    }
}
