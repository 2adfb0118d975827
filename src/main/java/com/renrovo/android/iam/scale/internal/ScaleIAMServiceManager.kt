/*
 * Implements ScaleIAMServiceApi as a facade that sends each call to one of seven injected service
 * providers: identity, devices, account, profile, resume points, watch list and webhooks. Apart
 * from adb2cTokenData, each member only forwards its arguments and returns the provider's
 * RequestHandler unchanged, so building the request, running it and mapping errors all happen in
 * the providers. The class keeps no state of its own. The only shared data it reads is the ADB2C
 * token map held by ServiceProviderRegistry.
 */
package com.renrovo.android.iam.scale.internal

import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.scale.api.ScaleIAMServiceApi
import com.renrovo.android.iam.scale.models.AccountParentalModel
import com.renrovo.android.iam.scale.models.AccountSettingsResponse
import com.renrovo.android.iam.scale.models.ConfirmationRequestModel
import com.renrovo.android.iam.scale.models.CreateProfileResponse
import com.renrovo.android.iam.scale.models.DeviceCodeDTO
import com.renrovo.android.iam.scale.models.DeviceModel
import com.renrovo.android.iam.scale.models.DevicePairRequestModel
import com.renrovo.android.iam.scale.models.DeviceRequestModel
import com.renrovo.android.iam.scale.models.PinRequestModel
import com.renrovo.android.iam.scale.models.PinUpdateRequestModel
import com.renrovo.android.iam.scale.models.PolicyProvider
import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.android.iam.scale.models.ResumePointModel
import com.renrovo.android.iam.scale.models.ResumePointsResponse
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.renrovo.android.iam.scale.models.WatchListResponse
import com.renrovo.android.iam.scale.models.WatchModel
import com.renrovo.android.iam.scale.service.account.AccountServiceProvider
import com.renrovo.android.iam.scale.service.devices.DevicesServiceProvider
import com.renrovo.android.iam.scale.service.identity.IdentityServiceProvider
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel
import com.renrovo.android.iam.scale.service.profile.ProfileServiceProvider
import com.renrovo.android.iam.scale.service.resumepoints.ResumePointsServiceProvider
import com.renrovo.android.iam.scale.service.watchlist.WatchListServiceProvider
import com.renrovo.android.iam.scale.service.webhooks.WebhooksServiceProvider
import com.google.gson.JsonObject

/**
 * The providers come in through the constructor as private vals, so one manager stays bound to the
 * same seven providers for its whole lifetime.
 */
internal class ScaleIAMServiceManager(
    private val identityServiceProvider: IdentityServiceProvider,
    private val accountServiceProvider: AccountServiceProvider,
    private val profileServiceProvider: ProfileServiceProvider,
    private val resumePointsServiceProvider: ResumePointsServiceProvider,
    private val devicesServiceProvider: DevicesServiceProvider,
    private val watchListServiceProvider: WatchListServiceProvider,
    private val webhooksServiceProvider: WebhooksServiceProvider
) : ScaleIAMServiceApi {
    /**
     * The identity provider is asked for a new handler on each call; nothing is cached at this
     * layer.
     */
    override fun getAuthHandler(requestModel: AuthRequestModel): RequestHandler<ServiceToken> = identityServiceProvider.getAuthRequestHandler(requestModel)

    /**
     * Returns the registry's mutable map behind a read-only Map type. It is the same object, so
     * entries written to ServiceProviderRegistry.adb2cTokenData appear here straight away.
     */
    override val adb2cTokenData: Map<String, Any>
        get() = ServiceProviderRegistry.adb2cTokenData

    /*
        Account - Auth
     */

    override val refreshTokenHandler: RequestHandler<ServiceToken>
        get() = identityServiceProvider.getRefreshTokenHandler()

    /**
     * pin is nullable and is passed on unchanged; the identity provider decides whether a null PIN
     * is accepted.
     */
    override fun getSwitchProfileHandler(profileId: String, pin: String?): RequestHandler<ServiceToken> {
        return identityServiceProvider.getSwitchProfileHandler(profileId, pin)
    }

    /**
     * The PolicyProvider is handed on unchanged. Unlike most of the mutating handlers here,
     * sign-out yields a String result rather than a Boolean.
     */
    override fun getSignOutHandler(policyProvider: PolicyProvider): RequestHandler<String> {
        return identityServiceProvider.getSignOutHandler(policyProvider)
    }

    /**
     * User info is served by the identity provider, not the account provider.
     */
    override fun getUserInfoHandler(): RequestHandler<UserInfoResponse> {
        return identityServiceProvider.getUserInfoHandler()
    }

    /**
     * requestModel is a raw Gson JsonObject, so no typed model checks its fields before they reach
     * the provider.
     */
    override fun getPatchUserInfoHandler(requestModel: JsonObject): RequestHandler<Boolean> {
        return identityServiceProvider.getPatchUserInfoHandler(requestModel)
    }

    /**
     * The metadata comes back as a plain String, so any parsing is left to the caller.
     */
    override fun getUserInfoMetadataHandler(): RequestHandler<String> {
        return identityServiceProvider.getUserInfoMetadataHandler()
    }

    /**
     * Device codes are handled by the identity provider rather than devicesServiceProvider.
     */
    override fun getCreateDeviceCodeHandler(deviceId: String): RequestHandler<DeviceCodeDTO> {
        return identityServiceProvider.getCreateDeviceCodeHandler(deviceId)
    }

    /**
     * Pairing goes through the identity provider and, like sign-in and profile switching, yields a
     * ServiceToken.
     */
    override fun getDevicePairingHandler(requestModel: DevicePairRequestModel): RequestHandler<ServiceToken> {
        return identityServiceProvider.getDevicePairingHandler(requestModel)
    }

    /*
        Devices
     */

    override fun getDeviceListHandler(): RequestHandler<List<DeviceModel>> {
        // Listing, updating and deleting devices all go to devicesServiceProvider.
        return devicesServiceProvider.getDeviceListHandler()
    }

    override fun updateDeviceHandler(
        deviceId: String,
        requestModel: DeviceRequestModel
    ): RequestHandler<Boolean> {
        // deviceId is passed through without checks; an empty or unknown id is handled by the
        // provider.
        return devicesServiceProvider.updateDeviceHandler(deviceId, requestModel)
    }

    override fun deleteDeviceHandler(deviceId: String): RequestHandler<Boolean> {
        return devicesServiceProvider.deleteDeviceHandler(deviceId)
    }

    /*
        Account - Settings
     */

    override fun getAccountSettingsHandler(): RequestHandler<AccountSettingsResponse> {
        // Account-level settings and preference buckets go to accountServiceProvider; the
        // profile-level equivalents further down go to profileServiceProvider.
        return accountServiceProvider.getAccountSettingsHandler()
    }

    override fun getAccountPreferencesBucketHandler(bucket: String): RequestHandler<JsonObject> {
        // Bucket reads come back as a Gson JsonObject, so the caller interprets the fields.
        return accountServiceProvider.getAccountPreferencesBucketHandler(bucket)
    }

    override fun putAccountPreferencesBucketHandler(
        bucket: String,
        payload: Map<String, Any>
    ): RequestHandler<Boolean> {
        // payload is a Map<String, Any> handed on as it is; its keys and value types are not
        // validated here.
        return accountServiceProvider.putAccountPreferencesBucketHandler(bucket, payload)
    }

    override fun deleteAccountPreferencesBucketHandler(bucket: String): RequestHandler<Boolean> {
        return accountServiceProvider.deleteAccountPreferencesBucketHandler(bucket)
    }

    override fun getAccountPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<JsonObject> {
        // The key-level read also returns a JsonObject, the same type as the whole-bucket read
        // above.
        return accountServiceProvider.getAccountPreferencesBucketKeyHandler(bucket, key)
    }

    override fun putAccountPreferencesBucketKeyHandler(
        bucket: String,
        key: String
    ): RequestHandler<Boolean> {
        return accountServiceProvider.putAccountPreferencesBucketKeyHandler(bucket, key)
    }

    override fun deleteAccountPreferencesBucketKeyHandler(
        bucket: String,
        key: String
    ): RequestHandler<Boolean> {
        return accountServiceProvider.deleteAccountPreferencesBucketKeyHandler(bucket, key)
    }

    /**
     * Parental settings are written from an AccountParentalModel, and the matching delete below
     * takes no arguments.
     */
    override fun putAccountParentalHandler(requestModel: AccountParentalModel): RequestHandler<Boolean> {
        return accountServiceProvider.putAccountParentalHandler(requestModel)
    }

    override fun deleteAccountParentalHandler(): RequestHandler<Boolean> {
        return accountServiceProvider.deleteAccountParentalHandler()
    }

    override fun getAccountPreferencesBucketMetadataHandler(bucket: String): RequestHandler<JsonObject> {
        // Metadata for a bucket is returned as a JsonObject, unlike the String metadata of the
        // user-info call.
        return accountServiceProvider.getAccountPreferencesBucketMetadataHandler(bucket)
    }

    /**
     * Terms-of-use and privacy-policy acceptance share ConfirmationRequestModel, and both report a
     * Boolean.
     */
    override fun postTermsOfUseHandler(requestModel: ConfirmationRequestModel): RequestHandler<Boolean> {
        return accountServiceProvider.postTermsOfUseHandler(requestModel)
    }

    override fun postPrivacyPolicyHandler(requestModel: ConfirmationRequestModel): RequestHandler<Boolean> {
        return accountServiceProvider.postPrivacyPolicyHandler(requestModel)
    }

    /*
        Profile
     */

    override fun getProfileListHandler(): RequestHandler<List<ProfileModel>> {
        // Profile calls go to profileServiceProvider. Several of them drop the interface's get
        // prefix on the provider side.
        return profileServiceProvider.getProfileListHandler()
    }

    override fun getProfileSettingsHandler(): RequestHandler<ProfileModel> {
        return profileServiceProvider.getProfileSettingsHandler()
    }

    /**
     * The interface's getPatchProfileSettingsHandler maps onto the provider's
     * patchProfileSettingsHandler.
     */
    override fun getPatchProfileSettingsHandler(requestModel: ProfileModel): RequestHandler<Boolean> {
        return profileServiceProvider.patchProfileSettingsHandler(requestModel)
    }

    /**
     * Changing a PIN uses PinUpdateRequestModel, while removing one below uses PinRequestModel.
     */
    override fun getPutProfileSettingsPinHandler(requestModel: PinUpdateRequestModel): RequestHandler<Boolean> {
        return profileServiceProvider.putProfileSettingsPinHandler(requestModel)
    }

    override fun getDeleteProfileSettingsPinHandler(requestModel: PinRequestModel): RequestHandler<Boolean> {
        return profileServiceProvider.deleteProfileSettingsPinHandler(requestModel)
    }

    /**
     * Creating a secondary profile yields a CreateProfileResponse rather than a Boolean, and
     * deleting one needs only its profileId.
     */
    override fun getCreateSecondaryProfileHandler(requestModel: ProfileRequestModel): RequestHandler<CreateProfileResponse> {
        return profileServiceProvider.createSecondaryProfileHandler(requestModel)
    }

    override fun getDeleteSecondaryProfileHandler(profileId: String): RequestHandler<Boolean> {
        return profileServiceProvider.deleteSecondaryProfileHandler(profileId)
    }

    /**
     * Profile preference reads come back as Any, unlike the JsonObject of the account-level reads,
     * so callers must check the type before using it.
     */
    override fun getProfileSettingsPreferencesBucketHandler(bucket: String): RequestHandler<Any> {
        return profileServiceProvider.getProfileSettingsPreferencesBucketHandler(bucket)
    }

    override fun putProfileSettingsPreferencesBucketHandler(
        bucket: String
    ): RequestHandler<Boolean> {
        return profileServiceProvider.putProfileSettingsPreferencesBucketHandler(bucket)
    }

    override fun getDeleteProfileSettingsPreferencesBucketHandler(
        bucket: String
    ): RequestHandler<Boolean> {
        return profileServiceProvider.deleteProfileSettingsPreferencesBucketHandler(bucket)
    }

    override fun getProfileSettingsPreferencesBucketKeyHandler(
        bucket: String,
        key: String
    ): RequestHandler<Any> {
        return profileServiceProvider.getProfileSettingsPreferencesBucketKeyHandler(bucket, key)
    }

    /**
     * The key-level put returns RequestHandler<Any>, whereas the other put handlers return
     * Boolean.
     */
    override fun putProfileSettingsPreferencesBucketKeyHandler(
        bucket: String,
        key: String
    ): RequestHandler<Any> {
        return profileServiceProvider.putProfileSettingsPreferencesBucketKeyHandler(bucket, key)
    }

    override fun deleteProfileSettingsPreferencesBucketKeyHandler(
        bucket: String,
        key: String
    ): RequestHandler<Boolean> {
        return profileServiceProvider.deleteProfileSettingsPreferencesBucketKeyHandler(bucket, key)
    }

    /**
     * The Guarded variants take an explicit profileId, while the profile-settings calls above
     * carry no profile id at this layer.
     */
    override fun putProfileSettingsGuardedHandler(profileId: String, requestModel: PinUpdateRequestModel): RequestHandler<Boolean> {
        return profileServiceProvider.putProfileSettingsGuardedHandler(profileId, requestModel)
    }

    override fun deleteProfileSettingsGuardedHandler(profileId: String): RequestHandler<Boolean> {
        // Deleting guarded settings needs only the profileId; no PIN model is passed.
        return profileServiceProvider.deleteProfileSettingsGuardedHandler(profileId)
    }

    override fun patchProfileSettingsGuardedHandler(profileId: String, requestModel: ProfileModel): RequestHandler<Boolean> {
        // This uses the same ProfileModel as the unguarded patch, plus the target profileId.
        return profileServiceProvider.patchProfileSettingsGuardedHandler(profileId, requestModel)
    }

    /*
        Resume Points
     */

    override fun getResumePointsPutContentHandler(requestModel: ResumePointModel): RequestHandler<Boolean> {
        // Resume-point handlers take a ResumePointModel for writes, a contentId for single items,
        // and page and pageSize for lists.
        return resumePointsServiceProvider.getResumePointsPutContentHandler(requestModel)
    }

    override fun getResumePointsGetContentHandler(contentId: String): RequestHandler<ResumePointModel> {
        return resumePointsServiceProvider.getResumePointsGetContentHandler(contentId)
    }

    override fun getResumePointsDeleteContentHandler(contentId: String): RequestHandler<Boolean> {
        return resumePointsServiceProvider.getResumePointsDeleteContentHandler(contentId)
    }

    override fun getResumePointsGetListHandler(
        page: Int,
        pageSize: Int
    ): RequestHandler<ResumePointsResponse> {
        // page and pageSize are passed on without range checks, so zero or negative values reach
        // the provider unchanged.
        return resumePointsServiceProvider.getResumePointsGetListHandler(page, pageSize)
    }

    /*
        Watch List
     */

    override fun getWatchListPutContentHandler(requestModel: WatchModel): RequestHandler<Boolean> {
        // The watch-list handlers match the resume-point ones one for one, using WatchModel in
        // place of ResumePointModel.
        return watchListServiceProvider.getWatchListPutContentHandler(requestModel)
    }

    override fun getWatchListGetContentHandler(contentId: String): RequestHandler<WatchModel> {
        return watchListServiceProvider.getWatchListGetContentHandler(contentId)
    }

    override fun getWatchListDeleteContentHandler(contentId: String): RequestHandler<Boolean> {
        return watchListServiceProvider.getWatchListDeleteContentHandler(contentId)
    }

    override fun getWatchListGetListHandler(
        page: Int,
        pageSize: Int
    ): RequestHandler<WatchListResponse> {
        // As with resume points, paging values are passed on without checks, and the result is a
        // WatchListResponse.
        return watchListServiceProvider.getWatchListGetListHandler(page, pageSize)
    }

    /*
        Webhooks
     */

    override fun getDeleteAccountHandler(): RequestHandler<Boolean> {
        // This reads the provider's deleteAccountHandler property instead of calling a method.
        // Whether each read returns a new handler is up to the provider.
        return webhooksServiceProvider.deleteAccountHandler
    }
}
