package axis.android.sdk.downloads.provider.exoplayer

import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.uicomponents.notification.NotificationStyling

import com.google.android.exoplayer2.offline.StreamKey

/**
 * Exposes information needed by the ExoPlayer downloader to be able to download media successfully.
 */
interface ExoPlayerDownloadContext {
    /**
     * Return download with given [providerId].
     *
     * @param providerId provider's download id
     * @return download or null if there is no such download present
     */
    fun getDownload(providerId: String): DownloadEntity?

    /**
     * Return quality level set by user
     *
     * @return true for high quality, otherwise false
     */
    val isHighQuality: Boolean

    /**
     * Return current user Id or null if user not logged in
     *
     * @return id of the current user
     */
    val userId: String?

    val notificationStyling: NotificationStyling

    /**
     * Any class is accepted; nothing here checks that it is an Activity.
     */
    val activityClass: Class<*>

    /**
     * Keyed by the same provider id as getDownload, so saved keys can be matched to that download
     * entity.
     */
    fun saveStreamKeys(providerId: String, streamKeys: List<StreamKey>)
}
