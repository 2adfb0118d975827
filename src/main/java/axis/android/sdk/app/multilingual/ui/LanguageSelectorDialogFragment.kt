/*
 * Shows a dialog listing languages as single-choice rows and reports the tapped row's index
 * through the callback in its parcelable UI model. newInstance stores the model in the fragment
 * arguments and onCreate reads it back before onCreateDialog uses it, so instances need to be
 * created through newInstance for the lateinit field to be set. Tapping a row calls selectedAction
 * with that row's position and then dismisses the dialog, while the cancel button only dismisses
 * it.
 */
package axis.android.sdk.app.multilingual.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import axis.android.sdk.app.R
import axis.android.sdk.client.multilingual.model.LanguageSelectorUiModel
import axis.android.sdk.common.util.FragmentUtils

import dagger.android.support.AndroidSupportInjection

class LanguageSelectorDialogFragment : DialogFragment() {

    private lateinit var languageSelectorUiModel: LanguageSelectorUiModel

    companion object {

        private const val KEY_LANGUAGE_SELECTOR_DIALOG_UI_MODEL = "language_selector_dialog_ui_model"

        fun newInstance(languageSelectorUiModel: LanguageSelectorUiModel): LanguageSelectorDialogFragment {
            val fragment = LanguageSelectorDialogFragment()

            val bundle = Bundle()
            bundle.putParcelable(KEY_LANGUAGE_SELECTOR_DIALOG_UI_MODEL, languageSelectorUiModel)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, so the model is always set by the time the dialog
        // is built.
        languageSelectorUiModel = FragmentUtils.getParcelableArg(
                this,
                KEY_LANGUAGE_SELECTOR_DIALOG_UI_MODEL
        ) as LanguageSelectorUiModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.dialog_fragment_language_selector, languageSelectorUiModel.languages)
        return builder
                .setTitle(R.string.dlg_title_language_selector)
                .setSingleChoiceItems(arrayAdapter, languageSelectorUiModel.defaultPosition) { _, which ->
                    languageSelectorUiModel.selectedAction?.call(which)
                    dismiss()
                }
                .setNegativeButton(R.string.dlg_btn_cancel) { _, _ -> dismiss() }
                .create()
    }

}
