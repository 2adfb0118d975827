/*
 * Leads a new account through the legal-terms gate twice. First it accepts the privacy policy,
 * declines the terms and confirms, which must restart the app signed out. Then it signs in again,
 * accepts both and must restart into a home screen that shows the user's name. The restarts are
 * only observed: rebirth pops queued activity starts until ProcessPhoenix's own activity appears
 * and reports the one screen it was told to restart into. The test then finishes and retires the
 * old screens itself. legalShowing polls the terms screen's current fragment until its markdown
 * text holds the wanted words, so each click lands on the intended page.
 */
package axis.android.sdk.app.templates.page.scale

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.templates.page.signin.SignInDriver.retire
import axis.android.sdk.app.templates.page.signin.SignInDriver.signInOnProviderPage
import axis.android.sdk.app.templates.page.signin.SignInDriver.texts
import axis.android.sdk.app.templates.page.signin.SignInDriver.until
import com.jakewharton.processphoenix.ProcessPhoenix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Legal terms: a new account is led to the privacy policy and terms of use until it accepts both; declining signs out. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class LegalTermsTest {
    /**
     * A getter, so the application is read from Robolectric on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun aNewAccountIsLedToTheTermsUntilItAcceptsBothAndDecliningSignsOut() {
        // With create = true the provider page registers the account before signing in.
        signInOnProviderPage("lee@example.com", "secret1", create = true)
        // nextStartedActivity pops one queued start per call, so this poll discards earlier starts
        // until StartupActivity is reached.
        until("the app to restart") { shadowOf(app).nextStartedActivity?.component?.className == StartupActivity::class.java.name }

        // the next start, the terms not accepted: the privacy policy, accepted, leads to the terms of use, declined
        val first = AppHost.start({ it is ScaleTermsAndPrivacyActivity }, Duration.ofSeconds(60))
        // Privacy and terms share one screen that swaps fragments; waiting for each text keeps the
        // decline below from landing on the privacy page.
        legalShowing(first, "privacy policy").requireView().findViewById<TextView>(R.id.btn_accept).performClick()
        legalShowing(first, "terms of use").requireView().findViewById<TextView>(R.id.btn_decline).performClick()
        // Assigned inside the polling lambda, so it must be a var captured from outside.
        var confirm: AlertDialog? = null
        until("the decline question") {
            // The decline question is a DialogFragment; its dialog is null until shown, and the
            // safe cast yields null for anything that is not an AlertDialog.
            confirm = (first as ScaleTermsAndPrivacyActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog as? AlertDialog
            confirm != null
        }
        // The positive button confirms the decline.
        confirm!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Declining must restart the app at StartupActivity, with the session no longer
        // authorized.
        assertEquals(StartupActivity::class.java.name, rebirth())
        assertFalse(app.mainComponent.accountActions.isSessionAuthorized())
        // the rebirth ends the app's process, and its screens with it
        first.finish(); retire(first)

        // signed in again, the terms still not accepted: the app restarts into the terms screen; both accepted lead home
        signInOnProviderPage("lee@example.com", "secret1")
        // No host start here: after sign-in the app opens StartupActivity itself, and that leads
        // on to the terms screen.
        val startup = opened(StartupActivity::class.java)
        val screen = opened(ScaleTermsAndPrivacyActivity::class.java)
        legalShowing(screen, "privacy policy").requireView().findViewById<TextView>(R.id.btn_accept).performClick()
        legalShowing(screen, "terms of use").requireView().findViewById<TextView>(R.id.btn_accept).performClick()
        // Accepting both also restarts at StartupActivity.
        assertEquals(StartupActivity::class.java.name, rebirth())
        startup.finish(); screen.finish(); retire(startup, screen)
        // A fresh host start that waits until the home screen's views show the name.
        val home = AppHost.start({ it is MainActivity && texts(it.window.decorView).contains("Lee") }, Duration.ofSeconds(60))
        assertTrue(texts(home.window.decorView).contains("Lee"))
    }

    /** The screen the app restarts at (ProcessPhoenix's rebirth). */
    private fun rebirth(): String {
        // Set inside the polling lambda and read after it.
        var rebirth: Intent? = null
        until("the app to restart") {
            // Starts for other activities are popped and dropped while waiting.
            rebirth = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProcessPhoenix::class.java.name }
            rebirth != null
        }
        // The restart intents are read from the extra; single() fails if there is not exactly one,
        // and its component class is the screen returned.
        return rebirth!!.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single().component!!.className
    }

    /** The legal page on screen once its text (from the legal texts service) is shown. */
    private fun legalShowing(screen: Activity, text: String): ScaleLegalsFragment {
        // Filled by the poll, since the fragment may exist before its text arrives.
        var page: ScaleLegalsFragment? = null
        until("the $text") {
            // The page is taken from the "current_fragment" tag; a fragment of another type, or
            // one whose text does not yet hold the words, counts as not yet shown.
            page = (screen as ScaleTermsAndPrivacyActivity).supportFragmentManager.findFragmentByTag("current_fragment")
                .let { it as? ScaleLegalsFragment }
                ?.takeIf { it.view?.findViewById<TextView>(R.id.markdown_view)?.text?.contains(text) == true }
            page != null
        }
        // Non-null once the poll has returned.
        return page!!
    }
}
