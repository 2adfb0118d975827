/*
 * Buffers tracked analytics events in memory, optionally saves them to the local store, and sends
 * them to the gateway as one bundle. track validates and wraps each event, and add appends it.
 * checkFlush then either sends at once when the buffer is full or starts a single timer that sends
 * after the batch timeout. flush sends only while sending is enabled and user tracking is on. At
 * startup, saved events are restored, and turning off user tracking drops both copies.
 */
package com.pelberix.mtclient.sdk.analytics

import com.jakewharton.rxrelay2.PublishRelay
import com.pelberix.mtclient.sdk.CommonUtils
import com.pelberix.mtclient.sdk.Config
import com.pelberix.mtclient.sdk.ConfigChange
import com.pelberix.mtclient.sdk.Gateway
import com.pelberix.mtclient.sdk.RxUtils.Completables
import com.pelberix.mtclient.sdk.RxUtils.addTo
import com.pelberix.mtclient.sdk.RxUtils.subAndLogError
import com.pelberix.mtclient.sdk.configChange
import com.pelberix.mtclient.sdk.copyAndClear
import com.pelberix.mtclient.sdk.toUtcString
import com.pelberix.mtclient.sdk.analytics.model.AnalyticsEvent
import com.pelberix.mtclient.sdk.analytics.model.EventBundle
import com.pelberix.mtclient.sdk.analytics.model.EventData
import com.pelberix.mtclient.sdk.logs.Xylo
import com.pelberix.mtclient.sdk.session.SessionState
import com.pelberix.mtclient.sdk.storage.LocalStoreRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Accepts one or two segments of 1 to 100 letters, digits, underscores or hyphens joined by one
 * slash: "purchase" and "shop/purchase" match, "a/b/c" does not.
 */
internal val TYPE_FORMAT = Regex("^[A-Za-z0-9_-]{1,100}(/[A-Za-z0-9_-]{1,100})?$")

class Analytics(private val gateway: Gateway,
                private val store: LocalStoreRepository,
                private val config: Config,
                options: AnalyticsOptions = AnalyticsOptions()) {

    val eventTracked: PublishRelay<AnalyticsEvent> = PublishRelay.create()

    private var buffer: MutableList<AnalyticsEvent> = mutableListOf()

    private val flushDisposables: CompositeDisposable = CompositeDisposable()
    private val timerDisposables: CompositeDisposable = CompositeDisposable()
    private val configDisposables: CompositeDisposable = CompositeDisposable()

    private var on: Boolean = true
    private var opt: AnalyticsOptions

    // Set while a flush timer is pending so later events don't start another one; flush and
    // enabled(false) reset it.
    private var isIntervalTriggered = false

    private val tag = "mtribes:Analytics"

    init {
        // Defaults must be applied before restore, because restore may call checkFlush, which
        // reads bufferLimit and batchTimeoutMsec.
        opt = applyDefaults(options)
        restore()

        // clear analytics events from local store if user tracking is disabled.
        configChange.subAndLogError(Consumer<ConfigChange> {
            if (!config.userTracking) {
                clear()
            }
        }).addTo(configDisposables)
    }

    @Synchronized
    private fun add(analyticsEvent: AnalyticsEvent) {
        buffer.add(analyticsEvent)

        // A TTL of 0, which is also what a negative option becomes, keeps events in memory only.
        if (opt.cacheTtlSec > 0) {
            val ttl = opt.cacheTtlSec
            store.setItem("events", buffer, ttl)
        }
    }

    @Synchronized
    private fun checkFlush() {
        // With bufferLimit 20, the 20th buffered event sends at once and cancels the pending
        // timer.
        if (buffer.size >= opt.bufferLimit) {//check if flush immediately
            //clear timer
            timerDisposables.clear()
            flush()
                    .subscribeWith(Completables.doNothingOnError())
                    .addTo(flushDisposables)
        } else if (!isIntervalTriggered) {//check if timer not running, run timer
            isIntervalTriggered = true
            Observable.timer(opt.batchTimeoutMsec, TimeUnit.MILLISECONDS)
                    .flatMapCompletable({ flush() })
                    .subscribeWith(Completables.doNothingOnError())
                    .addTo(timerDisposables)
        }
    }

    @Synchronized
    private fun clear() {
        buffer.clear()
        store.removeItem("events")
    }

    private fun envelope(type: String, data: EventData): AnalyticsEvent {
        val time = Date().toUtcString()
        return AnalyticsEvent(CommonUtils.genId(), type, time, data)
    }

    @Synchronized
    private fun flush(): Completable {
        isIntervalTriggered = false
        // While disabled or without user tracking, the buffer is kept and nothing is sent; the
        // stored copy is removed before sending so a later restore doesn't pick these events up
        // again.
        if (buffer.isNotEmpty() && on && config.userTracking) {
            store.removeItem("events")
            val batch = buffer.copyAndClear()
            val e = EventBundle(cid = config.clientId, wsv = 0, ev = batch, sa = Date().toUtcString())
            return gateway.sendEvents(e)
                    .compose(Completables.setSchedulers())
        } else return Completable.complete()
    }

    private fun restore() {
        var parts: MutableList<AnalyticsEvent>? = null
        // Anything under the "events" key that can't be read as a list counts as empty.
        parts = store.getItem("events") as? MutableList<AnalyticsEvent>
        if (parts == null) parts = mutableListOf()
        if (parts.isNotEmpty()) {
            buffer = parts
            checkFlush()
        }
    }

    // Example: batchTimeoutMsec 500 becomes 5000, bufferLimit 2 becomes 20, and cacheTtlSec -1
    // becomes 0; larger values are kept. It works on a copy, so the caller's options are left
    // unchanged.
    fun applyDefaults(options: AnalyticsOptions): AnalyticsOptions {
        val output = options.copy()
        output.batchTimeoutMsec = if (output.batchTimeoutMsec < 1000) 5000 else output.batchTimeoutMsec
        output.cacheTtlSec = if (output.cacheTtlSec < 0) 0 else output.cacheTtlSec
        output.bufferLimit = if (output.bufferLimit < 3) 20 else output.bufferLimit
        return output
    }

    fun clearResources() {
        flushDisposables.clear()
        timerDisposables.clear()
    }

    // Turning sending on checks the buffer right away. Turning it off only clears the timer flag,
    // so a pending timer still fires, but its flush sends nothing.
    fun enabled(on: Boolean) {
        this.on = on

        if (on)
            checkFlush()
        else
            isIntervalTriggered = false
    }

    fun track(type: String, data: EventData, state: SessionState) {
        if (!config.userTracking) {
            Xylo.w(tag, "Discarding event. User tracking is disabled. Event: $type")
            return
        }

        if (!validateType(type)) {
            Xylo.w("mtribes:Analytics", "Discarding event with invalid type: $type")
            return
        }

        // Anonymous sessions tag events with anonId, others with userId.
        data.uid = if (state.anonymous) state.anonId else state.userId
        // A type without a slash gets the "user/" prefix, so "purchase" is sent as
        // "user/purchase".
        val event = envelope(if (!type.contains('/')) "user/$type" else type, data)
        add(event)

        eventTracked.accept(event)

        Xylo.i(tag, "Sending track event. Type: $type, data: $data")

        checkFlush()
    }

    fun validateType(type: String): Boolean
            = TYPE_FORMAT.matches(type)

}
