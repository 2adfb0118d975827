/*
 * Fluent builder for DownloadUiModel. Each setter stores one value and returns the same builder
 * for chaining, and build copies every value into a new model. The URL, id and title must be set
 * before build; the rest default to null or zero.
 */
package axis.android.sdk.app.downloads.model

import axis.android.sdk.downloads.model.DownloadStatus

class DownloadUiModelBuilder {

    private var url: String? = null

    private var id: String? = null

    private var title: String? = null

    private var subTitle: String? = null

    private var state: DownloadStatus.State? = null

    private var error: DownloadStatus.Error? = null

    /**
     * Stays 0 unless set, and build copies it as is, with no range check.
     */
    private var progressPercentage: Int = 0

    private var bytesTotalSize: Long = 0

    private var bytesDownloaded: Long = 0

    private var fileName: String? = null

    private var localFileUrl: String? = null

    /**
     * Setters accept null, but a null URL, id or title only fails later, inside build.
     */
    fun setUrl(url: String?) : DownloadUiModelBuilder {
        this.url = url
        return this
    }

    fun setTitle(title: String?) : DownloadUiModelBuilder {
        this.title = title
        return this
    }

    fun setSubTitle(subTitle: String?) : DownloadUiModelBuilder {
        this.subTitle = subTitle
        return this
    }

    fun setId(id: String?) : DownloadUiModelBuilder {
        this.id = id
        return this
    }

    fun setState(state: DownloadStatus.State?) : DownloadUiModelBuilder {
        this.state = state
        return this
    }

    fun setError(error: DownloadStatus.Error?) : DownloadUiModelBuilder {
        this.error = error
        return this
    }

    fun setProgressPercentage(progressPercentage: Int) : DownloadUiModelBuilder {
        this.progressPercentage = progressPercentage
        return this
    }

    fun setBytesTotalSize(bytesTotalSize: Long) : DownloadUiModelBuilder {
        this.bytesTotalSize = bytesTotalSize
        return this
    }

    fun setBytesDownloaded(bytesDownloaded: Long) : DownloadUiModelBuilder {
        this.bytesDownloaded = bytesDownloaded
        return this
    }

    fun setFileName(fileName: String?) : DownloadUiModelBuilder {
        this.fileName = fileName
        return this
    }

    fun setLocalFileUrl(localFileUrl: String?) : DownloadUiModelBuilder {
        this.localFileUrl = localFileUrl
        return this
    }

    /**
     * The !! operators throw NullPointerException when url, id or title is still null, for example
     * if setId was never called. Building leaves the builder's state unchanged, so calling build
     * again yields another independent model with the same values.
     */
    fun build() : DownloadUiModel {
        val downloaUiModel = DownloadUiModel(url!!, id!!, title!!)
        downloaUiModel.state = this.state
        downloaUiModel.error = this.error
        downloaUiModel.progressPercentage = this.progressPercentage
        downloaUiModel.bytesTotalSize = this.bytesTotalSize
        downloaUiModel.bytesDownloaded = this.bytesDownloaded
        downloaUiModel.localFileName = this.fileName
        downloaUiModel.localFileUrl = this.localFileUrl
        downloaUiModel.subTitle = this.subTitle
        return downloaUiModel
    }
}
