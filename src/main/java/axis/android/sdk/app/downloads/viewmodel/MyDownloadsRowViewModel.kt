/*
 * Backs one row of the downloads list: either a single downloaded item or a show entry that groups
 * its episode downloads. One of the init methods must run first, because most methods dereference
 * playbackMediaMeta with !!. getDownloadProgress filters the shared progress relay down to this
 * row. It keeps the newest model in downloadUiModel, which downloadState reads, and removes the
 * row from the adapter on cancellation. Download, pause/resume and delete go to DownloadActions,
 * keyed by the item id.
 */
package axis.android.sdk.app.downloads.viewmodel

import androidx.core.util.Pair

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.downloads.adapter.MyDownloadsAdapter
import axis.android.sdk.app.downloads.adapter.ViewTypeEntry
import axis.android.sdk.app.downloads.model.DownloadUiModel
import axis.android.sdk.app.downloads.ui.DownloadUiActions
import axis.android.sdk.app.downloads.utils.DownloadUtils
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.playback.PlaybackLookupState
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.downloads.model.DownloadStatus.State
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.Screen

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class MyDownloadsRowViewModel constructor(
    myDownloadsViewModel: MyDownloadsViewModel,
    myDownloadsAdapter: MyDownloadsAdapter,
    contentActions: ContentActions,
    downloadActions: DownloadActions
) : DownloadUiActions {

    override var downloadUiModel: DownloadUiModel? = null
    override var isDownloadMediaMetaAvailable: Boolean = false
    override var playbackLookupState: PlaybackLookupState? = null
    override var isOffline: Boolean
    override var isSdFileUnavailable: Boolean = false
    override var isItemEntitledToDownload: Boolean = false

    private var myDownloadsViewModel: MyDownloadsViewModel
    private var contentActions: ContentActions
    private var downloadActions: DownloadActions
    private var playbackMediaMeta: PlaybackMediaMeta? = null
    private var isShowEntry: Boolean = false
    private var myDownloadsAdapter: MyDownloadsAdapter
    private var profileId: String? = null

    init {
        this.myDownloadsViewModel = myDownloadsViewModel
        this.myDownloadsAdapter = myDownloadsAdapter
        this.contentActions = contentActions
        this.downloadActions = downloadActions
        // Read once at construction; nothing in this class refreshes it later.
        this.isOffline = contentActions.connectivityModel.state == ConnectivityModel.State.DISCONNECTED
    }

    /**
     * profileId matters only in getDownloadProgress. When it is null, a cancelled episode takes
     * the non-show branch there and removes a show row at once.
     */
    fun init(playbackMediaMeta: PlaybackMediaMeta, isShowEntry: Boolean, profileId: String?) {
        this.profileId = profileId
        init(playbackMediaMeta, isShowEntry)
    }

    fun init(playbackMediaMeta: PlaybackMediaMeta, isShowEntry: Boolean) {
        this.isShowEntry = isShowEntry
        this.playbackMediaMeta = playbackMediaMeta
        // A show entry has no download entity of its own, so its model stays null until progress
        // arrives and downloadState reports READY.
        if (!isShowEntry) {
            val downloadEntity = downloadActions.getDownloadEntity(playbackMediaMeta.getItemId())
            if (downloadEntity != null) {
                downloadUiModel = DownloadUtils.mapToDownloadUiModel(downloadEntity)
            }
        }
    }

    fun playDownload() {
        myDownloadsViewModel.playDownload(playbackMediaMeta!!.getItemId())
    }

    fun isItemReadyToPlay() = myDownloadsViewModel.isItemReadyToPlay(playbackMediaMeta!!.getItemId())

    /**
     * A null model, as after a completed cancelDownload, is reported as READY.
     */
    override val downloadState: State
        @Synchronized get() = downloadUiModel?.state ?: State.READY

    override fun pauseOrResumeDownload(): Completable {
        return downloadActions.pauseOrResume(playbackMediaMeta!!.getItemId())
    }

    override fun downloadItem(): Completable {
        // Requires downloadUiModel to be set. The entity is rebuilt from the current UI model plus
        // the media meta before the scheduler transformer is applied.
        return downloadActions.downloadWithImageMeta(DownloadUtils.mapToDownloadEntity(downloadUiModel!!, playbackMediaMeta))
                .compose(RxUtils.Completables.setSchedulers())
    }

    override fun cancelDownload(): Completable {
        // The model is cleared only when deletion completes, so a failed delete leaves the
        // displayed state unchanged.
        return downloadActions.delete(playbackMediaMeta!!.getItemId())
                .doOnComplete { downloadUiModel = null }
    }

    override fun showMobileDownloadWarningDialog(): Boolean {
        return downloadActions.isDownloadNetworkRuleViolated
    }

    override fun openSettingsPage() {
        contentActions.pageNavigator.changePage(Screen.forPageKey(PageKey.ACCOUNT_PREFERENCES))
    }

    /**
     * No-op in this row: the listener is stored nowhere and never invoked.
     */
    override fun registerDownloadContentValidation(contentValidateListener: Action2<Boolean, Pair<Boolean, String>>) {}

    override fun triggerDownloadAnalytics() {}

    fun getDownloadProgress(): Flowable<DownloadUiModel> {
        // LATEST drops intermediate progress events when the subscriber falls behind, keeping only
        // the newest one.
        return downloadActions.downloadProgressUpdateRelay.toFlowable(BackpressureStrategy.LATEST)
                // A show entry follows the downloads of its episodes, any other entry its own download
                .filter { downloadEntity ->
                    if (!isShowEntry) downloadEntity.getId() == playbackMediaMeta!!.getItemId()
                    else {
                        // Episodes with no associated show never match a show entry.
                        downloadEntity.getPlaybackMediaMeta().getAssociatedShow()?.let { it.getItemId() == playbackMediaMeta!!.getItemId() }
                                ?: false
                    }
                }
                .map<DownloadUiModel> { downloadEntity -> DownloadUtils.mapToDownloadUiModel(downloadEntity) }
                .doOnNext { downloadUiModel ->
                    if (isShowEntry && downloadUiModel.state == State.CANCELLED && profileId != null) {
                        // For a show row with a profile, an episode cancellation removes the row
                        // only when that profile has no episodes left. The show's own model is not
                        // updated here.
                        if (!myDownloadsViewModel.showStillHasEpisodes(playbackMediaMeta!!.getItemId(), profileId!!)) {
                            myDownloadsAdapter.removeItemById(playbackMediaMeta!!.getItemId())
                        }
                    } else {
                        // Every matching update replaces the stored model, so downloadState
                        // follows the stream.
                        this.downloadUiModel = downloadUiModel
                        if (downloadUiModel.state == State.CANCELLED) {
                            // A cancelled download removes its row and resets the model, making
                            // downloadState READY again.
                            myDownloadsAdapter.removeItemById(playbackMediaMeta!!.getItemId())
                            this.downloadUiModel = null
                        }
                    }
                }
    }

    /**
     * Delegates entirely to the parent view model; this row adds nothing to the text.
     */
    fun getSummaryDescription(viewTypeEntry: ViewTypeEntry): String {
        return myDownloadsViewModel.getSummaryDescriptionForItem(viewTypeEntry)
    }
}
