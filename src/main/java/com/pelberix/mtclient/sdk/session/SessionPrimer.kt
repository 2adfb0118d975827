/*
 * Fetches experience states from the gateway for a session, either right away and raced against a
 * wait timer, or once after a delay for polling, and reports each result back into the session
 * state. Both paths fill the request headers the same way (client id, last states version,
 * anonymous id on identify, tribe list) and build query params. Each path keeps its subscription
 * in its own CompositeDisposable, which is cleared before a new request. prime cancels a pending
 * poll as well as an earlier prime, while primeWithPolling replaces only an earlier poll.
 */
package com.pelberix.mtclient.sdk.session

import com.pelberix.mtclient.sdk.Config
import com.pelberix.mtclient.sdk.Gateway
import com.pelberix.mtclient.sdk.RxUtils
import com.pelberix.mtclient.sdk.RxUtils.addTo
import com.pelberix.mtclient.sdk.RxUtils.waitTimeObservable
import com.pelberix.mtclient.sdk.api.model.Operation
import com.pelberix.mtclient.sdk.api.model.StatesReqHeader
import com.pelberix.mtclient.sdk.api.model.StatesRequest
import com.pelberix.mtclient.sdk.api.model.StatesRequestParams
import com.pelberix.mtclient.sdk.api.model.StatesResponse
import com.pelberix.mtclient.sdk.logs.Xylo
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class SessionPrimer(private val gateway: Gateway, private val config: Config) {
    private val primerDisposables = CompositeDisposable()
    private val pollDisposables = CompositeDisposable()
    private val tag = "mtribes:SessionPrimer"

    /**
     * Set by primeWithPolling and reset by stopPolling; clear() and prime cancel the poll without
     * resetting it.
     */
    var isPollActive = false

    private fun logEventGettingExperienceStates(sessionState: SessionState) {
        // Fields are logged only when they are non-null and non-empty.
        if (!sessionState.userDetails.fields.isNullOrEmpty()) {
            Xylo.i(tag, "Sending contextual properties: " + sessionState.userDetails.fields)
        }
        Xylo.i(tag,"Getting Experience states")
    }

    fun clear() {
        primerDisposables.clear()
        pollDisposables.clear()
    }

    fun prime(state: SessionState, headers: StatesReqHeader) {
        primerDisposables.clear()
        pollDisposables.clear()

        // The marker from loadStart is passed to every later loadComplete, waitElapsed or
        // loadFailed call for this request.
        val start = state.loadStart()
        val waitForMsec = config.waitForMsec

        headers.cid = config.clientId

        state.lastStatesVersion?.let {
            headers.v = it
        }

        // The anonymous id is added only for an identify operation, and only when one exists.
        if (headers.op == Operation.IDENTIFY.value && state.anonId != null) {
            headers.aid = state.anonId
        }

        // tb is set to an empty list whenever includeTribes is on, and on success the response's
        // tribes are logged.
        if (config.includeTribes) {
            headers.tb = emptyList()
        }

        val request = StatesRequest(state.userDetails, headers)
        // an is 1 for an anonymous user and 0 otherwise; uid and sig are added only for a
        // non-anonymous user with a non-empty signature, so an anonymous user who has a signature
        // still sends neither.
        val params = StatesRequestParams(an = if (request.userDetails.anonymous) 1 else 0)
        if (!request.userDetails.anonymous && !state.sig.isNullOrEmpty()) {
            params.uid = request.userDetails.id
            params.sig = state.sig
        }

        logEventGettingExperienceStates(state)

        val statesLoad = gateway.loadStates(request, params).toObservable()
        // Items are either the StatesResponse or a Long from the wait timer of waitForMsec, and
        // doOnNext tells the two apart; errors are reported through LoadFailedConsumer before
        // reaching the doNothingOnError subscriber.
        val observable = waitTimeObservable(statesLoad, waitForMsec.toLong(), TimeUnit.MILLISECONDS)
        observable.compose(RxUtils.Observables.setSchedulers())
            .doOnNext { response ->
                when(response) {
                    is StatesResponse -> {
                        state.loadComplete(start, response)

                        if (config.includeTribes) {
                            Xylo.i("mtribes:SessionPrimer", "Updated tribe IDs: ${response.tribes}")
                        }
                    }

                    is Long -> state.waitElapsed(start)
                }

            }
            .doOnError(LoadFailedConsumer(state, start))
            .subscribeWith(RxUtils.Observables.doNothingOnError())
            .addTo(primerDisposables)
    }

    fun primeWithPolling(state: SessionState, interval: Long, headers: StatesReqHeader) {
        isPollActive = true
        // Only an earlier poll is cancelled, and a running prime keeps going.
        pollDisposables.clear()

        // Load id, set once the timer fires and shared with the result consumers
        val id = Ref.ObjectRef<String?>()
        // While it is still null, both poll consumers throw instead of reporting.
        id.element = null

        // Headers and params are built exactly as in prime, once per call, and the same request is
        // sent when the timer fires.
        headers.cid = config.clientId

        state.lastStatesVersion?.let {
            headers.v = it
        }

        if (headers.op == Operation.IDENTIFY.value && state.anonId != null) {
            headers.aid = state.anonId
        }

        if (config.includeTribes) {
            headers.tb = emptyList()
        }

        val request = StatesRequest(state.userDetails, headers)
        val params = StatesRequestParams(an = if (request.userDetails.anonymous) 1 else 0)
        if (!request.userDetails.anonymous && !state.sig.isNullOrEmpty()) {
            params.uid = request.userDetails.id
            params.sig = state.sig
        }

        // The timer fires a single time, so a further poll needs another call; loadStart runs at
        // fire time inside flatMap, and unlike prime there is no wait-time race.
        Single.timer(interval, TimeUnit.MILLISECONDS)
            .flatMap {
                id.element = state.loadStart()
                logEventGettingExperienceStates(state)
                gateway.loadStates(request, params)
            }
            .compose(RxUtils.Singles.setSchedulers())
            .doOnSuccess(PollLoadSucceededConsumer(state, ref = id))
            .doOnError(PollLoadFailedConsumer(state, ref = id))
            .subscribeWith(RxUtils.Singles.doNothingOnError())
            .addTo(pollDisposables)
    }

    fun stopPolling() {
        // Cancels a pending or running poll and leaves the prime subscription alone.
        isPollActive = false
        pollDisposables.clear()
    }
}
