package axis.android.sdk.app.templates.page.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel.State
import axis.android.sdk.app.templates.page.account.viewmodels.ManagePinViewModel.Action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 13: the change-PIN screen's view model sets the account PIN; without a settings token it first asks for the
 * password (INVALID_SETTINGS_TOKEN), then changes the PIN with it.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChangePinTest {

    @Test
    fun thePinIsSetWithThePassword() {
        AccountSession.signUp("cat@example.com", "secret1")
        val screen = AccountSession.injected(ManagePinFragment()).managePinViewModel
        assertEquals(Action.CREATE, screen.currentPinAction)
        assertTrue(screen.isValidPinLength("12345"))

        runCatching { AccountSession.await(screen.changePin("12345")) }
        assertEquals(State.INVALID_SETTINGS_TOKEN, screen.state)

        AccountSession.await(screen.changePin("12345", "secret1"))
        assertEquals(State.SUCCESS, screen.state)
        assertTrue(AccountSession.app.mainComponent.accountActions.accountModel.isPinEnabled)
    }
}
