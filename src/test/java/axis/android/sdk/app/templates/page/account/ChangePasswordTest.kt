package axis.android.sdk.app.templates.page.account

import android.widget.EditText
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment
import axis.android.sdk.app.templates.page.signin.SignInActivity
import axis.android.sdk.app.templates.page.signin.SignInDriver.restartWithoutIdentityService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Job 12: signed in with the app's own form (the identity service switched off, as Debug settings do), the drawer's
 * Account page opens Change password, which changes the account's password on the server.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChangePasswordTest {

    @Test
    fun theNewPasswordSignsInAndTheOldOneNoLonger() {
        AccountSession.signUp("ann@example.com", "secret1")
        restartWithoutIdentityService()
        val first = PageHost.main()
        PageHost.drawer(first, "Sign in")
        val form = AppHost.follow({ it is SignInActivity }, PageHost.TIMEOUT)
        form.findViewById<EditText>(R.id.etxt_email).setText("ann@example.com")
        form.findViewById<EditText>(R.id.etxt_password).setText("secret1")
        PageHost.click(form, "Sign in")
        val main = AppHost.follow({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, PageHost.TIMEOUT) as MainActivity

        PageHost.drawer(main, "Account")
        PageHost.click(main, "Change password")
        PageHost.await("the change-password page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ChangePasswordFragment }
        main.findViewById<EditText>(R.id.et_txt_password).setText("secret1")
        main.findViewById<EditText>(R.id.et_txt_new_password).setText("secret2")
        PageHost.click(main, "Save password")
        PageHost.await("the password to be changed") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.toast_password_update) }

        assertEquals(200, signIn("ann@example.com", "secret2"))
        assertEquals(401, signIn("ann@example.com", "secret1"))
    }
}

/** The content API's password sign-in, as the server answers it: 200, or 401 for a wrong password. */
internal fun signIn(email: String, password: String): Int =
    (URL(AppHost.baseUrl() + "authorization").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"email":"$email","password":"$password","scopes":["Catalog"]}""".toByteArray()) }
        responseCode
    }
