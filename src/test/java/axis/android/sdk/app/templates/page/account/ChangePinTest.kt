package axis.android.sdk.app.templates.page.account

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.loop
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Change PIN: from the drawer's Account page to the change-PIN page by its Create PIN row; the PIN typed there is set once
 * the password the app then asks for (it has no settings token yet) is given. The page shows its PIN field, wide enough
 * for the digits, above its button, and no spinner before anything is sent.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChangePinTest {

    @Test
    fun thePinIsSetOnTheChangePinPageWithThePassword() {
        AccountSession.signUp("cat@example.com", "secret1")
        val main = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).contains("Movies") }, Duration.ofSeconds(60)) as AppCompatActivity
        PageHost.drawer(main, "Account")

        PageHost.click(main, "Create PIN")
        loop { main.findViewById<View>(R.id.btn_change_pin)?.isShown == true }
        val save = main.findViewById<View>(R.id.btn_change_pin)
        // the PIN field of this page (the account page's parental row has one with the same id)
        val pin = (save.parent as View).findViewById<EditText>(R.id.txt_pin_entry)
        assertFalse("a spinner runs before anything is sent", (save.parent as View).findViewById<View>(R.id.pb_change_pin).isShown)
        assertTopToBottom(pin, save)
        assertTrue("the PIN field (${pin.width} px) holds five digits", pin.width >= 5 * pin.textSize)
        type(pin, "12345")
        loop { save.isEnabled }
        PageHost.click(save)

        var dialog: AlertDialog? = null
        loop {
            dialog = (main.supportFragmentManager.findFragmentByTag("confirm_password_dialog") as DialogFragment?)?.dialog as AlertDialog?
            dialog?.isShowing == true
        }
        type(dialog!!.findViewById(R.id.et_txt_password)!!, "secret1")
        PageHost.click(dialog!!.getButton(AlertDialog.BUTTON_POSITIVE))
        loop { AccountSession.app.mainComponent.accountActions.accountModel.isPinEnabled }
    }
}
