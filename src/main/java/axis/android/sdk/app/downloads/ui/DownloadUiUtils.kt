package axis.android.sdk.app.downloads.ui

import android.content.res.Resources
import axis.android.sdk.app.R
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import axis.android.sdk.common.objects.functional.Action1

/**
 * Builds stateless MessageDialogUiModel values for download dialogs from string resources, pairing
 * a title, message and button labels with an optional button callback. Callers pass Resources and
 * any format arguments that fill placeholders in the strings. Two-button confirm dialogs carry a
 * callback, the retry dialog has three buttons, and the informational dialogs have one button and
 * a null callback.
 */
object DownloadUiUtils {

    /**
     * isDelete chooses both the title and the message, so a cancel dialog never gets delete text.
     * formatArgs fill only the message, the confirm label comes first and cancel second.
     */
    fun getCancelOrDeleteDownloadDialogUiModel(
            onButtonAction: Action1<ButtonAction>, resources: Resources, isDelete: Boolean, vararg formatArgs: Any
    ): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(if (isDelete) R.string.dlg_title_download_delete else R.string.dlg_title_download_cancel),
                resources.getString(if (isDelete) R.string.dlg_msg_download_delete else R.string.dlg_msg_download_cancel,
                        *formatArgs),
                resources.getString(R.string.dlg_btn_confirm),
                resources.getString(R.string.dlg_btn_cancel),
                onButtonAction)
    }

    /**
     * The three labels are retry, delete and cancel, and every press is reported through the same
     * onButtonAction.
     */
    fun getTryAgainDownloadDialogUiModel(
            onButtonAction: Action1<ButtonAction>, resources: Resources, vararg formatArgs: Any
    ): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(R.string.dlg_title_download_try_again),
                resources.getString(R.string.dlg_msg_download_try_again, *formatArgs),
                resources.getString(R.string.dlg_btn_download_retry),
                resources.getString(R.string.dlg_btn_delete),
                resources.getString(R.string.dlg_btn_cancel), onButtonAction)
    }

    /**
     * The first button is labelled for the network-data settings. No format arguments are applied.
     */
    fun getWaitingForWifiToDownloadDialogUiModel(
            resources: Resources, onButtonAction: Action1<ButtonAction>,
    ): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(R.string.dlg_title_waiting_wifi),
                resources.getString(R.string.dlg_msg_waiting_wifi),
                resources.getString(R.string.dlg_btn_settings_network_data),
                resources.getString(R.string.dlg_btn_cancel),
                onButtonAction)
    }

    /**
     * This dialog has a single button and passes null as the callback.
     */
    fun getShowDownloadErrorDialogUiModel(resources: Resources): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(R.string.dlg_title_unable_download),
                resources.getString(R.string.dlg_msg_unable_download),
                resources.getString(R.string.dlg_btn_unable_download), null)
    }

    /**
     * itemTitle is the only format argument. A null title is formatted by the standard string
     * formatting as the text "null".
     */
    fun getMediaAlreadyDownloadedUiModel(resources: Resources, itemTitle: String?): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(R.string.dlg_title_media_already_downloaded),
                resources.getString(R.string.dlg_msg_media_already_downloaded, itemTitle),
                resources.getString(R.string.dlg_btn_media_already_downloaded), null)
    }

    /**
     * Neither string takes format arguments. The second label comes from the storage-limit
     * resource, not from the generic cancel label.
     */
    fun getInsufficientMemoryDialogUiModel(resources: Resources,
                                           onButtonAction: Action1<ButtonAction>): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(R.string.dlg_title_download_storage_limit),
                resources.getString(R.string.dlg_msg_download_storage_limit),
                resources.getString(R.string.dlg_btn_download_storage_limit),
                resources.getString(R.string.dlg_btn_cancel_download_storage_limit),
                onButtonAction)
    }

    /**
     * The same formatArgs fill both the title and the message, so both resources must accept the
     * arguments in that order.
     */
    fun getDeleteOrCancelAllDialogUiModel(
            onButtonAction: Action1<ButtonAction>, resources: Resources, isDelete: Boolean, vararg formatArgs: Any
    ): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(if (isDelete) R.string.dlg_title_delete_downloads else R.string.dlg_title_cancel_downloads,
                        *formatArgs),
                resources.getString(if (isDelete) R.string.dlg_msg_delete_downloads else R.string.dlg_msg_cancel_downloads,
                        *formatArgs),
                resources.getString(R.string.dlg_btn_confirm),
                resources.getString(R.string.dlg_btn_cancel),
                onButtonAction)
    }


    /**
     * The second button reuses the storage-limit cancel label, and formatArgs fill only the
     * message.
     */
    fun getVideoQualityDialogUiModel(
            onButtonAction: Action1<ButtonAction>, resources: Resources, vararg formatArgs: Any
    ): MessageDialogUiModel {
        return MessageDialogUiModel(
                resources.getString(R.string.dlg_title_video_quality),
                resources.getString(R.string.dlg_msg_video_quality, *formatArgs),
                resources.getString(R.string.dlg_btn_video_quality),
                resources.getString(R.string.dlg_btn_cancel_download_storage_limit),
                onButtonAction)
    }
}
