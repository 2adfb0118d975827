package axis.android.sdk.app.templates.page.forgotpassword

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.account.assertTopToBottom
import axis.android.sdk.app.templates.page.account.type
import axis.android.sdk.app.templates.page.registration.RegistrationActivity
import axis.android.sdk.app.templates.page.signin.SignInActivity
import axis.android.sdk.app.templates.page.signin.SignInDriver.opened
import axis.android.sdk.app.templates.page.signin.SignInDriver.restartWithoutIdentityService
import axis.android.sdk.app.templates.page.signin.SignInDriver.until
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Forgot password: "forgot password" on the sign-in form opens the reset screen with the address typed, its buttons below the
 * e-mail field, under the logo; the request reaches the server; the confirmation's "Sign in", readable on its button,
 * leads back to the form.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ForgotPasswordTest {

    @Test
    fun aResetRequestForTheTypedAddressReachesTheServer() {
        val server = AppHost.server()
        restartWithoutIdentityService()
        val main = PageHost.main()
        PageHost.drawer(main, "Sign in")
        val signIn = opened(SignInActivity::class.java)
        type(signIn.findViewById(R.id.etxt_email), "cy@example.com")
        PageHost.click(signIn.findViewById<View>(R.id.txt_forgot_password))

        val reset = opened(ForgotPasswordActivity::class.java)
        val email = reset.findViewById<EditText>(R.id.etxt_email)
        assertEquals("cy@example.com", email.text.toString())
        assertTrue(AppHost.visibleTexts(reset).contains("Reset your password"))
        assertFalse(reset.findViewById<View>(R.id.pb_load_forgot_pwd).isShown)
        // logo, heading, e-mail, then the two buttons
        assertTopToBottom(reset.findViewById(R.id.img_logo), reset.findViewById(R.id.txt_heading), email,
            reset.findViewById(R.id.btn_reset_link), reset.findViewById(R.id.btn_sign_in_page))
        assertTrue("no logo", reset.findViewById<ImageView>(R.id.img_logo).drawable != null)
        type(email, "cy@example")
        assertFalse(reset.findViewById<View>(R.id.btn_reset_link).isEnabled)
        email.setText("cy@example.com")
        PageHost.click(reset, "Send reset link")

        until("the confirmation") { reset.findViewById<TextView>(R.id.txt_heading).text == reset.getString(R.string.txt_email_confirmation) }
        assertEquals(listOf("cy@example.com"), server.passwordResetRequests())
        assertTrue(reset.findViewById<View>(R.id.btn_reset_link).visibility != View.VISIBLE)
        // the confirmation's Sign in: its words stand out from the button the page gives it (the button's tint, if any, colours it)
        val back = reset.findViewById<MaterialButton>(R.id.btn_sign_in_page)
        val behind = back.backgroundTintList?.getColorForState(back.drawableState, 0) ?: (back.background.current as GradientDrawable).color!!.defaultColor
        assertTrue("Sign in can't be read on its button", ColorUtils.calculateContrast(back.currentTextColor, behind) >= 4.5)
        PageHost.click(reset, "Sign in")
        assertTrue(reset.isFinishing)
        // the form's other way on: the app's own registration screen shows no spinner before anything loads
        PageHost.click(signIn, "Create new account")
        assertFalse(opened(RegistrationActivity::class.java).findViewById<View>(R.id.pb_load_registration).isShown)
    }
}
