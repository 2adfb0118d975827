/*
 * Download record for the UI. The id, title and default URL are fixed at construction, while the
 * progress, state and local-file fields stay mutable. A map shared by all instances can redirect
 * the request URL by id.
 */
package axis.android.sdk.app.downloads.model

import axis.android.sdk.downloads.model.Download
import axis.android.sdk.downloads.model.DownloadStatus

class DownloadUiModel(
    private val defaultRequestUrl: String,
    private val id: String,
    private val title: String)
    : Download {
    override fun getId() = id
    override fun getTitle() = title
    var subTitle: String? = null
    var state: DownloadStatus.State? = null
    var error: DownloadStatus.Error? = null
    var progressPercentage = 0
    var bytesTotalSize: Long = 0
    var bytesDownloaded: Long = 0
    var localFileName: String? = null
    var localFileUrl: String? = null

    companion object {
        @JvmStatic
        private var streamOverrides: Map<String, String> = HashMap()

        /**
         * Replaces the whole map, so any id missing from the new map falls back to its default
         * URL.
         */
        fun applyOverrides(overrides: Map<String, String>) {
            streamOverrides = overrides
        }
    }

    override fun getRequestUrl(): String {
        return if (streamOverrides[id] == null) {
            defaultRequestUrl
        } else {
            streamOverrides[id]!!
        }
    }

    override fun getFileName(): String? {
        return localFileName
    }
}
