/*
 * Defines a runtime exception that carries a Reason and the affected Download, which callers can
 * read to tell the failure cases apart. Each companion factory builds one exception for a single
 * reason with the download attached, although the constructor itself accepts a null download.
 */
package axis.android.sdk.downloads.provider.exoplayer

import axis.android.sdk.downloads.model.Download

import kotlin.jvm.JvmStatic

/**
 * [RuntimeException] related to ExoPlayer downloader
 */
internal class ExoPlayerDownloadException(
    val reason: Reason,
    val download: Download?
) : RuntimeException() {

    internal enum class Reason {
        NO_VIDEO_TRACKS_SELECTED, MEDIA_ALREADY_DOWNLOADED, INSUFFICIENT_FREE_SPACE
    }

    companion object {

        @JvmStatic
        fun noVideoTracksSelected(download: Download): ExoPlayerDownloadException {
            return ExoPlayerDownloadException(Reason.NO_VIDEO_TRACKS_SELECTED, download)
        }

        @JvmStatic
        fun mediaAlreadyDownloaded(download: Download): ExoPlayerDownloadException {
            return ExoPlayerDownloadException(Reason.MEDIA_ALREADY_DOWNLOADED, download)
        }

        @JvmStatic
        fun insufficientFreeSpace(download: Download): ExoPlayerDownloadException {
            return ExoPlayerDownloadException(Reason.INSUFFICIENT_FREE_SPACE, download)
        }
    }
}
