/*
 * Builds the request handlers for the identity service from the scope, context provider,
 * configuration, session store, converter, logger and API client held by this provider. Each of
 * the nine getters creates a fresh handler on every call, combining a subset of those shared
 * dependencies with the per-request arguments. Nothing is started here, so running the request is
 * left to the caller through the returned RequestHandler. Handlers take different subsets of the
 * dependencies, and their constructors do not all order them the same way, so positional arguments
 * must be matched with care.
 */
package com.renrovo.android.iam.scale.service.identity

import com.renrovo.android.iam.core.base.BaseServiceProvider
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.DeviceCodeDTO
import com.renrovo.android.iam.scale.models.DevicePairRequestModel
import com.renrovo.android.iam.scale.models.PolicyProvider
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.renrovo.android.iam.scale.provider.ContextProvider
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.renrovo.android.iam.scale.service.identity.handlers.AuthRequestHandler
import com.renrovo.android.iam.scale.service.identity.handlers.CreateDeviceCodeHandler
import com.renrovo.android.iam.scale.service.identity.handlers.DevicePairingHandler
import com.renrovo.android.iam.scale.service.identity.handlers.PatchUserInfoHandler
import com.renrovo.android.iam.scale.service.identity.handlers.SignOutHandler
import com.renrovo.android.iam.scale.service.identity.handlers.SwitchProfileHandler
import com.renrovo.android.iam.scale.service.identity.handlers.TokenRefreshHandler
import com.renrovo.android.iam.scale.service.identity.handlers.UserInfoHandler
import com.renrovo.android.iam.scale.service.identity.handlers.UserInfoMetadataHandler
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

class IdentityServiceProvider(
    private val scope: CoroutineScope,
    private val contextProvider: ContextProvider,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: IdentityService
) : BaseServiceProvider() {

    /**
     * This is the only handler given the contextProvider, and the only one built without the
     * scope.
     */
    fun getAuthRequestHandler(requestModel: AuthRequestModel): RequestHandler<ServiceToken> =
        AuthRequestHandler(contextProvider, config, sessionStore, logger, apiService, requestModel)

    fun getRefreshTokenHandler(): RequestHandler<ServiceToken> =
        TokenRefreshHandler(scope, config, sessionStore, logger, converter, apiService)

    /**
     * pin may be null and is forwarded unchanged.
     */
    fun getSwitchProfileHandler(profileId: String, pin: String?): RequestHandler<ServiceToken> =
        SwitchProfileHandler(scope, config, sessionStore, logger, apiService, profileId, pin)

    /**
     * This handler yields a String rather than a token, and the policyProvider is supplied per
     * call instead of being held by this provider.
     */
    fun getSignOutHandler(policyProvider: PolicyProvider): RequestHandler<String> =
        SignOutHandler(scope, config, sessionStore, logger, apiService, policyProvider)

    fun getUserInfoHandler(): RequestHandler<UserInfoResponse> =
        UserInfoHandler(scope, config, sessionStore, logger, converter, apiService)

    /**
     * Here converter comes before logger in the argument list, the reverse of the other handlers
     * that take both.
     */
    fun getPatchUserInfoHandler(requestModel: JsonObject): RequestHandler<Boolean> =
        PatchUserInfoHandler(scope, config, sessionStore, converter, logger, apiService, requestModel)

    fun getUserInfoMetadataHandler(): RequestHandler<String> =
        UserInfoMetadataHandler(scope, config, sessionStore, logger, apiService)

    /**
     * This is the only handler built without the session store, and it also gets no converter.
     */
    fun getCreateDeviceCodeHandler(deviceId: String): RequestHandler<DeviceCodeDTO> =
        CreateDeviceCodeHandler(scope, config, logger, apiService, deviceId)

    fun getDevicePairingHandler(requestModel: DevicePairRequestModel): RequestHandler<ServiceToken> =
        DevicePairingHandler(scope, config, sessionStore, logger, converter, apiService, requestModel)
}
