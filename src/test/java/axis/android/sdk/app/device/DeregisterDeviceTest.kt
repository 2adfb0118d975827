/*
 * Drives the whole device-limit flow against the test server. An account is registered and given
 * five devices over HTTP, then the app is started and signed in through its own screens, and Watch
 * on a movie page raises the deregister dialog. The test checks the dialog's texts and picks one
 * device row. It then expects the player to be started and the server's device list to show the
 * chosen device swapped for this one. The steps must run in this order: the token from sign-up is
 * reused for every HTTP call, and each screen is awaited before the next one is driven.
 */
package axis.android.sdk.app.device

import android.view.View
import android.widget.EditText
import android.widget.TextView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.PlayerHost
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.signin.SignInActivity
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.templates.page.signin.SignInDriver.post
import axis.android.sdk.app.templates.page.signin.SignInDriver.restartWithoutIdentityService
import axis.android.sdk.app.templates.page.signin.SignInDriver.texts
import axis.android.sdk.client.util.DeviceUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Device limit where the account's limit is known (the app's own accounts): with five devices on the account, Watch asks
 * which device to remove; the one chosen is removed, this device registered, and the movie plays.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DeregisterDeviceTest {

    @Test
    fun atTheLimitTheDeviceChosenIsRemovedAndTheMoviePlays() {
        restartWithoutIdentityService()
        assertEquals(200, post("register", """{"email": "gus@example.com", "password": "secret7"}"""))
        val token = PlayerHost.token("gus@example.com", "Catalog", "UserAccount", "secret7")
        // Five devices, tv-1 to tv-5, fill the account to the count the dialog reports, so
        // registering this device on Watch needs one of them removed first.
        for (n in 1..5) PlayerHost.http("POST", "account/devices", token, """{"id": "tv-$n", "name": "TV $n", "type": "tv"}""")
        val first = AppHost.start({ it is MainActivity && it.findViewById<View>(R.id.btn_drawer_sign_in) != null }, Duration.ofSeconds(60))
        first.findViewById<View>(R.id.btn_drawer_sign_in).performClick()
        val signIn = opened(SignInActivity::class.java)
        signIn.findViewById<EditText>(R.id.etxt_email).setText("gus@example.com")
        signIn.findViewById<EditText>(R.id.etxt_password).setText("secret7")
        signIn.findViewById<View>(R.id.btn_sign_in).performClick()
        opened(StartupActivity::class.java)
        val main = opened(MainActivity::class.java)
        PageHost.open(main, "/movie/m-harbour")

        PageHost.click(main, "Watch")
        PageHost.await("the deregister dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The 5 here must match the number of devices added above, or the formatted string will
        // not be among the dialog's texts.
        assertTrue(texts(dialog).contains(main.getString(R.string.device_limit_reached_text, 5)))
        // The date is built with the app's own date pattern, so the expected string matches the
        // dialog's text character for character.
        val freeAgain = DateTimeFormat.forPattern(main.getString(R.string.device_default_datetime_format)).print(DateTime.now().plusDays(30))
        assertTrue(texts(dialog).contains(main.getString(R.string.device_limit_dereg_left_text, 3, freeAgain))) // none removed yet: a removal now is free again in 30 days
        var row = PageHost.find(dialog) { it is TextView && it.text == "TV 2" }
        // The title TextView itself is not clickable, so the loop climbs its parents to the row
        // that takes the click; if no ancestor is clickable, the cast fails once it reaches the
        // window root.
        while (!row!!.isClickable) row = row.parent as View
        row.performClick()

        var player: String? = null
        // nextStartedActivity removes each intent it returns, so the lambda keeps the video_item
        // in player rather than reading the queue a second time.
        PageHost.await("the player") { shadowOf(main).nextStartedActivity?.getStringExtra("video_item")?.also { player = it } != null }
        assertEquals("m-harbour", player)
        val devices = PlayerHost.http("GET", "account/devices", token).asJsonObject["devices"].asJsonArray.map { it.asJsonObject["id"].asString }
        // tv-2 is gone, the other four TVs remain, and this device's own ID is added, so the
        // account is back at five devices.
        assertEquals(setOf("tv-1", "tv-3", "tv-4", "tv-5", DeviceUtils.getDeviceID(main)), devices.toSet())
    }
}
