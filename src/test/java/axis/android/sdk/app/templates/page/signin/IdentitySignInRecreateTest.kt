/*
 * Checks that the provider's sign-in page survives a screen recreation. It registers an account,
 * opens sign-in from the drawer and takes the provider activity's intent from the queue of started
 * activities instead of letting it run. It builds that activity with Robolectric and recreates it,
 * as a rotation would. It then submits the credentials on the recreated instance and waits until
 * the app is authorized, after which the provider activity must be finishing.
 */
package axis.android.sdk.app.templates.page.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.signin.SignInDriver.AUTHORIZATION_ACTIVITY
import axis.android.sdk.app.templates.page.signin.SignInDriver.component
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.templates.page.signin.SignInDriver.post
import axis.android.sdk.app.templates.page.signin.SignInDriver.submitSignInPage
import axis.android.sdk.app.templates.page.signin.SignInDriver.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Sign-in, the identity service: the provider's page is shown again when its screen is recreated (a rotation), and still signs in. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class IdentitySignInRecreateTest {

    @Test
    fun theProviderPageIsShownAgainAfterTheScreenIsRecreatedAndStillSignsIn() {
        assertEquals(200, post("identity/v1/saff-prod/auth/register", """{"username": "bob@example.com", "password": "secret2"}"""))
        AppHost.start({ it is MainActivity && it.findViewById<View>(R.id.btn_drawer_sign_in) != null }, Duration.ofSeconds(60))
            .findViewById<View>(R.id.btn_drawer_sign_in).performClick()
        opened(SignInActivity::class.java)
        // Assigned inside the polling lambda and used after it.
        var intent: Intent? = null
        until("the provider's page to be started") {
            // Queued starts of other activities are popped and discarded until the provider's
            // class name appears.
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == AUTHORIZATION_ACTIVITY }
            intent != null
        }
        // setup() drives the activity to resumed and recreate() rebuilds it; get() returns the
        // recreated instance.
        @Suppress("UNCHECKED_CAST")
        val auth = Robolectric.buildActivity(Class.forName(AUTHORIZATION_ACTIVITY) as Class<Activity>, intent).setup().recreate().get()

        // Without create the page is submitted as a sign-in form; null is what this test takes as
        // acceptance.
        assertNull(submitSignInPage(auth, "bob@example.com", "secret2"))
        until("the account to be signed in") { component.accountActions.isAuthorized() }
        // Once sign-in succeeds, the provider activity is expected to have finished itself.
        assertTrue(auth.isFinishing)
    }
}
