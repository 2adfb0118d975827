/*
 * This schedules one refresh callback for a sports event. Given an event state, it waits on the
 * timer scheduler until one second past the state's check time, then runs update on the update
 * scheduler, which is the main thread by default. Starting again, or the lifecycle pausing,
 * cancels any pending wait. Construction registers the instance as an observer of the given
 * lifecycle. The clock and both schedulers are constructor parameters and can be replaced.
 */
package axis.android.sdk.client.templates.pageentry.sports

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import axis.android.sdk.client.ui.pageentry.sports.SportsEventState
import axis.android.sdk.common.extension.safeDispose
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDateTime
import org.joda.time.Seconds

class SportsEventStateUpdater(
    lifecycle: Lifecycle,
    private val update: () -> Unit,
    private val updateScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val timerScheduler: Scheduler = Schedulers.computation(),
    private val currentTimeProvider: () -> LocalDateTime = LocalDateTime::now
) : DefaultLifecycleObserver {

    private var updateStateDisposable: Disposable? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        cancel()
    }

    fun startUpdate(eventState: SportsEventState) {
        // Only one timer is pending at a time, so any previous one is disposed before a new one is
        // scheduled.
        cancel()
        // If the state has no check time, nothing is scheduled and any earlier timer stays
        // cancelled.
        val timeToCheck = eventState.timeToCheck ?: return
        val secondsTillEventStart = Seconds.secondsBetween(currentTimeProvider(), timeToCheck).seconds

        // secondsBetween drops fractions, so a gap of 9.6 s counts as 9. The extra second makes
        // the timer 10 s, which keeps the update from firing before the check time.
        updateStateDisposable = Completable.timer((secondsTillEventStart + 1).toLong(), TimeUnit.SECONDS, timerScheduler)
            .observeOn(updateScheduler)
            .subscribe { update() }
    }

    fun cancel() {
        updateStateDisposable.safeDispose()
    }
}
