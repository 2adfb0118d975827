/*
 * Keeps item resume points in step between the profile API and the local ProfileModel cache. Reads
 * either use the cached model or fetch from the server and store the result. Writes post the
 * position first and then record the returned Watched locally.
 */
package axis.android.sdk.client.account

import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Watched

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResumePointService @Inject constructor(private val profileActions: ProfileActions,
                                             private val profileModel: ProfileModel) {
    fun hasResumePoint(item: String) = getResumePoint(item) > 0

    fun getResumePoint(item: String) = profileModel.getResumePoint(item)

    fun addOrReplaceResumePoint(watched: Watched) = profileModel.addOrReplaceResumePoint(watched)

    /**
     * Fully watched items report the full duration; null when nothing is recorded for the item.
     */
    fun getWatchedPosition(itemId: String, fullDuration: Int) =
            profileModel.getWatchedForItem(itemId)?.run { if (isFullyWatched) fullDuration else position }

    fun setResumePoint(itemId: String, positionSeconds: Int, isTrailer: Boolean) {
        // Fire-and-forget: errors are logged and swallowed. Trailer positions still reach the
        // server, but the filter keeps them out of the local cache.
        profileActions.setItemWatchedStatus(itemId, positionSeconds)
                .filter { !isTrailer }
                .doOnSuccess { watched -> watched.itemId?.let { profileModel.addWatched(watched, isTrailer) } }
                .doOnError { AxisLogger.instance().e("Error storing resume point", it) }
                .subscribe({ }, { })
    }

    fun getOnlineResumePoint(itemId: String): Single<Watched> =
            profileActions.getItemWatchedStatus(itemId)
                    .doOnSuccess { w -> profileModel.addWatched(w, false) }
                    .doOnError { AxisLogger.instance().e("Error getting resume point", it) }

    /**
     * Unlike getOnlineResumePoint, leaves the local cache untouched.
     */
    fun getCurrentItemResumePoint(itemId: String): Single<Watched> =
            profileActions.getItemWatchedStatus(itemId)
                    .doOnError { AxisLogger.instance().e("Error getting resume point", it) }

    fun getOnlineResumePoints(): Single<Map<String, Watched>> {
        val cacheWatched = profileModel.getCacheWatched()
        val onlineWatched = profileActions.getWatchedStatus()
                .toObservable()
                .doOnNext(profileModel::setWatched)
                .doOnError { AxisLogger.instance().e("Error getting resume points", it) }
        // The server is queried only when the cache emits nothing, and the fetched map is stored
        // on arrival; singleOrError fails if neither source emits.
        return cacheWatched.switchIfEmpty(onlineWatched).singleOrError()
    }
}
