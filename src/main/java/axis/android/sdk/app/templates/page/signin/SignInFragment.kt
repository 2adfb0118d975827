/*
 * Success and error streams are subscribed in onCreate, so each fragment instance subscribes once
 * while its view may be created and destroyed several times; the view is bound between
 * onCreateView and onDestroyView, and the page view supplied by the view model is placed in the
 * scroll view. Success states show the progress bar, open another screen or finish the activity.
 * Error states pick a dialog or close the screen, and activity results the host passes down go on
 * to the view model.
 */
package axis.android.sdk.app.templates.page.signin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentSignInBinding
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordViewModel
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import javax.inject.Inject

/**
 * Sign-in screen: shows the view model's sign-in page (e-mail and password, or Facebook) and acts
 * on the states it reports: signed in, open registration, open forgot password, or an error.
 */
class SignInFragment : BaseFragment() {

    companion object {
        /**
         * Tag for the info logs written on each success state.
         */
        private const val TAG = "SignInFragment"
    }

    /**
     * Read from onCreate on, because bindStreams subscribes to it there, so it has to be injected
     * before that point.
     */
    @Inject
    lateinit var signInViewModel: SigninViewModel

    /**
     * The same layout that onCreateView inflates through FragmentSignInBinding.
     */
    override fun getLayoutId(): Int = R.layout.fragment_sign_in

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentSignInBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here rather than in onViewCreated keeps a single subscription per fragment;
        // the disposables container holds both.
        bindStreams()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view can bring
        // the fields into view; it is set on the whole activity window and is not reset here.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the view model is asked for the page again each time the
        // view is recreated.
        binding.scrollView.addView(signInViewModel.loadSigninPage(requireContext()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; from here on nothing may read binding until the next
        // onCreateView.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The view still exists in onPause, so requireView does not throw here.
        UiUtils.hideSoftKeyboard(requireView())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the view model after the super call.
        signInViewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindStreams() {
        // The emitted state is used, because SIGNIN_STARTED and the open-page states are emitted
        // without becoming the view model's state.
        signInViewModel.retrieveSuccessSubject()
            .subscribe({ onSuccess(it) }, { throwable ->
                AxisLogger.instance().e(throwable)
            }).addTo(disposables)

        // The error stream carries only the message, so the kind of error is taken from the view
        // model's current state at the moment the message arrives.
        signInViewModel.retrieveErrorSubject()
            .subscribe({ onPopulateError(signInViewModel.retrieveState(), it) }, { throwable ->
                AxisLogger.instance().e(throwable)
            }).addTo(disposables)
    }

    private fun onSuccess(successState: State) {
        AxisLogger.instance().i(TAG, "onSuccess $successState")
        when (successState) {
            // Both states show the progress bar; onSignedIn or any error hides it again.
            State.SIGNIN_STARTED, State.WEB_VIEW_PROCESS_SUCCESS -> binding.pbLoadSignIn.show()
            State.SUCCESS -> onSignedIn()
            State.OPEN_REGISTRATION -> ActivityUtils.openRegistrationActivity(requireActivity(), false)
            State.OPEN_FORGOT_PASSWORD -> openForgotPassword()
            else -> AxisLogger.instance().i(TAG, "No action for state $successState")
        }
    }

    /**
     * Opened from MainActivity, this activity finishes and MainActivity restarts the app on the
     * account's sign-in update. Opened as a new task (forced sign-in at startup), there is no such
     * activity, so startup is opened from here.
     */
    private fun onSignedIn() {
        binding.pbLoadSignIn.invisible()
        // The view model is told that the screen closes before the activity finishes, as on the
        // canceled path.
        signInViewModel.onClose()
        val activity = requireActivity()
        if (activity.isTaskRoot) {
            ActivityUtils.openStartupActivity(activity)
        }
        activity.finish()
    }

    private fun openForgotPassword() {
        val intent = Intent(requireActivity(), ForgotPasswordActivity::class.java)
        // The view model's e-mail address goes to the forgot password screen under
        // ForgotPasswordViewModel.KEY_EMAIL.
        intent.putExtra(ForgotPasswordViewModel.KEY_EMAIL, signInViewModel.getEmailAddress())
        startActivity(intent)
    }

    private fun onPopulateError(authErrorState: State?, errorMsg: String?) {
        // Every error path hides the progress bar first, including states that fall through to the
        // log.
        binding.pbLoadSignIn.invisible()
        when (authErrorState) {
            // Fixed texts are shown and errorMsg is ignored; try again and cancel both only
            // dismiss, since no callback is given.
            State.BAD_CREDENTIALS -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_bad_credentials),
                    getString(R.string.dlg_message_bad_credentials),
                    getString(R.string.dlg_btn_try_again),
                    getString(R.string.dlg_btn_cancel),
                    null
                )
            )
            // errorMsg may be null and is passed to the dialog as it is.
            State.UNKNOWN_ERROR -> showErrorDialog(getString(R.string.dlg_title_unknown_error), errorMsg)
            State.SSO_ERROR_DEFAULT -> showErrorDialog(getString(R.string.dlg_title_sso_error), errorMsg)
            // The account exists without this provider: confirming links it and signs in.
            State.SSO_ERROR_LINK_ACCOUNTS -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_sso_error),
                    errorMsg,
                    getString(R.string.dlg_btn_confirm),
                    getString(R.string.dlg_btn_cancel)
                ) { action: ButtonAction ->
                    if (action == ButtonAction.POSITIVE) {
                        // Only the positive button links the account; cancel leaves the sign-in
                        // where it is.
                        signInViewModel.linkAccountWithSso()
                    }
                }
            )
            // A service error and a failed web view process share one dialog.
            State.SERVICE_ERROR, State.WEB_VIEW_PROCESS_FAILED ->
                showErrorDialog(getString(R.string.dlg_title_service_error), errorMsg)
            // Fixed offline texts with a single OK button and no callback.
            State.OFFLINE -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_offline_no_connection),
                    getString(R.string.dlg_msg_offline_limited_browsing),
                    getString(R.string.dlg_btn_ok),
                    null,
                    null
                )
            )
            // Cancelling the web view process shows no dialog and closes the screen, as a finished
            // sign-in does but without opening startup.
            State.WEB_VIEW_PROCESS_CANCELED -> {
                signInViewModel.onClose()
                requireActivity().finish()
            }
            else -> AxisLogger.instance()
                .e(MessageFormat.format("Undefined error state : {0}", authErrorState))
        }
    }

    /**
     * A shared dialog with only a try again button and no callback, so dismissing it does nothing
     * more.
     */
    private fun showErrorDialog(title: String, errorMsg: String?) {
        showAlertDialog(
            DialogFactory.createErrorMessageDialog(
                title,
                errorMsg,
                getString(R.string.dlg_btn_try_again),
                null,
                null
            )
        )
    }
}
