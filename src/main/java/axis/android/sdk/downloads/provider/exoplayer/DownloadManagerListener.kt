/*
 * Bridges ExoPlayer's DownloadManager callbacks to the SDK's StatusChangeListener. Each download
 * change is turned into a fresh DownloadStatus snapshot holding sizes, percentage, state, error
 * and timestamp, and that snapshot is forwarded. Afterwards a ProgressUpdater is started while a
 * download is running and stopped once the manager is idle. Initialization, removal and
 * requirement changes are ignored.
 */
package axis.android.sdk.downloads.provider.exoplayer

import axis.android.sdk.downloads.model.DownloadStatus

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements

internal class DownloadManagerListener(
    private val downloadManager: DownloadManager,
    private val statusChangeListener: StatusChangeListener
) : DownloadManager.Listener {

    /**
     * Receives this listener; it is started and stopped only from handleProgressUpdates.
     */
    private val progressUpdater = ProgressUpdater(
        downloadManager,
        this
    )

    /**
     * Implement this interface to receive notification of [DownloadStatus]
     */
    interface StatusChangeListener {
        /**
         * Called whenever provider.downloader state changes its state
         *
         * @param downloadStatus DownloadStatus instance
         */
        fun onStatusChanged(downloadStatus: DownloadStatus)
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        // ignore
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        // The status is forwarded before the updater is toggled, so listeners get the new state
        // before any progress work changes.
        statusChangeListener.onStatusChanged(mapToDownloadStatus(download))
        handleProgressUpdates(download)
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        // Empty
    }

    override fun onRequirementsStateChanged(
        downloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int
    ) {
        // Empty
    }

    /**
     * Each call builds a new status keyed by the ExoPlayer request id; the timestamp marks when
     * this mapping ran, not when the download changed.
     */
    private fun mapToDownloadStatus(download: Download): DownloadStatus {
        val key = DownloadStatus(download.request.id)
        key.bytesTotalSize = download.getExactContentLengthOrEstimation()
        key.bytesDownloaded = download.bytesDownloaded
        key.error = getDownloadError(download)
        key.timestamp = System.currentTimeMillis()
        key.percentageProgress = download.getDownloadedPercentage()
        key.state = mapToDownloadState(download)
        return key
    }

    /**
     * Order matters: queued, downloading, completed and failed are matched before
     * isDownloadPaused, so those states always win, and a removing download that isDownloadPaused
     * reports maps to PAUSED rather than CANCELLED.
     */
    private fun mapToDownloadState(download: Download): DownloadStatus.State {
        return when {
            download.state == Download.STATE_QUEUED -> DownloadStatus.State.QUEUED
            download.state == Download.STATE_DOWNLOADING -> DownloadStatus.State.IN_PROGRESS
            download.state == Download.STATE_COMPLETED -> DownloadStatus.State.COMPLETED
            download.state == Download.STATE_FAILED -> DownloadStatus.State.ERROR
            download.isDownloadPaused() -> DownloadStatus.State.PAUSED
            download.state == Download.STATE_REMOVING -> DownloadStatus.State.CANCELLED
            else -> DownloadStatus.State.UNKNOWN
        }
    }

    private fun getDownloadError(download: Download): DownloadStatus.Error? {
        // The ExoPlayer failure reason is not inspected, so every failed download reports UNKNOWN
        // and other states report no error.
        return if (download.state == Download.STATE_FAILED) DownloadStatus.Error.UNKNOWN else null
    }

    /**
     * Any downloading change starts updates, but other changes stop them only when the manager is
     * idle, so one download finishing does not halt updates for others still running.
     */
    private fun handleProgressUpdates(download: Download) {
        if (download.state == Download.STATE_DOWNLOADING) {
            progressUpdater.startIfNotRunning()
        } else if (downloadManager.isIdle) {
            progressUpdater.stop()
        }
    }
}
