/*
 * Builds request handlers for the profile endpoints. Each public method constructs a new handler,
 * passing the scope, config, session store, converter, logger and API service held by the
 * provider, plus that call's own arguments: a request model, profile id, bucket name or key.
 * Nothing is cached, so every call yields a fresh handler whose per-call arguments are fixed when
 * it is constructed. The API service is handed to the handlers rather than called here, and each
 * method's RequestHandler type parameter matches the result the caller receives.
 */
package com.renrovo.android.iam.scale.service.profile

import com.renrovo.android.iam.core.base.BaseServiceProvider
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.CreateProfileResponse
import com.renrovo.android.iam.scale.models.PinRequestModel
import com.renrovo.android.iam.scale.models.PinUpdateRequestModel
import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import com.renrovo.android.iam.scale.service.profile.handlers.CreateSecondaryProfileHandler
import com.renrovo.android.iam.scale.service.profile.handlers.DeleteProfileSettingsGuardedHandler
import com.renrovo.android.iam.scale.service.profile.handlers.DeleteProfileSettingsPinHandler
import com.renrovo.android.iam.scale.service.profile.handlers.DeleteProfileSettingsPreferencesBucketHandler
import com.renrovo.android.iam.scale.service.profile.handlers.DeleteProfileSettingsPreferencesBucketKeyHandler
import com.renrovo.android.iam.scale.service.profile.handlers.DeleteSecondaryProfileHandler
import com.renrovo.android.iam.scale.service.profile.handlers.GetProfileListHandler
import com.renrovo.android.iam.scale.service.profile.handlers.GetProfileSettingsHandler
import com.renrovo.android.iam.scale.service.profile.handlers.GetProfileSettingsPreferencesBucketHandler
import com.renrovo.android.iam.scale.service.profile.handlers.GetProfileSettingsPreferencesBucketKeyHandler
import com.renrovo.android.iam.scale.service.profile.handlers.PatchProfileSettingsGuardedHandler
import com.renrovo.android.iam.scale.service.profile.handlers.PatchProfileSettingsHandler
import com.renrovo.android.iam.scale.service.profile.handlers.PutProfileSettingsGuardedHandler
import com.renrovo.android.iam.scale.service.profile.handlers.PutProfileSettingsPinHandler
import com.renrovo.android.iam.scale.service.profile.handlers.PutProfileSettingsPreferencesBucketHandler
import com.renrovo.android.iam.scale.service.profile.handlers.PutProfileSettingsPreferencesBucketKeyHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor parameters are the dependencies shared by every handler built here. The same
 * scope, session store and API service instances go to each handler, so handlers created from one
 * provider share that state.
 */
internal class ProfileServiceProvider(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleProfileApiService
) : BaseServiceProvider() {

    /**
     * Arguments are positional and their order differs from handler to handler. Here the API
     * service and logger come before the converter, so any reordering must follow that handler's
     * own constructor.
     */
    fun getProfileListHandler(): RequestHandler<List<ProfileModel>> {
        return GetProfileListHandler(scope, config, sessionStore, apiService, logger, converter)
    }

    /**
     * Unlike the list handler, this one receives no converter; only scope, config, session store,
     * API service and logger are passed.
     */
    fun getProfileSettingsHandler(): RequestHandler<ProfileModel> {
        return GetProfileSettingsHandler(scope, config, sessionStore, apiService, logger)
    }

    /**
     * The request model is captured at construction. To send different settings, build a new
     * handler rather than reusing this one.
     */
    fun patchProfileSettingsHandler(requestModel: ProfileModel): RequestHandler<Boolean> {
        return PatchProfileSettingsHandler(
            scope, config, sessionStore, converter, apiService, logger, requestModel
        )
    }

    /**
     * Takes the PIN update model, whereas the delete below takes the plainer PinRequestModel. The
     * two must not be swapped, because each matches the body type of its endpoint.
     */
    fun putProfileSettingsPinHandler(requestModel: PinUpdateRequestModel): RequestHandler<Boolean> {
        return PutProfileSettingsPinHandler(
            scope, config, sessionStore, converter, apiService, logger, requestModel
        )
    }

    fun deleteProfileSettingsPinHandler(requestModel: PinRequestModel): RequestHandler<Boolean> {
        return DeleteProfileSettingsPinHandler(
            scope, config, sessionStore, converter, apiService, logger, requestModel
        )
    }

    /**
     * The order here is logger then converter, the reverse of the PIN handlers above. The result
     * type is CreateProfileResponse rather than Boolean.
     */
    fun createSecondaryProfileHandler(requestModel: ProfileRequestModel): RequestHandler<CreateProfileResponse> {
        return CreateSecondaryProfileHandler(
            scope, config, sessionStore, logger, converter, apiService, requestModel
        )
    }

    /**
     * The profile id is passed through unchanged as the last argument, after the API service,
     * logger and converter.
     */
    fun deleteSecondaryProfileHandler(profileId: String): RequestHandler<Boolean> {
        return DeleteSecondaryProfileHandler(
            scope, config, sessionStore, apiService, logger, converter, profileId
        )
    }

    /**
     * Only the bucket name is supplied. The handler's result is typed Any because the matching
     * endpoint declares no concrete model.
     */
    fun getProfileSettingsPreferencesBucketHandler(bucket: String): RequestHandler<Any> {
        return GetProfileSettingsPreferencesBucketHandler(
            scope, config, sessionStore, converter, apiService, logger, bucket
        )
    }

    /**
     * No value or model parameter exists here, only the bucket name, which mirrors the bucket PUT
     * endpoint that has no request body.
     */
    fun putProfileSettingsPreferencesBucketHandler(bucket: String): RequestHandler<Boolean> {
        return PutProfileSettingsPreferencesBucketHandler(
            scope, config, sessionStore, converter, apiService, logger, bucket
        )
    }

    fun deleteProfileSettingsPreferencesBucketHandler(bucket: String): RequestHandler<Boolean> {
        return DeleteProfileSettingsPreferencesBucketHandler(
            scope, config, sessionStore, converter, apiService, logger, bucket
        )
    }

    /**
     * Like the settings getter, this handler gets no converter. Bucket and key are passed in that
     * order and must not be swapped, since they fill separate path segments.
     */
    fun getProfileSettingsPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Any> {
        return GetProfileSettingsPreferencesBucketKeyHandler(
            scope, config, sessionStore, apiService, logger, bucket, key
        )
    }

    /**
     * Its result is typed RequestHandler<Any>, unlike the Boolean of the other write handlers, so
     * callers cannot treat its result as a success flag.
     */
    fun putProfileSettingsPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Any> {
        return PutProfileSettingsPreferencesBucketKeyHandler(
            scope, config, sessionStore, converter, apiService, logger, bucket, key
        )
    }

    fun deleteProfileSettingsPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Boolean> {
        return DeleteProfileSettingsPreferencesBucketKeyHandler(
            scope, config, sessionStore, converter, apiService, logger, bucket, key
        )
    }

    // Guarded Profile
    fun putProfileSettingsGuardedHandler(profileId: String, requestModel: PinUpdateRequestModel): RequestHandler<Boolean> {
        // The guarded handlers take an explicit profile id in addition to the tenant-scoped
        // session data, which lets one caller act on a profile other than its own.
        return PutProfileSettingsGuardedHandler(
            scope, config, sessionStore, converter, apiService, logger, profileId, requestModel
        )
    }

    /**
     * Only the profile id is supplied; no PIN model is carried for this delete.
     */
    fun deleteProfileSettingsGuardedHandler(profileId: String): RequestHandler<Boolean> {
        return DeleteProfileSettingsGuardedHandler(
            scope, config, sessionStore, converter, apiService, logger, profileId
        )
    }

    /**
     * Takes a full ProfileModel like the unguarded patch, and adds the target profile id before
     * it.
     */
    fun patchProfileSettingsGuardedHandler(profileId: String, requestModel: ProfileModel): RequestHandler<Boolean> {
        return PatchProfileSettingsGuardedHandler(
            scope, config, sessionStore, converter, apiService, logger, profileId, requestModel
        )
    }
}
