/*
 * Runs Watch against three account states, using one sign-up through the app and further logins
 * posted straight to the identity endpoint, each adding the device named in its device_id. After
 * each Watch, the server's device list, read with the tablet's token, is compared with the
 * expected set. The device is unchanged when listed, back after a remote delete, and absent when
 * five other devices fill the account. The local watch helper taps Watch and waits for either a
 * started player or a shown dialog, returning the video id or null.
 */
package axis.android.sdk.app.device

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.PlayerHost
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.signin.SignInDriver.texts
import com.renrovo.android.iam.core.utils.IAMUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Device limit: Watch checks this device on the account first. Listed, it plays; removed by another device, it is registered
 * again and plays; with the account at the server's limit (five) its registration is refused and Watch shows the error.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DevicesTest {

    @Test
    fun watchRegistersThisDeviceAgainUntilTheAccountsLimit() {
        AccountSession.signUp("fay@example.com", "secret6") // signing in registers this device
        val thisDevice = IAMUtils.getDeviceID(AccountSession.app)
        // Only the tablet's token is kept, because it serves every list and delete call below; the
        // phone's login only adds its device.
        val tablet = login("tablet-2")
        login("phone-3")
        val main = PageHost.main()
        PageHost.open(main, "/movie/m-harbour")
        fun devices() = PlayerHost.http("GET", "devices/v1/saff-prod/list", tablet).asJsonArray.map { it.asJsonObject["deviceId"].asString }.toSet()
        fun watch(): String? {
            PageHost.click(main, "Watch")
            var player: String? = null
            PageHost.await("the player or an error") {
                // player is reassigned on every poll, so when a dialog ends the wait it is still
                // null, which is how watch reports a refusal.
                player = shadowOf(main).nextStartedActivity?.getStringExtra("video_item")
                player != null || ShadowDialog.getLatestDialog()?.isShowing == true
            }
            return player
        }

        assertEquals("m-harbour", watch())
        assertEquals(setOf(thisDevice, "tablet-2", "phone-3"), devices())

        // The delete uses another device's token, so the app's own session stays signed in and the
        // next Watch has to find its device missing and register it again.
        PlayerHost.http("DELETE", "devices/v1/saff-prod/device/$thisDevice", tablet) // removed on the tablet
        assertEquals("m-harbour", watch())
        assertEquals(setOf(thisDevice, "tablet-2", "phone-3"), devices())

        PlayerHost.http("DELETE", "devices/v1/saff-prod/device/$thisDevice", tablet)
        // Three more logins bring the account to five devices without this one, so registering
        // this device would make a sixth.
        for (device in listOf("box-4", "tv-5", "car-6")) login(device)
        assertNull(watch())
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(main.getString(R.string.dlg_title_player_common_error)))
        assertEquals(setOf("tablet-2", "phone-3", "box-4", "tv-5", "car-6"), devices())
    }

    /** Another device of the account signs in; its identity token. */
    private fun login(device: String) = PlayerHost.http("POST", "identity/v1/saff-prod/auth/login", null,
        """{"username": "fay@example.com", "password": "secret6", "device_id": "$device"}""").asJsonObject["access_token"].asString
}
