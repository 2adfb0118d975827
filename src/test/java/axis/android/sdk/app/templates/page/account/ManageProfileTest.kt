package axis.android.sdk.app.templates.page.account

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel.State
import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Profiles: a Restricted profile, with its PIN, is created on the add-profile screen, reached by taps on a phone-sized screen (the screen doesn't
 * scroll; on Robolectric's smaller default one its last profile type lies below the edge); the PIN field shows for Restricted
 * alone, not for Standard or Kids; the edit screen's view model
 * renames the current one and deletes one.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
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

        // created by taps: the drawer's account header, the account page scrolled to its add-profile tile, the create screen
        val main = PageHost.main()
        PageHost.drawer(main, "My account")
        AppHost.frames(main, Duration.ofSeconds(2))
        AccountSession.loop(seen = { AppHost.visibleTexts(main) }) {
            val page = main.supportFragmentManager.findFragmentByTag("current_fragment")?.view
            (page?.let { PageHost.find(it) { v -> v is RecyclerView } } as RecyclerView?)?.scrollBy(0, 200)
            AppHost.visibleTexts(main).contains("Create profile")
        }
        PageHost.click(main, "Create profile")
        PageHost.awaitText(main, "Restricted")
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("Kids", "Standard")))
        main.findViewById<EditText>(R.id.etxt_profile_name).setText("Guest")
        // the PIN field is hidden for Standard (at rest) and Kids
        val pin = main.findViewById<EditText>(R.id.txt_pin_entry)
        assertFalse("the PIN field shows for Standard", pin.isShown)
        PageHost.click(main, "Kids")
        assertFalse("the PIN field shows for Kids", pin.isShown)
        // a Restricted profile: its PIN, typed into the field under its title after a touch; the field spans the page
        PageHost.click(main, "Restricted")
        assertTrue("the PIN field is hidden for Restricted", pin.isShown)
        assertEquals("the PIN field's width", (pin.parent as View).width, pin.width)
        assertTopToBottom(main.findViewById(R.id.txt_pin_title), pin)
        type(pin, "12345")
        PageHost.click(main, "Create profile")
        AccountSession.loop { names() == listOf("Guest", "dan") }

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
