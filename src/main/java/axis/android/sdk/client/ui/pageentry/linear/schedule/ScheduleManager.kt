/*
 * Tracks one channel's schedule list, maps it to LinearUiModels and pushes results out through
 * three relays. A new channel id starts a schedule-list subscription and a 2-second main-thread
 * ticker. Each new list, or the current schedule ending, triggers a recalculation that emits all
 * models and, when the first schedule changes, the new current schedule. onPause stops both
 * subscriptions, onResume restarts them for a known channel, and recoverFromError resets state and
 * resubscribes.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.LinearUiModelMapper
import axis.android.sdk.client.ui.pageentry.linear.isScheduleEnded
import axis.android.sdk.common.extension.safeDispose
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

/**
 * Handles all logic associated with working with EPG data.
 * Performs periodic updates, and supplies updated data.
 */
class ScheduleManager(
        private val compositeDisposable: CompositeDisposable,
        private val contentActions: ContentActions
) {
    private var periodicUpdatesDisposable: Disposable? = null
    private var scheduleList: List<ItemScheduleList>? = null
    private var scheduleListDisposable: Disposable? = null
    val scheduleFetchErrorRelay: PublishRelay<Throwable> = PublishRelay.create()
    val scheduleMetadataUpdateRelay: PublishRelay<List<LinearUiModel>> = PublishRelay.create()
    val currentScheduleChangeRelay: PublishRelay<Optional<ItemScheduleSummary>> = PublishRelay.create()
    private var currentChannel: ItemSummary? = null
    private var currentSchedule: ItemScheduleSummary? = null
    /**
     * NOT_INITIALIZED forces the next recalculation to emit a current schedule even when the ids
     * match, including when both are null.
     */
    private var currentScheduleState: CurrentScheduleState = CurrentScheduleState.NOT_INITIALIZED

    companion object {
        private const val SCHEDULE_CHANGE_MONITOR_INTERVAL = 2_000L
    }

    fun refreshSchedules(channel: ItemSummary) {
        // Only a change of channel id restarts the subscriptions. The same channel just re-maps
        // the last list, which does nothing if no list has arrived yet.
        if (currentChannel == null || channel.id != currentChannel?.id) {
            currentChannel = channel
            observeScheduleList()
            observeTimeTick()
        } else {
            recalculateLinearUiModels()
        }
    }

    fun recoverFromError() {
        // The reset makes the next list emit a current-schedule change even if the same programme
        // is still first.
        setCurrentSchedule(null, true)
        observeScheduleList()
    }

    fun onPause() {
        // Channel, list and current schedule are kept, so onResume restarts from the same channel.
        periodicUpdatesDisposable.safeDispose()
        scheduleListDisposable.safeDispose()
    }

    fun onResume() {
        currentChannel?.run {
            observeScheduleList()
            observeTimeTick()
        }
    }

    private fun setCurrentSchedule(itemSchedule: ItemScheduleSummary?, reset: Boolean = false) {
        currentScheduleState = when {
            reset -> CurrentScheduleState.NOT_INITIALIZED
            itemSchedule == null -> CurrentScheduleState.SCHEDULE_UNAVAILABLE
            else -> CurrentScheduleState.SCHEDULE_AVAILABLE
        }
        currentSchedule = itemSchedule
    }

    private fun observeTimeTick() {
        periodicUpdatesDisposable.safeDispose()
        // The ticker recalculates only when the current schedule reports it has ended; with no
        // current schedule the tick does nothing.
        periodicUpdatesDisposable = Observable.interval(SCHEDULE_CHANGE_MONITOR_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    currentSchedule?.run {
                        if (isScheduleEnded()) recalculateLinearUiModels()
                    }
                }.addTo(compositeDisposable)
    }

    private fun observeScheduleList() {
        currentChannel?.run {
            scheduleListDisposable.safeDispose()
            // This replaces any earlier list subscription, and each emitted list is stored and
            // re-mapped at once.
            scheduleListDisposable = contentActions.linearActions.observeScheduleList(ScheduleParametersFactory().createCh1ScheduleParams(this.id))
                    .doOnNext {
                        scheduleList = it
                        recalculateLinearUiModels()
                    }
                    .doOnError {
                        // An Rx error ends the stream, so after it is reported here only
                        // recoverFromError or onResume fetches again.
                        scheduleFetchErrorRelay.accept(it)
                    }
                    .subscribeWith(CommonSubscribers.Flowables.doNothingOnError())
                    .addTo(compositeDisposable)
        }
    }

    private fun recalculateLinearUiModels() {
        // Returns without emitting until both a channel and a list exist.
        val channelDetail = currentChannel ?: return
        val scheduleList = scheduleList ?: return
        val linearUiModels = LinearUiModelMapper.mapToCh1UIModels(channelDetail, scheduleList)
        scheduleMetadataUpdateRelay.accept(linearUiModels)
        checkIfCurrentScheduleChanged(linearUiModels)
    }

    private fun checkIfCurrentScheduleChanged(linearUiModels: List<LinearUiModel>) {
        // The first model's schedule counts as current; an empty list yields null, which is
        // recorded as SCHEDULE_UNAVAILABLE.
        val currentSchedule = linearUiModels.getOrNull(0)?.itemSchedule

        // For example, stored id A and new first id B emits a change, while A and A emits only
        // right after a reset.
        if (this.currentSchedule?.id != currentSchedule?.id ||
                currentScheduleState == CurrentScheduleState.NOT_INITIALIZED) {
            setCurrentSchedule(currentSchedule)
            currentScheduleChangeRelay.accept(Optional(currentSchedule))
        }
    }
}
