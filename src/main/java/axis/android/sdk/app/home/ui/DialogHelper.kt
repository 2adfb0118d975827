/*
 * Shows the app's dialogs on the given FragmentManager, each under a fixed tag. The error,
 * message, PIN and language dialogs first look up their tag and do nothing if a fragment with that
 * tag already exists, so repeated triggers do not stack copies. The deregister, password, logout
 * and download-quality dialogs are shown without that check. The callbacks and models passed in
 * are handed straight to DialogFactory or to the dialog fragment's newInstance.
 */
package axis.android.sdk.app.home.ui

import android.content.Context

import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager

import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment
import axis.android.sdk.app.ui.dialogs.ErrorDialogFragment
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.multilingual.model.LanguageSelectorUiModel
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.service.model.AccountDevices
import axis.android.sdk.service.model.Device

import io.reactivex.functions.Consumer

class DialogHelper(private val context: Context, private val fragmentManager: FragmentManager) {

    companion object {
        /**
         * Shared by showErrorDialog and showMessageDialog, so an open error dialog suppresses a
         * new message dialog and the reverse.
         */
        private const val MESSAGE_DIALOG_TAG = "message_dialog"
        private const val LANGUAGE_SWITCHER_DIALOG_TAG = "language_switcher"
        private const val PIN_DIALOG_TAG = "confirm_pin_dialog"
        private const val DEREGISTER_DEVICE_DIALOG_TAG = "deregister_device_dialog"
        /**
         * Shared by the confirm-password and logout dialogs.
         */
        private const val CREDENTIAL_DIALOG_TAG = "confirm_password_dialog"
        private const val DOWNLOAD_QUALITY_DIALOG_TAG = "download_quality_dialog"
    }

    fun showErrorDialog(messageDialogUiModel: MessageDialogUiModel) {
        // Skips showing when a dialog with this tag is already attached, for example when the same
        // error arrives twice.
        if (fragmentManager.findFragmentByTag(MESSAGE_DIALOG_TAG) == null) {
            ErrorDialogFragment.newInstance(messageDialogUiModel)
                    .show(fragmentManager, MESSAGE_DIALOG_TAG)
        }
    }

    /**
     * pinAction may be null and is passed to the factory unchanged.
     */
    fun showConfirmPinDialog(pinAction: Consumer<Pair<ButtonAction, String>>?) {
        if (fragmentManager.findFragmentByTag(PIN_DIALOG_TAG) == null) {
            DialogFactory.createConfirmPinDialog(context, pinAction)
                    .show(fragmentManager, PIN_DIALOG_TAG)
        }
    }

    /**
     * With isCancelable false, back press or an outside touch does not dismiss the dialog; the
     * default true keeps normal DialogFragment behaviour.
     */
    fun showMessageDialog(dialogUiModel: MessageDialogUiModel, isCancelable: Boolean = true) {
        if (fragmentManager.findFragmentByTag(MESSAGE_DIALOG_TAG) == null) {
            DialogFactory.createMessageDialog(dialogUiModel).apply {
                this.isCancelable = isCancelable
            }.show(fragmentManager, MESSAGE_DIALOG_TAG)
        }
    }

    /**
     * first is the AccountDevices data and second is the Device callback; there is no tag check,
     * so each call adds another dialog.
     */
    fun showDeregisterDialog(deregisterDevice: Pair<AccountDevices, Action1<Device>>) =
            DialogFactory.createDeregisterDialog(
                    deregisterDevice.first,
                    deregisterDevice.second
            ).show(fragmentManager, DEREGISTER_DEVICE_DIALOG_TAG)

    fun showConfirmPasswordDialog(passwordAction: Consumer<Pair<ButtonAction, String>>) {
        DialogFactory.createConfirmPasswordDialog(context, passwordAction)
                .show(fragmentManager, CREDENTIAL_DIALOG_TAG)
    }

    /**
     * Uses the same tag as the password dialog and has no tag check.
     */
    fun showLogoutDialog(passwordAction: Consumer<ButtonAction>) {
        DialogFactory.createLogoutDialog(context, passwordAction)
                .show(fragmentManager, CREDENTIAL_DIALOG_TAG)
    }

    /**
     * The whole pair, a quality callback and a VideoQuality value, is passed to the factory as is;
     * there is no tag check here either.
     */
    fun showDownloadQualityDialog(qualityAction: Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality>) {
        DialogFactory.createVideoQualityDialog(qualityAction)
                .show(fragmentManager, DOWNLOAD_QUALITY_DIALOG_TAG)
    }

    fun showLanguageSwitcherDialog(languageSelectorUiModel: LanguageSelectorUiModel) {
        // Guarded by its own tag, so a language dialog can be shown alongside a message dialog.
        if (fragmentManager.findFragmentByTag(LANGUAGE_SWITCHER_DIALOG_TAG) == null) {
            LanguageSelectorDialogFragment.newInstance(languageSelectorUiModel)
                    .show(fragmentManager, LANGUAGE_SWITCHER_DIALOG_TAG)
        }
    }
}
