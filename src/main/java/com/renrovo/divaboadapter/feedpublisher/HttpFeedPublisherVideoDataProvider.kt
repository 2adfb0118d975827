/*
 * Fetches video metadata for a feed publisher over HTTP and turns the JSON reply into a
 * FeedPublisherVideoMetadata through the private parse step. The OkHttp call is synchronous, so it
 * blocks the calling thread until the reply arrives.
 */
package com.renrovo.divaboadapter.feedpublisher

import com.renrovo.axis.network.GsonUtils
import com.renrovo.axis.network.HttpClient
import com.renrovo.divaboadapter.feedpublisher.model.FeedPublisherVideoMetadata
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class HttpFeedPublisherVideoDataProvider {

    /* ========================================
     *             Public methods
     * ======================================*/

    fun getFeedPublisherVideoMetadata(url: String): FeedPublisherVideoMetadata {
        val request: Request = Request.Builder().url(url).build()
        val client: OkHttpClient = HttpClient().okHttpClient.build()
        // execute() is blocking and can itself throw IOException on network failure, before any
        // status check runs.
        val response: Response = client.newCall(request).execute()
        // Only a 2xx status that carries a body is parsed; any other reply falls through to the
        // close-and-throw below.
        if (response.isSuccessful) {
            val body: ResponseBody? = response.body
            if (body != null) {
                return parseSettings(body.string())
            }
        }
        response.close()
        throw IOException("Invalid Feed publisher video data response")
    }

    /* ========================================
     *             Private methods
     * ======================================*/

    private fun parseSettings(settingsJson: String): FeedPublisherVideoMetadata {
        return GsonUtils.fromJsonToDiva(settingsJson, FeedPublisherVideoMetadata::class.java)
    }

}
