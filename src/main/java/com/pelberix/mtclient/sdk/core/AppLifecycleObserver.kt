/*
 * Tracks whether the app is in the foreground and online, and publishes ACTIVE, IDLE or OFFLINE to
 * a relay that replays its latest value to new subscribers. Network changes from Argus are
 * observed from construction, while ON_START and ON_STOP callbacks from a lifecycle it is
 * registered with flip the foreground flag. Going to the background starts a two-minute timer that
 * emits IDLE only if the app is still backgrounded and online when it fires. Returning to the
 * foreground cancels that timer.
 */
package com.pelberix.mtclient.sdk.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelberix.mtclient.sdk.RxUtils
import com.pelberix.mtclient.sdk.RxUtils.addTo
import com.pelberix.mtclient.sdk.RxUtils.subAndLogError
import com.pelberix.mtclient.sdk.invoke
import com.pelberix.mtclient.sdk.networking.argus.Argus
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

private const val IDLE_TIME_MINUTES = 2L

class AppLifecycleObserver : LifecycleObserver {
    private val idleTimer = Single.timer(IDLE_TIME_MINUTES, TimeUnit.MINUTES)
    val envStateRelay: BehaviorRelay<EnvState> = BehaviorRelay.create<EnvState>()
    private var isForeground = true
    private var lifeCycleState: LifeCycleState = LifeCycleState.DEFAULT

    private fun isActive() = isForeground && isOnline
    private fun isIdle() = !isForeground && isOnline

    private var isOnline = true

    private val networkDisposables = CompositeDisposable()
    private val idleTimerDisposables = CompositeDisposable()

    init {
        listenToNetworkChanges()
    }

    private fun listenToNetworkChanges() {
        Argus
            .observeInternet()
            .compose(RxUtils.Observables.setSchedulers())
            .subAndLogError({ setOnline(it) })
            .addTo(networkDisposables)
    }

    private fun setOnline(value: Boolean) {
        // Only a real change emits, so repeated reports of the same connectivity are ignored.
        // Coming back online while in the background emits IDLE at once, without waiting for the
        // timer.
        if (isOnline != value) {
            isOnline = value

            if (value) {
                if (isActive()) {
                    envStateRelay(EnvState.ACTIVE)
                } else {
                    envStateRelay(EnvState.IDLE)
                }
            } else {
                envStateRelay(EnvState.OFFLINE)
            }
        }
    }

    // Switches to IDLE once the app has stayed in the background for the idle period
    private fun startIdleTimer() {
        idleTimer
            .compose(RxUtils.Singles.setSchedulers())
            .subAndLogError({
                if (isIdle()) envStateRelay(EnvState.IDLE)
            })
            .addTo(idleTimerDisposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        isForeground = false
        startIdleTimer()
        lifeCycleState = LifeCycleState.STOP
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        idleTimerDisposables.clear()
        isForeground = true
        // ACTIVE is sent only after a preceding stop, so the first start after creation, with
        // state DEFAULT, emits nothing. While offline, nothing is sent.
        if(isActive() && lifeCycleState == LifeCycleState.STOP) {
            envStateRelay(EnvState.ACTIVE)
        }
        lifeCycleState = LifeCycleState.START
    }
}
