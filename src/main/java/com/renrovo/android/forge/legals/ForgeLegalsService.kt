/*
 * Builds the legals client: one OkHttp client, a Retrofit instance on the configured base URL with
 * Gson conversion, and a lazily created API service, then wraps each request model in a new
 * handler for terms and conditions or for the privacy policy. Every handler receives the same
 * coroutine scope, logger and API service owned by this object, so creating many handlers adds no
 * new clients.
 */
package com.renrovo.android.forge.legals

import com.renrovo.android.forge.legals.api.LegalsApi
import com.renrovo.android.forge.legals.model.LegalResponse
import com.renrovo.android.forge.legals.model.LegalsConfig
import com.renrovo.android.forge.legals.model.LegalsRequestModel
import com.renrovo.android.forge.legals.service.api.ForgeLegalsApiService
import com.renrovo.android.forge.legals.service.handlers.PrivacyPolicyGetHandler
import com.renrovo.android.forge.legals.service.handlers.TermsAndConditionsGetHandler
import com.renrovo.android.iam.core.logging.DefaultLogger
import com.renrovo.android.iam.core.logging.handler.AndroidLogHandler
import com.renrovo.android.iam.core.logging.handler.LogHandler
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.network.DefaultOkHttpClientFactory
import com.renrovo.android.iam.core.network.OkHttpClientFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ForgeLegalsService(
    private val config: LegalsConfig,
    private val httpClientFactory: OkHttpClientFactory = DefaultOkHttpClientFactory(),
    private val logHandler: LogHandler = AndroidLogHandler(),
) : LegalsApi {

    /**
     * Main.immediate runs work at once when already on the main thread, and the SupervisorJob
     * stops one failed child from cancelling the other handlers sharing this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private val logger = DefaultLogger(config.logEnabled, logHandler)
    private val httpClient: OkHttpClient = httpClientFactory.create()

    private val forgeRetrofit =
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * Created on first use, which is when the first handler is built, because each handler
     * constructor receives the resolved service.
     */
    private val scaleLegalApiService: ForgeLegalsApiService by lazy {
        forgeRetrofit.create(ForgeLegalsApiService::class.java)
    }

    override fun getTermsAndConditionGetHandler(requestModel: LegalsRequestModel): RequestHandler<LegalResponse> =
        TermsAndConditionsGetHandler(
            scope,
            logger,
            scaleLegalApiService,
            requestModel,
        )

    override fun getPrivacyPolicyGetHandler(requestModel: LegalsRequestModel): RequestHandler<LegalResponse> =
        PrivacyPolicyGetHandler(
            scope,
            logger,
            scaleLegalApiService,
            requestModel,
        )
}
