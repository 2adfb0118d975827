/*
 * Checks the app's own e-mail and password form, with the identity-service flag switched off. The
 * app is rebuilt without that service, an account is registered, and the drawer's sign-in opens
 * SignInActivity. The form is checked for its logo and its hidden password, then submitted twice
 * through a local helper. A wrong password must raise the bad-credentials dialog and leave the app
 * signed out. The right one must authorize the account, finish the activity and restart into
 * StartupActivity.
 */
package axis.android.sdk.app.templates.page.signin

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.signin.SignInDriver.component
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.templates.page.signin.SignInDriver.post
import axis.android.sdk.app.templates.page.signin.SignInDriver.restartWithoutIdentityService
import axis.android.sdk.app.templates.page.signin.SignInDriver.texts
import axis.android.sdk.app.templates.page.signin.SignInDriver.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Sign-in, e-mail and password (the app's own sign-in form, under the logo, its password hidden): a wrong password is
 * refused and shown, the right one signs in.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class PasswordSignInTest {

    @Test
    fun theSignInFormRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        // This must run before the app starts. It stores the flag as off and runs
        // applicationInjector again by reflection, so the component is built anew. component reads
        // mainComponent on each access, so every later read sees the rebuilt one.
        restartWithoutIdentityService()
        // This endpoint differs from the identity one, at "register" with the key "email". Any
        // status but 200 fails here.
        assertEquals(200, post("register", """{"email": "bo@example.com", "password": "secret2"}"""))
        val main = AppHost.start({ it is MainActivity && it.findViewById<View>(R.id.btn_drawer_sign_in) != null }, Duration.ofSeconds(60))
        main.findViewById<View>(R.id.btn_drawer_sign_in).performClick()
        val signIn = opened(SignInActivity::class.java)
        // the form: the app's logo above it, the password hidden as it is typed
        PageHost.assertPictureOnScreen(signIn.findViewById(R.id.img_logo))
        assertTrue(signIn.findViewById<EditText>(R.id.etxt_password).transformationMethod is PasswordTransformationMethod)
        // Fills both fields and asserts that the form has enabled sign-in before the button is
        // clicked, so a form that keeps the button disabled fails here and not later.
        fun signInWith(password: String) {
            signIn.findViewById<EditText>(R.id.etxt_email).setText("bo@example.com")
            signIn.findViewById<EditText>(R.id.etxt_password).setText(password)
            assertTrue(signIn.findViewById<View>(R.id.btn_sign_in).isEnabled)
            signIn.findViewById<View>(R.id.btn_sign_in).performClick()
        }

        signInWith("wrong-2")
        // The refusal is a dialog. The test polls Robolectric's latest dialog until it is showing.
        until("the refusal to be shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Checks the dialog's window for the bad-credentials title through the recursive text
        // collection of SignInDriver.texts.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(signIn.getString(R.string.dlg_title_bad_credentials)))
        assertFalse(signIn.isFinishing || component.accountActions.isAuthorized())
        // The dialog is dismissed before the second attempt, as a user would dismiss it.
        ShadowDialog.getLatestDialog().dismiss()

        signInWith("secret2")
        // The test waits for both conditions: the account authorized and the sign-in activity
        // finishing.
        until("the account to be signed in") { component.accountActions.isAuthorized() && signIn.isFinishing }
        assertEquals("bo@example.com", component.accountActions.accountModel.accountEmail)
        // A successful sign-in restarts the app through StartupActivity.
        opened(StartupActivity::class.java)
    }
}
