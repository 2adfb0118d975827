/*
 * Drives the app from its main page into DebugPreferencesActivity, then switches the environment
 * through the dialog of choices. It checks the stored value and that ProcessPhoenix is started to
 * relaunch StartupActivity. Finally it checks how getEnvironmentUrl resolves with and without the
 * base URL property.
 */
package axis.android.sdk.app.debug

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import axis.android.sdk.app.BuildConfig
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.client.app.PreferenceStoreManagerProvider
import com.jakewharton.processphoenix.ProcessPhoenix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Debug preferences: the drawer's debug settings and their environment switch; the stored environment picks the URLs ApiModule is built with. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DebugPreferencesTest {

    @Test
    fun choosingAnEnvironmentStoresItAndRestartsTheAppOnThatEnvironmentsUrls() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // One store instance is read throughout, so each currentEnvironment check sees what the
        // screen wrote.
        val store = PreferenceStoreManagerProvider.getInstance(app)
        // from the start: the drawer, opened from the toolbar's menu, and its "Debug settings"
        val main = PageHost.main()
        PageHost.drawer(main, "Debug settings")
        val screen = opened(DebugPreferencesActivity::class.java)
        PageHost.awaitText(screen, "Environment")
        assertEquals("the screen stores the default environment", "prod", store.currentEnvironment)

        // "Environment" by a tap, then "sandbox" among its choices
        PageHost.click(screen, "Environment")
        var sandbox: View? = null
        // The choices are shown in a dialog, so the loop polls the latest showing dialog's decor
        // view for a visible TextView reading sandbox.
        PageHost.await("the environment's choices") {
            sandbox = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                ?.let { PageHost.find(it) { v -> v is TextView && v.isShown && v.text.toString() == "sandbox" } }
            sandbox != null
        }
        PageHost.click(sandbox!!)
        // Advances the main looper by one second so work posted after the tap has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("sandbox", store.currentEnvironment)
        // ProcessPhoenix restarts by starting its own activity, with the intents to relaunch in
        // the phoenix_restart_intents extra; single() requires exactly one.
        val rebirth = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, rebirth.component!!.className)
        val next = rebirth.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(StartupActivity::class.java.name, next.component!!.className)

        // what the restarted app builds ApiModule from: with the setting, every environment is the stand-in server
        assertEquals("sandbox", app.envSession)
        assertEquals(AppHost.baseUrl(), app.getEnvironmentUrl(BuildConfig.API_URLS))
        assertEquals(AppHost.baseUrl(), app.getEnvironmentUrl(BuildConfig.CDN_URLS))
        // The finally block restores the property even if the assertion fails, so the checks after
        // it still see AppHost.baseUrl().
        System.clearProperty(AppHost.BASE_URL_SETTING)
        try {
            assertEquals("https://dev-api.example/", app.getEnvironmentUrl(BuildConfig.API_URLS))
        } finally {
            System.setProperty(AppHost.BASE_URL_SETTING, AppHost.baseUrl())
        }
        // Writing staging straight into the store must make getEnvironmentUrl throw
        // IllegalArgumentException, even with the property set again.
        store.currentEnvironment = "staging"
        assertThrows(IllegalArgumentException::class.java) { app.getEnvironmentUrl(BuildConfig.API_URLS) }
    }
}
