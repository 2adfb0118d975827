/*
 * Holds the app's shared OkHttp builder setup, which callers such as ApiHandler build clients
 * from. Its application interceptors run in the order they are added: a connectivity check, forced
 * no-cache for selected requests, rewriting of empty 204/205 replies, and BASIC logging. After
 * those, the Stetho network interceptor sees the real network traffic. The setup also adds a 10
 * MiB disk cache and fixed timeouts. Because responses return in reverse order, the logger sees a
 * 204 before NoContentInterceptor turns it into a 200.
 */
package axis.android.sdk.client.base.network

import android.app.Application
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.ControlAssistance
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Singleton
class AxisHttpClient @Inject constructor(private val application: Application, private val requestCachePolicyHelper: RequestCachePolicyHelper?) {

    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BASIC)

    val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(getNetworkConnectionInterceptor())
            .addInterceptor(getCacheControlInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(NoContentInterceptor())
            .addInterceptor(loggingInterceptor)
            .cache(provideCache())
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)

    /**
     * Returns null if the cache cannot be created under the app cache directory, and the builder
     * then runs with no disk cache.
     */
    private fun provideCache(): Cache? {
        var cache: Cache? = null

        try {
            cache = Cache(File(application.cacheDir, "http-cache"), CACHE_SIZE.toLong())
        } catch (e: Exception) {
            AxisLogger.instance().e(TAG, "Could not create cache", e)
        }
        return cache
    }

    private fun getCacheControlInterceptor(): Interceptor =
        Interceptor { chain ->
            var request = chain.request()

            // Only an explicit true adds the header; a null helper or a false result leaves the
            // request unchanged.
            if (requestCachePolicyHelper?.shouldIgnoreCache(request) == true) {
                    // A request Cache-Control of no-cache makes the cache revalidate with the
                    // server instead of serving a stored response.
                    request = request.newBuilder()
                        .addHeader(CACHE_CONTROL, "no-cache")
                        .build()
            }

            chain.proceed(request)
        }

    private fun getNetworkConnectionInterceptor(): Interceptor =
            Interceptor { chain ->
                val request = chain.request()
                // When no network is reported, nothing is sent and the call fails with
                // NoConnectivityException.
                if (ControlAssistance.isNetworkAvailable(application)) {
                    chain.proceed(request)
                } else {
                    throw NoConnectivityException()
                }
            }

    companion object {

        private const val TAG = "AxisHttpClient"
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes.
         */
        private const val CACHE_SIZE = 10 * 1024 * 1024
        /**
         * Timeouts are in milliseconds: 6 s to connect, 10 s to read and 10 s to write.
         */
        private const val DEFAULT_CONNECT_TIMEOUT = 6000
        private const val DEFAULT_READ_TIMEOUT = 10000
        private const val DEFAULT_WRITE_TIMEOUT = 10000
        private const val CACHE_CONTROL = "Cache-Control"
    }
}
