/*
 * Shows an alert dialog that asks for a password and passes the chosen button, together with the
 * typed text, to the confirm action of a ConfirmDialogUiModel taken from the arguments.
 * newInstance stores the model in the arguments bundle, and onCreateDialog reads it back, inflates
 * the layout and wires both buttons to onClickButton. The isActionReported flag links
 * onClickButton and onDismiss. A dismissal that no button reported still reaches the action as
 * NEGATIVE, and a button press is reported only once.
 */
package axis.android.sdk.app.common.auth.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.DialogFragmentConfirmPasswordLayoutBinding
import axis.android.sdk.app.ui.dialogs.model.ConfirmDialogUiModel
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.FragmentUtils
import kotlin.jvm.JvmStatic

class ConfirmPasswordDialogFragment : DialogFragment() {
    private var _binding: DialogFragmentConfirmPasswordLayoutBinding? = null
    private lateinit var confirmDialogUiModel: ConfirmDialogUiModel
    /**
     * Set by onClickButton before it calls dismiss(), so the onDismiss that follows does not send
     * a second NEGATIVE.
     */
    private var isActionReported = false
    /**
     * Throws once onDestroyView clears _binding, so this property and the password getter work
     * only from onCreateDialog until then.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        confirmDialogUiModel = FragmentUtils.getParcelableArg(this, KEY_CONFIRM_DIALOG_UI_MODEL) as ConfirmDialogUiModel
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        _binding = DialogFragmentConfirmPasswordLayoutBinding.inflate(inflater)
        builder.setView(binding.root)
        binding.etTxtPassword.requestFocus()
        // Clicking the field shows the end icon only when the field already holds text, so an
        // empty field keeps the icon hidden.
        binding.etTxtPassword.setOnClickListener {
            onPasswordTextChange()
        }
        builder.setTitle(confirmDialogUiModel.title)
                .setPositiveButton(confirmDialogUiModel.positiveButtonTitle) { _, _ ->
                    onClickButton(ButtonAction.POSITIVE)
                }
                .setNegativeButton(R.string.dlg_btn_cancel) { _, _ ->
                    onClickButton(ButtonAction.NEGATIVE)
                }
        return builder.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtInpPassword.isEndIconVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Handles a close that no button reported, such as back or an outside touch: the action then
     * receives NEGATIVE with the text typed so far.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!isActionReported) {
            onClickButton(ButtonAction.NEGATIVE)
        }
        super.onDismiss(dialog)
    }

    private fun onPasswordTextChange() {
        setPwdVisibilityToggle(password.isNotEmpty())
    }

    private fun onClickButton(action: ButtonAction) {
        isActionReported = true
        // With no confirm action nothing is sent and dismiss() is not called here. An exception
        // thrown by the action is logged rather than propagated, so the dialog is still dismissed.
        confirmDialogUiModel.confirmAction?.run {
            try {
                accept(Pair(action, password))
            } catch (e: Exception) {
                AxisLogger.instance().e("Unknown exception occurred", e)
            }
            dismiss()
        }
    }

    private fun setPwdVisibilityToggle(isVisible: Boolean) {
        binding.txtInpPassword.isEndIconVisible = isVisible
    }

    private val password: String
        get() = binding.etTxtPassword.text.toString()

    companion object {
        private const val KEY_CONFIRM_DIALOG_UI_MODEL = "confirm_dialog_ui_model"

        @JvmStatic
        fun newInstance(confirmDialogUiModel: ConfirmDialogUiModel): ConfirmPasswordDialogFragment {
            val args = Bundle()
            args.putParcelable(KEY_CONFIRM_DIALOG_UI_MODEL, confirmDialogUiModel)
            val fragment = ConfirmPasswordDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
