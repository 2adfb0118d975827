/*
 * Drives sign-up from the drawer to a signed-in account. It first registers one address directly
 * with the identity service, so that address is already in use. It then follows the register
 * button through SignInActivity to the provider's authorization activity and submits that page
 * twice: first with the taken address, which must be refused, then with a fresh one. After the
 * second submit it polls until the app's account component is authorized for the new email, and
 * checks that the service accepts the new credentials.
 */
package axis.android.sdk.app.templates.page.registration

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
import axis.android.sdk.app.templates.page.signin.SignInActivity
import axis.android.sdk.app.templates.page.signin.SignInDriver.AUTHORIZATION_ACTIVITY
import axis.android.sdk.app.templates.page.signin.SignInDriver.component
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.templates.page.signin.SignInDriver.post
import axis.android.sdk.app.templates.page.signin.SignInDriver.submitSignInPage
import axis.android.sdk.app.templates.page.signin.SignInDriver.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Registration: the drawer's register button opens the identity provider's page (sign-in and sign-up are one policy there);
 * an address in use is refused, a new one creates the account and the app is signed in to it.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class RegisterTest {

    @Test
    fun registeringOnTheProviderPageCreatesTheAccountAndSignsIn() {
        // The seeded password differs from the one typed later, so the test expects the refusal to
        // come from the address being in use.
        assertEquals(200, post("identity/v1/saff-prod/auth/register", """{"username": "taken@example.com", "password": "secret3"}"""))
        // The predicate waits for the register button itself, not just any MainActivity, so the
        // click below never looks up a missing view.
        val main = AppHost.start({ it is MainActivity && it.findViewById<View>(R.id.btn_drawer_register) != null }, Duration.ofSeconds(60))
        main.findViewById<View>(R.id.btn_drawer_register).performClick()
        // The sign-in screen must open first; the provider's activity is then found by its class
        // name and cast, which is why the unchecked-cast warning is suppressed.
        opened(SignInActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val auth = opened(Class.forName(AUTHORIZATION_ACTIVITY) as Class<Activity>)

        // With create = true the page is submitted as a sign-up form; the test expects a refusal
        // as text, and the !! fails it if no text came back.
        assertTrue(submitSignInPage(auth, "taken@example.com", "secret4", create = true)!!.contains("exists already"))
        // The same page instance is submitted again after the refusal; null is what this test
        // takes as the page accepting the address.
        assertEquals(null, submitSignInPage(auth, "dee@example.com", "secret4", create = true))

        // Signing in finishes asynchronously, so the component is polled rather than read once.
        until("the new account to be signed in") { component.accountActions.isAuthorized() }
        assertEquals("dee@example.com", component.accountActions.accountModel.accountEmail)
        // The service is checked as well as the app, so the account must really exist with the
        // typed password.
        assertEquals(200, post("authorization", """{"email": "dee@example.com", "password": "secret4"}"""))
    }
}
