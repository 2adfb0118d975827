package axis.android.sdk.client.ui.pageentry.linear

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Timer to trigger regular time ticks, which is only active whilst a [Fragment]
 * is in the resumed state and automatically begin/stops.
 *
 * @param fragment Fragment currently being viewed.
 * @param onTimeTick Callback for onTimeTick pulse.
 * @param tickIntervalSeconds interval in seconds to send a pulse.
 */
class LifecycleAwareTimer(
    fragment: Fragment,
    private val onTimeTick: () -> Unit,
    private val tickIntervalSeconds: Long = DEFAULT_TICK_INTERVAL_SECONDS
) {
    /**
     * Null until the first resume. It is disposed while paused and replaced by a new subscription
     * on the next resume.
     */
    private var timeTickDisposable: Disposable? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                startTimeTickIfRequired()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                stopSecondTick()
            }
        })
    }

    /**
     * Start updating the time tick regular updates.
     */
    fun startTimeTickIfRequired() {
        // Avoids stacking a second interval when called while already ticking, such as an explicit
        // call followed by onResume.
        if (timeTickDisposable == null || timeTickDisposable!!.isDisposed) {
            // The first tick comes one interval after start, not at once, and runs on the main
            // thread. With the default interval, ticks arrive at 5 s, 10 s and so on.
            timeTickDisposable = Observable.interval(tickIntervalSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    onTimeTick()
                }
        }
    }

    /**
     * Stop updating the time tick updates.
     */
    fun stopSecondTick() {
        if (timeTickDisposable != null && !timeTickDisposable!!.isDisposed) timeTickDisposable!!.dispose()
    }

    companion object {
        private const val DEFAULT_TICK_INTERVAL_SECONDS = 5L
    }
}
