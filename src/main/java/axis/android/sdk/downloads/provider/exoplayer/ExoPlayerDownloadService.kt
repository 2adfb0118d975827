/*
 * Runs ExoPlayer's download work as an Android service that is built on the injected
 * DownloadManager. Companion helpers turn add, remove, pause and resume into DownloadService
 * commands, and each command is sent with the foreground flag. While work runs, one foreground
 * notification shows the progress of the first active download. Each download also gets its own
 * notification for completion, failure or pause, under an id derived from its request id. Tapping
 * any of these notifications opens the activity class given by ExoPlayerDownloadContext.
 */
package axis.android.sdk.downloads.provider.exoplayer

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import axis.android.sdk.downloads.R

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util

import dagger.android.AndroidInjection

import javax.inject.Inject

/**
 * The foreground notification id, the default update interval, the channel id and the channel name
 * resource are handed to DownloadService, which creates the channel.
 */
class ExoPlayerDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID,
        DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        CHANNEL_ID,
        R.string.exo_download_notification_channel_name) {

    @Inject
    lateinit var exoDownloadManager: DownloadManager

    @Inject
    lateinit var exoPlayerDownloadContext: ExoPlayerDownloadContext

    override fun onCreate() {
        // Injection must come before super.onCreate, because DownloadService's onCreate asks
        // getDownloadManager for the manager, and an uninitialized lateinit field would throw
        // there.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun getDownloadManager() = exoDownloadManager

    /**
     * Below Lollipop no scheduler is returned, so the service can only run when it is started
     * explicitly.
     */
    override fun getScheduler() = if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) PlatformScheduler(this, JOB_ID) else null

    /**
     * The progress bar uses MAX_PROGRESS as its maximum. With no downloading item the notification
     * has no title or text and shows 0 progress.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>): Notification {
        //first active download
        val download = downloads.find { download -> download.state == Download.STATE_DOWNLOADING }
        //TODO check if we will need this in case when we've got more than one download task
        val downloadedPercentage = if (download != null) download.getDownloadedPercentage() else 0
        // For example, 42 percent gives content text "42" followed by the txt_percentage string,
        // under the download's title.
        val notificationText = if (download != null) {
            val contentText = "$downloadedPercentage${getString(R.string.txt_percentage)}"
            Pair(download.getDownloadTitle(), contentText)
        } else {
            Pair(null, null)
        }

        return notificationBuilder(notificationText.first, notificationText.second).setOngoing(true).setProgress(MAX_PROGRESS, downloadedPercentage, false).build()
    }

    /**
     * A completed download uses the fixed completed string as its title and the download title as
     * its text. A failed download swaps these and adds an error subtext. Any other state falls
     * through to the pause check.
     */
    override fun onDownloadChanged(download: Download) {
        val downloadTitle = download.getDownloadTitle()
        val notification =
                when (download.state) {
                    Download.STATE_COMPLETED -> notificationBuilder(getString(R.string.txt_download_completed),
                            downloadTitle).build()
                    Download.STATE_FAILED -> notificationBuilder(downloadTitle,
                            getString(R.string.txt_download_failed))
                            .setSubText(getString(R.string.error_download_unknown))
                            .build()
                    else -> null
                }
                        ?: if (download.isDownloadPaused()) {
                            // Any state other than completed, failed or paused leaves the
                            // notification null.
                            val contentText = "${getString(R.string.txt_paused)}" +
                                    " ${download.getDownloadedPercentage()}" +
                                    getString(R.string.txt_percentage)
                            notificationBuilder(downloadTitle, contentText).build()
                        } else {
                            null
                        }
        // Offset keeps per-download ids clear of the foreground notification id
        val notificationId = download.request.id.hashCode() + 2
        // With a null notification, ExoPlayer's NotificationUtil cancels any notification shown
        // under this id.
        NotificationUtil.setNotification(this, notificationId, notification)
    }

    private fun notificationBuilder(contentTitle: String?,
                                    contentText: String?): NotificationCompat.Builder {

        val intent = Intent(this, exoPlayerDownloadContext.activityClass)
        // Android 12 and later require an explicit mutability flag on a PendingIntent. Request
        // code 0 means all these notifications share one PendingIntent for the activity.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        notificationBuilder
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        setNotificationIcon(notificationBuilder)

        return notificationBuilder
    }

    /**
     * Both the icon and the accent colour come from the styling in ExoPlayerDownloadContext.
     */
    private fun setNotificationIcon(notificationBuilder: NotificationCompat.Builder) {
        val notificationStyling = exoPlayerDownloadContext.notificationStyling
        notificationBuilder.setSmallIcon(
                notificationStyling.postLollipopIconRes
        )
        notificationBuilder.color = ContextCompat.getColor(this,
                notificationStyling.postLollipopIconColorRes)
    }

    companion object {
        private const val JOB_ID = 1
        /**
         * Passed to every send call, so each command starts the service in the foreground.
         */
        private const val FOREGROUND = true
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val MAX_PROGRESS = 100
        private const val CHANNEL_ID = "download_channel"
        /**
         * Any non-zero stop reason keeps ExoPlayer from running the download, and resume clears it
         * with STOP_REASON_NONE.
         */
        private const val STOP_REASON_PAUSED = 10

        fun download(context: Context, downloadRequest: DownloadRequest) {
            DownloadService.sendAddDownload(context, ExoPlayerDownloadService::class.java, downloadRequest, FOREGROUND)
        }

        fun remove(context: Context, id: String) {
            DownloadService.sendRemoveDownload(context, ExoPlayerDownloadService::class.java, id, FOREGROUND)
        }

        fun pause(context: Context, id: String) {
            DownloadService.sendSetStopReason(context, ExoPlayerDownloadService::class.java, id, STOP_REASON_PAUSED, FOREGROUND)
        }

        fun resume(context: Context, id: String) {
            DownloadService.sendSetStopReason(context, ExoPlayerDownloadService::class.java, id, Download.STOP_REASON_NONE, FOREGROUND)
        }
    }
}
