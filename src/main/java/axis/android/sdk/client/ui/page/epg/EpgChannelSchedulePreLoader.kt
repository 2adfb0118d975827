/*
 * Requests, through LinearActions.preloadEpg1ScheduleList, the schedules of the channels next to
 * the selected one for the selected date. preLoadChannels finds the selected channel's index by id
 * and passes the previous and next indices to the two helpers. Each helper does nothing when its
 * flag is off, and it wraps an out-of-range index to the other end of the list only when the
 * carousel is cyclic. Every subscription is added to the shared CompositeDisposable, so whoever
 * clears it also cancels pending preloads.
 */
package axis.android.sdk.client.ui.page.epg

import axis.android.sdk.client.ui.pageentry.linear.LinearActions
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParametersFactory
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.ItemSummary

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class EpgChannelSchedulePreLoader(
    private val linearActions: LinearActions,
    private val compositeDisposable: CompositeDisposable,
    private val preLoadPreviousChannel : Boolean,
    private val preLoadNextChannel : Boolean,
    private val isChannelCarouselCyclic : Boolean
) {

    private val scheduleParametersFactory: ScheduleParametersFactory = ScheduleParametersFactory()


    fun preLoadChannels(
        availableChannels: List<ItemSummary>,
        selectedChannel: ItemSummary,
        selectedDate: EpgDate
    ) {
        // With zero or one channel nothing is preloaded, because the only possible neighbour would
        // be the selected channel itself.
        if (availableChannels.size > 1) {
            val channelSlugs = availableChannels.map {
                it.id
            }
            val currentIndex = channelSlugs.indexOfFirst {
                it == selectedChannel.id
            }
            // Didn't find the value
            if (currentIndex == -1) {
                return
            }

            // Load previous and next channels
            preLoadPreviousChannelIfNeeded(channelSlugs, currentIndex - 1, selectedDate)
            preLoadNextChannelIfNeeded(channelSlugs, currentIndex + 1, selectedDate)
        }
    }

    private fun preLoadNextChannelIfNeeded(
        channelIds: List<String>,
        targetPosition: Int,
        selectedDate: EpgDate
    ) {
        if(!preLoadNextChannel) return

        // With 5 channels and the last one selected, targetPosition is 5, so index 0 is loaded
        // only when the carousel is cyclic.
        if (targetPosition > channelIds.size - 1) {
            if (isChannelCarouselCyclic) {
                // Beyond the last channel wrap around to the first since the carousel is cyclic
                preLoadChannel(channelIds.first(), selectedDate)
            }
        } else {
            preLoadChannel(channelIds[targetPosition], selectedDate)
        }
    }

    private fun preLoadPreviousChannelIfNeeded(
        channelIds: List<String>,
        targetPosition: Int,
        selectedDate: EpgDate
    ) {

        if(!preLoadPreviousChannel) return

        // With the first channel selected, targetPosition is -1 and the last channel is loaded
        // only when cyclic; with two channels in a cyclic carousel, both directions request the
        // same other channel.
        if (targetPosition < 0) {
            if (isChannelCarouselCyclic) {
                preLoadChannel(channelIds.last(), selectedDate)
            }
        } else {
            preLoadChannel(channelIds[targetPosition], selectedDate)
        }
    }

    /**
     * The results are only logged at debug level; errors are caught by onError and not passed on
     * to the caller.
     */
    private fun preLoadChannel(channelId: String, selectedDate: EpgDate) {
        val disposable = linearActions.preloadEpg1ScheduleList(
            scheduleParametersFactory.createEpg1ScheduleParams(
                channelId,
                selectedDate.date
            )
        ).subscribeBy(
            onError = {
                AxisLogger.instance().d("Failed to pre load schedule")
            },
            onNext = {
                AxisLogger.instance().d("Schedule pre loaded for $channelId")
            }
        )
        compositeDisposable.add(disposable)
    }
}
