/*
 * A composite sign-in form that inflates its layout into itself and reports user intent through
 * relays instead of callbacks. Text watchers on the email and password fields keep the sign-in
 * button enabled only while both are non-blank, and show the password visibility toggle only while
 * the password is non-empty. Taps on forgot password, create account and sign in are pushed to
 * buttonActionSubject as ButtonInfo. Subscribers then read the credentials through getEmail and
 * getPassword. The Facebook button starts Facebook login directly, and every constructor requires
 * the context to be an Activity.
 */
package axis.android.sdk.app.templates.page.nativeSignin

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import axis.android.sdk.app.databinding.ViewNativeSignInBinding
import axis.android.sdk.app.util.interfaces.ITextWatcher
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import com.facebook.login.LoginManager
import com.jakewharton.rxrelay2.PublishRelay

class NativeSigninView : LinearLayout {

    /**
     * Assigned in every constructor before addListeners runs, so the listeners can use it.
     */
    private lateinit var binding: ViewNativeSignInBinding

    val successSubject: PublishRelay<String> = PublishRelay.create<String>()

    val errorSubject: PublishRelay<String> = PublishRelay.create<String>()

    /**
     * PublishRelay delivers only to subscribers present at the moment of the tap, so a subscriber
     * attached later misses earlier taps.
     */
    val buttonActionSubject: PublishRelay<ButtonInfo> = PublishRelay.create<ButtonInfo>()

    /**
     * The list of permissions requested for Facebook login
     */
    private var facebookPermissions: List<String> = listOf("public_profile", "email")


    constructor(context: Context) : super(context) {
        // Inflating with attachToParent true makes the layout's children direct children of this
        // LinearLayout. The cast below throws ClassCastException unless the context is an
        // Activity.
        binding =  ViewNativeSignInBinding.inflate(
            LayoutInflater.from(getContext()), this, true)
        (getContext() as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // Hidden at start because the password is empty; onPasswordTextChange shows it once text
        // appears.
        binding.txtinpPassword.setEndIconVisible(false)
        // Focuses email only when a hardware keyboard is present.
        if((AccessibilityUtils.hasKeyboard(resources))){
            binding.etxtEmail.requestFocusFromTouch()
        }
        addListeners()
    }


    /**
     * Same setup as the one-argument constructor; this form is used when inflating from XML.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding =  ViewNativeSignInBinding.inflate(
            LayoutInflater.from(getContext()), this, true)
        (getContext() as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        binding.txtinpPassword.setEndIconVisible(false)
        if(AccessibilityUtils.hasKeyboard(resources)){
            binding.etxtEmail.requestFocusFromTouch()
        }

        addListeners()
    }

    /**
     * Same setup, additionally passing a default style attribute to LinearLayout.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding =  ViewNativeSignInBinding.inflate(
            LayoutInflater.from(getContext()), this, true)
        (getContext() as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        binding.txtinpPassword.setEndIconVisible(false)
        if(AccessibilityUtils.hasKeyboard(resources)){
            binding.etxtEmail.requestFocusFromTouch()
        }

        addListeners()
    }

    /**
     * Trimmed, unlike getPassword, where surrounding spaces stay part of the password.
     */
    fun getEmail() = binding.etxtEmail.text.toString().trim()

    fun getPassword() = binding.etxtPassword.text.toString()

    private fun addListeners() {
        binding.etxtEmail.addTextChangedListener(object : ITextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateSignInButton()
            }
        })

        binding.etxtPassword.addTextChangedListener(object : ITextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onPasswordTextChange()
            }
        })

        // Logging out first makes each tap start a new login instead of keeping the current
        // Facebook session.
        binding.btnFacebookSignIn.setOnClickListener {
            with(LoginManager.getInstance()) {
                logOut()
                logInWithReadPermissions(context as Activity, facebookPermissions)
            }
        }
        binding.txtForgotPassword.setOnClickListener{
            buttonActionSubject.accept(ButtonInfo(ButtonAction.FORGOT_PASSWORD))
        }
        binding.txtCreateNewAccount.setOnClickListener{
            buttonActionSubject.accept(ButtonInfo(ButtonAction.CREATE_NEW_ACCOUNT))
        }

        // No validation happens here; the button can only be tapped while both fields are
        // non-blank.
        binding.btnSignIn.setOnClickListener{
            buttonActionSubject.accept(ButtonInfo(ButtonAction.SIGN_IN))
            UiUtils.hideSoftKeyboard(it)
        }
    }
    /**
     * Example: email "  " trims to "", which is blank, so the button is disabled even if the
     * password is "x".
     */
    private fun validateSignInButton() {
        binding.btnSignIn.isEnabled = isFieldValid(getEmail()) && isFieldValid(getPassword())
    }
    private fun setPwdVisibilityToggle(visibility: Boolean) {
        with(binding.txtinpPassword) {
            setEndIconVisible(visibility)
        }
    }
    /**
     * Uses isNotEmpty, not isNotBlank, so a password of " " shows the toggle while the sign-in
     * button stays disabled.
     */
    fun onPasswordTextChange() {
        setPwdVisibilityToggle(getPassword().isNotEmpty())
        validateSignInButton()
    }

    private fun isFieldValid(str: String): Boolean {
        return str.isNotBlank()
    }

}
