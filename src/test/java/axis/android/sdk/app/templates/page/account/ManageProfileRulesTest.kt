/*
 * One test checks profile rules through ManageAccountViewModel instances, taken from injected
 * ManageAccountFragments, without showing any screen. It signs up, sets the profile type to
 * restricted and checks validation, then saves the profile. It refreshes the profile through
 * profileActions so the account model lists the new profile, and finally opens a second view model
 * on the primary profile.
 */
package axis.android.sdk.app.templates.page.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel.State
import axis.android.sdk.client.account.profile.ProfileType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Profiles, the rules: a restricted profile needs a PIN of the full length and is created PIN-locked (after a settings
 * sign-in); a name needs two characters; the primary profile can't be deleted.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ManageProfileRulesTest {

    @Test
    fun aRestrictedProfileIsLockedWithItsPinAndThePrimaryStays() {
        AccountSession.signUp("eve@example.com", "secret1")
        val account = AccountSession.app.mainComponent.accountActions.accountModel
        // An empty argument map ties the view model to no existing profile, so saveProfile creates
        // a new one.
        val screen = AccountSession.injected(ManageAccountFragment()).manageAccountViewModel
        screen.initialise(emptyMap())
        screen.updateProfileType(ProfileType.RESTRICTED)

        // These three cases separate the rules: the one-character name "K" fails, the four-digit
        // PIN "1234" fails, and "Kids" with "12345" passes.
        assertFalse(screen.preValidate("K", "12345"))
        assertFalse(screen.preValidate("Kids", "1234"))
        assertTrue(screen.preValidate("Kids", "12345"))
        await(screen.saveProfile("Kids", "12345"))
        assertEquals(State.PROFILE_UPDATED, screen.state)
        // Without this reload, account.profiles could still lack the new profile, and first would
        // throw.
        await(AccountSession.app.mainComponent.contentActions.profileActions.getProfile())
        assertTrue(account.profiles.first { it.name == "Kids" }.pinEnabled)

        val primary = AccountSession.injected(ManageAccountFragment()).manageAccountViewModel
        // Passing the primary's id under profile_id opens it for editing, where delete must be
        // unavailable.
        primary.initialise(mapOf("profile_id" to account.primaryProfileId))
        assertFalse(primary.isDeleteActionAvailable)
    }
}
