/*
 * Coordinates offline media downloads for the signed-in account by tying together the persisted
 * download records in DownloadModel and the ExoPlayer-based download manager. A new request is
 * checked against existing records and filled in with file paths and the owning profile. Its URL
 * is then probed with a HEAD request, and the record is stored before the provider starts
 * downloading. Status events from the provider flow back through the ID mapper, update or remove
 * the stored record, and are republished on a relay. initDownloadModel must complete before
 * provider progress is observed, because it initialises the provider and subscribes to its
 * updates.
 */
package axis.android.sdk.app.downloads

import android.content.Context

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.base.network.AxisHttpClient
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.common.util.ControlAssistance
import axis.android.sdk.common.util.FileUtils
import axis.android.sdk.downloads.DownloadIntegrityException
import axis.android.sdk.downloads.DownloadModel
import axis.android.sdk.downloads.db.InvalidDownloadUrlException
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.db.entity.UserProfile
import axis.android.sdk.downloads.model.Download
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadException
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadManagerProvider
import axis.android.sdk.downloads.provider.exoplayer.RemainingStorageRule

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable

import java.text.MessageFormat

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Request

/**
 * Process-wide entry point for starting, pausing, resuming, cancelling and deleting downloads. It
 * holds the progress subscription for as long as the singleton lives.
 */
@Singleton
class DownloadActions @Inject constructor(@ForApplication context: Context,
                                          downloadManagerProvider: ExoPlayerDownloadManagerProvider,
                                          downloadModel: DownloadModel,
                                          accountContentHelper: AccountContentHelper,
                                          downloadProviderIdMapper: DownloadProviderIdMapper,
                                          sessionManager: SessionManager,
                                          connectivityModel: ConnectivityModel,
                                          axisHttpClient: AxisHttpClient,
                                          remainingStorageRule: RemainingStorageRule) {

    private val context: Context
    private val downloadManagerProvider: ExoPlayerDownloadManagerProvider
    private val downloadModel: DownloadModel
    private val accountContentHelper: AccountContentHelper
    private val downloadProviderIdMapper: DownloadProviderIdMapper
    private val sessionManager: SessionManager
    private val connectivityModel: ConnectivityModel
    private val axisHttpClient: AxisHttpClient
    private val remainingStorageRule: RemainingStorageRule

    /**
     * Emits each DownloadEntity that was actually changed or removed in the model after a provider
     * status event. Entities whose status update was skipped or failed are not emitted.
     */
    val downloadProgressUpdateRelay: PublishRelay<DownloadEntity> = PublishRelay.create()
    /**
     * Holds the progress-update subscription added by registerProgressUpdates.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        this.context = context
        this.downloadManagerProvider = downloadManagerProvider
        this.downloadModel = downloadModel
        this.accountContentHelper = accountContentHelper
        this.downloadProviderIdMapper = downloadProviderIdMapper
        this.sessionManager = sessionManager
        this.connectivityModel = connectivityModel
        this.axisHttpClient = axisHttpClient
        this.remainingStorageRule = remainingStorageRule
    }

    /**
     * Loads the stored downloads for the current accountId, then initialises the provider with the
     * saved network preference, then starts listening for provider progress. Progress handling
     * reads the model, so it is only registered after the model has loaded.
     */
    fun initDownloadModel(): Completable =
            downloadModel.init(accountId)
                    .doOnSuccess { initDownloadManagerProvider() }
                    .ignoreElement()
                    .doOnComplete { registerProgressUpdates() }

    /**
     * A URL that is already recorded throws immediately, at call time, rather than producing an
     * error Completable. Callers must therefore catch it around this call.
     */
    fun downloadWithImageMeta(downloadEntity: DownloadEntity): Completable {
        val existingDownloadRequest = downloadModel.getDownloadEntityByUrl(downloadEntity.requestUrl)
        if (existingDownloadRequest != null) {
            throw ExoPlayerDownloadException.mediaAlreadyDownloaded(existingDownloadRequest)
        }

        // Images are fetched only for new items or items being retried after an ERROR, the same
        // cases download accepts.
        if (isDownloadRequestValid(downloadEntity)) {
            // Store the images locally so they are available offline.
            if (downloadEntity.playbackMediaMeta.associatedShow != null) {
                // Episodes carry an associated show, whose downloads image is saved as well, so
                // the show can be displayed offline too.
                FileUtils.asyncDownloadImage(context,
                        downloadEntity.playbackMediaMeta.associatedShow.myDownloadsImageUrl,
                        downloadEntity.playbackMediaMeta.associatedShow.myDownloadsImageFilePath)
            }

            FileUtils.asyncDownloadImage(context,
                    downloadEntity.playbackMediaMeta.myDownloadsImageUrl,
                    downloadEntity.playbackMediaMeta.myDownloadsImageFilePath)
            FileUtils.asyncDownloadImage(context,
                    downloadEntity.playbackMediaMeta.backgroundImageUrl,
                    downloadEntity.playbackMediaMeta.backgroundImageFilePath)
        }

        return download(downloadEntity)
    }

    /**
     * The current state decides the action. IN_PROGRESS becomes PAUSED and calls the provider's
     * pause. PAUSED or ERROR becomes RESUMED and calls resume. Any other state, such as QUEUED or
     * COMPLETED, or an unknown id, yields an error.
     */
    fun pauseOrResume(id: String): Completable {
        val downloadStatus = getPausedOrResumedItemStatus(id)
        return if (downloadStatus != null) {
            pauseOrResumeFromProvider(id, downloadStatus.state)

        } else {
            Completable.error(
                    DownloadIntegrityException("Could not pause/resume the download at this time"))
        }
    }

    /**
     * Marks every pending record as PAUSED and persists the whole list before asking the provider
     * to pause.
     */
    fun pauseAll(): Completable {
        val downloadEntityList = downloadModel.allPendingDownloads
        for (downloadEntity in downloadEntityList) {
            if (downloadEntity.downloadStatus != null) {
                downloadEntity.downloadStatus.state = DownloadStatus.State.PAUSED
            } else {
                // A record without a status is logged and left unchanged, but it is still saved
                // and paused along with the others.
                AxisLogger.instance().e(MessageFormat.format("Could not get download status of item {0}", downloadEntity.id))
            }
        }

        // The provider pause Completable is built here, when the chain is assembled, so the
        // pending IDs are read once, before the update runs.
        return downloadModel
                .updateDownload(downloadEntityList)
                .andThen(downloadManagerProvider.pause(downloadProviderIdMapper.mapToProviderDownloadIds(downloadModel.allPendingDownloadIds)))
                .compose(RxUtils.Completables.setSchedulers())
    }

    /**
     * Deletion goes through the provider only. The model record is removed later, in
     * updateDownloadStatus, when a CANCELLED status for that item arrives.
     */
    fun delete(id: String): Completable =
            if (downloadModel.isDownloadItemAvailable(id)) {
                downloadManagerProvider.delete(downloadProviderIdMapper.createProviderDownloadId(id))
            } else {
                Completable.error(DownloadIntegrityException(MessageFormat.format("Item {0} is not available to delete", id)))
            }

    /**
     * Deletes every recorded download through the provider, whatever its state.
     */
    fun deleteAll(): Completable =
            downloadManagerProvider.delete(downloadProviderIdMapper.mapToProviderDownloadIds(downloadModel.allDownloadIds))

    /**
     * Same as deleteAll, restricted to the IDs the model returns for one profile.
     */
    fun deleteByProfileId(profileId: String): Completable =
        downloadManagerProvider.delete(downloadProviderIdMapper.mapToProviderDownloadIds(downloadModel.getAllDownloadIds(profileId)))

    /**
     * Restricted to one show's downloads within one profile.
     */
    fun deleteByShow(showTitle: String, profileId:String): Completable =
            downloadManagerProvider.delete(downloadProviderIdMapper.mapToProviderDownloadIds(downloadModel.getAllDownloadIdsPerShow(showTitle, profileId)))


    /**
     * Unlike deleteAll, only pending downloads are removed; finished ones are kept.
     */
    fun cancelAll(): Completable =
            downloadManagerProvider.delete(downloadProviderIdMapper.mapToProviderDownloadIds(downloadModel.allPendingDownloadIds))

    /**
     * Pending downloads for one show and profile only.
     */
    fun cancelAll(showTitle: String, profileId: String): Completable =
            downloadManagerProvider.delete(downloadProviderIdMapper.mapToProviderDownloadIds(downloadModel.getAllPendingDownloadIds(showTitle, profileId)))

    fun getDownloadEntity(id: String): DownloadEntity? = downloadModel.getDownload(id)

    fun getAllDownloads(): Map<String, DownloadEntity> = downloadModel.downloadEntityMap

    fun getAllPendingDownloads(): List<DownloadEntity> = downloadModel.allPendingDownloads

    fun arePendingItemsForShow(showTitle: String, profileId: String) =
            downloadModel.arePendingItemsForShow(showTitle, profileId)

    /**
     * Copies the map's values into a new list, so callers can modify the list without touching the
     * model's map.
     */
    fun getAllDownloadsAsList(): List<DownloadEntity> {
        val downloadMap = getAllDownloads()
        return ArrayList<DownloadEntity>(downloadMap.values)
    }

    val isDownloadViaWifiOnly: Boolean
        get() = sessionManager.downloadUsingWifiOnly

    /**
     * True only when the user restricted downloads to Wi-Fi and the current connection is mobile.
     */
    val isDownloadNetworkRuleViolated: Boolean
        get() = sessionManager.downloadUsingWifiOnly && connectivityModel.type == ConnectivityModel.Type.MOBILE

    /**
     * Saves the preference in the session and pushes it to the provider straight away.
     */
    fun setDownloadNetworkPreference(isWifiOnly: Boolean) {
        sessionManager.downloadUsingWifiOnly = isWifiOnly
        updateNetworkType(isWifiOnly)
    }

    /**
     * Returns -1 when the session has no profile count.
     */
    fun getProfileCount(): Int = sessionManager.profileCount ?: -1

    /**
     * Synchronized so that concurrent initialisation cannot interleave provider setup with
     * applying the saved Wi-Fi preference.
     */
    @Synchronized private fun initDownloadManagerProvider() {
        downloadManagerProvider.init()
        updateNetworkType(sessionManager.downloadUsingWifiOnly)
    }

    // Issues a HEAD request to check the URL and the required storage before downloading.
    private fun validateDownloadUrl(download: Download): Completable = Completable.create { emitter ->
        val headRequestBuilder = Request.Builder()
                .url(download.requestUrl)
                .head()
                .addHeader("Accept-Encoding", "identity")
        // A blocking call inside Completable.create. It runs on whatever scheduler setSchedulers
        // applies, and an exception thrown here reaches subscribers as onError.
        val response = axisHttpClient.okHttpClient
                .build()
                .newCall(headRequestBuilder.build())
                .execute()

        if (response.isSuccessful) {
            // A missing header defaults to an empty string. A response without Content-Length, for
            // example a chunked one, is therefore rejected as an invalid URL.
            val contentLength = response.header("Content-Length", "")
            if (contentLength.isNullOrEmpty()) {
                emitter.onError(InvalidDownloadUrlException("URL is not valid, can not continue download"))

            } else if (remainingStorageRule.hasViolatedRule(contentLength!!)) {
                // The raw header text is handed to the storage rule, which decides whether the
                // expected size fits the remaining space.
                emitter.onError(ExoPlayerDownloadException.insufficientFreeSpace(download))
            } else {
                emitter.onComplete()
            }

        } else {
            emitter.onError(InvalidDownloadUrlException("HEAD request not successful"))
        }

    }.compose(RxUtils.Completables.setSchedulers())

    /**
     * Order matters here. The HEAD check runs first, then the record is stored, then the provider
     * starts. A failed check means nothing is saved and nothing is downloaded.
     */
    private fun download(downloadEntity: DownloadEntity): Completable {
        // The media source type is set before validation, so the stored record carries the
        // provider's type.
        downloadEntity.playbackMediaMeta.mediaSourceType = downloadManagerProvider.mediaSourceType
        return if (isDownloadRequestValid(downloadEntity)) {
            validateDownloadUrl(downloadEntity)
                    .andThen(downloadModel.addDownload(downloadEntity).compose(RxUtils.Completables.setSchedulers())
                    .andThen(downloadManagerProvider.download(downloadProviderIdMapper.mapToProviderDownloadId(downloadEntity) as Download)))

        } else {
            // Reached when the item already exists in a state other than ERROR.
            Completable.error(DownloadIntegrityException(MessageFormat.format("Download item {0} is already available in the queue", downloadEntity.getId())))
        }
    }

    private fun registerProgressUpdates() {
        // Errors that end the stream are only logged, so progress updates stop silently after such
        // a failure.
        compositeDisposable.add(getProgressUpdatesFromProvider().subscribeWith(CommonSubscribers.Flowables.listenToError { e -> AxisLogger.instance().e("Download Progress not updated : ", e) }))
    }

    /**
     * The LATEST strategy drops intermediate progress events when the consumer falls behind.
     * concatMapMaybe applies model updates one at a time, in arrival order. Each per-item failure
     * is logged and turned into an empty result, so one bad update does not end the stream.
     */
    private fun getProgressUpdatesFromProvider(): Flowable<DownloadEntity> =
            downloadManagerProvider.updateProgress()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .compose(RxUtils.Flowables.setSchedulers())
                    .map { downloadProviderIdMapper.mapToItemIdFromProviderDownloadId(it!!) }
                    .concatMapMaybe { downloadStatus: DownloadStatus ->
                        updateDownloadStatus(downloadStatus)
                                .doOnError { e -> AxisLogger.instance().e("Progress update is aborted !", e) }
                                .onErrorResumeNext(Maybe.empty<DownloadEntity>())
                    }
                    .doOnNext(downloadProgressUpdateRelay)

    /**
     * States listed in the check update the stored record. CANCELLED removes it. Anything else is
     * only logged. In every case except an update or removal, nothing is emitted.
     */
    private fun updateDownloadStatus(downloadStatus: DownloadStatus): Maybe<DownloadEntity> {
        val download = downloadModel.getDownload(downloadStatus.downloadId)
        // The enumerated states count as normal lifecycle states. Anything outside this list falls
        // into the cancellation and unknown-state branch below.
        if (!(downloadStatus.state == DownloadStatus.State.IN_PROGRESS ||
                        downloadStatus.state == DownloadStatus.State.QUEUED ||
                        downloadStatus.state == DownloadStatus.State.PAUSED ||
                        downloadStatus.state == DownloadStatus.State.RESUMED ||
                        downloadStatus.state == DownloadStatus.State.COMPLETED ||
                        downloadStatus.state == DownloadStatus.State.ERROR ||
                        downloadStatus.state == DownloadStatus.State.UNKNOWN)) {

            // A CANCELLED item is deleted from the model and emitted with its final status, so
            // listeners can drop it from view.
            if (downloadStatus.state == DownloadStatus.State.CANCELLED) {
                if (download != null) {
                    download.downloadStatus = downloadStatus
                    return downloadModel.removeDownload(download.id, accountId)
                            .compose(RxUtils.Completables.setSchedulers())
                            .andThen(Maybe.just(download))
                }

            } else {
                AxisLogger.instance().e("Download state is not defined/implemented")
            }

        } else {
            // Repeated events are let through unless both the stored and the new state are
            // COMPLETED. IN_PROGRESS followed by IN_PROGRESS passes, carrying new progress.
            // COMPLETED followed by COMPLETED is skipped. Identity comparison works here because
            // enum constants are singletons.
            if (download != null && (download.downloadStatus.state !== downloadStatus.state ||
                            downloadStatus.state !== DownloadStatus.State.COMPLETED)) {
                download.downloadStatus = downloadStatus
                return downloadModel.updateDownload(download)
                        .compose(RxUtils.Completables.setSchedulers())
                        .andThen(Maybe.just(download))
            }
        }
        // Reached for unknown download IDs, duplicate COMPLETED events, CANCELLED events for
        // missing items and undefined states.
        return Maybe.empty<DownloadEntity>()
    }

    /**
     * Sets the new target state on the status object returned by the model, and returns null when
     * no transition applies.
     */
    private fun getPausedOrResumedItemStatus(id: String): DownloadStatus? {
        val downloadStatus = downloadModel.getDownloadStatus(id)
        if (downloadStatus != null) {
            if (downloadStatus.state == DownloadStatus.State.IN_PROGRESS) {
                downloadStatus.state = DownloadStatus.State.PAUSED
                return downloadStatus

            } else if (downloadStatus.state == DownloadStatus.State.PAUSED || downloadStatus.state == DownloadStatus.State.ERROR) {
                downloadStatus.state = DownloadStatus.State.RESUMED
                return downloadStatus
            }
        }
        return null
    }

    /**
     * Any state other than PAUSED is treated as a resume. Callers pass only PAUSED or RESUMED.
     */
    private fun pauseOrResumeFromProvider(id: String, state: DownloadStatus.State): Completable =
            if (state === DownloadStatus.State.PAUSED) {
                downloadManagerProvider.pause(downloadProviderIdMapper.createProviderDownloadId(id))

            } else {
                downloadManagerProvider.resume(downloadProviderIdMapper.createProviderDownloadId(id))
            }

    /**
     * New items are prepared and accepted. An existing item is accepted only when its stored state
     * is ERROR, in which case it reuses the stored status for the retry. Every other existing item
     * is rejected.
     */
    private fun isDownloadRequestValid(downloadEntity: DownloadEntity): Boolean {
        if (downloadModel.isDownloadItemAvailable(downloadEntity.getId())) {
            if (downloadModel.getDownloadState(downloadEntity.getId()) === DownloadStatus.State.ERROR) {
                downloadEntity.downloadStatus = downloadModel.getDownloadStatus(downloadEntity.getId())
                return true
            }
            return false

        } else {
            // The file name and local path are both derived from the provider ID, so they share
            // the same base name.
            downloadEntity.fileName = buildLocalFileName(downloadProviderIdMapper.createProviderDownloadId(downloadEntity.getId()),
                    downloadEntity.requestUrl)
            downloadEntity.localFileUrl = buildLocalFileUrl(downloadProviderIdMapper.createProviderDownloadId(downloadEntity.getId()),
                    downloadEntity.requestUrl)
            downloadEntity.accountId = accountId
            // Stamps the record with the active profile's ID, name and colour, which the
            // per-profile queries rely on.
            downloadEntity.userProfile = UserProfile(accountContentHelper.profileId,
                    accountContentHelper.profileUserName,
                    accountContentHelper.profileColor)
            return true
        }
    }

    /**
     * Placeholder {1} appears twice. With storage path /s, provider ID p1 and an extension of mpd,
     * the result is /s/p1/axis/p1.mpd.
     */
    private fun buildLocalFileUrl(downloadId: String, requestUrl: String): String =
            MessageFormat.format("{0}/{1}/{2}/{1}.{3}",
                    downloadManagerProvider.localStoragePath(),
                    downloadId,
                    "axis",
                    ControlAssistance.getFileExtensionFromUrl(requestUrl))

    /**
     * With provider ID p1 and extension mpd, the result is p1.mpd.
     */
    private fun buildLocalFileName(downloadId: String, requestUrl: String): String =
            MessageFormat.format("{0}.{1}",
                    downloadId,
                    ControlAssistance.getFileExtensionFromUrl(requestUrl))

    /**
     * Wi-Fi-only maps to WIFI. Otherwise MOBILE is passed, which the provider receives as the
     * allowed network type.
     */
    private fun updateNetworkType(isWifiOnly: Boolean) {
        downloadManagerProvider.updateNetworkType(if (isWifiOnly) ConnectivityModel.Type.WIFI else ConnectivityModel.Type.MOBILE)
    }

    /**
     * Falls back to an empty string when the helper has no user ID.
     */
    private val accountId: String
        get() = accountContentHelper.userId ?: ""
}
