/*
 * Shows a dialog that lets the user choose high or standard download quality and passes the choice
 * back through the UI model's confirm action. newInstance stores the model in the fragment
 * arguments, and onCreateDialog reads it back, inflates the radio group and preselects the model's
 * current quality. Confirm maps the checked radio button to a VideoQuality, and cancel only
 * dismisses. The binding and model are cleared in onDestroyView.
 */
package axis.android.sdk.app.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentVideoQualityDialogBinding
import axis.android.sdk.app.ui.dialogs.model.VideoQualityDialogUiModel
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.common.util.FragmentUtils

class DownloadVideoQualityDialogFragment : DialogFragment() {
    private var _binding: FragmentVideoQualityDialogBinding? = null
    /**
     * Valid only between inflation in onCreateDialog and onDestroyView, which sets the backing
     * field back to null.
     */
    private val binding get() = _binding!!
    private var videoQualityDialogUiModel: VideoQualityDialogUiModel? = null

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The safe cast leaves the model null when the argument is missing or of another type,
        // which leads to the fallback branch below.
        videoQualityDialogUiModel =
            FragmentUtils.getParcelableArg(this, VIDEO_QUALITY_DIALOG_UI_MODEL)
                    as? VideoQualityDialogUiModel
        val dialogUiModel = videoQualityDialogUiModel

        return if (dialogUiModel != null) {
            val builder = AlertDialog.Builder(requireActivity())

            _binding = FragmentVideoQualityDialogBinding.inflate(requireActivity().layoutInflater)
            // The default selection reads the model, so the model must be assigned first.
            binding.radioQuality.check(getDefaultSelection())
            builder.setView(binding.root)
                .setPositiveButton(
                    R.string.dlg_btn_confirm
                ) { _, _ ->
                    onClickButton(getSelection())
                }
                .setNegativeButton(
                    R.string.dlg_btn_cancel
                ) { _, _ -> dismiss() }
                .create()
        } else {
            // With no model there is nothing to confirm, so the fragment dismisses itself and
            // returns the base dialog.
            dismiss()
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onDestroyView() {
        this.videoQualityDialogUiModel = null

        super.onDestroyView()
        _binding = null
    }

    /**
     * Errors thrown by the confirm callback are logged rather than propagated out of the click
     * handler.
     */
    private fun onClickButton(quality: VideoQuality) {
        try {
            this.videoQualityDialogUiModel?.confirmAction?.accept(Pair(ButtonAction.POSITIVE, quality))
        } catch (ex: Exception) {
            AxisLogger.instance().e("Unknown exception occurred", ex)
        }
    }

    /**
     * The checked button's tag is compared with HIGH ignoring case; any other tag maps to
     * STANDARD.
     */
    private fun getSelection(): VideoQuality {
        val radioButton =
            binding.radioQuality.findViewById<RadioButton>(binding.radioQuality.checkedRadioButtonId)
        return if (radioButton.tag.toString().equals(VideoQuality.HIGH.toString(), ignoreCase = true)
        ) VideoQuality.HIGH else VideoQuality.STANDARD
    }

    /**
     * Any value other than HIGH, including a missing model, preselects the standard button.
     */
    private fun getDefaultSelection(): Int {
        return if (videoQualityDialogUiModel?.qualitySelected == VideoQuality.HIGH) {
            R.id.btn_high
        } else {
            R.id.btn_standard
        }
    }

    companion object {

        private const val VIDEO_QUALITY_DIALOG_UI_MODEL = "video_quality_dialog_ui_model"

        @JvmStatic
        fun newInstance(uiModel: VideoQualityDialogUiModel): DownloadVideoQualityDialogFragment {
            val bundle = Bundle()
            bundle.putParcelable(VIDEO_QUALITY_DIALOG_UI_MODEL, uiModel)
            val dialogFragment = DownloadVideoQualityDialogFragment()
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
