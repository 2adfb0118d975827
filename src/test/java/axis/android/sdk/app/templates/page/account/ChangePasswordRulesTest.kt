/*
 * Drives the change-password view model directly, without opening any screen. AccountSession signs
 * up an account and injects a ChangePasswordFragment to reach its view model. A wrong current
 * password must fail and leave the state at BAD_CREDENTIALS. The old password must still sign in,
 * and the two validators are checked on fixed inputs.
 */
package axis.android.sdk.app.templates.page.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Change password's rules: a wrong current password is refused as bad credentials; a new password is checked first. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChangePasswordRulesTest {

    @Test
    fun aWrongCurrentPasswordIsRefusedAndNewPasswordsAreChecked() {
        AccountSession.signUp("ben@example.com", "secret1")
        val screen = AccountSession.injected(ChangePasswordFragment()).changePasswordViewModel

        // runCatching catches whatever the awaited change throws; the test only asserts that it
        // failed.
        assertTrue(runCatching { AccountSession.await(screen.changePassword("secret2", "wrong1")) }.isFailure)
        assertEquals(State.BAD_CREDENTIALS, screen.state)
        // signIn is the HTTP helper in ChangePasswordTest.kt. A 200 with the old password shows
        // the refused change left it in place.
        assertEquals(200, signIn("ben@example.com", "secret1"))

        // The length check returns true for the five-character "abc12" and false for the
        // six-character "abc123".
        assertTrue(screen.validatePasswordLength("abc12"))
        assertFalse(screen.validatePasswordLength("abc123"))
        // The input check returns true for "abc 123", which has a space, and false for "abc-123!".
        assertTrue(screen.validatePasswordInput("abc 123"))
        assertFalse(screen.validatePasswordInput("abc-123!"))
    }
}
