/*
 * Serves schedule lists from the in-memory cache first and falls back to the remote source on a
 * miss. A fresh result is stored under the same ScheduleParameters, so equal parameters share one
 * cache entry.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

import axis.android.sdk.service.model.ItemScheduleList
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduleRepository @Inject constructor(
        private val scheduleInMemoryCache: ScheduleInMemoryCache,
        private val scheduleRemoteDataSource: ScheduleRemoteDataSource) {

    /**
     * The remote result is saved only after it emits. A failed fetch leaves the cache untouched.
     * singleOrError errors if the cache yields more than one list.
     */
    fun getScheduleList(scheduleParameters: ScheduleParameters): Single<List<ItemScheduleList>> =
            scheduleInMemoryCache.getScheduleList(scheduleParameters)
                    .switchIfEmpty(scheduleRemoteDataSource.getSchedules(scheduleParameters)
                                           .toObservable()
                                           .doOnNext { scheduleInMemoryCache.saveScheduleList(scheduleParameters, it) })
                    .singleOrError()

    /**
     * Delegates to the cache, keyed by the same parameters used for storing.
     */
    fun getTimeToExpirationMillis(scheduleParameters: ScheduleParameters) = scheduleInMemoryCache.getTimeToExpirationMillis(scheduleParameters)

    fun getCacheMaxAgeMillis() = scheduleInMemoryCache.cacheMaxAgeMillis
}
