package com.pelberix.mtclient.sdk.networking

import okhttp3.Interceptor
import okhttp3.Response

private const val USER_AGENT = "mtclient-android"

/**
 * HTTP interceptor that sends the SDK's User-Agent, replacing the one OkHttp would send.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(CustomHeader.MT_USER_AGENT, USER_AGENT)
            .build()
        return chain.proceed(request)
    }
}
