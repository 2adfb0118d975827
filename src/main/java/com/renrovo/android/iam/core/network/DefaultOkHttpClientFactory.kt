/*
 * Builds an OkHttpClient whose connect, read and write timeouts all share one value; the class is
 * open, so a subclass can override create.
 */
package com.renrovo.android.iam.core.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 *  OkHttpClient default configuration
 */
open class DefaultOkHttpClientFactory : OkHttpClientFactory {
    override fun create(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        /**
         * Seconds, applied through TimeUnit.SECONDS.
         */
        private const val DEFAULT_TIMEOUT = 15L
    }
}
