/*
 * Shows a message dialog whose title, message and three button labels come from a parcelable UI
 * model. newInstance puts the model in the fragment arguments, and onCreateDialog reads it back
 * and builds the alert dialog. Each button reports its ButtonAction to the model's callback and
 * then dismisses the dialog. show adds the fragment with a state-loss-tolerant commit.
 */
package axis.android.sdk.app.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import axis.android.sdk.app.ui.dialogs.util.DialogUtil
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.FragmentUtils

class ErrorDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateDialog; the button handlers read it, so they can only run after the
     * dialog has been created.
     */
    private lateinit var messageDialogUiModel: MessageDialogUiModel

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expects the model stored under this key by newInstance.
        messageDialogUiModel = FragmentUtils.getParcelableArg(this, KEY_MESSAGE_DLG_UI_MODEL)
                as MessageDialogUiModel
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(messageDialogUiModel.title)
            .setMessage(messageDialogUiModel.message)
            .setPositiveButton(messageDialogUiModel.positiveButtonTitle) { _, _ ->
                onClickButton(
                    ButtonAction.POSITIVE
                )
            }
            .setNegativeButton(messageDialogUiModel.negativeButtonTitle) { _, _ ->
                onClickButton(
                    ButtonAction.NEGATIVE
                )
            }
            .setNeutralButton(messageDialogUiModel.neutralButtonTitle) { _, _ ->
                onClickButton(
                    ButtonAction.NEUTRAL
                )
            }
        val alertDialog = builder.create()
        DialogUtil.setLayoutDirection(alertDialog)
        return alertDialog
    }

    /**
     * The callback runs before dismiss, and nothing is called when the model has no button action.
     */
    private fun onClickButton(action: ButtonAction) {
        messageDialogUiModel.buttonAction?.call(action)
        dismiss()
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state; an
     * IllegalStateException from the transaction is logged and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            AxisLogger.instance().e(e.message)
        }
    }

    companion object {
        private const val KEY_MESSAGE_DLG_UI_MODEL = "message_dialog_ui_model"

        @JvmStatic
        fun newInstance(messageDialogUiModel: MessageDialogUiModel?): ErrorDialogFragment {
            val errorDialogFragment = ErrorDialogFragment()
            val bundle = Bundle()
            // A null model is stored as is; the cast in onCreateDialog depends on it being
            // present.
            bundle.putParcelable(KEY_MESSAGE_DLG_UI_MODEL, messageDialogUiModel)
            errorDialogFragment.arguments = bundle
            return errorDialogFragment
        }
    }
}
