/*
 * Backs one episode row on an item detail page, exposing download state and actions to the
 * download UI and starting playback when the row is clicked. Download state lives in
 * downloadUiModel. initDownloadUiModel fills it from a stored download entity, downloadItem builds
 * it anew, and each matching update from getDownloadProgress replaces it. Connectivity,
 * entitlement and media availability are read live from ContentActions, the account actions and
 * PlaybackHelper on every access. downloadItem has to set downloadUiModel before
 * downloadWithChainplay runs, because the latter dereferences it.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel

import androidx.core.util.Pair

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.downloads.model.DownloadUiModel
import axis.android.sdk.app.downloads.model.DownloadUiModelBuilder
import axis.android.sdk.app.downloads.ui.DownloadUiActions
import axis.android.sdk.app.downloads.utils.DownloadUtils
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.page.episodes.BaseEpisodeViewModel
import axis.android.sdk.client.page.episodes.EpisodeUiModel
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.common.model.MediaFormat
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.playback.PlaybackLookupState
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.MediaFile

import com.renrovo.scale.analytics.definition.event.ItemEvent

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class EpisodeViewModel(
    contentActions: ContentActions,
    private val playbackHelper: PlaybackHelper,
    episodeUiModel: EpisodeUiModel,
    private val downloadActions: DownloadActions,
    private val itemDataHelper: ItemDataHelper,
    private val chainplayService: ChainplayService,
    analyticsFactory: () -> AnalyticsUiModel
) : BaseEpisodeViewModel(contentActions, episodeUiModel, analyticsFactory), DownloadUiActions {

    /**
     * Null until a download exists or is started, and set back to null when a progress update
     * reports CANCELLED.
     */
    override var downloadUiModel: DownloadUiModel? = null

    override val isOffline: Boolean get() {
        return contentActions.connectivityModel.state == ConnectivityModel.State.DISCONNECTED
    }

    override val playbackLookupState: PlaybackLookupState get() = playbackHelper.playbackLookupState

    override val isSdFileUnavailable get() = playbackHelper.isSdFileUnavailable

    override val isDownloadMediaMetaAvailable get() = playbackHelper.isDownloadMediaFileAvailable

    /**
     * With no download model, the episode is reported as READY to download.
     */
    override val downloadState: DownloadStatus.State @Synchronized get() {
        return downloadUiModel?.state ?: DownloadStatus.State.READY
    }

    /**
     * The item must be entitled to download and the account must also be authorized.
     */
    override val isItemEntitledToDownload: Boolean get() {
        return accountActions.entitlementsService.isItemEntitledToDownload(episodeUiModel.itemSummary) && accountActions.isAuthorized()
    }

    override fun pauseOrResumeDownload(): Completable = downloadActions.pauseOrResume(episodeUiModel.itemId)

    override fun triggerDownloadAnalytics() {}

    /**
     * Requires playbackHelper.downloadMediaFile to be non-null. The model is built here, before
     * any network call, so that downloadWithChainplay can read its request URL.
     */
    override fun downloadItem(): Completable {
        downloadUiModel = DownloadUiModelBuilder().setUrl(playbackHelper.downloadMediaFile!!.url)
            .setId(episodeUiModel.itemId).setTitle(episodeUiModel.itemSummary.title)
            .setSubTitle(episodeUiModel.title).build()

        // The full item is fetched first, then the next chainplay item is requested. If that
        // request or the download that uses it fails, the download is retried with no next item.
        // toSingleDefault lets the nested flatMaps type-check, and ignoreElement turns the chain
        // back into a Completable.
        return contentActions.itemActions.getItem(createItemParams(ExpandType.ALL)).flatMap { itemDetail ->
            chainplayService.requestNextPlaybackItem(createItemParams(ExpandType.PARENT)).flatMap { nextPlaybackItem ->
                downloadWithChainplay(itemDetail, nextPlaybackItem.next)
                    .toSingleDefault(false)

            }.onErrorResumeNext(downloadWithChainplay(itemDetail, null)
                .toSingleDefault(false))
        }.ignoreElement().compose(RxUtils.Completables.setSchedulers())
    }

    private fun createItemParams(expandType: ExpandType): ItemParams {
        return ItemParams(episodeUiModel.itemId, expandType = expandType)
    }

    /**
     * Reads downloadUiModel with !!, so callers must set it first. The media is always described
     * as MP4, and chainplayNextItem may be null.
     */
    internal fun downloadWithChainplay(itemDetail: ItemDetail, chainplayNextItem: ItemDetail?): Completable {
        val playbackMediaMeta = itemDataHelper.toPlaybackMediaMeta((itemDetail as ItemSummary),
            downloadUiModel!!.requestUrl, MediaFormat.MP4, chainplayNextItem)

        val downloadEntity: DownloadEntity = DownloadUtils.mapToDownloadEntity(downloadUiModel!!, playbackMediaMeta)

        return downloadActions.downloadWithImageMeta(downloadEntity).compose(RxUtils.Completables.setSchedulers())
    }

    override fun cancelDownload(): Completable = downloadActions.delete(episodeUiModel.itemId)

    /**
     * LATEST backpressure keeps only the newest pending update. Only updates for this episode's id
     * pass, and errors end the stream quietly rather than failing subscribers.
     */
    fun getDownloadProgress(): Flowable<DownloadUiModel> =
            downloadActions.downloadProgressUpdateRelay.toFlowable(BackpressureStrategy.LATEST)
                .filter { t -> t.id == episodeUiModel.itemId }
                .map(DownloadUtils::mapToDownloadUiModel).doOnNext {
                    downloadUiModel = it
                    if (it.state == DownloadStatus.State.CANCELLED) downloadUiModel = null
                }.onErrorResumeNext(Flowable.empty())

    /**
     * If no stored entity exists, the current model is left unchanged.
     */
    fun initDownloadUiModel() {
        val downloadEntity = downloadActions.getDownloadEntity(episodeUiModel.itemId)
        if (downloadEntity != null) {
            downloadUiModel = DownloadUtils.mapToDownloadUiModel(downloadEntity)
        }
    }

    /**
     * True when the download network rule is violated, meaning the warning should be shown.
     */
    override fun showMobileDownloadWarningDialog(): Boolean = downloadActions.isDownloadNetworkRuleViolated

    override fun openSettingsPage() {
        contentActions.pageNavigator.changePage(Screen.forPageKey(PageKey.ACCOUNT_PREFERENCES))
    }

    /**
     * Validates the episode for download delivery and reports through the listener, with no watch
     * path.
     */
    override fun registerDownloadContentValidation(contentValidateListener: Action2<Boolean, Pair<Boolean, String>>) {
        playbackHelper.validateContent(episodeUiModel.itemSummary, contentValidateListener, null, null,
            MediaFile.DeliveryTypeEnum.DOWNLOAD)
    }

    /**
     * Nothing happens for an unentitled episode. Otherwise both analytics events are sent before
     * stream validation starts with the episode's watch path.
     */
    fun onItemClick() {
        if (isItemEntitled(episodeUiModel.itemSummary)) {
            triggerItemEvent(ItemEvent.Type.ITEM_CLICKED)
            triggerItemEvent(ItemEvent.Type.ITEM_WATCHED)
            playbackHelper.validateContent(episodeUiModel.itemSummary, null, episodeUiModel.watchPath, null,
                MediaFile.DeliveryTypeEnum.STREAM)
        }
    }
}
