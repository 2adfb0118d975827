/*
 * Runs a change-password screen: the user types the current and new passwords, the new one is
 * checked on save, and then the view model is asked to make the change. Text watchers keep the eye
 * icons, the save button state and the error hint in step with what is typed. Result and error
 * streams from the view model are subscribed in onResume and dropped in onPause; the in-flight
 * request shares that same disposable set. Success navigates back and shows a toast, while each
 * failure state maps to a dialog, a bus event or a log line.
 */
package axis.android.sdk.app.templates.page.account.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Pair
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentChangePasswordBinding
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.ChangePasswordViewModel
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.app.util.interfaces.ITextWatcher
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import javax.inject.Inject

class ChangePasswordFragment : BaseStaticPageFragment() {
    @Inject
    lateinit var changePasswordViewModel: ChangePasswordViewModel

    /**
     * Both stay null until setupLayout assigns them from the binding.
     */
    override var appBar: AppBarLayout? = null
    override var pageToolBar: Toolbar? = null
    private var _binding: FragmentChangePasswordBinding? = null

    /**
     * Throws if read outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    //region AXLifecycle implementation methods
    override fun getLayoutId(): Int {
        return R.layout.fragment_change_password
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // Runs before onViewCreated, so the icon hiding there overrides the visibility that
        // setupLayout sets at first.
        setupLayout()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Subscribing here and clearing in onPause keeps one subscription per resume instead of
        // stacking a new pair on each return to the screen.
        bindDataStreams()
        requestFocus()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun setupLayout() {
        pageToolBar = binding.toolbar
        appBar = binding.appbarLayout

        binding.contentChangePassword.btnSavePwd.setOnClickListener() {
            onSavePasswordBtnClick()
        }

        onNewPasswordChanged()
        onPasswordChanged()
    }

    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentChangePassword.txtInpPassword.setEndIconVisible(false)
        binding.contentChangePassword.txtInpNewPassword.setEndIconVisible(false)
    }

    override fun onPause() {
        super.onPause()
        // Clearing disposables also disposes a pending changePassword call, so the progress bar is
        // hidden here because neither onSuccess nor onPopulateError will run for it.
        UiUtils.hideSoftKeyboard(requireView())
        unbindDataStreams()
        binding.pbChangePwd.hide()
    }

    /**
     * show eye icon if current password length is greater than 0
     */
    private fun onPasswordChanged() {
        // Sets the icon once from any text already present, then again on every edit of the
        // current password field.
        setPwdVisibilityToggle(getCurrentPassword().length > 0, true)
        binding.contentChangePassword.etTxtPassword.addTextChangedListener(object : ITextWatcher {
            override fun afterTextChanged(s: Editable) {
                setPwdVisibilityToggle(getCurrentPassword().length > 0, true)
                validateSavePasswordButton()
            }
        })
    }

    private fun onNewPasswordChanged() {

        binding.contentChangePassword.etTxtNewPassword.addTextChangedListener(object : ITextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the length hint again, since setPasswordError made it invisible.
                binding.contentChangePassword.txtPasswordLength.show()
                validateSavePasswordButton()
            }

            // onTextChanged fires before afterTextChanged, so the old error is cleared before the
            // hint is shown again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setPwdVisibilityToggle(changePasswordViewModel.validatePasswordNotEmpty(getNewPassword()), false)
                binding.contentChangePassword.txtInpNewPassword.error = null
            }
        })
    }

    private fun onSavePasswordBtnClick() {
        // A true result from a check means that check failed: both true gives the combined
        // message, and otherwise the input check takes priority over the length check; only when
        // both return false is the request sent.
        if (changePasswordViewModel.validatePasswordLength(getNewPassword()) &&
            changePasswordViewModel.validatePasswordInput(getNewPassword())
        ) {
            setPasswordError(getString(R.string.hint_password_length_and_input))
        } else if (changePasswordViewModel.validatePasswordInput(getNewPassword())) {
            setPasswordError(getString(R.string.hint_password_input))
        } else if (changePasswordViewModel.validatePasswordLength(getNewPassword())) {
            setPasswordError(getString(R.string.hint_password_length))
        } else {
            // The progress bar is hidden in onSuccess, onPopulateError or onPause.
            binding.pbChangePwd.show()
            // Added to the same set that onPause clears, so leaving the screen cancels the
            // request.
            disposables.add(
                changePasswordViewModel.changePassword(getNewPassword(), getCurrentPassword())
                    .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
            )
        }
    }

    private fun requestFocus() {
        val context = requireContext()
        if (AccessibilityUtils.isScreenReaderEnabled(context)) {
            // The 200 ms delay postpones the focus event, and _binding is read with safe calls
            // because the view may be destroyed before the callback runs.
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.contentChangePassword?.txtInpPassword?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }, 200)

        } else if (AccessibilityUtils.hasKeyboard(resources)) {
            binding.contentChangePassword.txtInpPassword.requestFocus()
        }
    }

    /**
     * Shows the given error on the new password field and hides the password length hint.
     *
     * @param error
     */
    private fun setPasswordError(error: String) {
        binding.contentChangePassword.txtInpNewPassword.setError(error)
        binding.contentChangePassword.txtPasswordLength.invisible()
    }

    private fun bindDataStreams() {
        // Errors on these subjects are only logged, so a failing stream ends silently and leaves
        // the progress bar showing until onPause.
        changePasswordViewModel.getSuccessSubject().subscribe({ this.onSuccess() }, { throwable -> AxisLogger.instance().e(throwable) }).addTo(disposables)
        changePasswordViewModel.getErrorSubject().subscribe({ this.onPopulateError(it) }, { throwable -> AxisLogger.instance().e(throwable) }).addTo(disposables)
    }

    private fun unbindDataStreams() {
        disposables.clear()
    }

    /**
     * currentState picks the field: true targets the current password input and false the new
     * password input, so (true, true) shows the eye on the current field.
     */
    private fun setPwdVisibilityToggle(isVisible: Boolean, currentState: Boolean) {
        if (currentState) {
            binding.contentChangePassword.txtInpPassword.setEndIconVisible(isVisible)
        } else {
            binding.contentChangePassword.txtInpNewPassword.setEndIconVisible(isVisible)
        }
    }

    private fun validateSavePasswordButton() {
        // Trimming means whitespace-only text counts as empty: current "abc" with new "   " leaves
        // the button disabled.
        binding.contentChangePassword.btnSavePwd.setEnabled(getCurrentPassword().trim().isNotEmpty() && getNewPassword().trim().isNotEmpty())
    }

    /**
     * The dialog is picked from the view model's state, not from errorMsg; the message text is
     * shown only for unknown and service errors.
     */
    private fun onPopulateError(errorMsg: String) {
        binding.pbChangePwd.hide()
        when (changePasswordViewModel.getState()) {
            // Wrong current password shows fixed resource strings and ignores errorMsg.
            BaseAccountManageViewModel.State.BAD_CREDENTIALS ->
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        this.getString(R.string.dlg_title_bad_password),
                        this.getString(R.string.dlg_message_bad_password),
                        this.getString(R.string.dlg_btn_try_again),
                        null,
                        null
                    )
                )

            BaseAccountManageViewModel.State.UNKNOWN_ERROR ->
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        this.getString(R.string.dlg_title_unknown_error),
                        errorMsg,
                        this.getString(R.string.dlg_btn_try_again),
                        null,
                        null
                    )
                )

            BaseAccountManageViewModel.State.SERVICE_ERROR ->
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        this.getString(R.string.dlg_title_service_error),
                        errorMsg,
                        this.getString(R.string.dlg_btn_try_again),
                        null,
                        null
                    )
                )

            // Offline is not shown here; a pair of string resource ids is posted on the event bus
            // for another component to show.
            BaseAccountManageViewModel.State.OFFLINE ->
                RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
                    Pair(R.string.dlg_title_offline_no_connection,
                        R.string.dlg_msg_offline_limited_browsing)
                )

            else -> AxisLogger.instance()
                .e(MessageFormat.format("Undefined error state : {0}", changePasswordViewModel.getState()))

        }
    }

    private fun onSuccess() {
        // The toast uses requireContext after navigating back, which works only while the fragment
        // is still attached.
        binding.pbChangePwd.hide()
        fragmentNavigator.navigateBack(requireActivity(), requireActivity().supportFragmentManager)
        ToastUtils.showLongToast(requireContext(), R.string.toast_password_update)
    }

    private fun getCurrentPassword(): String {
        return binding.contentChangePassword.etTxtPassword.text.toString()
    }

    private fun getNewPassword(): String {
        return binding.contentChangePassword.etTxtNewPassword.text.toString()
    }

}
