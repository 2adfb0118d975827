/*
 * Decides when a linear video counts as watched by counting one-second ticks while the player is
 * ready, and firing the callback once the count passes a threshold. Tracker interactions count as
 * interruptions unless onNonInterruption follows within a second, while triggerExplicitInteraction
 * always interrupts. Each interruption resets the count to zero.
 */
package axis.android.sdk.client.player.util

import axis.android.sdk.common.util.InteractionTracker
import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.joda.time.Duration

class LinearVideoWatchedHelper(
        private val interactionTracker: InteractionTracker,
        private val timerScheduler: Scheduler = Schedulers.computation()) {

    private val nonInterruptionSubject = PublishSubject.create<Unit>()
    private val explicitInterruptionSubject = PublishSubject.create<Unit>()

    private var disposable: Disposable? = null

    /**
     * Only the first interaction in each one-second window passes, and a newer one abandons the
     * pending wait.
     */
    private val interruptions = interactionTracker
            .interactions
            // throttle user interface interactions
            .throttleFirst(TIMEOUT, TimeUnit.SECONDS)
            .switchMapSingle {
                // Gives false if onNonInterruption arrives within a second; otherwise the timeout
                // gives true. The subject is hot, so a call made before the interaction is missed.
                nonInterruptionSubject
                        .map { false }
                        .timeout(TIMEOUT, TimeUnit.SECONDS, timerScheduler, Observable.just(true))
                        .first(true)
            }
            .filter { isInterrupted -> isInterrupted }
            .map {}
            .mergeWith(explicitInterruptionSubject)

    /**
     * Any earlier timer is disposed first, so only one runs per helper, and the callback fires at
     * most once per start.
     */
    fun startVideoTracking(playerState: Observable<Int>, onVideoWatched: () -> Unit) {
        stopVideoTracking()
        disposable = createVideoWatchedTimer(playerState)
                .subscribe { _ -> onVideoWatched() }
    }

    fun stopVideoTracking() {
        disposable?.dispose()
        disposable = null
    }

    fun onNonInterruption() {
        nonInterruptionSubject.onNext(Unit)
    }

    fun triggerExplicitInteraction() {
        explicitInterruptionSubject.onNext(Unit)
    }

    private fun createVideoWatchedTimer(playerState: Observable<Int>): Single<Unit> {
        return Single.create<Unit> { emitter ->
            val counter = AtomicInteger()
            val disposable = CompositeDisposable()

            emitter.setCancellable {
                disposable.dispose()
            }

            interruptions
                    .subscribe { counter.set(0) }
                    .addTo(disposable)

            // withLatestFrom drops ticks until playerState has emitted at least once.
            Observable
                    .interval(1, TimeUnit.SECONDS, timerScheduler)
                    // player state 3 is the ready (playing) state
                    .withLatestFrom(playerState, { _, state -> state == Player.STATE_READY })
                    .filter { isPlayingReadyState -> isPlayingReadyState }
                    .subscribe {
                        // With a threshold of 180, success comes on the 181st ready tick, about
                        // three minutes of uninterrupted play. An inactive user restarts the count
                        // instead.
                        if (counter.incrementAndGet() > TIME_TO_CONSIDER_WATCHED) {
                            if (isUserActive()) {
                                emitter.onSuccess(Unit)
                            } else {
                                counter.set(0)
                            }
                        }
                    }
                    .addTo(disposable)
        }
    }

    internal fun isUserActive(): Boolean {
        // The user counts as active only if the last interaction was less than three hours ago.
        val interactionDuration = Duration.millis(System.currentTimeMillis() - interactionTracker.lastInteractionTime)
        return interactionDuration.isShorterThan(INACTIVITY_THRESHOLD)
    }

    companion object {
        private const val TIMEOUT = 1L
        private const val TIME_TO_CONSIDER_WATCHED = 180

        private val INACTIVITY_THRESHOLD = Duration.standardHours(3)
    }
}
