/*
 * Drives a download progress panel by keeping a map of the downloads in the current session. The
 * map is seeded with pending downloads at construction. After that, it is rewritten by each event
 * from the download progress relay that reaches getDownloadUpdates. Each event refreshes the
 * shared DownloadPanelUiModel: its visibility, progress, state-based heading and subheading, and
 * error flag. These updates run in doOnNext, so the model only changes while something subscribes
 * to that Flowable. Once every session entry is completed, the map is emptied so the next download
 * starts a new session.
 */
package axis.android.sdk.app.downloads.viewmodel

import axis.android.sdk.app.R
import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.downloads.model.DownloadPanelUiModel
import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.navigation.api.PageNavigator

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

class DownloadPanelViewModel @Inject constructor(
    contentActions: ContentActions,
    private val connectivityModel: ConnectivityModel,
    private val downloadActions: DownloadActions
) : BaseViewModel() {

    /**
     * Holds the downloads of the current panel session keyed by entity id, and is changed only in
     * the constructor block and updateUiModel.
     */
    private val sessionDownloads = LinkedHashMap<String, DownloadEntity>()

    private val pageNavigator: PageNavigator
    private val resourceProvider: ResourceProvider

    val downloadPanelUiModel = DownloadPanelUiModel()

    /**
     * Set true only when no session entry is in a state other than COMPLETED at the last update,
     * which includes an empty map after a cancellation.
     */
    var isAllCompletedPerSession = false
        private set

    val connectivityUpdates: PublishRelay<ConnectivityModel.State>
        get() = connectivityModel.connectivityChangesRelay

    /**
     * Seeds the session with pending downloads so counts include them before any progress event
     * arrives; if two entities share an id, the later one wins.
     */
    init {
        this.pageNavigator = contentActions.pageNavigator
        this.resourceProvider = contentActions.resourceProvider

        sessionDownloads.clear()
        for (it in downloadActions.getAllPendingDownloads()) {
            sessionDownloads[it.id] = it
        }
    }

    override fun init() {}

    /**
     * LATEST drops events the consumer cannot keep up with, so only the newest entity is applied
     * to the panel.
     */
    fun getDownloadUpdates(): Flowable<DownloadEntity> {
        return downloadActions.downloadProgressUpdateRelay
                .toFlowable(BackpressureStrategy.LATEST)
                .doOnNext { updateUiModel(it) }
    }

    fun isOnline(): Boolean {
        // Any state other than DISCONNECTED counts as online.
        return connectivityModel.state != ConnectivityModel.State.DISCONNECTED
    }

    fun onClick() {
        // Hides the panel before navigating; the next progress event recomputes visibility from
        // the session map.
        downloadPanelUiModel.isVisible = false
        pageNavigator.goToDownloads()
    }

    /**
     * The steps run in a fixed order: first the map, then the completion flag, then the fields
     * that read both, with clearing last so headings still see the full session count.
     */
    private fun updateUiModel(currentDownloadEntity: DownloadEntity) {
        if (currentDownloadEntity.downloadStatus.state == DownloadStatus.State.CANCELLED) {
            sessionDownloads.remove(currentDownloadEntity.id)
            if (sessionDownloads.isEmpty()) {
            }
        } else {
            sessionDownloads[currentDownloadEntity.id] = currentDownloadEntity
        }

        isAllCompletedPerSession = true
        for ((_, value) in sessionDownloads) {
            if (value.downloadStatus.state != DownloadStatus.State.COMPLETED) {
                isAllCompletedPerSession = false
                break
            }
        }

        downloadPanelUiModel.isVisible = isPanelAvailable()

        downloadPanelUiModel.progress = calculateProgress(currentDownloadEntity)
        downloadPanelUiModel.heading = currentDownloadEntity?.let { createHeading(it) }
        downloadPanelUiModel.subHeading = currentDownloadEntity?.let { createSubHeading(it) }
        // The title is hidden when several downloads all completed, because the heading then
        // summarises the count; a single completed download keeps its title.
        downloadPanelUiModel.isSubHeadingHidden = isAllCompletedPerSession && sessionDownloads.size != 1
        downloadPanelUiModel.isError = (currentDownloadEntity != null
                && currentDownloadEntity.downloadStatus.state == DownloadStatus.State.ERROR)

        // Clearing here starts a fresh session: after 2 of 2 complete, the next new download
        // produces a total of 1.
        if (isAllCompletedPerSession) {
            sessionDownloads.clear()
        }
    }

    private fun isPanelAvailable(): Boolean {
        return !sessionDownloads.isEmpty()
    }

    /**
     * Example: with 3 session entries, one COMPLETED and the current one IN_PROGRESS, the count
     * becomes 2 and the total 3 for the multiple-in-progress string.
     */
    private fun createHeading(currentDownloadEntity: DownloadEntity): String? {
        val totalDownloads = sessionDownloads.size

        var completedDownloadsCount = 1 //add currently downloading to the sum
        for ((_, value) in sessionDownloads) {
            if (value.downloadStatus.state == DownloadStatus.State.COMPLETED) {
                completedDownloadsCount++
            }
        }

        return when (currentDownloadEntity.downloadStatus.state) {
            DownloadStatus.State.IN_PROGRESS, DownloadStatus.State.RESUMED -> when {
                totalDownloads > 1 -> resourceProvider.getString(R.string.download_state_multiple_in_progress,
                        completedDownloadsCount,
                        totalDownloads)
                else -> resourceProvider.getString(R.string.download_state_in_progress)
            }
            DownloadStatus.State.QUEUED -> resourceProvider.getString(R.string.download_state_pending)
            DownloadStatus.State.PAUSED -> resourceProvider.getString(R.string.download_state_paused)
            // The plural completed string is used only when every session entry finished and there
            // is more than one.
            DownloadStatus.State.COMPLETED -> when {
                totalDownloads > 1 && isAllCompletedPerSession -> resourceProvider.getString(R.string.download_state_multiple_completed,
                        totalDownloads)
                else -> resourceProvider.getString(R.string.download_state_completed)
            }
            DownloadStatus.State.ERROR -> resourceProvider.getString(R.string.download_state_failed)
            else -> null
        }
    }

    private fun createSubHeading(currentDownloadEntity: DownloadEntity): String? {
        return when (currentDownloadEntity.downloadStatus.state) {
            // For every listed state the subheading is the entity's title; only ERROR substitutes
            // a retry message.
            DownloadStatus.State.IN_PROGRESS, DownloadStatus.State.RESUMED, DownloadStatus.State.QUEUED, DownloadStatus.State.PAUSED, DownloadStatus.State.COMPLETED, DownloadStatus.State.UNKNOWN, DownloadStatus.State.CANCELLED -> currentDownloadEntity.title
            DownloadStatus.State.ERROR -> resourceProvider.getString(R.string.download_state_error_try_again)
            else -> {
                AxisLogger.instance().e("Unidentified download state")
                null
            }
        }
    }

    /**
     * Returns the status percentage as given, with no clamping to a range here.
     */
    private fun calculateProgress(currentDownloadEntity: DownloadEntity?): Int {
        return if (currentDownloadEntity != null && currentDownloadEntity.downloadStatus != null) {
            currentDownloadEntity.downloadStatus.percentageProgress
        } else {
            0
        }
    }

}
