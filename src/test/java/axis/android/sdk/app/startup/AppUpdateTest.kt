/*
 * Turns the update check on through the drawer's debug settings and taps Restart, then checks that
 * the restart intent in the started intent's phoenix_restart_intents extra names StartupActivity.
 * AppHost.start then launches the app again and waits for StartupActivity's ErrorDialogFragment,
 * whose dialog must read as an update offer. Tapping Update must start a view intent for the Play
 * Store package before MainActivity is started.
 */
package axis.android.sdk.app.startup

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.debug.DebugPreferencesActivity
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.ui.dialogs.ErrorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** App version check: with the update check turned on in the debug settings, a store version above the installed one shows the update dialog at the restart. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class AppUpdateTest {

    @Test
    fun aNewerStoreVersionOffersTheUpdateThenTheStartGoesOn() {
        // the check is off until the debug settings, from the drawer, turn it on and restart the app
        val main = PageHost.main()
        PageHost.drawer(main, "Debug settings")
        val debug = opened(DebugPreferencesActivity::class.java)
        // the switch lies below the screen's edge: scrolled to, as a person would
        (PageHost.find(debug.window.decorView) { it is RecyclerView } as RecyclerView).scrollToPosition(10)
        PageHost.click(debug, "App update check")
        PageHost.click(debug, "Restart")
        // single() fails unless exactly one restart intent is carried.
        val rebirth = shadowOf(debug).nextStartedActivity.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(StartupActivity::class.java.name, rebirth.component!!.className)

        // AppHost opens the launcher again rather than using the restart intent, so the ready
        // check also requires StartupActivity with its dialog shown.
        val startup = AppHost.start({ it is StartupActivity && dialog(it) != null }, Duration.ofSeconds(60)) as StartupActivity
        val offer = dialog(startup)!!
        assertEquals("Update available", offer.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("A new version of the app is available.", offer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Update", offer.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertEquals("Not now", offer.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val started = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + 30_000
        // Each pass takes the next started intent, sleeps 20 ms for the app's threads and runs 50
        // ms of the main looper. The loop ends once an intent naming MainActivity arrives or 30
        // seconds pass, so every intent before it is kept in order.
        while (started.none { it.component?.className == MainActivity::class.java.name } && System.currentTimeMillis() < end) {
            shadowOf(startup).nextStartedActivity?.let { started += it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // If nothing was started, first() throws rather than asserting.
        val store = started.first()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals(AppHost.baseUrl() + "store/app", store.dataString)
        assertEquals(MainActivity::class.java.name, started.last().component?.className)
    }

    /**
     * Null until an ErrorDialogFragment is attached and has created its dialog, or when that
     * dialog isn't an AlertDialog.
     */
    private fun dialog(activity: android.app.Activity): AlertDialog? = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<ErrorDialogFragment>().firstOrNull()?.dialog as? AlertDialog
}
