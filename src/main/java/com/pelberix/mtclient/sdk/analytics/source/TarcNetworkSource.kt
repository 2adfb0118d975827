/*
 * Sends an EventBundle through TarcService: each call asks NetworkModule for a service bound to
 * the given baseUrl, then returns its Completable for the caller to subscribe.
 */
package com.pelberix.mtclient.sdk.analytics.source

import com.pelberix.mtclient.sdk.analytics.TarcService
import com.pelberix.mtclient.sdk.analytics.model.EventBundle
import com.pelberix.mtclient.sdk.networking.NetworkModule
import io.reactivex.Completable

internal object TarcNetworkSource {

    fun sendBatchEvents(eventBundle: EventBundle, apiKey: String, baseUrl: String): Completable {
        val service = NetworkModule.createService(TarcService::class.java, baseUrl)
        return service.sendBatchEvents(apiKey, eventBundle)
    }
}
