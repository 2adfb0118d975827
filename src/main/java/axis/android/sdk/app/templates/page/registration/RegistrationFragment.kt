/*
 * Hosts the registration screen by putting the view returned by the injected view model into a
 * scroll container and reacting to the view model's success and error relays. Subscriptions are
 * made in onCreate, before any view exists. Each callback reads the view model's current state
 * through retrieveState rather than using the emitted value, so that state must already be set
 * when a relay fires. Success either records a registration event and finishes the activity or
 * shows the progress bar; errors hide the progress bar and open a dialog chosen by state. All view
 * access goes through a binding that exists only between onCreateView and onDestroyView.
 */
package axis.android.sdk.app.templates.page.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentRegistrationBinding
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show
import com.renrovo.scale.analytics.definition.event.UserEvent
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import javax.inject.Inject

class RegistrationFragment : BaseFragment() {

    companion object {
        private const val TAG = "RegistrationFragment"
    }

    @Inject
    lateinit var registrationViewModel: RegistrationViewModel

    override fun getLayoutId(): Int = R.layout.fragment_registration

    private var _binding: FragmentRegistrationBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here rather than in onViewCreated gives one subscription pair per fragment
        // instance that outlives view recreation, while the handlers still dereference binding and
        // so rely on a view being present when the relays emit.
        bindStreams()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        // Resizes the layout when the Android keyboard is shown
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content view is built by the view model from the context and added as a child of the
        // scroll view on every view creation.
        binding.scrollView.addView(registrationViewModel.loadRegistrationPage(requireContext()))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the destroyed view hierarchy; binding is unusable until the next onCreateView.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Ensures Android keyboard is hidden when going into the background
        UiUtils.hideSoftKeyboard(requireView())
    }

    /**
     * Hides the progress bar first, then picks a dialog by state. BAD_CREDENTIALS and OFFLINE show
     * fixed resource text and ignore errorMsg, while the other dialog cases show errorMsg as the
     * message. A null state, or a state with no branch such as DEFAULT or SSO_ERROR_LINK_ACCOUNTS,
     * is only logged.
     */
    private fun onPopulateError(authErrorState: State?, errorMsg: String?) {
        binding.pbLoadRegistration.invisible()
        when (authErrorState) {
            State.BAD_CREDENTIALS -> {
                // This is the only dialog here that offers a cancel button alongside try again.
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_bad_credentials),
                        getString(R.string.dlg_message_bad_credentials),
                        getString(R.string.dlg_btn_try_again),
                        getString(R.string.dlg_btn_cancel),
                        null
                    )
                )
            }

            State.UNKNOWN_ERROR -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_unknown_error),
                        errorMsg,
                        getString(R.string.dlg_btn_try_again),
                        null,
                        null
                    )
                )
            }

            State.SSO_ERROR_DEFAULT -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_sso_error),
                        errorMsg,
                        getString(R.string.dlg_btn_try_again),
                        null,
                        null
                    )
                )
            }

            State.SERVICE_ERROR -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_service_error),
                        errorMsg,
                        getString(R.string.dlg_btn_try_again),
                        null,
                        null
                    )
                )
            }

            State.OFFLINE -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_offline_no_connection),
                        getString(R.string.dlg_msg_offline_limited_browsing),
                        getString(R.string.dlg_btn_ok),
                        null,
                        null
                    )
                )
            }

            State.WEB_VIEW_PROCESS_CANCELED ->
                webViewProcessCanceled()

            // A null message becomes an empty string because webViewProcessFailed takes a non-null
            // String.
            State.WEB_VIEW_PROCESS_FAILED ->
                webViewProcessFailed(errorMsg ?: "")

            else -> AxisLogger.instance()
                .e(MessageFormat.format("Undefined error state : {0}", authErrorState))
        }
    }

    /**
     * Receives the view model's current state, not the emitted value. SUCCESS records
     * USER_REGISTERED and then closes; WEB_VIEW_PROCESS_SUCCESS only shows progress; any other
     * state is logged and otherwise ignored.
     */
    private fun onSuccess(successState: State) {
        AxisLogger.instance().i(TAG, "onSuccess")
        if (successState == State.SUCCESS) {
            registrationViewModel.createUserEvent(UserEvent.Type.USER_REGISTERED)
            closeActivity()
        } else if (successState == State.WEB_VIEW_PROCESS_SUCCESS) {
            webViewProcessSuccess()
        }
    }

    /**
     * Both subscriptions are added to the base fragment's disposables, and a failure on either
     * relay is only logged.
     */
    private fun bindStreams() {
        registrationViewModel.retrieveSuccessSubject()
            .subscribe({
                onSuccess(registrationViewModel.retrieveState())
            }, { throwable ->
                AxisLogger.instance().e(throwable)
            }).addTo(disposables)

        registrationViewModel.retrieveErrorSubject()
            .subscribe({
                onPopulateError(
                    registrationViewModel.retrieveState(),
                    it
                )
            }, { throwable ->
                AxisLogger.instance().e(throwable)
            }).addTo(disposables)
    }

    private fun webViewProcessSuccess() {
        AxisLogger.instance().i(TAG, "webViewProcessSuccess")
        // Only shows the progress bar; the screen stays open.
        binding.pbLoadRegistration.show()
    }

    private fun webViewProcessCanceled() {
        AxisLogger.instance().i("webViewProcessCanceled")
        closeActivity()
    }

    /**
     * The view model is notified before the host activity finishes.
     */
    private fun closeActivity() {
        AxisLogger.instance().i("closeActivity")
        registrationViewModel.onClose()
        requireActivity().finish()
    }

    /**
     * Uses the service-error title with the given message, the same dialog as the SERVICE_ERROR
     * case, and also writes an error log entry.
     */
    private fun webViewProcessFailed(errorMessage: String) {
        AxisLogger.instance().e(("webViewProcessFailed $errorMessage"))
        showAlertDialog(
            DialogFactory.createErrorMessageDialog(
                getString(R.string.dlg_title_service_error),
                errorMessage,
                getString(R.string.dlg_btn_try_again),
                null,
                null
            )
        )
    }
}
