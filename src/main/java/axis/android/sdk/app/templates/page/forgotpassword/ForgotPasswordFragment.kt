/*
 * Runs the forgot-password screen: the user enters an e-mail, requests a reset link, and sees
 * either a confirmation or an error dialog. The fragment forwards each edit to
 * ForgotPasswordViewModel, which sends the request and reports the outcome through its success and
 * error streams. The fragment subscribes to those streams only between onResume and onPause, and
 * clearing them on pause also disposes any request in flight. isResetRequestPending records an
 * unfinished request so that onResume can send it again once the streams are rebound.
 */
package axis.android.sdk.app.templates.page.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentForgotPasswordBinding
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.app.util.interfaces.ITextWatcher
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.uicomponents.NonBreakingSpan
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import javax.inject.Inject

class ForgotPasswordFragment : BaseFragment() {

    @Inject
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if used
     * outside that window.
     */
    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Set when a request starts and cleared only by onSuccess or onPopulateError, so it stays true
     * across a pause that cancelled the request.
     */
    private var isResetRequestPending = false
    private val binding get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The e-mail comes from the hosting activity's intent extras, not from fragment arguments;
        // without extras the view model's email stays null and the field starts empty.
        val bundle = requireActivity().intent.extras
        bundle?.run {
            forgotPasswordViewModel.updateEmailFromBundle(bundle)
        } ?: run {
            AxisLogger.instance().e("Bundle not passed from requested activity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnSignInPage.setOnClickListener {
            requireActivity().finish()
        }
        binding.btnResetLink.setOnClickListener {
            onResetLinkButtonClick()
        }
        // The watcher is attached before setText below, so restoring the saved e-mail also runs
        // onEmailTextChange and sets the button's enabled state for that text.
        binding.etxtEmail.addTextChangedListener(object : ITextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onEmailTextChange()
            }
        })
        binding.etxtEmail.setText(forgotPasswordViewModel.email)
        binding.etxtEmail.text?.run {
            binding.etxtEmail.setSelection(length)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Streams are bound before a pending request is resent, so its result is observed rather
        // than missed.
        bindDataStreams()
        if (isResetRequestPending) {
            onResetLinkButtonClick()
        }
    }

    override fun onPause() {
        super.onPause()
        UiUtils.hideSoftKeyboard(requireView())
        // Clearing disposes both stream subscriptions and any forgotPassword request added in
        // onResetLinkButtonClick.
        unbindDataStreams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onResetLinkButtonClick() {
        isResetRequestPending = true
        binding.pbLoadForgotPwd.show()
        // Errors are swallowed here because failures reach the screen through errorSubject
        // instead.
        disposables.add(
            forgotPasswordViewModel.forgotPassword()
                .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
        )
    }

    private fun onEmailTextChange() {
        // Stores the raw, untrimmed text; the view model trims it when validating and sending.
        forgotPasswordViewModel.email = getEmail()
        validateResetButton()
    }

    private fun validateResetButton() {
        binding.btnResetLink.isEnabled = forgotPasswordViewModel.isEmailFormatValid(getEmail())
    }

    private fun bindDataStreams() {
        forgotPasswordViewModel.successSubject
            .subscribe({ onSuccess() }, { throwable -> AxisLogger.instance().e(throwable) })
            .addTo(disposables)

        forgotPasswordViewModel.errorSubject.subscribe({ message -> onPopulateError(message) },
            { e -> AxisLogger.instance().e(e) }).addTo(disposables)
    }

    private fun unbindDataStreams() {
        disposables.clear()
    }

    private fun onPopulateError(errorMsg: String) {
        // Clearing the flag stops onResume from resending a request that has already failed.
        isResetRequestPending = false
        binding.pbLoadForgotPwd.hide()
        // The dialog follows the state the view model set before emitting; errorMsg is ignored for
        // OFFLINE, and DEFAULT or SUCCESS only log.
        when (forgotPasswordViewModel.state) {
            ForgotPasswordViewModel.State.UNKNOWN_ERROR -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_unknown_error), errorMsg,
                    getString(R.string.dlg_btn_try_again), null, null
                )
            )
            ForgotPasswordViewModel.State.SERVICE_ERROR -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_service_error), errorMsg,
                    getString(R.string.dlg_btn_try_again), null, null
                )
            )
            ForgotPasswordViewModel.State.OFFLINE -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_offline_no_connection),
                    getString(R.string.dlg_msg_offline_limited_browsing),
                    getString(R.string.dlg_btn_ok), null, null
                )
            )
            else -> {
                AxisLogger.instance().e(MessageFormat.format("Undefined error state : {0}", forgotPasswordViewModel.state))
            }
        }
    }

    private fun onSuccess() {
        isResetRequestPending = false
        binding.pbLoadForgotPwd.hide()
        // Hides the input and reset button so the screen becomes a confirmation page, restyling
        // the sign-in button as the remaining action.
        binding.txtinpEmail.hide()
        binding.etxtEmail.hide()
        binding.btnResetLink.hide()
        UiUtils.hideSoftKeyboard(requireView())
        binding.txtHeading.setText(R.string.txt_email_confirmation)
        binding.txtSubHeading.text = confirmationDescription
        binding.btnSignInPage.setBackgroundResource(R.drawable.bg_btn_sign_in)
        binding.btnSignInPage.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_one))
    }

    private val confirmationDescription: CharSequence
        get() {
            // Built from the current field text, so it matches what the user typed rather than the
            // trimmed address that was sent.
            val confirmationMsg =
                getString(R.string.txt_email_confirmation_description, getEmail())
            val description: CharSequence = confirmationMsg
            val spanString = SpannableString(description)
            // Keep the e-mail address on one line
            spanString.setSpan(
                NonBreakingSpan(),
                description.indexOf(getEmail()),
                description.indexOf(getEmail()) + getEmail().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spanString
        }

    private fun getEmail() = binding.etxtEmail.text.toString()
}
