/*
 * Network entry point that loads experience states and uploads event batches, passing the
 * configured API key and service URL to each network source. Both calls wrap their input in a
 * Single so that the request runs only on subscription, and both retry on error through
 * RetryWithDelay.
 */
package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.analytics.model.EventBundle
import com.pelberix.mtclient.sdk.analytics.source.TarcNetworkSource
import com.pelberix.mtclient.sdk.api.model.StatesRequest
import com.pelberix.mtclient.sdk.api.model.StatesRequestParams
import com.pelberix.mtclient.sdk.api.model.StatesResponse
import com.pelberix.mtclient.sdk.api.source.StatesNetworkSource
import com.pelberix.mtclient.sdk.networking.RetryWithDelay
import io.reactivex.Completable
import io.reactivex.Single

private const val DELAY_MSEC = 1000
/**
 * Passed with DELAY_MSEC to RetryWithDelay for both requests.
 */
private const val MAX_RETRY = 2

class Gateway(private val config: Config) {

    fun loadStates(statesRequest: StatesRequest, params: StatesRequestParams): Single<StatesResponse> {
        // Because the network call sits inside flatMap, each resubscription by retryWhen issues
        // the request again rather than replaying a cached result.
        return Single.just(statesRequest)
                .flatMap { StatesNetworkSource.getExpStatesPerUser(it, params, config.apiKey, config.serviceUrl) }
                .retryWhen(RetryWithDelay(MAX_RETRY, DELAY_MSEC))
    }

    /**
     * Completes with no value on success, and any error surfaces only after the retry policy gives
     * up.
     */
    fun sendEvents(eventBundle: EventBundle): Completable {
        return Single.just(eventBundle).flatMapCompletable {
            TarcNetworkSource.sendBatchEvents(
                it,
                config.apiKey,
                config.serviceUrl
            )
        }
            .retryWhen(RetryWithDelay(MAX_RETRY, DELAY_MSEC))
    }
}
