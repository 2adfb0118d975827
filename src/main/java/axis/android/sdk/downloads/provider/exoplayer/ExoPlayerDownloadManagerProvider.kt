/*
 * Connects the app's download model to an ExoPlayer DownloadManager and the
 * ExoPlayerDownloadService. A new download is prepared with a DownloadHelper, its tracks are
 * selected, free space is checked, and the request's stream keys are saved before the request goes
 * to the service. Pause, resume and delete only send commands to the service, keyed by the
 * download id. Status changes reach progressRelay from the DownloadManagerListener that init
 * registers. Cancellations from failed downloads and from deleted local files also go to
 * progressRelay, so subscribers see no manager updates until init has run.
 */
package axis.android.sdk.downloads.provider.exoplayer

import android.content.Context

import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.playback.model.MediaSourceType
import axis.android.sdk.downloads.model.Download
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.downloads.provider.DownloadManagerProvider

import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExoPlayerDownloadManagerProvider @Inject constructor(

    @ForApplication private val context: Context,
    private val downloadManager: DownloadManager,
    private val exoDownloadContext: ExoPlayerDownloadContext,
    private val downloadHelperFactory: DownloadHelperFactory,
    private val remainingStorageRule: RemainingStorageRule
) : DownloadManagerProvider, DownloadManagerListener.StatusChangeListener {

    /**
     * Guarded by the synchronized init so the listener is registered once per provider, however
     * often init is called.
     */
    private var initialized = false
    /**
     * A PublishRelay keeps no last value, so a subscriber sees only the statuses published after
     * it subscribes.
     */
    private val progressRelay = PublishRelay.create<DownloadStatus>()

    @Synchronized
    override fun init() {
        if (initialized) return

        initialized = true
        downloadManager.addListener(DownloadManagerListener(downloadManager, this))
    }

    /**
     * Preparation feeds the helper into the enqueue step. An error in either stage publishes a
     * CANCELLED status for this id, and the error still reaches the subscriber because doOnError
     * does not consume it.
     */
    override fun download(download: Download) = downloadPreparationSingle(download)
            .flatMapCompletable { downloadCompletable(it, download) }
            .doOnError { onDownloadCancelled(download) }

    override fun pause(id: String) =
        pause(listOf(id))

    /**
     * Nothing is sent until the Completable is subscribed. An empty list completes without sending
     * any command.
     */
    override fun pause(ids: List<String>) = Completable.fromAction {
        ids.forEach { id ->
            ExoPlayerDownloadService.pause(context, id)
        }
    }

    /**
     * Deferred so the lookup runs at subscription time. If there is no stored Download for the id,
     * the IllegalStateException thrown inside defer reaches the subscriber as onError.
     */
    override fun resume(id: String) =
        Completable.defer {
            val download: com.google.android.exoplayer2.offline.Download? =
                downloadManager.currentDownloads.find { download ->
                    download.request.id == id
                }
            // An id the manager already tracks only has its stop reason cleared. An unknown id is
            // started again as a fresh download.
            if (download != null) {
                ExoPlayerDownloadService.resume(context, id)
                Completable.complete()
            } else {
                download(exoDownloadContext.getDownload(id) ?: throw IllegalStateException())
            }
        }

    override fun delete(id: String) =
        delete(listOf(id))

    override fun delete(ids: List<String>) = Completable.fromAction {
        // The local file goes first, and failures there are only logged, so the remove command is
        // sent for every id.
        ids.forEach { id ->
            tryRemoveDownloadedFile(id)

            ExoPlayerDownloadService.remove(context, id)
        }
    }

    override fun updateProgress(): PublishRelay<DownloadStatus> = progressRelay

    override fun localStoragePath() = context.filesDir.toString()

    /**
     * WIFI permits only unmetered networks, and every other type permits any connected network.
     * The rule applies to all downloads in the manager.
     */
    override fun updateNetworkType(type: ConnectivityModel.Type) {
        val requirements = when (type) {
            ConnectivityModel.Type.WIFI -> Requirements(Requirements.NETWORK_UNMETERED)
            else -> Requirements(Requirements.NETWORK)
        }
        downloadManager.requirements = requirements
    }

    /**
     * Called by the registered DownloadManagerListener and by the two cancellation paths in this
     * class.
     */
    override fun onStatusChanged(downloadStatus: DownloadStatus) = progressRelay.accept(downloadStatus)

    override fun getMediaSourceType() = MediaSourceType.EXOPLAYER_CACHE

    private fun onDownloadCancelled(download: Download) {
        val downloadStatus = DownloadStatus(download.id).apply { state = DownloadStatus.State.CANCELLED }
        onStatusChanged(downloadStatus)
    }

    /**
     * Emits the prepared helper. On a prepare error the helper is released here, because
     * downloadCompletable, which releases it otherwise, never runs.
     */
    private fun downloadPreparationSingle(download: Download) = Single.create<DownloadHelper> { emitter ->
        downloadHelperFactory.create(download.requestUrl)
                .prepare(object : DownloadHelper.Callback {
                    override fun onPrepared(helper: DownloadHelper) {
                        emitter.onSuccess(helper)
                    }

                    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                        helper.release()
                        emitter.onError(e)
                    }
                })
    }

    /**
     * Either check failing throws inside fromAction, so the Completable errors and download()
     * publishes CANCELLED. doFinally releases the helper on success, on error and on dispose.
     */
    private fun downloadCompletable(helper: DownloadHelper, download: Download) = Completable.fromAction {
        if (!DownloadTrackSelector.Builder()
                        .withHighVideoQuality(exoDownloadContext.isHighQuality)
                        .withAllAudioTracks(true)
                        .withAllTextTracks(true)
                .build()
                .performTrackSelection(helper)) {
            throw ExoPlayerDownloadException.noVideoTracksSelected(download)
        }

        if (remainingStorageRule.hasViolatedRule(helper)) {
            throw ExoPlayerDownloadException.insufficientFreeSpace(download)
        }

        // The title's bytes become the request data, or an empty array when there is no title.
        val request = helper.getDownloadRequest(download.id, download.title?.toByteArray() ?: ByteArray(0))
        // The stream keys are saved before the service receives the request.
        exoDownloadContext.saveStreamKeys(download.id, request.streamKeys)
        ExoPlayerDownloadService.download(context, request)
    }.doFinally { helper.release() }

    private fun tryRemoveDownloadedFile(downloadId: String) {
        try {
            val download = exoDownloadContext.getDownload(downloadId)
            // Only FILE-type downloads have a local file here. A CANCELLED status is published
            // only if the file existed and was actually deleted.
            if (download != null && download.playbackMediaMeta.mediaSourceType == MediaSourceType.FILE) {
                val file = File(download.localFileUrl)
                if (file.exists() && file.delete()) {
                    val downloadStatus = DownloadStatus(downloadId).apply {
                        this.state = DownloadStatus.State.CANCELLED
                    }
                    onStatusChanged(downloadStatus)
                }
            }
        } catch (e: Exception) {
            AxisLogger.instance().e(e.message, e)
        }
    }

}
