/*
 * Builds the app's dialog fragments: each method packs its arguments, sometimes with localized
 * strings taken from the Context, and passes them to the matching fragment's newInstance. It keeps
 * no state, so calls can come in any order. The methods marked @JvmStatic can be called from Java
 * without going through INSTANCE.
 */
package axis.android.sdk.app.ui.dialogs.util

import android.content.Context

import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment

import axis.android.sdk.app.R
import axis.android.sdk.app.common.auth.ui.ConfirmPasswordDialogFragment
import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment
import axis.android.sdk.app.common.auth.ui.LogoutDialogFragment
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogUiModel
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment
import axis.android.sdk.app.ui.dialogs.DownloadVideoQualityDialogFragment
import axis.android.sdk.app.ui.dialogs.ErrorDialogFragment
import axis.android.sdk.app.ui.dialogs.model.ConfirmDialogUiModel
import axis.android.sdk.app.ui.dialogs.model.LogoutDialogUiModel
import axis.android.sdk.app.ui.dialogs.model.VideoQualityDialogUiModel
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.service.model.AccountDevices
import axis.android.sdk.service.model.Device

import io.reactivex.functions.Consumer

import java.util.Locale

import kotlin.jvm.JvmStatic

object DialogFactory {

    /**
     * Error dialogs and plain message dialogs both go through ErrorDialogFragment. This method
     * builds the MessageDialogUiModel from loose values, any of which may be null.
     */
    @JvmStatic
    fun createErrorMessageDialog(title: String?,
                                 message: String?,
                                 positiveButtonText: String?,
                                 negativeButtonText: String?,
                                 buttonAction: Action1<ButtonAction>?): DialogFragment {
        return ErrorDialogFragment.newInstance(MessageDialogUiModel(
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                buttonAction))
    }

    /**
     * The title is upper-cased with the default locale, so the result depends on the device
     * language. Null is passed for both the negative text and the action.
     */
    fun createMaxFollowReachedError(context: Context): DialogFragment {
        return createErrorMessageDialog(
                context.getString(R.string.max_following_reached_title).toUpperCase(Locale.getDefault()),
                context.getString(R.string.max_following_reached_body),
                context.getString(R.string.dlg_btn_ok),
                null,
                null)
    }

    fun createMessageDialog(dialogUiModel: MessageDialogUiModel): DialogFragment {
        return ErrorDialogFragment.newInstance(dialogUiModel)
    }

    /**
     * The message is left empty, so the prompt is carried by the title alone. The consumer gets
     * the pressed ButtonAction paired with a string.
     */
    fun createConfirmPasswordDialog(context: Context, passwordAction: Consumer<Pair<ButtonAction, String>>): DialogFragment {
        return ConfirmPasswordDialogFragment.newInstance(ConfirmDialogUiModel(
                context.getString(R.string.dlg_title_confirm_password), "",
                context.getString(R.string.dlg_btn_confirm), passwordAction))
    }

    /**
     * The positive button uses the generic OK label and the message is empty. Here the action is
     * required rather than optional.
     */
    fun createLogoutDialog(context: Context, logoutAction: Consumer<ButtonAction>): DialogFragment {
        return LogoutDialogFragment.newInstance(LogoutDialogUiModel(
                context.getString(R.string.dlg_title_logout), "",
                context.getString(R.string.dlg_btn_ok), logoutAction))
    }

    /**
     * Puts the dlg_enter_pin_message string in the title slot and leaves the message empty. Unlike
     * in the password dialog, the action may be null.
     */
    fun createConfirmPinDialog(context: Context, pinAction: Consumer<Pair<ButtonAction, String>>?): DialogFragment {
        return ConfirmPinDialogFragment.newInstance(ConfirmDialogUiModel(
                context.getString(R.string.dlg_enter_pin_message), "",
                context.getString(R.string.dlg_btn_confirm), pinAction))
    }

    /**
     * Returns the concrete fragment type rather than DialogFragment. Both nullable arguments pass
     * through unchecked.
     */
    fun createDeregisterDialog(accountDevices: AccountDevices?, buttonAction: Action1<Device>?): DeregisterDeviceDialogFragment {
        return DeregisterDeviceDialogFragment.newInstance(DeregisterDeviceDialogUiModel(accountDevices, buttonAction))
    }

    @JvmStatic
    fun createEpisodeInfoDialog(episodeId: String, isFullScreen: Boolean): EpisodeInfoDialogFragment {
        return EpisodeInfoDialogFragment.newInstance(episodeId, isFullScreen)
    }

    /**
     * The Pair is unpacked crosswise to match the model's constructor order. For example,
     * Pair(consumer, quality) becomes VideoQualityDialogUiModel(quality, consumer).
     */
    fun createVideoQualityDialog(qualityAction: Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality>): DialogFragment {
        return DownloadVideoQualityDialogFragment.newInstance(VideoQualityDialogUiModel(
                qualityAction.second, qualityAction.first))
    }

    /**
     * The schedule GUID is passed straight through, and the concrete fragment type is returned.
     */
    fun createItemDetailOverlayDialog(scheduleGuid: String): ItemDetailOverlayDialogFragment {
        return ItemDetailOverlayDialogFragment.newInstance(scheduleGuid)
    }
}
