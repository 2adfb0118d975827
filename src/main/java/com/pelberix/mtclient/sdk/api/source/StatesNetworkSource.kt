/*
 * Fetches experience states for one user over the network, building a service for the given base
 * URL on every call.
 */
package com.pelberix.mtclient.sdk.api.source

import com.pelberix.mtclient.sdk.api.StatesService
import com.pelberix.mtclient.sdk.api.model.StatesRequest
import com.pelberix.mtclient.sdk.api.model.StatesRequestParams
import com.pelberix.mtclient.sdk.api.model.StatesResponse
import com.pelberix.mtclient.sdk.networking.NetworkModule
import io.reactivex.Single

object StatesNetworkSource {
    fun getExpStatesPerUser(statesRequest: StatesRequest, params: StatesRequestParams,
                            apiKey: String,
                            baseUrl: String): Single<StatesResponse> {
        // Passes the API key and the params' src, an, uid and sig values in that order, with the
        // request as body, and returns the service's Single unsubscribed.
        return NetworkModule
            .createService(StatesService::class.java, baseUrl)
            .fetchExperiences(
                apiKey,
                params.src,
                params.an,
                params.uid,
                params.sig,
                statesRequest
            )
    }
}
