/*
 * Extends the base player context with offline playback from downloaded files, and hands casting
 * status to CastObservableFactory. loadDownloaded looks up the stored download entity and points
 * its media metadata at the local file. For TV episodes it turns on download chainplay only when
 * the next episode's download has completed. A missing download yields a Single that never emits.
 */
package axis.android.sdk.app.player

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.player.BasePlayerContext
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter
import axis.android.sdk.common.objects.functional.Func
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.model.DownloadStatus

import com.google.android.exoplayer2.upstream.cache.CacheDataSource

import io.reactivex.Observable
import io.reactivex.Single

class AppPlayerContext(
        deviceName: String,
        deviceId: String,
        contentActions: ContentActions,
        private val downloadActions: DownloadActions,
        playerEventAdapter: AppPlayerEventAdapter,
        cacheDataSourceFactory: CacheDataSource.Factory,
        itemDataHelper: ItemDataHelper,
        chainplayService: ChainplayService,
        private val castObservableFactory: CastObservableFactory
) : BasePlayerContext(deviceName, deviceId, contentActions, playerEventAdapter, cacheDataSourceFactory, itemDataHelper, chainplayService) {

    override fun loadDownloaded(itemId: String): Single<PlaybackMediaMeta> {
        // with makes the looked-up entity the receiver, so playbackMediaMeta and localFileUrl
        // below are read from it.
        with(downloadActions.getDownloadEntity(itemId)) {
            if (this != null) {
                val playbackMediaMeta = playbackMediaMeta
                playbackMediaMeta.playbackFilePath = localFileUrl

                if (playbackMediaMeta.isTvShow) {
                    val nextEpisodeItemId = playbackMediaMeta.nextEpisodeItemId

                    // If the next episode has no download entity, chainplayEnabled gets null and
                    // chainplay stays off.
                    val chainplayEntity = downloadActions.getDownloadEntity(nextEpisodeItemId)
                    playbackMediaMeta.isDownloadChainplayEnabled = chainplayEnabled(chainplayEntity)
                }
                return Single.just(playbackMediaMeta)
            }
            // Single.never neither succeeds nor fails, so a subscriber waits forever;
            // isDownloadEntityNull runs the same lookup and shows in advance whether this branch
            // will be taken.
            return Single.never()
        }
    }

    override fun castingStatusObservable(playbackMediaMetaProvider: Func<PlaybackMediaMeta>): Observable<CastingStatus> {
        return castObservableFactory.castingStatusObservable(playbackMediaMetaProvider)
    }

    /**
     * A null entity or status gives false; only State.COMPLETED gives true.
     */
    private fun chainplayEnabled(chainplayEntity: DownloadEntity?) =
            chainplayEntity?.downloadStatus?.state == DownloadStatus.State.COMPLETED

    override fun isDownloadEntityNull(itemId: String): Boolean {
        return downloadActions.getDownloadEntity(itemId) == null
    }
}
