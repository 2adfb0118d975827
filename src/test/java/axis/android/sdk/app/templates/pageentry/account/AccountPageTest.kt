package axis.android.sdk.app.templates.pageentry.account

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.account.assertTopToBottom
import axis.android.sdk.app.templates.page.account.type
import axis.android.sdk.app.R
import android.graphics.Rect
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Account page: signed in, the drawer's Account page shows the account's e-mail, its profiles (names readable) and the parental control row,
 * each under its title, whose lock, PIN and rating the server keeps. With the lock off the row shows only the switch;
 * the PIN field, wide enough for its digits, comes with the lock, the rating choice once a PIN is set.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class AccountPageTest {

    @Test
    fun theAccountPageShowsTheDetailsAndProfilesAndSetsTheParentalLock() {
        AccountSession.signUp("fay@example.com", "secret1")
        val main = PageHost.main()

        PageHost.drawer(main, "Account")
        AccountSession.loop(60_000) { AppHost.visibleTexts(main).contains("fay@example.com") }
        val rows = generateSequence(PageHost.find(main.window.decorView) { it is TextView && it.text.toString() == "fay@example.com" }) { it.parent as? View }
            .first { it is RecyclerView } as RecyclerView
        fun <T : View> row(id: Int) = PageHost.find(rows) { it.id == id && it.isShown } as T?
        fun title(text: String) = PageHost.find(rows) { it is TextView && it.isShown && it.text.toString() == text }!!
        // the page scrolled down as a user does until the view with this id is wholly on screen
        fun scrollTo(id: Int): View {
            val shown = Rect()
            AccountSession.loop(seen = { AppHost.visibleTexts(main) }) {
                row<View>(id)?.let { it.getGlobalVisibleRect(shown) && shown.height() == it.height } == true || false.also { rows.scrollBy(0, 100) }
            }
            return row(id)!!
        }
        // a tap as a finger's, once the page is scrolled to show the view whole, as a user scrolls it into view
        fun tap(view: View) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            PageHost.click(view)
        }
        val profiles = scrollTo(R.id.rcv_profiles)
        assertTrue(AppHost.visibleTexts(main).contains("Fay"))
        val name = row<TextView>(R.id.txt_name)!!
        assertTrue("the profile's name stands out from what lies behind it", ColorUtils.calculateContrast(name.currentTextColor, PageHost.behind(name)) >= 4.5)
        assertTopToBottom(title("Profiles"), profiles)
        val lock = scrollTo(R.id.switch_lock)
        assertTopToBottom(title("Parental control"), lock)
        for (id in listOf(R.id.layout_pin, R.id.layout_spinner, R.id.spn_classification_selector, R.id.progress_bar, R.id.img_success_selection)) {
            assertNull("with the lock off, ${main.resources.getResourceEntryName(id)} shows", row(id))
        }

        // the parental lock: switched on, a PIN created, then a rating picked and confirmed with that PIN
        val account = AccountSession.app.mainComponent.accountActions.accountModel
        tap(lock)
        AccountSession.loop { row<View>(R.id.txt_pin_entry) != null }
        val pin = row<EditText>(R.id.txt_pin_entry)!!
        assertTrue("the PIN field (${pin.width} px) holds five digits", pin.width >= 5 * pin.textSize)
        assertNull(row(R.id.progress_bar_btn))
        tap(pin)
        pin.setText("12345")
        AccountSession.loop { row<View>(R.id.btn_create_pin)!!.isEnabled }
        tap(row(R.id.btn_create_pin)!!)
        AccountSession.loop { account.isPinEnabled && account.account!!.minRatingPlaybackGuard == "G" }

        AccountSession.loop { row<View>(R.id.spn_classification_selector) != null }
        tap(row(R.id.spn_classification_selector)!!)
        // the spinner's list opens in a window of its own, the newest one
        PageHost.click(PageHost.find(WindowManagerGlobal.getInstance().windowViews.last()) { it is TextView && it.text == "Mature" }!!)
        var dialog: AlertDialog? = null
        AccountSession.loop {
            dialog = (main.supportFragmentManager.findFragmentByTag("confirm_pin_dialog") as DialogFragment?)?.dialog as AlertDialog?
            dialog?.isShowing == true
        }
        val confirm = dialog!!.findViewById<EditText>(R.id.txt_pin_entry)!!
        assertTrue("the confirm dialog's PIN field (${confirm.width} px) holds five digits", confirm.width >= 5 * confirm.textSize)
        type(confirm, "12345")
        AccountSession.loop { dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled }
        PageHost.click(dialog!!.getButton(AlertDialog.BUTTON_POSITIVE))
        AccountSession.loop { account.account!!.minRatingPlaybackGuard == "M" }
        assertTrue(account.isParentalControlEnabled)
    }
}
