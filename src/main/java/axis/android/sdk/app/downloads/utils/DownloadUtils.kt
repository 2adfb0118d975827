/*
 * Converts between the stored download record and the model the downloads screen shows.
 * mapToDownloadUiModel copies the id, texts, URL, file location and every progress field held in
 * the entity's download status. mapToDownloadEntity goes the other way but carries only the id,
 * texts and URL, plus the playback metadata passed in. A round trip therefore does not keep state,
 * errors, byte counts or file names.
 */
package axis.android.sdk.app.downloads.utils

import axis.android.sdk.app.downloads.model.DownloadUiModel
import axis.android.sdk.app.downloads.model.DownloadUiModelBuilder
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.db.entity.DownloadEntityBuilder
import axis.android.sdk.downloads.model.DownloadStatus

import kotlin.jvm.JvmStatic

object DownloadUtils {
    /**
     * Maps [DownloadEntity] to [DownloadUiModel].
     *
     * @param entity download entity to be mapped
     * @return [DownloadUiModel] of download entity.
     */
    @JvmStatic
    fun mapToDownloadUiModel(entity: DownloadEntity): DownloadUiModel {
        return DownloadUiModelBuilder()
            .setId(entity.id)
            .setTitle(entity.title)
            .setSubTitle(entity.subTitle)
            .setUrl(entity.requestUrl)
            .setState(entity.downloadStatus.state)
            .setError(entity.downloadStatus.error)
            .setProgressPercentage(entity.downloadStatus.percentageProgress)
            .setBytesTotalSize(entity.downloadStatus.bytesTotalSize)
            .setBytesDownloaded(entity.downloadStatus.bytesDownloaded)
            .setFileName(entity.fileName)
            .setLocalFileUrl(entity.localFileUrl)
            .build()
    }

    /**
     * Maps [DownloadUiModel] to [DownloadEntity].
     *
     * @param uiModel download ui model to be mapped
     * @return [DownloadEntity] of download ui model.
     */
    @JvmStatic
    fun mapToDownloadEntity(uiModel: DownloadUiModel, playbackMediaMeta: PlaybackMediaMeta?): DownloadEntity {
        // The status is rebuilt from the id alone, so any state, error or progress the UI model
        // held is not copied into the entity.
        return DownloadEntityBuilder()
            .setId(uiModel.id)
            .setTitle(uiModel.title)
            .setSubTitle(uiModel.subTitle)
            .setUrl(uiModel.requestUrl)
            .setStatus(DownloadStatus(uiModel.id))
            .setPlaybackMediaMeta(playbackMediaMeta)
            .build()
    }
}
