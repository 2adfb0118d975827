/*
 * Drives the change-PIN view model of an injected ManagePinFragment, with no UI. It checks that a
 * four-digit PIN and an empty one fail isValidPinLength. A changePin call with a wrong password
 * must leave the state at BAD_CREDENTIALS and the account model's isPinEnabled false.
 */
package axis.android.sdk.app.templates.page.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Change PIN's rules: a PIN has the identity service's full length; a wrong password is refused and the PIN stays unset. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChangePinRulesTest {

    @Test
    fun aWrongPasswordIsRefusedAndShortPinsAreInvalid() {
        AccountSession.signUp("dot@example.com", "secret1")
        val screen = AccountSession.injected(ManagePinFragment()).managePinViewModel
        assertFalse(screen.isValidPinLength("1234"))
        assertFalse(screen.isValidPinLength(""))

        // Any failure is swallowed here; the outcome is checked through the view model's state and
        // the account model instead.
        runCatching { AccountSession.await(screen.changePin("12345", "wrong1")) }

        assertEquals(State.BAD_CREDENTIALS, screen.state)
        // Reads isPinEnabled from the account model of the app's main component, the model the app
        // itself uses.
        assertFalse(AccountSession.app.mainComponent.accountActions.accountModel.isPinEnabled)
    }
}
