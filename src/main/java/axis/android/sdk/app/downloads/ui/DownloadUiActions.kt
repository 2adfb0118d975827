/*
 * Defines what a download control can ask of its host: status checks for connectivity, SD file,
 * metadata, entitlement, playback lookup and download state, plus download, pause/resume and
 * cancel operations returned as Completables. It also covers content-validation callbacks, opening
 * settings, the mobile-data warning and analytics.
 */
package axis.android.sdk.app.downloads.ui

import androidx.core.util.Pair
import axis.android.sdk.app.downloads.model.DownloadUiModel
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.playback.PlaybackLookupState
import axis.android.sdk.downloads.model.DownloadStatus
import io.reactivex.Completable

interface DownloadUiActions {

    /**
     * By default the getter returns null and the setter discards its value, so an implementer that
     * does not override it stores no model.
     */
    var downloadUiModel: DownloadUiModel?
        get() = null
        set(downloadUiModel) {}

    val isOffline: Boolean

    val isSdFileUnavailable: Boolean

    val isDownloadMediaMetaAvailable: Boolean

    val isItemEntitledToDownload: Boolean

    val playbackLookupState: PlaybackLookupState?

    val downloadState: DownloadStatus.State

    fun registerDownloadContentValidation(
            contentValidateListener: Action2<Boolean, Pair<Boolean, String>>
    )

    fun downloadItem(): Completable

    fun pauseOrResumeDownload(): Completable

    fun cancelDownload(): Completable

    fun openSettingsPage()

    fun showMobileDownloadWarningDialog(): Boolean

    fun triggerDownloadAnalytics()
}
