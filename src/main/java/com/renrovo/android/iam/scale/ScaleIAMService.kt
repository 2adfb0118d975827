/*
 * Assembles one IAM service object from networking, storage, session and per-feature parts, all
 * built in the order their properties are declared. One OkHttp client is shared by two Retrofit
 * instances, one for the Scale API base URL and one for the identity tenant. The client retries
 * failed-auth requests after refreshing the token and turns 204 replies into 200. A
 * shared-preferences session store feeds every feature provider, and the providers are grouped in
 * a manager exposed as `services`. The init block then publishes the logger, storage, config and
 * identity service to the global ServiceProviderRegistry.
 */
package com.renrovo.android.iam.scale

import android.content.Context
import com.renrovo.android.iam.core.base.BaseIAMService
import com.renrovo.android.iam.core.common.await
import com.renrovo.android.iam.core.common.safe
import com.renrovo.android.iam.core.converter.JsonDataConverter
import com.renrovo.android.iam.core.logging.DefaultLogger
import com.renrovo.android.iam.core.logging.handler.AndroidLogHandler
import com.renrovo.android.iam.core.logging.handler.LogHandler
import com.renrovo.android.iam.core.network.DefaultOkHttpClientFactory
import com.renrovo.android.iam.core.network.OkHttpClientFactory
import com.renrovo.android.iam.core.session.DefaultSessionProvider
import com.renrovo.android.iam.core.session.DefaultSessionStore
import com.renrovo.android.iam.core.session.SessionProvider
import com.renrovo.android.iam.core.storage.SharedPrefsStorage
import com.renrovo.android.iam.core.utils.IAMUtils
import com.renrovo.android.iam.scale.api.ScaleIAMServiceApi
import com.renrovo.android.iam.scale.internal.ScaleIAMServiceManager
import com.renrovo.android.iam.scale.internal.ServiceProviderRegistry
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.provider.SimpleContextProvider
import com.renrovo.android.iam.scale.service.account.AccountServiceProvider
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import com.renrovo.android.iam.scale.service.devices.DevicesServiceProvider
import com.renrovo.android.iam.scale.service.devices.api.ScaleDevicesApiService
import com.renrovo.android.iam.scale.service.identity.IdentityServiceProvider
import com.renrovo.android.iam.scale.service.identity.api.ScaleIdentityApiService
import com.renrovo.android.iam.scale.service.identity.manager.IdentityServiceManager
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.Adb2cIdentityProvider
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.api.AzureIdentityApiService
import com.renrovo.android.iam.scale.service.profile.ProfileServiceProvider
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import com.renrovo.android.iam.scale.service.resumepoints.ResumePointsServiceProvider
import com.renrovo.android.iam.scale.service.resumepoints.api.ScaleResumePointsApiService
import com.renrovo.android.iam.scale.service.watchlist.WatchListServiceProvider
import com.renrovo.android.iam.scale.service.watchlist.api.ScaleWatchListApiService
import com.renrovo.android.iam.scale.service.webhooks.WebhooksServiceProvider
import com.renrovo.android.iam.scale.service.webhooks.api.ScaleWebhooksApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection

/**
 * Takes the caller's context and config, with an injectable HTTP client factory and log handler so
 * tests or hosts can supply their own.
 */
class ScaleIAMService constructor(
    context: Context,
    private val config: Config,
    private val httpClientFactory: OkHttpClientFactory = DefaultOkHttpClientFactory(),
    private val logHandler: LogHandler = AndroidLogHandler(),
) : BaseIAMService<ScaleIAMServiceApi>() {

    companion object {
        /**
         * Upper bound checked against IAMUtils.responseCount: counts 1 to 3 lead to a refresh and
         * retry, and a count of 4 makes the authenticator return null so OkHttp hands the failing
         * response back.
         */
        private const val DEFAULT_REFRESH_ATTEMPT_COUNT = 3
    }

    /**
     * SupervisorJob keeps one failing provider coroutine from cancelling the others, and
     * Main.immediate runs work at once when already on the main thread instead of posting it.
     */
    private val scope = CoroutineScope(SupervisorJob(parent = null) + Dispatchers.Main.immediate)

    private val logger = DefaultLogger(config.logEnabled, logHandler)

    /**
     * Only the application context is kept, so a shorter-lived Context passed in is not retained
     * by this long-lived object.
     */
    private val contextProvider = SimpleContextProvider(context.applicationContext)

    /**
     * The authenticator lambda reads sessionStore and serviceManager, which are declared further
     * down; it runs only when a request gets an auth challenge, after construction has assigned
     * them.
     */
    private val httpClient = httpClientFactory.create()
        .newBuilder()
        .authenticator { _, response ->
            if (config.autoRefreshToken && sessionStore.isLoggedIn()) {
                val refreshAttemptCount = IAMUtils.responseCount(response)
                // Auto refresh happens only when enabled in config and a session exists; otherwise
                // null ends the retry chain.
                if (refreshAttemptCount <= DEFAULT_REFRESH_ATTEMPT_COUNT) {
                    var refreshFailed = false
                    response.request.newBuilder().apply {
                        // runBlocking parks the OkHttp worker thread until the refresh coroutine
                        // finishes, because the authenticator must return the retry request
                        // synchronously.
                        runBlocking {
                            try {
                                logger.d("Auto Refresh Token attempt: $refreshAttemptCount")
                                val newSession =
                                    serviceManager.refreshTokenHandler.await()
                                // The header is read back from the session store after the await,
                                // so it carries whatever token the refresh stored there.
                                val authHeader =
                                    sessionStore.getToken()?.formattedAccessToken.safe("")
                                header(
                                    "Authorization", authHeader
                                )
                            } catch (e: Exception) {
                                e.message
                                logger.e(e.message)
                                // On any failure the flag makes takeUnless turn the built request
                                // into null, which tells OkHttp not to retry.
                                refreshFailed = true
                            }
                        }
                    }.build().takeUnless { refreshFailed }
                } else null
            } else null
        }
        .addInterceptor { chain ->
            var request: Request = chain.request()
            var response: Response = chain.proceed(request)
            // A 204 is rewritten to 200 while the body and headers are kept; every other status
            // passes through unchanged.
            if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                response = response
                    .newBuilder()
                    .code(HttpURLConnection.HTTP_OK)
                    .build()
            }
            response
        }
        .build()

    /**
     * A non-null "axis.api.base" system property takes precedence over config.baseUrl. Retrofit
     * rejects a base URL whose path does not end in '/', so construction fails there on such a
     * value.
     */
    private val scaleRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("axis.api.base") ?: config.baseUrl)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * Shares httpClient, so identity tenant calls also pass through the authenticator and the 204
     * interceptor.
     */
    private val azureRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(config.idpTenant.baseUrl)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * These lazy services are first read by the initializers of identityProvider, identityService
     * and serviceManager, so all of them are created during construction; the Retrofit fields must
     * stay declared above those users.
     */
    private val azureIdentityApiService by lazy {
        azureRetrofit.create(AzureIdentityApiService::class.java)
    }
    private val scaleIdentityApiService by lazy {
        scaleRetrofit.create(ScaleIdentityApiService::class.java)
    }
    private val scaleAccountApiService by lazy {
        scaleRetrofit.create(ScaleAccountApiService::class.java)
    }
    private val scaleProfileApiService by lazy {
        scaleRetrofit.create(ScaleProfileApiService::class.java)
    }
    private val scaleDevicesApiService by lazy {
        scaleRetrofit.create(ScaleDevicesApiService::class.java)
    }
    private val scaleResumePointsApiService by lazy {
        scaleRetrofit.create(ScaleResumePointsApiService::class.java)
    }
    private val scaleWatchListApiService by lazy {
        scaleRetrofit.create(ScaleWatchListApiService::class.java)
    }
    private val scaleWebhooksApiService by lazy {
        scaleRetrofit.create(ScaleWebhooksApiService::class.java)
    }

    private val jsonDataConverter = JsonDataConverter()
    private val storage = SharedPrefsStorage(context, jsonDataConverter)
    /**
     * Same store the authenticator checks for login state and reads the refreshed token from.
     */
    private val sessionStore = DefaultSessionStore(storage)
    private val defaultSessionProvider = DefaultSessionProvider(sessionStore)
    /**
     * Identity flow uses the tenant Retrofit through the Azure service and the Scale Retrofit for
     * its own identity endpoints.
     */
    private val identityProvider = Adb2cIdentityProvider(azureIdentityApiService)
    private val identityService = IdentityServiceManager(identityProvider, scaleIdentityApiService)

    /**
     * Each provider gets the same scope, config, session store, logger and converter, so they see
     * one shared session. The authenticator reaches refreshTokenHandler through this manager.
     */
    private val serviceManager = ScaleIAMServiceManager(
        IdentityServiceProvider(
            scope,
            contextProvider,
            config,
            sessionStore,
            jsonDataConverter,
            logger,
            identityService
        ),
        AccountServiceProvider(
            scope,
            config,
            sessionStore,
            logger,
            jsonDataConverter,
            scaleAccountApiService
        ),
        ProfileServiceProvider(
            scope,
            config,
            sessionStore,
            jsonDataConverter,
            logger,
            scaleProfileApiService
        ),
        ResumePointsServiceProvider(
            scope,
            config,
            sessionStore,
            jsonDataConverter,
            logger,
            scaleResumePointsApiService
        ),
        DevicesServiceProvider(
            scope,
            config,
            sessionStore,
            jsonDataConverter,
            logger,
            scaleDevicesApiService
        ),
        WatchListServiceProvider(
            scope,
            config,
            sessionStore,
            jsonDataConverter,
            logger,
            scaleWatchListApiService
        ),
        WebhooksServiceProvider(
            scope,
            config,
            sessionStore,
            jsonDataConverter,
            logger,
            scaleWebhooksApiService
        )
    )

    /**
     * Declared after all properties, so it runs once they are initialised. The registry is
     * accessed statically, so a second instance overwrites these values for everyone.
     */
    init {
        ServiceProviderRegistry.logger = logger
        ServiceProviderRegistry.storage = storage
        ServiceProviderRegistry.config = config
        ServiceProviderRegistry.identityService = identityService
    }

    /**
     * Callers get the manager itself, typed as the public API.
     */
    override val services: ScaleIAMServiceApi
        get() = serviceManager

    override val sessionProvider: SessionProvider
        get() = defaultSessionProvider

    /**
     * Fixed identifier and version reported to the base service.
     */
    override val name: String
        get() = "scale-api"

    override val version: String
        get() = "1.0.2"
}
