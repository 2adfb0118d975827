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
import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 11: the add / edit profile screen's view model creates a profile, renames the current one and deletes one. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ManageProfileTest {
    private val account get() = AccountSession.app.mainComponent.accountActions.accountModel
    private fun names() = account.profiles.map { it.name }.sorted()
    private fun screen(profileId: String?): ManageAccountViewModel =
        AccountSession.injected(ManageAccountFragment()).manageAccountViewModel.apply {
            initialise(if (profileId == null) emptyMap() else mapOf("profile_id" to profileId))
        }

    @Test
    fun aProfileIsCreatedTheCurrentOneRenamedAndTheNewOneDeleted() {
        AccountSession.signUp("dan@example.com", "secret1")
        val primary = account.primaryProfileId

        val create = screen(null)
        await(create.saveProfile("Guest", ""))
        assertEquals(State.PROFILE_UPDATED, create.state)
        assertEquals(listOf("Guest", "dan"), names())

        val edit = screen(primary)
        assertEquals(ManageAccountViewModel.Action.MODIFY, edit.currentAction)
        await(edit.saveProfile("Dana", ""))
        assertEquals(listOf("Dana", "Guest"), names())

        val delete = screen(account.profiles.first { it.name == "Guest" }.id)
        assertTrue(delete.isDeleteActionAvailable)
        await(delete.deleteProfile())
        assertEquals(State.PROFILE_DELETED, delete.state)
        assertEquals(listOf("Dana"), names())
    }
}
