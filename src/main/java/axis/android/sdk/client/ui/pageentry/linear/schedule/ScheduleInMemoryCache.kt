/*
 * Holds fetched schedule lists in one app-wide expiring LRU map keyed by request parameters. The
 * map is built on first use, with its age limit read from app config at that moment. Reads are
 * deferred into an Observable, and callers can ask how long an entry has left.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.ui.pageentry.linear.getCurrentTimeMillis
import axis.android.sdk.common.extension.toObservable
import axis.android.sdk.service.model.ItemScheduleList

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduleInMemoryCache @Inject constructor(val configModel: ConfigModel) {

    companion object {
        private const val DEFAULT_MAX_AGE_MINUTES = 15L
        private const val EXPIRATION_TIME_OFFSET_MILLIS = 3_000L
    }

    /**
     * A config value of 20 gives 1,200,000 ms; a missing config, linear section or value falls
     * back to 15 minutes, or 900,000 ms.
     */
    private val scheduleCache: ExpiringLruMap<ScheduleParameters, List<ItemScheduleList>> by lazy {
        val cacheAgeMinutes = configModel.appConfig?.linear?.scheduleCacheMaxAgeMinutes?.toLong()
                ?: DEFAULT_MAX_AGE_MINUTES
        val cacheAgeMillis = TimeUnit.MINUTES.toMillis(cacheAgeMinutes)

        ExpiringLruMap(cacheAgeMillis)
    }

    val cacheMaxAgeMillis
        get() = scheduleCache.cacheMaxAgeMillis

    fun getScheduleList(scheduleParameters: ScheduleParameters): Observable<List<ItemScheduleList>> {
        // defer moves the lookup, and with it the expiry sweep, to subscription time rather than
        // the moment the Observable is built.
        return Observable.defer {
            scheduleCache[scheduleParameters].toObservable()
        }
    }

    fun getTimeToExpirationMillis(scheduleParameters: ScheduleParameters): Long? {

        fun calculateScheduleExpirationTime(itemExpirationTime: Long?): Long? {
            val itemExpirationTimeOffset = itemExpirationTime
                    ?.plus(EXPIRATION_TIME_OFFSET_MILLIS)

            // Adds 3 seconds past the stored stamp: a stamp of 100,000 at time 95,000 gives 8,000
            // ms, while no stamp or a result of zero or less gives null.
            return itemExpirationTimeOffset
                    ?.minus(getCurrentTimeMillis())
                    ?.takeIf { it > 0 }
        }

        return calculateScheduleExpirationTime(scheduleCache.getExpirationTime(scheduleParameters))
    }

    fun saveScheduleList(scheduleParameters: ScheduleParameters, list: List<ItemScheduleList>) {
        scheduleCache[scheduleParameters] = list
    }

    fun clearCache() {
        scheduleCache.clear()
    }
}
