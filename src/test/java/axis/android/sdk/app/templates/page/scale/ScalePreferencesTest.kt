package axis.android.sdk.app.templates.page.scale

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.loop
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Preferences with the identity service: Account → Preferences shows the preferences of the account's buckets by their
 * titles, with their state; two toggles turned over are saved there and read back on reopening. A save the service refuses shows its error and turns
 * the toggle back; buckets that hold no preferences show the no-items text.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ScalePreferencesTest {
    private val rows = listOf("Newsletter", "Recommendations", "Personalised ads") // the titles the buckets give

    @Test
    fun theTogglesAreSavedInTheAccountsBucketsAndReadBack() {
        AccountSession.signUp("pia@example.com", "secret1")
        val main = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, Duration.ofSeconds(60)) as MainActivity
        PageHost.drawer(main, "Account")
        AppHost.frames(main, Duration.ofSeconds(2))
        var page = openPreferences(main, null)
        loop(seen = { AppHost.visibleTexts(main) }) { rows.all { toggle(page, it) != null } }
        assertEquals(listOf(false, true, false), rows.map { toggle(page, it)!!.isChecked })

        for (row in listOf("Newsletter", "Personalised ads")) {
            val shown = ShadowToast.shownToastCount()
            toggle(page, row)!!.performClick()
            loop { ShadowToast.shownToastCount() > shown && ShadowToast.getTextOfLatestToast() == main.getString(R.string.preference_update_success) }
        }
        assertEquals("""{"newsletter":true,"recommendations":true}""", bucket("GET", "communications"))
        assertEquals("""{"personalisedAds":true}""", bucket("GET", "privacy"))

        page = reopen(main, page)
        loop(seen = { AppHost.visibleTexts(main) }) { rows.all { toggle(page, it)?.isChecked == true } }

        // the service no longer has a preference the page shows: its save is refused, and the page says why
        bucket("PUT", "communications/metadata", """{"properties": {"newsletter": {"type": "boolean"}}}""")
        toggle(page, "Recommendations")!!.performClick()
        loop { ShadowToast.getTextOfLatestToast()?.contains("No preference recommendations in communications") == true }
        loop { toggle(page, "Recommendations")?.isChecked == true }

        for (name in listOf("communications", "privacy")) bucket("PUT", "$name/metadata", """{"properties": {}}""")
        page = reopen(main, page)
        loop(seen = { AppHost.visibleTexts(main) }) { AppHost.visibleTexts(main).contains(main.getString(R.string.preference_no_items)) }
        assertTrue(rows.none { toggle(page, it) != null })
    }

    private fun openPreferences(main: MainActivity, last: View?): View {
        // the account page's rows, scrolled down to its Preferences row as a user would
        loop(seen = { AppHost.visibleTexts(main) }) {
            val account = main.supportFragmentManager.findFragmentByTag("current_fragment")?.view
            (account?.let { PageHost.find(it) { v -> v is RecyclerView } } as RecyclerView?)?.scrollBy(0, 200)
            AppHost.visibleTexts(main).contains("Preferences")
        }
        PageHost.click(main, "Preferences")
        var page: View? = null
        loop(seen = { AppHost.visibleTexts(main) }) {
            page = (main.supportFragmentManager.findFragmentByTag("current_fragment") as? ScalePreferenceFragment)?.takeIf { it.isResumed }?.view
            page != null && page !== last
        }
        return page!!
    }

    private fun reopen(main: MainActivity, page: View): View {
        @Suppress("DEPRECATION") // the back key's path into MainActivity, which steps back through its pages
        main.onBackPressed()
        return openPreferences(main, page)
    }

    /** The shown toggle of the row titled [title]. */
    private fun toggle(page: View, title: String): CompoundButton? =
        PageHost.find(page) { it is TextView && it.isShown && it.text.toString() == title }
            ?.let { (it.parent as View).findViewById<CompoundButton>(R.id.preference_toggle) }

    /** The account's preferences bucket on the identity service, read or set with the account's own token. */
    private fun bucket(method: String, path: String, body: String? = null): String {
        val c = URL(AppHost.baseUrl() + "account/v1/saff-prod/preferences/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer " + AccountSession.app.mainComponent.accountActions.sessionManager.getAccountAccessToken())
        body?.let { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { o -> o.write(it.toByteArray()) } }
        assertTrue("$method $path: ${c.responseCode}", c.responseCode < 300)
        return c.inputStream.bufferedReader().readText()
    }
}
