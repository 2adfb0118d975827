/*
 * Supplies the ExoPlayer download provider with app data: notification styling, the activity
 * class, the current user id, the chosen download quality, and access to stored download entities.
 * The provider ids it receives carry a user suffix, which DownloadProviderIdMapper strips before
 * the download model is queried.
 */
package axis.android.sdk.app.downloads

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.downloads.DownloadModel
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadContext
import axis.android.sdk.uicomponents.notification.NotificationStyling

import com.google.android.exoplayer2.offline.StreamKey

import javax.inject.Singleton

@Singleton
class ExoPlayerDownloadContextImpl(sessionManager: SessionManager,
                                   override val notificationStyling: NotificationStyling,
                                   override val activityClass: Class<*>,
                                   private val downloadModel: DownloadModel,
                                   private val downloadProviderIdMapper: DownloadProviderIdMapper,
                                   private val accountContentHelper: AccountContentHelper)
    : ExoPlayerDownloadContext {
    private val sessionManager: SessionManager

    init {
        this.sessionManager = sessionManager
    }

    /**
     * True only when the session's download quality is VideoQuality.HIGH, and it is read again on
     * each access.
     */
    override val isHighQuality: Boolean
        get() = sessionManager.downloadQuality === VideoQuality.HIGH


    /**
     * Stores the stream keys on the matching entity and saves it. The update is subscribed without
     * waiting, and onErrorComplete discards any save error, while a missing entity is only logged.
     */
    override fun saveStreamKeys(providerId: String, streamKeys: List<StreamKey>) {
        val download: DownloadEntity? = getDownload(providerId)
        if (download != null) {
            download.playbackMediaMeta.streamKeys = streamKeys
            downloadModel.updateDownload(download).onErrorComplete().subscribe()
        } else {
            AxisLogger.instance().e("Unable to save stream metadata to the database")
        }
    }

    /**
     * A provider id such as "abc_42" is looked up as "abc".
     */
    override fun getDownload(providerId: String): DownloadEntity? {
        val downloadId: String = downloadProviderIdMapper!!.getIdFromProviderDownloadId(providerId)
        return downloadModel!!.getDownload(downloadId)
    }

    override val userId: String get() {
        return accountContentHelper!!.userId
    }
}
