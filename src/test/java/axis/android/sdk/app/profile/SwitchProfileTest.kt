/*
 * Creates an account with two PIN-locked kids profiles, then walks the switch-profile screen
 * twice: first as the startup flow opens it, then from the drawer. Each round checks the screen's
 * layout and lock picture, enters a wrong PIN and reads the error dialog, then enters the right
 * PIN and follows to the main screen. The profile model's id is compared before and after each
 * PIN. The helpers search the view tree: tile climbs from a name's TextView to the list's item
 * view, texts collects every TextView's text, and find returns the first matching view. Every wait
 * goes through AccountSession.loop, which keeps the main looper running.
 */
package axis.android.sdk.app.profile

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.profile.AccountSession.loop
import axis.android.sdk.app.profile.ui.SwitchProfileActivity
import axis.android.sdk.app.profile.ui.SwitchProfileFragment
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel.State
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.account.assertTopToBottom
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.android.iam.scale.models.ProfileType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Switch profile: the switch-profile screen, at the start and again from the drawer, its logo and "Who's watching?" above the
 * tiles; a PIN-locked profile, its lock shown, opens only with its PIN.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class SwitchProfileTest {

    @Test
    fun aLockedProfileRefusesAWrongPinAndOpensWithItsPinAtEachSwitch() {
        AccountSession.signUp("sam@example.com", "secret1")
        val kids = await(AccountSession.scale.addNewProfile(ProfileRequestModel("Kids", ProfileType.KIDS)))
        val teen = await(AccountSession.scale.addNewProfile(ProfileRequestModel("Teen", ProfileType.KIDS)))
        // andThen subscribes to each step only after the one before completes, so the write token
        // is requested before either PIN is set; a failure stops the chain and await rethrows it.
        await(AccountSession.scale.requestWriteToken().andThen(AccountSession.scale.setProfilePin(kids.id, "12345"))
            .andThen(AccountSession.scale.setProfilePin(teen.id, "54321")))
        val profileModel = AccountSession.app.mainComponent.contentActions.profileActions.getProfileModel()
        // Holds the profile id expected after a wrong PIN; it moves to the switched profile at the
        // end of each round.
        var current = profileModel.getProfileId()

        // the startup flow opens the switch-profile screen for an account with several profiles; the second switch
        // starts from the drawer's switch-profile button
        var front = AppHost.start({ it is SwitchProfileActivity }, Duration.ofSeconds(60))
        // Kids is switched first; for it front is already the switch-profile screen, so only the
        // Teen round goes through the drawer.
        for ((name, id, pin) in listOf(Triple("Kids", kids.id, "12345"), Triple("Teen", teen.id, "54321"))) {
            if (front is MainActivity) {
                PageHost.drawer(front, "Switch profile")
                front = AppHost.follow({ it is SwitchProfileActivity }, Duration.ofSeconds(30))
            }
            val screen = front as SwitchProfileActivity
            loop { texts(screen.window.decorView).contains(name) }
            // the logo, then "Who's watching?" above the tiles; a locked profile's tile shows its lock
            assertTopToBottom(screen.findViewById(R.id.img_logo), screen.findViewById(R.id.txt_title_who_s_watching), screen.findViewById(R.id.rcv_profiles))
            PageHost.assertPictureOnScreen(screen.findViewById(R.id.img_logo))
            PageHost.assertPictureOnScreen(tile(screen, name).findViewById(R.id.img_profile_lock))
            // single throws unless exactly one SwitchProfileFragment is attached.
            val picker = screen.supportFragmentManager.fragments.filterIsInstance<SwitchProfileFragment>().single().switchProfileViewModel
            enterPin(screen, name, "99999")
            // Either error state ends the wait; seen puts the current state into the timeout
            // message.
            loop(seen = { picker.state }) { picker.state in setOf(State.SERVICE_ERROR, State.UNKNOWN_ERROR) }
            val error = shownError(screen)
            assertTrue(error, error.contains("Incorrect PIN"))
            // A refused PIN leaves the active profile as it was.
            assertEquals(current, profileModel.getProfileId())

            enterPin(screen, name, pin)
            front = AppHost.follow({ it is MainActivity }, Duration.ofSeconds(60))
            assertEquals(id, profileModel.getProfileId())
            current = id
        }
    }

    /** The tile that shows [profile]'s name. */
    private fun tile(screen: SwitchProfileActivity, profile: String): View {
        var name: View = find(screen.window.decorView) { it is TextView && it.text.toString() == profile }!!
        // Climbs until the parent is the RecyclerView, so the returned view is the item itself,
        // whose click the screen handles; a name outside any RecyclerView ends in a failed cast at
        // the window's root.
        while (name.parent !is RecyclerView) name = name.parent as View
        return name
    }

    /** Taps the profile, then types the PIN into the dialog the screen asks with and confirms. */
    private fun enterPin(screen: SwitchProfileActivity, profile: String, pin: String) {
        tile(screen, profile).performClick()
        var dialog: AlertDialog? = null
        loop {
            // The cast gives null while the fragment is absent; the lookup is repeated on every
            // pass because the dialog appears later.
            dialog = (screen.supportFragmentManager.findFragmentByTag("confirm_pin_dialog") as DialogFragment?)?.dialog as AlertDialog?
            dialog?.isShowing == true
        }
        dialog!!.findViewById<EditText>(R.id.txt_pin_entry)!!.setText(pin)
        // The confirm button is clicked only once the dialog has enabled it after the text was
        // set.
        loop { dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waiting for the fragment's removal keeps the next lookup of this tag from finding the
        // dialog just answered.
        loop { screen.supportFragmentManager.findFragmentByTag("confirm_pin_dialog") == null }
    }

    /** The error dialog the screen shows, read and closed with its button as a user would. */
    private fun shownError(screen: SwitchProfileActivity): String {
        var dialog: AlertDialog? = null
        loop {
            dialog = (screen.supportFragmentManager.findFragmentByTag("create_alert_dialog") as DialogFragment?)?.dialog as AlertDialog?
            dialog?.isShowing == true
        }
        // All texts in the dialog's window are joined, so the error is found whether it is in the
        // title or the message.
        val error = texts(dialog!!.window!!.decorView).joinToString(" ")
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog is gone before the next round looks for the same tag again.
        loop { screen.supportFragmentManager.findFragmentByTag("create_alert_dialog") == null }
        return error
    }

    /**
     * Depth-first in child order; a ViewGroup adds only its children's texts.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Pre-order search: the root is tested first, then each child's subtree in turn, and the first
     * match wins.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
}
