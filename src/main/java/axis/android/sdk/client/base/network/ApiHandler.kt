/*
 * Sets up the service client used by the generated API. At construction it takes the shared OkHttp
 * builder from AxisHttpClient, adds an auth interceptor and a base-URL selection interceptor, and
 * installs the Retrofit builder from AxisRetrofit. Each createService call then builds clients
 * from that state, so createAdapter must run first, and the init block makes sure it does.
 */
package axis.android.sdk.client.base.network

import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.util.JsonParseUtil
import axis.android.sdk.service.ApiClient
import axis.android.sdk.service.model.ServiceError
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
open class ApiHandler @Inject constructor(
        private val httpClient: AxisHttpClient,
        private val retrofit: AxisRetrofit,
        private val sessionManager: SessionManager,
        private val featureFlagManager: FeatureFlagManager
) : ApiClient() {

    init {
        createAdapter()
    }

    open fun createAdapter(): Retrofit.Builder {

        configureFromOkclient(httpClient.okHttpClient.build())
        // These two interceptors are added after configureFromOkclient receives the built
        // AxisHttpClient client, and they go on okBuilder.
        addAuthToOkBuilder()
        addBaseUrlSelectionToOkBuilder()

        setAdapterBuilder(retrofit.retrofitBuilder)

        return adapterBuilder
    }

    private fun addAuthToOkBuilder() {
        okBuilder.addInterceptor(AuthInterceptor(sessionManager, this, featureFlagManager))
    }

    private fun addBaseUrlSelectionToOkBuilder() {
        okBuilder.addInterceptor(BaseUrlSelectionInterceptor(retrofit.baseUrl, retrofit.baseUrlCdn))
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit instance, so anything added to okBuilder
     * before the call also applies to the service it creates.
     */
    override fun <S> createService(serviceClass: Class<S>): S {

        return adapterBuilder
                .client(okBuilder.build())
                .build()
                .create(serviceClass)
    }

    companion object {

        /**
         * Returns null for null input; otherwise it returns whatever JsonParseUtil produces when
         * it maps the JSON to ServiceError.
         */
        @JvmStatic
        fun getServiceError(serviceErrorJson: String?): ServiceError? =
                serviceErrorJson?.let {
                    JsonParseUtil.fromJson(it, ServiceError::class.java)
                }
    }
}
