package axis.android.sdk.app.downloads.model

/**
 * State of the download panel: whether it shows, its texts, the current download's progress in
 * percent and whether that download failed.
 */
class DownloadPanelUiModel {
    var isVisible = false
    var heading: String? = null
    var subHeading: String? = null
    var isSubHeadingHidden = false
    var progress = 0
    var isError = false
}
