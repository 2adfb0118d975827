package axis.android.sdk.app.templates.pageentry.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.app.R
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 10: signed in, the app's account page shows the account's e-mail, its profiles and the parental control row, whose lock, PIN and rating the server keeps. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class AccountPageTest {

    @Test
    fun theAccountPageShowsTheDetailsAndProfilesAndSetsTheParentalLock() {
        AccountSession.signUp("fay@example.com", "secret1")
        val main = AppHost.start({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity

        AccountSession.app.mainComponent.pageNavigator.changePage(Screen.forPath("/account"))
        AccountSession.loop(60_000) { AppHost.visibleTexts(main).contains("fay@example.com") }
        val rows = generateSequence(find(main.window.decorView) { it is TextView && it.text.toString() == "fay@example.com" }) { it.parent as? View }
            .first { it is RecyclerView } as RecyclerView
        val seen = mutableSetOf<String>()
        AccountSession.loop(seen = { seen }) {
            rows.scrollBy(0, 100)
            seen.addAll(AppHost.visibleTexts(main))
            seen.containsAll(listOf("Fay", "Parental control"))
        }

        // the parental lock: switched on, a PIN created, then a rating picked and confirmed with that PIN
        val account = AccountSession.app.mainComponent.accountActions.accountModel
        fun <T : View> row(id: Int) = find(rows) { it.id == id && it.isShown } as T?
        AccountSession.loop { row<View>(R.id.switch_lock) != null }
        row<View>(R.id.switch_lock)!!.performClick()
        AccountSession.loop { row<View>(R.id.txt_pin_entry) != null }
        row<EditText>(R.id.txt_pin_entry)!!.setText("12345")
        AccountSession.loop { row<View>(R.id.btn_create_pin)!!.isEnabled }
        row<View>(R.id.btn_create_pin)!!.performClick()
        AccountSession.loop { account.isPinEnabled && account.account!!.minRatingPlaybackGuard == "G" }

        AccountSession.loop { row<Spinner>(R.id.spn_classification_selector) != null }
        val ratings = row<Spinner>(R.id.spn_classification_selector)!!
        ratings.setSelection((0 until ratings.count).first { ratings.getItemAtPosition(it) == "Mature" })
        var dialog: AlertDialog? = null
        AccountSession.loop {
            dialog = (main.supportFragmentManager.findFragmentByTag("confirm_pin_dialog") as DialogFragment?)?.dialog as AlertDialog?
            dialog?.isShowing == true
        }
        dialog!!.findViewById<EditText>(R.id.txt_pin_entry)!!.setText("12345")
        AccountSession.loop { dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AccountSession.loop { account.account!!.minRatingPlaybackGuard == "M" }
        assertTrue(account.isParentalControlEnabled)
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
}
