/*
 * Shows a logout confirmation dialog whose title and positive label come from a
 * LogoutDialogUiModel in the arguments, and reports the chosen ButtonAction to that model's
 * confirm action. Both buttons go through onClickButton. onDismiss reports NEGATIVE when the
 * dialog closes without a button, and the actionReported flag keeps the dismiss that onClickButton
 * triggers from reporting a second time.
 */
package axis.android.sdk.app.common.auth.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.DialogFragmentLogoutLayoutBinding
import axis.android.sdk.app.ui.dialogs.model.LogoutDialogUiModel
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.FragmentUtils
import kotlin.jvm.JvmStatic

class LogoutDialogFragment : DialogFragment() {
    private var _binding: DialogFragmentLogoutLayoutBinding? = null
    private lateinit var logoutDialogUiModel: LogoutDialogUiModel
    private val binding get() = _binding!!
    /**
     * Set before dismiss() in onClickButton, so the onDismiss that follows skips its fallback
     * report.
     */
    private var actionReported = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        logoutDialogUiModel = FragmentUtils.getParcelableArg(this, KEY_LOGOUT_DIALOG_UI_MODEL) as LogoutDialogUiModel
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        _binding = DialogFragmentLogoutLayoutBinding.inflate(inflater)
        builder.setView(binding.root)
        builder.setTitle(logoutDialogUiModel.title)
                .setPositiveButton(logoutDialogUiModel.positiveButtonTitle) { _, _ ->
                    onClickButton(ButtonAction.POSITIVE)
                }
                .setNegativeButton(R.string.dlg_btn_cancel) { _, _ ->
                    onClickButton(ButtonAction.NEGATIVE)
                }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A close by back or an outside touch reaches the action as NEGATIVE, the same as the cancel
     * button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!actionReported) {
            onClickButton(ButtonAction.NEGATIVE)
        }
        super.onDismiss(dialog)
    }

    private fun onClickButton(action: ButtonAction) {
        actionReported = true
        // Without a confirm action nothing is reported. An exception from the action is logged and
        // the dialog is still dismissed.
        logoutDialogUiModel.confirmAction?.run {
            try {
                accept(action)
            } catch (e: Exception) {
                AxisLogger.instance().e("Unknown exception occurred", e)
            }
            dismiss()
        }
    }

    companion object {
        private const val KEY_LOGOUT_DIALOG_UI_MODEL = "logout_dialog_ui_model"

        /**
         * The model is stored as a Parcelable argument so that onCreateDialog can read it back
         * under the same key.
         */
        @JvmStatic
        fun newInstance(confirmDialogUiModel: LogoutDialogUiModel): LogoutDialogFragment {
            val args = Bundle()
            args.putParcelable(KEY_LOGOUT_DIALOG_UI_MODEL, confirmDialogUiModel)
            val fragment = LogoutDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
