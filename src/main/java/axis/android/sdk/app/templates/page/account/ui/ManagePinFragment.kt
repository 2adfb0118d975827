/*
 * Drives a screen where the user creates or resets a PIN. Each edit of the entry field asks the
 * view model whether the PIN length is valid and enables or disables the button to match. A button
 * press calls changePin, and the outcome comes back through the view model's success and error
 * subjects. Those subjects are subscribed in onResume and cleared in onPause through the shared
 * disposables. On error, the view model's state picks a dialog, an event-bus post, or a
 * re-authorisation retry. On success, the screen navigates back and shows a toast.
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
import axis.android.sdk.app.databinding.FragmentChangePinBinding
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.ManagePinViewModel
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.app.util.interfaces.ITextWatcher
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import javax.inject.Inject

class ManagePinFragment : BaseStaticPageFragment() {

    @Inject
    lateinit var managePinViewModel: ManagePinViewModel

    override var pageToolBar: Toolbar? = null
    override var appBar: AppBarLayout? = null
    private var _binding: FragmentChangePinBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView nulls _binding. The delayed focus
     * lambda in requestFocus reads _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    /**
     * These are resolved on first use in setupLayout. Each is null if the fragment has no context
     * at that moment, which leaves the button label empty.
     */
    private val createPin by lazy { context?.resources?.getString(R.string.txt_create_pin) }
    private val resetPin by lazy { context?.resources?.getString(R.string.txt_reset_pin) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so setupLayout reads currentPinAction only after init
        // has run.
        managePinViewModel.init()
    }

    override fun onResume() {
        super.onResume()
        // Paired with unbindDataStreams in onPause, so the subjects are observed only while the
        // fragment is resumed, with one subscription per resume.
        bindDataStreams()
        requestFocus()
    }

    override fun getLayoutId(): Int = R.layout.fragment_change_pin

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePinBinding.inflate(inflater, container, false)
        setupLayout()
        return binding.root
    }

    override fun setupLayout() {
        pageToolBar = binding.toolbar
        appBar = binding.appbarLayout

        binding.contentChangePin.btnChangePin.setOnClickListener { resetBtnListener() }

        binding.contentChangePin.txtPinEntry.addTextChangedListener(object : ITextWatcher {
            override fun afterTextChanged(editable: Editable) {
                validateChangePin()
            }
        })

        // CREATE gives the create label; any other action gives the reset label.
        binding.contentChangePin.btnChangePin.text =
            if (managePinViewModel.currentPinAction == ManagePinViewModel.Action.CREATE) createPin else resetPin
    }

    override fun onPause() {
        super.onPause()
        // requireView is still valid in onPause because the view is destroyed later, in
        // onDestroyView.
        UiUtils.hideSoftKeyboard(requireView())
        unbindDataStreams()
        binding.contentChangePin.pbChangePin.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The subscriber ignores errors, so feedback comes only from successSubject and errorSubject.
     * The subscription shares the disposables with the streams, so clearing them in onPause also
     * disposes a changePin call that has not finished.
     */
    private fun resetBtnListener() {
        managePinViewModel
            .changePin(newPin)
            .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
            .addTo(disposables)
    }

    private fun requestFocus() {
        val context = requireContext()

        if (AccessibilityUtils.isScreenReaderEnabled(context)) {
            // With a screen reader on, the focus event is sent 200 ms later. If the view is
            // destroyed within that time, the safe calls make it do nothing.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    _binding?.contentChangePin?.txtPinEntry?.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                    )
                },
                200L
            )

        } else if (AccessibilityUtils.hasKeyboard(resources)) {
            // Without a screen reader, focus is requested only when a keyboard is present.
            binding.contentChangePin.txtPinEntry.requestFocus()
        }
    }

    private fun validateChangePin() {
        // Called after every text change. For example, clearing the field re-checks an empty
        // string and sets the button's enabled state from the result.
        val validPin = managePinViewModel.isValidPinLength(newPin)
        binding.contentChangePin.btnChangePin.isEnabled = validPin
    }

    private val newPin: String
        get() = binding.contentChangePin.txtPinEntry.text.toString()

    private fun bindDataStreams() {
        managePinViewModel.successSubject
            .subscribe { onSuccess() }
            .addTo(disposables)

        managePinViewModel.errorSubject
            .subscribe { onPopulateError(it) }
            .addTo(disposables)
    }

    private fun onPopulateError(errorMsg: String) {
        val pbChangePin = binding.contentChangePin.pbChangePin
        pbChangePin.hide()

        // The state is read at the moment the error arrives, not taken from the emitted value.
        // Each branch uses errorMsg only where its dialog needs it.
        when (managePinViewModel.state) {
            BaseAccountManageViewModel.State.BAD_CREDENTIALS -> {
                // A bad-credentials error shows fixed title and message strings plus a cancel
                // button. The unknown-error and service-error branches show errorMsg and have no
                // cancel button.
                val dialog = DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_bad_password),
                    getString(R.string.dlg_message_bad_password),
                    getString(R.string.dlg_btn_try_again),
                    getString(R.string.dlg_btn_cancel),
                    null
                )
                showAlertDialog(dialog)
            }
            BaseAccountManageViewModel.State.UNKNOWN_ERROR -> {
                val dialog = DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_unknown_error),
                    errorMsg,
                    getString(R.string.dlg_btn_try_again),
                    null,
                    null
                )
                showAlertDialog(dialog)
            }
            BaseAccountManageViewModel.State.SERVICE_ERROR -> {
                val dialog = DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_service_error),
                    errorMsg,
                    getString(R.string.dlg_btn_try_again),
                    null,
                    null
                )
                showAlertDialog(dialog)
            }
            // The offline case does not build a dialog here. It posts title and message resource
            // ids to the app-wide event bus, and errorMsg is not used.
            BaseAccountManageViewModel.State.OFFLINE -> RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
                Pair(
                    R.string.dlg_title_offline_no_connection,
                    R.string.dlg_msg_offline_limited_browsing
                )
            )
            BaseAccountManageViewModel.State.INVALID_SETTINGS_TOKEN -> {
                // The confirm dialog reports which button was pressed, together with the text the
                // user entered. Only the POSITIVE button leads to a retry.
                RxEventBus.getInstance().postShowConfirmDialog { buttonActionStringPair ->
                    updatePinWithAuthorization(
                        buttonActionStringPair
                    )
                }
            }
            else -> AxisLogger.instance().e(
                MessageFormat.format(
                    "Undefined error state : {0}",
                    managePinViewModel.state
                )
            )
        }
    }

    private fun updatePinWithAuthorization(buttonActionStringPair: Pair<ButtonAction, String>) {
        if (buttonActionStringPair.first == ButtonAction.POSITIVE) {
            val pbChangePin = binding.contentChangePin.pbChangePin
            // The progress bar is shown only on this retry path; onSuccess, onPopulateError and
            // onPause hide it.
            pbChangePin.show()
            disposables.add(
                managePinViewModel
                    .changePin(newPin, buttonActionStringPair.second!!)
                    .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
            )
        }
    }

    private fun onSuccess() {
        val pbChangePin = binding.contentChangePin.pbChangePin
        pbChangePin.hide()

        // The screen navigates back first, then the toast picks its text from currentPinAction,
        // using the same CREATE check as the button label.
        fragmentNavigator.navigateBack(requireActivity(), requireActivity().supportFragmentManager)
        ToastUtils.showLongToast(
            requireContext(),
            if (managePinViewModel.currentPinAction == ManagePinViewModel.Action.CREATE)
                R.string.toast_pin_create
            else
                R.string.toast_pin_update
        )
    }

    private fun unbindDataStreams() {
        // clear, unlike dispose, leaves the composite usable, so the next onResume can add new
        // subscriptions to it.
        disposables.clear()

    }
}
