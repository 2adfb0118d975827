/*
 * The view model drives an item detail page's hero area: it picks the watch button state, tracks
 * download state, handles rating and bookmark actions, and exposes resume points, durations and
 * descriptions. For shows, initWatchState sets CHECK_NEXT_EPISODE, and getNextPlaybackItem then
 * asks the chainplay service for the next item. processNextPlaybackItem replaces watchItem and
 * watchState and publishes a flag on isNextEpisodeAvailable. watchItem starts as itemDetail, and
 * duration, description, resume point and playback validation read from it, so their results
 * change after that call. Download state lives in downloadUiModel, which is seeded from the stored
 * download at construction, rebuilt by downloadItem and updated by the progress stream.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel

import androidx.core.util.Pair

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.downloads.model.DownloadUiModel
import axis.android.sdk.app.downloads.model.DownloadUiModelBuilder
import axis.android.sdk.app.downloads.ui.DownloadUiActions
import axis.android.sdk.app.downloads.utils.DownloadUtils
import axis.android.sdk.client.account.AuthenticationRequestedException
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.model.MediaFormat
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.playback.PlaybackLookupState
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Bookmark
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.NextPlaybackItem
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.UserRating
import axis.android.sdk.service.model.Watched

import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.text.MessageFormat
import java.util.concurrent.TimeUnit

class DhHeroViewModel(
    page: Page,
    pageEntry: PageEntry,
    contentActions: ContentActions,
    private val playbackHelper: PlaybackHelper,
    private val downloadActions: DownloadActions,
    private val itemDataHelper: ItemDataHelper,
    private val chainplayService: ChainplayService
) : ItemDetailViewModel(page, pageEntry, contentActions), DownloadUiActions {

    /**
     * CHECK_NEXT_EPISODE is an interim state that initWatchState sets for shows until
     * processNextPlaybackItem resolves it. UNDEFINED means the next-item lookup returned no item.
     */
    enum class WatchState {
        WATCH, RESUME, SUBSCRIBE, NEXT_EPISODE, CHECK_NEXT_EPISODE, UNDEFINED
    }

    var watchState: WatchState? = null
        private set
    /**
     * Holds the item whose playback, duration, resume point and episode title are shown. It starts
     * as the page's itemDetail and is replaced by the next playback item, which may be null.
     */
    private var watchItem: ItemDetail? = itemDetail

    override var downloadUiModel: DownloadUiModel? = null

    /**
     * Emits once per processNextPlaybackItem call. The value is true only for an entitled resume
     * or sequential suggestion, or for a non-entitled item that has a first-watched date.
     */
    val isNextEpisodeAvailable: PublishRelay<Boolean> = PublishRelay.create()

    init {
        initDownloadUiModel()
    }

    fun setWatchedState(watchState: WatchState) {
        this.watchState = watchState
    }

    override fun getDuration(inMinutes: Boolean): Int? {
        // Movies read the duration from itemDetail and everything else from watchItem, and the !!
        // throws if the chosen one is null. Example: a 5400-second duration with inMinutes gives
        // 90, and a null duration gives 0.
        return (if (treatAsMovie()) itemDetail else watchItem)!!.duration?.let {
            if (inMinutes) {
                TimeUnit.SECONDS.toMinutes(it.toLong()).toInt()
            } else {
                it
            }
        } ?: 0
    }

    override fun triggerAnalyticsEvent(type: ItemEvent.Type?) {
        // Detail-viewed and watched events go out without a state. Other types are sent only when
        // watchState is SUBSCRIBE, CHECK_NEXT_EPISODE or UNDEFINED, along with its lowercase name
        // and the first offer; for example, SUBSCRIBE sends "subscribe".
        if (type == ItemEvent.Type.ITEM_DETAIL_VIEWED || type == ItemEvent.Type.ITEM_WATCHED) {
            triggerAnalyticsEvent(type, null)
        } else if (watchState != null && isNotWatchState()) {
            triggerAnalyticsEvent(type, watchState.toString().lowercase(), highestOffer)
        }
    }

    /**
     * With no download model, the state reads as READY.
     */
    override val downloadState: DownloadStatus.State @Synchronized get() {
        return downloadUiModel?.state ?: DownloadStatus.State.READY
    }

    override fun triggerDownloadAnalytics() {
    }

    override fun pauseOrResumeDownload(): Completable {
        return downloadActions.pauseOrResume(pageEntry.item.id)
    }

    /**
     * Builds a fresh downloadUiModel from the playback helper's download media file, which throws
     * if that file is null. The model is then combined with MP4 playback metadata into a download
     * entity, and the returned Completable carries the schedulers that RxUtils applies.
     */
    override fun downloadItem(): Completable {
        downloadUiModel = DownloadUiModelBuilder()
                .setUrl(playbackHelper.downloadMediaFile!!.url)
                .setId(pageEntry.item.id)
                .setTitle(title)
                .build()
        // Reads requestUrl from the model built just above, so the model must be assigned first.
        val meta = itemDataHelper.toPlaybackMediaMeta(pageEntry.item,
                downloadUiModel!!.requestUrl, MediaFormat.MP4, null)
        val item = DownloadUtils.mapToDownloadEntity(downloadUiModel!!, meta)
        return downloadActions.downloadWithImageMeta(item)
                .compose(RxUtils.Completables.setSchedulers())
    }

    override fun cancelDownload(): Completable {
        return downloadActions.delete(pageEntry.item.id)
    }

    override val isDownloadMediaMetaAvailable: Boolean get() {
        return playbackHelper.isDownloadMediaFileAvailable
    }

    override fun showMobileDownloadWarningDialog(): Boolean {
        return downloadActions.isDownloadNetworkRuleViolated
    }

    override fun openSettingsPage() {
        contentActions.pageNavigator.changePage(Screen.forPageKey(PageKey.ACCOUNT_PREFERENCES))
    }

    /**
     * Download validation reuses checkPlayback with the non-trailer item and the DOWNLOAD delivery
     * type.
     */
    override fun registerDownloadContentValidation(contentValidateListener: Action2<Boolean, Pair<Boolean, String>>) {
        checkPlayback(false, contentValidateListener, MediaFile.DeliveryTypeEnum.DOWNLOAD)
    }

    /**
     * Reads the shared progress relay and keeps only updates for this page's item. LATEST drops
     * intermediate updates when the subscriber falls behind, and errors end the stream without
     * emitting.
     */
    fun getDownloadProgress(): Flowable<DownloadUiModel> {
        return downloadActions.downloadProgressUpdateRelay
                .toFlowable(BackpressureStrategy.LATEST)
                .filter {
                    it.id == pageEntry.item.id
                }
                .map {
                    DownloadUtils.mapToDownloadUiModel(it)
                }
                .doOnNext {
                    // Each update replaces downloadUiModel. CANCELLED clears it, so downloadState
                    // falls back to READY and a new download starts from scratch.
                    downloadUiModel = it
                    if (it.state == DownloadStatus.State.CANCELLED) {
                        downloadUiModel = null
                    }
                }
                .onErrorResumeNext(Flowable.empty())
    }

    /**
     * Only RATED is accepted, and stars are doubled before sending, so 4 stars sends 8. Seasons
     * and episodes rate the parent show, and other types rate secondaryActionItemId. Signed-out
     * users are sent to sign-in and get AuthenticationRequestedException.
     */
    fun onRatingClick(ratingAction: ProfileModel.Action, ratingStars: Int): Single<UserRating> {
        return if (isAuthorized) {
            // The action is published before the RATED check, so unsupported actions are pushed
            // too.
            populateProfileAction.accept(ratingAction)
            if (ratingAction == ProfileModel.Action.RATED) {
                if (pageEntry.item.type === ItemSummary.TypeEnum.SEASON || pageEntry.item.type === ItemSummary.TypeEnum.EPISODE) {
                    profileActions.rateItem(show!!.id, ratingStars * 2).doOnError { onError(it) }
                } else {
                    profileActions.rateItem(secondaryActionItemId, ratingStars * 2).doOnError { onError(it) }
                }
            } else {
                Single.error(IllegalStateException(MessageFormat.format("Unidentified rating action : {0}", ratingAction)))
            }
        } else {
            requestSignIn()
            Single.error(AuthenticationRequestedException())
        }
    }

    fun isCenterAligned(): Boolean {
        return isTemplateAvailable(PageEntryTemplate.DH_2)
    }

    fun isClassificationNameAvailable(): Boolean {
        return classificationName.isNotEmpty()
    }

    fun handleBookmarkClick(): Single<Bookmark> {
        // Toggles the bookmark: it adds when the item is not bookmarked and removes otherwise.
        return onBookmarkClick(if (!isBookmarked) ProfileModel.Action.BOOKMARK_ADD else ProfileModel.Action.BOOKMARK_REMOVE)
    }

    /**
     * Shows get CHECK_NEXT_EPISODE when the user is authorized or entitled, and SUBSCRIBE
     * otherwise. Other items get RESUME or WATCH when entitled, and SUBSCRIBE otherwise.
     */
    fun initWatchState() {
        watchState = if (treatAsShow()) {
            if (isAuthorized || isItemEntitledToStream) {
                WatchState.CHECK_NEXT_EPISODE
            } else {
                WatchState.SUBSCRIBE
            }
        } else if (isItemEntitledToStream) {
            watchOrResumeState
        } else {
            WatchState.SUBSCRIBE
        }
    }

    fun isWatchStateResume(): Boolean {
        return watchState == WatchState.RESUME
    }

    fun checkPlayback(isTrailer: Boolean, contentValidateListener: Action2<Boolean, Pair<Boolean, String>>?, deliveryType: MediaFile.DeliveryTypeEnum) {
        // Trailers use the first trailer entry, and everything else uses watchItem.
        val summary = if (isTrailer) trailerItem else getPlaybackItem()
        if (summary != null) {
            playbackHelper.validateContent(summary, contentValidateListener, summary.watchPath, null, deliveryType)
        } else {
            // With no item to play, the listener is never called.
            AxisLogger.instance().e("Playback could not be initiated as the item returned null")
        }
    }

    fun requestNextPlaybackItem(): Single<NextPlaybackItem> {
        // Asks for the show's next item with ancestors expanded. This needs show to be non-null.
        return chainplayService.requestNextPlaybackItem(nextEpisodeItemParams)
    }

    /**
     * The caller owns the returned Disposable. Success updates the watch state, and failure is
     * logged and reported as an analytics error.
     */
    fun getNextPlaybackItem(): Disposable {
        return requestNextPlaybackItem()
                .subscribe({
                    processNextPlaybackItem(it)
                }, {
                    onError(it)
                })
    }

    fun getNextEpisodeTitle(): Array<Any?> {
        if (watchItem == null) {
            return arrayOf()
        }
        // The nested season's number wins over the item's own seasonNumber. The result is season,
        // episode number and episode name, in that order, or an empty array when there is no
        // watchItem.
        val seasonNo = if (watchItem!!.season != null) {
            watchItem!!.season.seasonNumber
        } else {
            watchItem!!.seasonNumber
        }
        return arrayOf(seasonNo, watchItem!!.episodeNumber, watchItem!!.episodeName)
    }

    fun getResumePoint(): Int {
        // The stored resume point is in seconds and is truncated to minutes, so 150 seconds gives
        // 2. With no resume service the result is 0, but a null watchItem still throws when the
        // service exists.
        val resumePoint = resumePointService?.getResumePoint(watchItem!!.id) ?: 0
        return TimeUnit.SECONDS.toMinutes(resumePoint.toLong()).toInt()
    }

    fun getResumePointSeconds(): Int {
        // This is the seconds variant, and it returns 0 when there is no watchItem or no service.
        return if (watchItem != null) resumePointService?.getResumePoint(watchItem!!.id)?.toInt()
                ?: 0 else 0
    }

    fun getWatchItem(): ItemDetail? {
        return watchItem
    }

    fun getRemainingTime(): Int {
        // Gives the remaining minutes. Example: a 90-minute duration with a 150-second resume
        // point gives 90 - 2 = 88.
        return getDuration(true)!! - getResumePoint()
    }

    fun getCurrentRemainingTime(current: Int): Int {
        // current must be in minutes to match getDuration(true).
        return getDuration(true)!! - current
    }

    override val description: String get() {
        // Movies use itemDetail, and a NEXT_EPISODE state uses the episode in watchItem. Every
        // other case uses the show, and a null description becomes "".
        return if (treatAsMovie()) {
            itemDetail!!.description ?: ""
        } else if (watchState == WatchState.NEXT_EPISODE) {
            watchItem!!.description
        } else {
            show!!.description
        } ?: ""
    }

    fun hasResumePoint(): Boolean {
        // Returns false when there is no watchItem or no resume service.
        return watchItem != null && (resumePointService?.hasResumePoint(watchItem!!.id) ?: false)
    }

    fun addOrReplaceResumePoint(watched: Watched?) {
        resumePointService?.addOrReplaceResumePoint(watched!!)
    }

    fun getCurrentResumePoint(): Single<Watched>? {
        // Requires videoId to be non-null, which fails for a show that has neither a watchItem nor
        // any episodes.
        return resumePointService?.getCurrentItemResumePoint(videoId!!)
    }

    override val isOffline: Boolean get() {
        return contentActions.connectivityModel.state === ConnectivityModel.State.DISCONNECTED
    }

    override val playbackLookupState: PlaybackLookupState get() {
        return playbackHelper.playbackLookupState
    }

    override val isSdFileUnavailable: Boolean get() {
        return playbackHelper.isSdFileUnavailable
    }

    fun getConnectivityUpdates(): PublishRelay<ConnectivityModel.State> {
        return contentActions.connectivityModel.connectivityChangesRelay
    }

    private fun getPlaybackItem(): ItemSummary? {
        return watchItem
    }

    private val videoId: String?
        get() {
            // Shows use watchItem's id, or the first episode's id when watchItem is null. Other
            // items use the page entry's id.
            return if (treatAsShow()) {
                if (watchItem == null) firstEpisodeId else watchItem!!.id
            } else {
                pageEntry.item.id
            }
        }
    private val trailerItem: ItemSummary?
        get() {
            return itemDetailHelper.trailers[0]
        }

    private val firstEpisodeId: String?
        get() {
            return if (episodeList.isNotEmpty()) {
                episodeList[0].id
            } else null
        }
    private val episodeList: List<ItemSummary>
        get() {
            return episodes?.items ?: emptyList()
        }
    private val watchOrResumeState: WatchState
        get() {
            return if (hasResumePoint()) {
                WatchState.RESUME
            } else {
                WatchState.WATCH
            }
        }

    private val nextEpisodeItemParams: ItemParams
        get() {
            val itemParams = ItemParams(show!!.id )
            itemParams.expandType = ExpandType.ANCESTORS
            return itemParams
        }

    private fun initDownloadUiModel() {
        //get details from DB and set it to uiModel
        val downloadEntity = downloadActions.getDownloadEntity(pageEntry.item.id)
        if (downloadEntity != null) {
            downloadUiModel = DownloadUtils.mapToDownloadUiModel(downloadEntity)
        }
    }

    private fun processNextPlaybackItem(item: NextPlaybackItem) {
        watchItem = item.next
        // A null next item gives UNDEFINED and false.
        if (watchItem != null) {
            var watchStatusAvailable = false
            // Entitled items with CONTINUEWATCHING become RESUME and with SEQUENTIAL become
            // NEXT_EPISODE, both flagged true; other suggestion types become WATCH with false.
            // Non-entitled items, or items with no suggestion type, become SUBSCRIBE, flagged true
            // only when a first-watched date exists.
            if (isItemEntitledToStream(watchItem!!)
                    && item.suggestionType != null) {
                watchState = when (item.suggestionType) {
                    NextPlaybackItem.SuggestionTypeEnum.CONTINUEWATCHING -> {
                        watchStatusAvailable = true
                        WatchState.RESUME
                    }
                    NextPlaybackItem.SuggestionTypeEnum.SEQUENTIAL -> {
                        watchStatusAvailable = true
                        WatchState.NEXT_EPISODE
                    }
                    else -> WatchState.WATCH
                }
            } else {
                watchState = WatchState.SUBSCRIBE
                if (item.firstWatchedDate != null) {
                    watchStatusAvailable = true
                }
            }
            isNextEpisodeAvailable.accept(watchStatusAvailable)
        } else {
            watchState = WatchState.UNDEFINED
            isNextEpisodeAvailable.accept(false)
        }
    }

    private fun onBookmarkClick(bookmarkAction: ProfileModel.Action): Single<Bookmark> {
        return if (isAuthorized) {
            when (bookmarkAction) {
                // Both branches report the bookmark event with isBookmarked as read after the
                // call, and both report failures through onError.
                ProfileModel.Action.BOOKMARK_ADD -> profileActions.addBookmark(secondaryActionItemId)
                        .doOnError { onError(it) }
                        .doOnSuccess {
                            triggerAnalyticsEvent(ItemEvent.Type.ITEM_BOOKMARKED, isBookmarked)
                        }
                ProfileModel.Action.BOOKMARK_REMOVE -> profileActions.removeBookmark(secondaryActionItemId)
                        .doOnError { onError(it) }
                        .doOnComplete { triggerAnalyticsEvent(ItemEvent.Type.ITEM_BOOKMARKED, isBookmarked) }.andThen(Single.never())
                else -> Single.error(IllegalStateException(MessageFormat.format("Unidentified bookmark action : {0}", bookmarkAction)))
            }
        } else {
            requestSignIn()
            Single.error(AuthenticationRequestedException())
        }
    }

    /**
     * Returns the first offer, or null when there are no offers.
     */
    private val highestOffer: Offer?
        get() = offers.firstOrNull()

    /**
     * Logs the failure and sends an analytics error event tagged with this page.
     */
    private fun onError(throwable: Throwable) {
        AxisLogger.instance().e(throwable.message, throwable)
        analyticsActions.createErrorEvent(
                AnalyticsUiModel()
                        .throwable(throwable)
                        .page(page)
        )
    }

    private fun isNotWatchState(): Boolean {
        // Returns true for SUBSCRIBE, CHECK_NEXT_EPISODE and UNDEFINED.
        return watchState != WatchState.RESUME && watchState != WatchState.WATCH && watchState != WatchState.NEXT_EPISODE
    }

    companion object {
        const val TITLE_RESIZE_CHARACTER_LIMIT = 30
        const val MAX_LINE_COUNT_SYNOPSIS = 4
    }
}
