/*
 * Builds the reactive streams used by linear (EPG) screens from ScheduleRepository, ConfigActions
 * and PageActions. Schedule lists come either as a live stream that re-fetches whenever the cache
 * expires or as a single delayed preload, and both EPG1 variants pass through Epg1ScheduleMapper.
 * Selectable EPG dates come from the app config's linear viewing window. Channels are read by
 * re-requesting the route's page with a list size taken from the current page, falling back to
 * that page on any error. Every public stream ends by composing the matching RxUtils
 * setSchedulers.
 */
package axis.android.sdk.client.ui.pageentry.linear

import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.page.PageActions
import axis.android.sdk.client.page.PageEntryUtils
import axis.android.sdk.client.page.PageParams
import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParameters
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRepository
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LinearActions @Inject constructor(
        private val configActions: ConfigActions,
        private val pageNavigator: PageNavigator,
        private val scheduleRepository: ScheduleRepository,
        private val pageActions: PageActions
) {

    companion object {
        private val PRELOAD_DELAY_SECONDS = 2L
    }

    /**
     * Each time the repository source completes, it is resubscribed after a delay. The delay is
     * the time left until this schedule's cache expires, or the cache max age when that is null,
     * and it is read again at every completion.
     */
    fun observeScheduleList(scheduleParameters: ScheduleParameters): Flowable<List<ItemScheduleList>> {
        return scheduleRepository.getScheduleList(scheduleParameters)
                // Re-fetch once the cached schedule expires
                .repeatWhen { completed ->
                    completed.flatMap {
                        Flowable
                                .just(it)
                                .delay(scheduleRepository.getTimeToExpirationMillis(scheduleParameters)
                                        ?: scheduleRepository.getCacheMaxAgeMillis(), TimeUnit.MILLISECONDS)
                    }
                }
                .compose(RxUtils.Flowables.setSchedulers())
    }

    fun observeEpg1ScheduleList(scheduleParameters: ScheduleParameters): Observable<List<ItemScheduleSummary>> {
        return observeScheduleList(scheduleParameters)
                .toObservable()
                .compose<List<ItemScheduleSummary>>(Epg1ScheduleMapper(scheduleParameters))
                .compose<List<ItemScheduleSummary>>(RxUtils.Observables.setSchedulers())
    }

    /**
     * Unlike observeScheduleList, this fetches only once and never repeats, and subscription
     * starts PRELOAD_DELAY_SECONDS (2 s) after subscribe is called.
     */
    fun preloadEpg1ScheduleList(scheduleParameters: ScheduleParameters): Observable<List<ItemScheduleSummary>> {
        return scheduleRepository.getScheduleList(scheduleParameters)
                .toObservable()
                .compose<List<ItemScheduleSummary>>(Epg1ScheduleMapper(scheduleParameters))
                .delaySubscription(PRELOAD_DELAY_SECONDS, TimeUnit.SECONDS)
                .compose(RxUtils.Observables.setSchedulers())
    }

    /**
     * Dates come out oldest first. For example, with viewingWindowDaysBefore 2,
     * viewingWindowDaysAfter 1 and withUpcomingToday true, the result is today-2, today-1, today,
     * today (upcoming), today+1.
     */
    fun getEpgAvailableDates(withUpcomingToday: Boolean): Single<List<EpgDate>> {
        return configActions.appConfig
                .map { appConfig ->
                    val dates = mutableListOf<EpgDate>()
                    val today = LocalDate()
                    dates += EpgDate(today)
                    (1..appConfig.linear.viewingWindowDaysBefore).forEach { dates.add(0, EpgDate(today.minusDays(it))) }

                    if (withUpcomingToday) {
                        dates += EpgDate(today, true)
                    }

                    (1..appConfig.linear.viewingWindowDaysAfter).forEach { dates += EpgDate(today.plusDays(it)) }
                    dates
                }
                .compose(RxUtils.Singles.setSchedulers())
    }

    /**
     * Any error, including the NullPointerException thrown when the route has no path, is replaced
     * by the given page. The items of its first entry matching entryTemplate are then filtered
     * down to CHANNEL items. A missing entry or list yields an empty list.
     */
    fun getEpgAvailableChannels(page: Page, pageRoute: PageRoute, entryTemplate: String): Single<List<ItemSummary>> {
        // Deferring runs the cache clear and the page request once per subscription, not when this
        // method is called.
        return Single.defer {
                pageNavigator.pageModel.clearPageCache(page.path)

                val path = pageRoute.path

                if (path != null) {
                    val params = PageParams(path)

                    params.listPageSize = getPageSize(page, entryTemplate)

                    return@defer pageActions.getPage(params)
                } else {
                    throw NullPointerException()
                }
            }
                .onErrorReturn { page }
                .map { PageEntryUtils.getFirstAvailablePageEntry(it, entryTemplate)?.list?.items ?: emptyList() }
                .map { it.filter{ it.type == ItemSummary.TypeEnum.CHANNEL } }
                .compose(RxUtils.Singles.setSchedulers())
    }

    /**
     * The size is paging.total times paging.size from the current page's matching entry, so a
     * total of 3 and a size of 20 gives 60. It falls back to 100 when no entry matches or the
     * product is zero or negative.
     */
    private fun getPageSize(page: Page, entryTemplate: String): Int {
        val defaultSize = 100

        val size = PageEntryUtils.getFirstAvailablePageEntry(page, entryTemplate)
                ?.let { it.list.paging.total * it.list.paging.size } ?: defaultSize

        return if (size > 0) size else defaultSize
    }
}
