/*
 * Hands out request handlers for account settings, preference buckets, keys and bucket metadata,
 * the parental pin setting, and terms-of-use and privacy-policy confirmations. Each factory method
 * builds a fresh handler from the same collaborators captured at construction and adds only its
 * per-request arguments. As a result, every handler shares one coroutine scope, config, session
 * store, logger and API service. Callers get back a RequestHandler typed by its result:
 * AccountSettingsResponse for settings, JsonObject for bucket, key and metadata reads, and Boolean
 * for every write, delete or confirmation.
 */
package com.renrovo.android.iam.scale.service.account

import com.renrovo.android.iam.core.base.BaseServiceProvider
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.AccountParentalModel
import com.renrovo.android.iam.scale.models.AccountSettingsResponse
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.ConfirmationRequestModel
import com.renrovo.android.iam.scale.service.account.api.ScaleAccountApiService
import com.renrovo.android.iam.scale.service.account.handlers.DeleteAccountParentalHandler
import com.renrovo.android.iam.scale.service.account.handlers.DeleteAccountPreferencesBucketHandler
import com.renrovo.android.iam.scale.service.account.handlers.DeleteAccountPreferencesBucketKeyHandler
import com.renrovo.android.iam.scale.service.account.handlers.GetAccountPreferencesBucketHandler
import com.renrovo.android.iam.scale.service.account.handlers.GetAccountPreferencesBucketKeyHandler
import com.renrovo.android.iam.scale.service.account.handlers.GetAccountPreferencesBucketMetadataHandler
import com.renrovo.android.iam.scale.service.account.handlers.GetAccountSettingsHandler
import com.renrovo.android.iam.scale.service.account.handlers.PostPrivacyPolicyHandler
import com.renrovo.android.iam.scale.service.account.handlers.PostTermsOfUseHandler
import com.renrovo.android.iam.scale.service.account.handlers.PutAccountParentalHandler
import com.renrovo.android.iam.scale.service.account.handlers.PutAccountPreferencesBucketHandler
import com.renrovo.android.iam.scale.service.account.handlers.PutAccountPreferencesBucketKeyHandler
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

/**
 * The internal constructor keeps creation inside this module. The six dependencies are fixed for
 * the provider's lifetime and passed unchanged to each handler, so the objects given here back
 * every handler this provider builds.
 */
class AccountServiceProvider internal constructor(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val logger: ILogger,
    private val converter: DataConverter,
    private val apiService: ScaleAccountApiService
) : BaseServiceProvider() {

    /**
     * A new handler is built on every call rather than cached, so two calls give two separate
     * handler objects over the same shared scope and session store.
     */
    fun getAccountSettingsHandler(): RequestHandler<AccountSettingsResponse> = GetAccountSettingsHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
    )

    fun getAccountPreferencesBucketHandler(bucket: String): RequestHandler<JsonObject> = GetAccountPreferencesBucketHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        bucket = bucket,
    )

    /**
     * Besides the bucket, this factory carries the payload map, which matches the bucket PUT in
     * the API interface. That PUT is the only preference call there with a request body.
     */
    fun putAccountPreferencesBucketHandler(bucket: String, payload: Map<String, Any>): RequestHandler<Boolean> = PutAccountPreferencesBucketHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        bucket = bucket,
        payload = payload
    )

    fun deleteAccountPreferencesBucketHandler(bucket: String): RequestHandler<Boolean> = DeleteAccountPreferencesBucketHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        bucket = bucket,
    )

    /**
     * Unlike most factories here, this one passes no converter, and neither does the metadata
     * factory. Giving these handlers a converter would need their constructors to accept one.
     */
    fun getAccountPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<JsonObject> = GetAccountPreferencesBucketKeyHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        apiService = apiService,
        bucket = bucket,
        key = key,
    )

    fun putAccountPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Boolean> = PutAccountPreferencesBucketKeyHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        bucket = bucket,
        key = key,
    )

    fun deleteAccountPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Boolean> = DeleteAccountPreferencesBucketKeyHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        bucket = bucket,
        key = key,
    )

    /**
     * The API interface sends an AccountParentalModel as the body of a PUT to the tenant's
     * settings/pin path.
     */
    fun putAccountParentalHandler(requestModel: AccountParentalModel): RequestHandler<Boolean> = PutAccountParentalHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        requestModel = requestModel
    )

    /**
     * Needs nothing beyond the shared dependencies, since the matching DELETE on settings/pin
     * names its target only by token and tenant.
     */
    fun deleteAccountParentalHandler(): RequestHandler<Boolean> = DeleteAccountParentalHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService
    )

    /**
     * Takes no language argument; the API call itself defaults its lang query value to en.
     */
    fun getAccountPreferencesBucketMetadataHandler(bucket: String): RequestHandler<JsonObject> = GetAccountPreferencesBucketMetadataHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        apiService = apiService,
        bucket = bucket
    )

    /**
     * The terms-of-use and privacy-policy factories take the same ConfirmationRequestModel type
     * and differ only in the handler class they build, so swapping one for the other still
     * compiles.
     */
    fun postTermsOfUseHandler(requestModel: ConfirmationRequestModel): RequestHandler<Boolean> = PostTermsOfUseHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        requestModel = requestModel
    )

    fun postPrivacyPolicyHandler(requestModel: ConfirmationRequestModel): RequestHandler<Boolean> = PostPrivacyPolicyHandler(
        scope = scope,
        config = config,
        sessionStore = sessionStore,
        logger = logger,
        converter = converter,
        apiService = apiService,
        requestModel = requestModel
    )

}
