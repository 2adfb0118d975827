/*
 * Hands out an OkHttpClient without fixing how it is configured.
 */
package com.renrovo.android.iam.core.network

import okhttp3.OkHttpClient

/**
 *  OkHttpClient builder interface
 */
interface OkHttpClientFactory {
    fun create() : OkHttpClient
}
