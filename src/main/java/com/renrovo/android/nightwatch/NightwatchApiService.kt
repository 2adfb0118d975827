/*
 * Builds one OkHttp client and one Retrofit instance from an NwConfig and exposes six Nightwatch
 * service providers on top of them. When a response is unauthorized, the client's authenticator
 * asks the TokenResolver for a fresh header value and resends the request. All providers share the
 * same coroutine scope, logger and token resolver, and each gets its own Retrofit-backed API
 * interface. Properties initialize top to bottom, so the logger and client exist before Retrofit,
 * and Retrofit exists before the API interfaces the providers need.
 */
package com.renrovo.android.nightwatch

import com.renrovo.android.iam.core.logging.DefaultLogger
import com.renrovo.android.iam.core.logging.handler.AndroidLogHandler
import com.renrovo.android.iam.core.logging.handler.LogHandler
import com.renrovo.android.iam.core.network.DefaultOkHttpClientFactory
import com.renrovo.android.iam.core.network.OkHttpClientFactory
import com.renrovo.android.iam.core.utils.IAMUtils
import com.renrovo.android.nightwatch.api.NightwatchApi
import com.renrovo.android.nightwatch.models.NwConfig
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.bookmark.NwBookmarkServiceProvider
import com.renrovo.android.nightwatch.service.bookmark.api.NwBookmarkApiService
import com.renrovo.android.nightwatch.service.continuewatching.NwContinueWatchingServiceProvider
import com.renrovo.android.nightwatch.service.continuewatching.api.NwContinueWatchingApiService
import com.renrovo.android.nightwatch.service.follows.NwFollowsServiceProvider
import com.renrovo.android.nightwatch.service.follows.api.NwFollowsApiService
import com.renrovo.android.nightwatch.service.profile.NwProfileServiceProvider
import com.renrovo.android.nightwatch.service.profile.api.NwProfileApiService
import com.renrovo.android.nightwatch.service.ratings.NwRatingServiceProvider
import com.renrovo.android.nightwatch.service.ratings.api.NwRatingApiService
import com.renrovo.android.nightwatch.service.watched.NwWatchedServiceProvider
import com.renrovo.android.nightwatch.service.watched.api.NwWatchedApiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NightwatchApiService(
    private val config: NwConfig,
    internal val tokenResolver: TokenResolver,
    private val httpClientFactory: OkHttpClientFactory = DefaultOkHttpClientFactory(),
    private val logHandler: LogHandler = AndroidLogHandler()
) : NightwatchApi {

    /**
     * Main.immediate runs provider coroutines on the main thread without re-dispatching when
     * already there, and SupervisorJob keeps one failed child from cancelling the others in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Output is gated by config.logEnabled and routed through logHandler, which defaults to the
     * Android log.
     */
    private val logger = DefaultLogger(config.logEnabled, logHandler)
    /**
     * newBuilder starts from the factory's client, so its settings carry over, with the
     * authenticator and interceptor added on top.
     */
    private val httpClient: OkHttpClient = httpClientFactory.create().newBuilder()
        // Retries an unauthorized request with a refreshed token, up to DEFAULT_REFRESH_COUNT times
        .authenticator { _, response ->
            val refreshCount = IAMUtils.responseCount(response)
            // Example: if responseCount gives 3, the request is rebuilt and resent once more; at
            // 4, the authenticator returns null and the unauthorized response reaches the caller.
            if (refreshCount <= DEFAULT_REFRESH_COUNT) {
                logger.d("Auto Refresh Token attempt: $refreshCount")
                val builder = response.request.newBuilder()
                try {
                    // runBlocking holds the OkHttp thread serving this call until refreshToken
                    // returns, and the returned string becomes the whole Authorization value, with
                    // no scheme prefix added here.
                    val header: String? = runBlocking { tokenResolver.refreshToken() }
                    header
                        ?.takeIf { it.isNotEmpty() }
                        ?.also { token ->
                            builder.header("Authorization", token)
                        }
                } catch (e: Exception) {
                    // A failed refresh hands the unauthorized response back to the caller.
                    logger.e(e.message)
                    return@authenticator null
                }
                // If the refresh yields a null or empty token, the request is rebuilt without a
                // new Authorization header and still sent again, counting toward the limit.
                builder.build()
            } else null
        }
        .addInterceptor { chain -> chain.proceed(chain.request()) }
        .build()

    /**
     * baseUrl comes straight from config, and Retrofit's builder throws during construction if the
     * URL is malformed or its path lacks a trailing slash.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Each interface is created on first access, and the provider fields below make that access at
     * once, so all six are built while this class is constructed.
     */
    private val profileApiService: NwProfileApiService by lazy { retrofit.create(NwProfileApiService::class.java) }
    private val bookmarkApiService: NwBookmarkApiService by lazy { retrofit.create(NwBookmarkApiService::class.java) }
    private val ratingsApiService: NwRatingApiService by lazy { retrofit.create(NwRatingApiService::class.java) }
    private val followsApiService: NwFollowsApiService by lazy { retrofit.create(NwFollowsApiService::class.java) }
    private val continueWatchingApiService: NwContinueWatchingApiService by lazy { retrofit.create(NwContinueWatchingApiService::class.java) }
    private val watchedApiService: NwWatchedApiService by lazy { retrofit.create(NwWatchedApiService::class.java) }

    /**
     * Each provider receives the shared scope, logger and resolver plus its own API interface, and
     * the resolver is the same instance the authenticator refreshes through.
     */
    override val profileService: NwProfileServiceProvider =
        NwProfileServiceProvider(scope, logger, profileApiService, tokenResolver)
    override val bookmarksService: NwBookmarkServiceProvider =
        NwBookmarkServiceProvider(scope, logger, bookmarkApiService, tokenResolver)
    override val ratingsService: NwRatingServiceProvider =
        NwRatingServiceProvider(scope, logger, ratingsApiService, tokenResolver)
    override val followsService: NwFollowsServiceProvider =
        NwFollowsServiceProvider(scope, logger, followsApiService, tokenResolver)
    override val continueWatchingService: NwContinueWatchingServiceProvider =
        NwContinueWatchingServiceProvider(scope, logger, continueWatchingApiService, tokenResolver)
    override val watchedService: NwWatchedServiceProvider =
        NwWatchedServiceProvider(scope, logger, watchedApiService, tokenResolver)

    companion object {
        // This is the upper bound compared with responseCount in the authenticator, and raising it
        // permits more resends before the unauthorized response is returned.
        private const val DEFAULT_REFRESH_COUNT = 3
    }
}
