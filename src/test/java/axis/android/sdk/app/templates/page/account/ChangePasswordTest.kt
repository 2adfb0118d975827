package axis.android.sdk.app.templates.page.account

import android.text.method.PasswordTransformationMethod
import android.view.View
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Change password: signed in with the app's own form (the identity service switched off, as Debug settings do), the drawer's
 * Account page opens Change password, which changes the account's password on the server. The page reads top to
 * bottom: heading, current password, new password, Save; no spinner runs before Save is tapped; both fields hide what is typed.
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
        type(form.findViewById(R.id.etxt_email), "ann@example.com")
        type(form.findViewById(R.id.etxt_password), "secret1")
        PageHost.click(form, "Sign in")
        val main = AppHost.follow({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, PageHost.TIMEOUT) as MainActivity

        PageHost.drawer(main, "Account")
        PageHost.click(main, "Change password")
        PageHost.await("the change-password page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ChangePasswordFragment }
        val page = main.supportFragmentManager.findFragmentByTag("current_fragment")!!.requireView()
        val current = page.findViewById<EditText>(R.id.et_txt_password)
        val new = page.findViewById<EditText>(R.id.et_txt_new_password)
        assertTopToBottom(page.findViewById(R.id.txt_change_password), current, new, page.findViewById(R.id.btn_save_pwd))
        assertFalse("a spinner runs before anything is sent", page.findViewById<View>(R.id.pb_change_pwd).isShown)
        for (field in listOf(current, new)) assertTrue("the passwords show as typed", field.transformationMethod is PasswordTransformationMethod)
        type(current, "secret1")
        type(new, "secret2")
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

/** Types [text] into [field] as a user does: a tap on the field, then the keys. */
internal fun type(field: EditText, text: String) {
    PageHost.click(field)
    field.setText(text)
}

/** Fails unless [views] lie on screen in this order, each one's top below the one before it. */
internal fun assertTopToBottom(vararg views: View) {
    val tops = views.map { IntArray(2).also(it::getLocationOnScreen)[1] }
    assertTrue("tops of ${views.map { it.resources.getResourceEntryName(it.id) }}: $tops", tops.zipWithNext().all { (a, b) -> a < b })
}
