package com.pelberix.mtclient.sdk.networking

import com.google.gson.GsonBuilder
import com.pelberix.mtclient.sdk.logs.Xylo
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The quoted 'Z' is matched as a literal character, not read as a zone offset.
 */
private const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/**
 * Network module to construct a network service.
 */
object NetworkModule {
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var retrofit: Retrofit

    /**
     * System information needed for sending hints data.
     * This system information will be included in every request made by the SDK.
     */
    var sysInfo: SysInfo? = null
    
    private val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor { message -> Xylo.i("mtribes:NetworkModule", message) }
        .apply { setLevel(HttpLoggingInterceptor.Level.BASIC) }
    
    private fun getHttpClient(): OkHttpClient {
        // Built once, so sysInfo and Xylo.enabled are read only on the first build; setting them
        // afterwards has no effect on this client.
        if (!::okHttpClient.isInitialized) {
            // Interceptors run in the order added: user agent, then logging, then hints.
            val builder = OkHttpClient()
                .newBuilder()
                .addInterceptor(UserAgentInterceptor())
            // HTTP logging
            if (Xylo.enabled) {
                builder.addInterceptor(httpLoggingInterceptor)
            }
            // Hints headers for the request
            sysInfo?.let { builder.addInterceptor(HintsInterceptor(it)) }

            // Enables TLS v1.2 when creating SSLSockets
            okHttpClient = Tls12SocketFactory.enableTls12(builder).build()
        }

        return okHttpClient
    }
    
    private fun getRetrofit(baseUrl: String): Retrofit {
        // Cached on first call; the baseUrl of later calls is ignored, so every service shares the
        // first base URL.
        if (!::retrofit.isInitialized) {
            val gsonConverterFactory = GsonConverterFactory.create(GsonBuilder()
                .setDateFormat(ISO_DATE_FORMAT)
                .create())
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit
    }
    
    /**
     * Creates a network service with preset network configurations.
     *
     * @param serviceClass API service's interface
     * @param baseUrl base URL of the service
     * @param <S> Type of API service's interface
     * @return API service instance
     */
    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        return getRetrofit(baseUrl).create(serviceClass)
    }
}
