/*
 * Turns ScheduleParameters into content API schedule queries and adds account, feature-flag and
 * language context to every call. The private createScheduleParams step resolves the starting UTC
 * date and hour. It uses the current clock for CH1, CHD1, CH2 and EPG3, and the chosen day for
 * EPG1. getSchedules feeds those values into contentApi.getSchedules. getSchedule fetches a single
 * schedule detail by guid.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.client.ui.pageentry.linear.getCurrentTimeMillis
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleDetailParams
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleParams
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleType.CH1
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleType.CH2
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleType.CHD1
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleType.EPG1
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleType.EPG3
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.CollectionFormats.CSVParams
import axis.android.sdk.service.api.ContentApi
import axis.android.sdk.service.model.ItemScheduleDetail
import axis.android.sdk.service.model.ItemScheduleList
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.DateTimeZone.UTC
import org.joda.time.LocalDate

@Singleton
class ScheduleRemoteDataSource @Inject constructor(
    apiHandler: ApiHandler,
    private val accountModel: AccountModel,
    private val sessionManager: SessionManager,
    private val featureFlagManager: FeatureFlagManager,
) {

    /**
     * The service is created on first use without locking, so simultaneous first calls from two
     * threads could each build one.
     */
    private val contentApi: ContentApi by lazy(LazyThreadSafetyMode.NONE) { apiHandler.createService(ContentApi::class.java) }

    /**
     * Forwards the guid and device from the caller, then adds the subscription, segmentation tags,
     * enabled flags and language. singleOrError fails the Single if the stream completes empty or
     * emits more than one item.
     */
    fun getSchedule(scheduleDetailParams: ScheduleDetailParams): Single<ItemScheduleDetail> =
        contentApi.getSchedule(scheduleDetailParams.scheduleGuid,
                               scheduleDetailParams.device,
                               accountModel.subscription,
                               accountModel.segmentationTags,
                               featureFlagManager.getEnabledAsApiParams(),
                               sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()

    /**
     * The UTC date, start hour and window length come from createScheduleParams. The transformer
     * is applied after conversion to a Single.
     */
    fun getSchedules(scheduleParameters: ScheduleParameters): Single<List<ItemScheduleList>> =
            createScheduleParams(scheduleParameters).let {
                contentApi.getSchedules(it.channels,
                                        it.date,
                                        it.hour,
                                        it.duration,
                                        true,
                                        null,
                                        it.device,
                                        accountModel.subscription,
                                        accountModel.segmentationTags,
                                        featureFlagManager.getEnabledAsApiParams(),
                                        sessionManager.languageCode)
                        .singleOrError()
                        .compose(AppTransformers.Singles.unWrapResponseWithErrorOnStream())
            }

    /**
     * The when is exhaustive over all five ScheduleType values, so adding a type makes this fail
     * to compile until it is handled.
     */
    private fun createScheduleParams(scheduleParameters: ScheduleParameters) = when (scheduleParameters.scheduleType) {
        CH1, CHD1, CH2, EPG3 -> {
            // The clock is read once so that date and hour describe the same instant. At 14:30 UTC
            // this gives today's UTC date and hour 14. A window of 12 hours then spans 14:00 to
            // 02:00.
            getCurrentTimeMillis().let {
                ScheduleParams(CSVParams(scheduleParameters.channelIds),
                               LocalDate(it, UTC),
                               DateTime(it, UTC).hourOfDay,
                               scheduleParameters.durationHours,
                               scheduleParameters.limit)
            }
        }

        EPG1 -> {
            // This throws NullPointerException if selectedDate is null. Midnight is taken in the
            // device's default zone and then shifted to UTC. In a zone two hours ahead of UTC,
            // local midnight becomes 22:00 of the previous UTC day, so the date is the day before
            // and the hour is 22.
            scheduleParameters.selectedDate!!.toDateTimeAtStartOfDay().let {
                ScheduleParams(CSVParams(scheduleParameters.channelIds),
                               it.withZone(UTC).toLocalDate(),
                               it.withZone(UTC).hourOfDay,
                               scheduleParameters.durationHours,
                               scheduleParameters.limit)
            }
        }
    }
}
