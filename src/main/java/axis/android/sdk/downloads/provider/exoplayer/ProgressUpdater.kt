/*
 * Polls the download manager for downloads in the downloading state and reports each to the
 * supplied listener as changed, so progress listeners refresh while bytes arrive.
 * startIfNotRunning builds a three-second interval stream and stop disposes it. Both are
 * synchronized on the instance and share the single disposable field, so repeated starts do not
 * stack timers.
 */
package axis.android.sdk.downloads.provider.exoplayer

import androidx.annotation.VisibleForTesting
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.rx.RxUtils
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Updates progress of downloaded episodes that are in progress each PROGRESS_UPDATE_INTERVAL_SECONDS seconds.
 */
class ProgressUpdater(
        private val downloadManager: DownloadManager,
        private val listener: DownloadManager.Listener
) {
    companion object {
        private const val PROGRESS_UPDATE_INTERVAL_SECONDS = 3
    }

    private var disposable: Disposable? = null

    @Synchronized
    fun startIfNotRunning() {
        // Returns early only while a live subscription exists; a null or already disposed one is
        // replaced by a new stream.
        if (disposable != null && disposable?.isDisposed != true) {
            return
        }

        // The first poll happens after three seconds, not immediately.
        disposable = Observable.interval(PROGRESS_UPDATE_INTERVAL_SECONDS.toLong(), TimeUnit.SECONDS)
                .flatMap { getDownloadsInProgress() }
                .doOnNext(::onDownloadsProgressChanged)
                .compose(RxUtils.Observables.setSchedulers())
                .subscribeWith(CommonSubscribers.Observables.doNothingOnError())
    }

    @Synchronized
    fun stop() {
        // The field keeps the disposed object, so a later startIfNotRunning sees it as disposed
        // and restarts.
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    private fun getDownloadsInProgress() = Observable.fromCallable {
        downloadManager.currentDownloads
                .filter { it.state == Download.STATE_DOWNLOADING }
    }

    @VisibleForTesting
    internal fun onDownloadsProgressChanged(downloads: List<Download>) {
        // The exception argument is always null.
        downloads.forEach { listener.onDownloadChanged(downloadManager, it, null) }
    }
}
