/*
 * Drives the identity-service sign-in from start to finish. The test registers an account on the
 * server, starts the app at its signed-out MainActivity, and follows the activities it starts to
 * the identity library's authorization page. SignInDriver.submitSignInPage posts that page's form
 * over HTTP: a refused post returns the page's text, and an accepted one hands the redirect to the
 * WebView's client. opened drops any started intent of another type while it waits, so the opened
 * calls must follow the order in which the app starts the activities.
 */
package axis.android.sdk.app.templates.page.signin

import android.app.Activity
import android.view.View
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.signin.SignInDriver.AUTHORIZATION_ACTIVITY
import axis.android.sdk.app.templates.page.signin.SignInDriver.component
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.templates.page.signin.SignInDriver.post
import axis.android.sdk.app.templates.page.signin.SignInDriver.submitSignInPage
import axis.android.sdk.app.templates.page.signin.SignInDriver.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** Sign-in, the identity service: the drawer's sign-in opens the provider's page; a wrong password stays there, the right one signs in. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class IdentitySignInTest {

    @Test
    fun signingInOnTheProviderPageSignsTheAccountInAndRestartsTheApp() {
        // The identity endpoint takes the e-mail under "username". Any status but 200 fails the
        // test here, before the app starts.
        assertEquals(200, post("identity/v1/saff-prod/auth/register", """{"username": "ann@example.com", "password": "secret1"}"""))

        // The drawer's sign-in button exists only while signed out, so the predicate waits, for up
        // to 60 seconds, for a signed-out MainActivity.
        val main = AppHost.start({ it is MainActivity && it.findViewById<View>(R.id.btn_drawer_sign_in) != null }, Duration.ofSeconds(60))
        main.findViewById<View>(R.id.btn_drawer_sign_in).performClick()
        opened(SignInActivity::class.java)
        // The activity is reached by name through Class.forName, which returns Class<*>, so the
        // cast to Class<Activity> is unchecked.
        @Suppress("UNCHECKED_CAST")
        val auth = opened(Class.forName(AUTHORIZATION_ACTIVITY) as Class<Activity>)

        // A refused post answers without a 302, so the returned text is the page shown again, and
        // it holds the refusal message.
        assertTrue(submitSignInPage(auth, "ann@example.com", "wrong-1")!!.contains("Incorrect e-mail address or password"))
        // The refusal leaves the provider page open and the app still unauthorized.
        assertFalse(auth.isFinishing || component.accountActions.isAuthorized())

        // null means the server answered 302 and the redirect went to the WebView's client.
        assertEquals(null, submitSignInPage(auth, "ann@example.com", "secret1"))
        // Authorization completes off the test thread; until steps the main looper 50 ms at a time
        // for up to 30 seconds.
        until("the account to be signed in") { component.accountActions.isAuthorized() }
        assertTrue(auth.isFinishing)
        assertEquals("ann@example.com", component.accountActions.accountModel.accountEmail)
        // After sign-in the app restarts, which this checks by waiting for it to start
        // StartupActivity.
        opened(StartupActivity::class.java)
    }
}
