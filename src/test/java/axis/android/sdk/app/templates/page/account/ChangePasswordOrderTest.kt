/*
 * Drives the app through PageHost as a user would. It signs up an account, restarts without the
 * identity service, signs in with the form reached from the drawer, then opens Account and Change
 * password. It types the new password before the current one, checks that Save is enabled, taps
 * it, and waits for the success toast. The type helper comes from ChangePasswordTest.kt.
 */
package axis.android.sdk.app.templates.page.account

import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Change password: the new password typed first and the current one last still turns Save on, and Save changes it. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChangePasswordOrderTest {

    @Test
    fun saveTurnsOnWhenTheCurrentPasswordIsTypedLast() {
        // The account must exist on the server before the restart, so that the sign-in form can
        // find it.
        AccountSession.signUp("cal@example.com", "secret1")
        // After this restart the drawer's Sign in opens the app's own SignInActivity form.
        restartWithoutIdentityService()
        PageHost.drawer(PageHost.main(), "Sign in")
        val form = AppHost.follow({ it is SignInActivity }, PageHost.TIMEOUT)
        type(form.findViewById(R.id.etxt_email), "cal@example.com")
        type(form.findViewById(R.id.etxt_password), "secret1")
        PageHost.click(form, "Sign in")
        // Waiting for "Movies" to show makes sure MainActivity is displaying content after the
        // sign-in before the drawer is used.
        val main = AppHost.follow({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, PageHost.TIMEOUT) as MainActivity
        PageHost.drawer(main, "Account")
        PageHost.click(main, "Change password")
        // "current_fragment" is the tag of the page MainActivity shows. Waiting for it to be a
        // ChangePasswordFragment makes sure requireView on the next line has a view.
        PageHost.await("the change-password page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ChangePasswordFragment }
        val page = main.supportFragmentManager.findFragmentByTag("current_fragment")!!.requireView()
        // The new password goes in first and the current one second; this reversed order is what
        // the test is about.
        type(page.findViewById(R.id.et_txt_new_password), "secret2")
        type(page.findViewById(R.id.et_txt_password), "secret1")
        assertTrue("Save stays off with both passwords typed", page.findViewById<View>(R.id.btn_save_pwd).isEnabled)
        PageHost.click(main, "Save password")
        // Success is judged only by the latest toast matching the toast_password_update string.
        PageHost.await("the password to be changed") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.toast_password_update) }
    }
}
