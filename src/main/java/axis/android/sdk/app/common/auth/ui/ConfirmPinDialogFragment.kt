/*
 * Shows a PIN entry dialog whose confirm button is enabled only while the typed PIN has a valid
 * length. It reports the chosen button and the PIN to the confirm action of a ConfirmDialogUiModel
 * taken from the arguments. PinHelper, injected in onAttach, supplies the maximum length and the
 * length check. A text-change subscription held in compositeDisposable re-checks the PIN on each
 * edit, and onStart checks it again once the dialog's buttons exist. Confirm sends the typed PIN,
 * while cancel, back or an outside touch send NEGATIVE with an empty string.
 */
package axis.android.sdk.app.common.auth.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.DialogFragmentConfirmPinBinding
import axis.android.sdk.app.ui.dialogs.model.ConfirmDialogUiModel
import axis.android.sdk.client.account.PinHelper
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.FragmentUtils
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class ConfirmPinDialogFragment : DialogFragment() {
    private var _binding: DialogFragmentConfirmPinBinding? = null
    private lateinit var confirmDialogUiModel: ConfirmDialogUiModel
    @Inject
    lateinit var pinHelper: PinHelper
    private val binding get() = _binding!!

    private val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that pinHelper is set before onCreateDialog
        // reads the maximum length from it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resize mode makes the dialog window shrink to stay above the soft keyboard instead of
        // being covered by it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        confirmDialogUiModel = FragmentUtils.getParcelableArg(this, KEY_CONFIRM_DIALOG_UI_MODEL) as ConfirmDialogUiModel
        val builder = AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialog_WrapContent)
        val inflater = requireActivity().layoutInflater
        _binding = DialogFragmentConfirmPinBinding.inflate(inflater)

        binding.txtPinEntry.setMaxLength(pinHelper.getMaxPinLength())
        binding.txtPinEntry.requestFocus()

        // textChanges emits the current text on subscribe, but the fragment's dialog is still null
        // while onCreateDialog runs. The first emission therefore changes nothing, and onStart
        // sets the button instead.
        binding.txtPinEntry.textChanges().subscribe {
            updateConfirmButton(validatePin())
        }.addTo(compositeDisposable)

        builder.setTitle(confirmDialogUiModel.title)
                .setPositiveButton(confirmDialogUiModel.positiveButtonTitle) { _, _ ->
                    confirmDialogUiModel.confirmAction?.let {
                        onClickButton(ButtonAction.POSITIVE, binding.txtPinEntry.text.toString())
                        updateConfirmButton(false)
                    }
                    // Removed at once, so a PIN asked again (after a wrong one) is not taken for this dialog.
                    dismissNow()
                }
                .setNegativeButton(R.string.dlg_btn_cancel) { _, _ ->
                    onClickButton(ButtonAction.NEGATIVE, "")
                    // The cancel button reports an empty string whatever was typed, so a PIN never
                    // leaves the dialog with NEGATIVE.
                    dismiss()
                }
                .setView(binding.root)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, and the positive button can be looked up only after that
        // call, so the button is matched here to the field's first content.
        updateConfirmButton(validatePin())
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        // Back or an outside touch counts as cancel and, like the cancel button, sends NEGATIVE
        // with an empty PIN.
        onClickButton(ButtonAction.NEGATIVE, "")
    }

    override fun onDestroy() {
        // Disposes the text-change subscription made in onCreateDialog.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * An exception from the confirm action is logged and not rethrown, so the caller goes on to
     * dismiss the dialog.
     */
    private fun onClickButton(action: ButtonAction, pin: String) {
        try {
            confirmDialogUiModel.confirmAction?.accept(Pair(action, pin))
        } catch (e: Exception) {
            AxisLogger.instance().e("Unknown exception occurred", e)
        }
    }

    private fun validatePin(): Boolean {
        return pinHelper.isValidPinLength(binding.txtPinEntry.text.toString())
    }

    private fun updateConfirmButton(isEnabled: Boolean) {
        // Does nothing while the dialog is null, which is the case during onCreateDialog.
        dialog?.run {
            (this as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).let { it.isEnabled = isEnabled }
        }
    }

    companion object {
        private const val KEY_CONFIRM_DIALOG_UI_MODEL = "confirm_dialog_ui_model"

        @JvmStatic
        fun newInstance(confirmDialogUiModel: ConfirmDialogUiModel): ConfirmPinDialogFragment {
            val args = Bundle()
            args.putParcelable(KEY_CONFIRM_DIALOG_UI_MODEL, confirmDialogUiModel)
            val fragment = ConfirmPinDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
