/*
 * Supplies an OkHttp client builder that already logs at BASIC level. It returns the unbuilt
 * builder, so callers can add more settings before calling build().
 */
package com.renrovo.axis.network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {

    public OkHttpClient.Builder getOkHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(getLoggingInterceptor(HttpLoggingInterceptor.Level.BASIC));
    }

    public Interceptor getLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(level);
        return logging;
    }
}
