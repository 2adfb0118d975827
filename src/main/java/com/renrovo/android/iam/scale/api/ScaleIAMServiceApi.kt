package com.renrovo.android.iam.scale.api

import com.renrovo.android.iam.core.api.IAMServiceApi
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.models.ServiceToken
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
import com.renrovo.android.iam.scale.models.PolicyType
import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.android.iam.scale.models.ResumePointModel
import com.renrovo.android.iam.scale.models.ResumePointsResponse
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.renrovo.android.iam.scale.models.WatchListResponse
import com.renrovo.android.iam.scale.models.WatchModel
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel
import com.google.gson.JsonObject

/**
 * Scale extension of [IAMServiceApi].
 *
 * Each method returns a [RequestHandler] for a single request.
 */
interface ScaleIAMServiceApi : IAMServiceApi {

    /** Returns token data specific to the ADB2C auth provider. */
    val adb2cTokenData: Map<String, Any>

    /** Returns a handler to fetch user info. */
    fun getUserInfoHandler(): RequestHandler<UserInfoResponse>

    /** Returns a handler to partially update user info. */
    fun getPatchUserInfoHandler(requestModel: JsonObject): RequestHandler<Boolean>

    /** Returns a handler to fetch the list of profiles. */
    fun getProfileListHandler(): RequestHandler<List<ProfileModel>>

    /** Returns a handler that authenticates with the given request and yields a [ServiceToken]. */
    fun getAuthHandler(requestModel: AuthRequestModel): RequestHandler<ServiceToken>

    /**
     * Returns a handler to sign out the current user.
     * Default policy is [PolicyType.SIGN_OUT].
     */
    fun getSignOutHandler(policyProvider: PolicyProvider = PolicyType.SIGN_OUT): RequestHandler<String>

    /** Returns a handler to request a device pairing code. */
    fun getCreateDeviceCodeHandler(deviceId: String): RequestHandler<DeviceCodeDTO>

    /** Returns a handler to complete device pairing and obtain a token. */
    fun getDevicePairingHandler(requestModel: DevicePairRequestModel): RequestHandler<ServiceToken>

    /** Returns a handler to refresh the token. */
    val refreshTokenHandler: RequestHandler<ServiceToken>

    // ---- Account settings ----

    /** Returns a handler to fetch account settings. */
    fun getAccountSettingsHandler(): RequestHandler<AccountSettingsResponse>

    /** Returns a handler to update account parental settings. */
    fun putAccountParentalHandler(requestModel: AccountParentalModel): RequestHandler<Boolean>

    /** Returns a handler to delete account parental settings. */
    fun deleteAccountParentalHandler(): RequestHandler<Boolean>

    // ---- Preferences (scoped under account or profile) ----

    /** Returns a handler to fetch all preferences in a bucket (account scope). */
    fun getAccountPreferencesBucketHandler(bucket: String): RequestHandler<JsonObject>

    /** Returns a handler to replace all preferences in a bucket (account scope). */
    fun putAccountPreferencesBucketHandler(bucket: String, payload: Map<String, Any>): RequestHandler<Boolean>

    /** Returns a handler to delete a preferences bucket (account scope). */
    fun deleteAccountPreferencesBucketHandler(bucket: String): RequestHandler<Boolean>

    /** Returns a handler to fetch metadata of a preferences bucket (account scope). */
    fun getAccountPreferencesBucketMetadataHandler(bucket: String): RequestHandler<JsonObject>

    /** Returns a handler to fetch a single preference key (account scope). */
    fun getAccountPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<JsonObject>

    /** Returns a handler to update a single preference key (account scope). */
    fun putAccountPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Boolean>

    /** Returns a handler to delete a single preference key (account scope). */
    fun deleteAccountPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Boolean>

    /** Returns a handler to fetch all preferences in a bucket (profile scope). */
    fun getProfileSettingsPreferencesBucketHandler(bucket: String): RequestHandler<Any>

    /** Returns a handler to fetch a single preference key (profile scope). */
    fun getProfileSettingsPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Any>

    /** Returns a handler to update a preferences bucket (profile scope). */
    fun putProfileSettingsPreferencesBucketHandler(bucket: String): RequestHandler<Boolean>

    /** Returns a handler to update a single preference key (profile scope). */
    fun putProfileSettingsPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Any>

    /** Returns a handler to delete a preferences bucket (profile scope). */
    fun getDeleteProfileSettingsPreferencesBucketHandler(bucket: String): RequestHandler<Boolean>

    /** Returns a handler to delete a single preference key (profile scope). */
    fun deleteProfileSettingsPreferencesBucketKeyHandler(bucket: String, key: String): RequestHandler<Boolean>

    // ---- Devices ----

    /** Returns a handler to list the user's devices. */
    fun getDeviceListHandler(): RequestHandler<List<DeviceModel>>

    /** Returns a handler to update a device. */
    fun updateDeviceHandler(deviceId: String, requestModel: DeviceRequestModel): RequestHandler<Boolean>

    /** Returns a handler to delete a device by its ID. */
    fun deleteDeviceHandler(deviceId: String): RequestHandler<Boolean>

    // ---- Profiles ----

    /** Returns a handler to fetch the currently active profile. */
    fun getProfileSettingsHandler(): RequestHandler<ProfileModel>

    /** Returns a handler to switch to a different profile using its PIN. */
    fun getSwitchProfileHandler(profileId: String, pin: String?): RequestHandler<ServiceToken>

    /** Returns a handler to create a secondary profile. */
    fun getCreateSecondaryProfileHandler(requestModel: ProfileRequestModel): RequestHandler<CreateProfileResponse>

    /** Returns a handler to delete a secondary profile. */
    fun getDeleteSecondaryProfileHandler(profileId: String): RequestHandler<Boolean>

    /** Returns a handler to update the active profile. */
    fun getPatchProfileSettingsHandler(requestModel: ProfileModel): RequestHandler<Boolean>

    /** Returns a handler to delete the current profile's PIN. */
    fun getDeleteProfileSettingsPinHandler(requestModel: PinRequestModel): RequestHandler<Boolean>

    /** Returns a handler to update the profile PIN. */
    fun getPutProfileSettingsPinHandler(requestModel: PinUpdateRequestModel): RequestHandler<Boolean>

    // ---- Guarded profile operations ----

    /** Returns a guarded handler to update a profile. */
    fun putProfileSettingsGuardedHandler(profileId: String, requestModel: PinUpdateRequestModel): RequestHandler<Boolean>

    /** Returns a guarded handler to partially update a profile. */
    fun patchProfileSettingsGuardedHandler(profileId: String, requestModel: ProfileModel): RequestHandler<Boolean>

    /** Returns a guarded handler to delete a profile. */
    fun deleteProfileSettingsGuardedHandler(profileId: String): RequestHandler<Boolean>

    // ---- Policy ----

    /** Returns a handler to confirm privacy policy acceptance. */
    fun postPrivacyPolicyHandler(requestModel: ConfirmationRequestModel): RequestHandler<Boolean>

    /** Returns a handler to confirm terms of use acceptance. */
    fun postTermsOfUseHandler(requestModel: ConfirmationRequestModel): RequestHandler<Boolean>

    // ---- Resume points ----

    /** Returns a handler to update a resume point for a content item. */
    fun getResumePointsPutContentHandler(requestModel: ResumePointModel): RequestHandler<Boolean>

    /**
     * Returns a handler to fetch a page of resume point results.
     *
     * @param page page number (first page = 1)
     * @param pageSize number of items per page
     */
    fun getResumePointsGetListHandler(
        page: Int = 1,
        pageSize: Int = 10
    ): RequestHandler<ResumePointsResponse>

    /** Returns a handler to fetch the resume point for a specific content item. */
    fun getResumePointsGetContentHandler(contentId: String): RequestHandler<ResumePointModel>

    /** Returns a handler to delete the resume point for a specific content item. */
    fun getResumePointsDeleteContentHandler(contentId: String): RequestHandler<Boolean>

    // ---- Watch list ----

    /** Returns a handler to add or update a watchlist item. */
    fun getWatchListPutContentHandler(requestModel: WatchModel): RequestHandler<Boolean>

    /**
     * Returns a handler to fetch a page of watchlist items.
     *
     * @param page page number (first page = 1)
     * @param pageSize number of items per page
     */
    fun getWatchListGetListHandler(page: Int = 1, pageSize: Int = 10): RequestHandler<WatchListResponse>

    /** Returns a handler to fetch a watchlist item for a specific content ID. */
    fun getWatchListGetContentHandler(contentId: String): RequestHandler<WatchModel>

    /** Returns a handler to delete a watchlist item by content ID. */
    fun getWatchListDeleteContentHandler(contentId: String): RequestHandler<Boolean>

    /** Returns a handler to delete the user's account. */
    fun getDeleteAccountHandler(): RequestHandler<Boolean>

    /** Returns a handler to fetch the user's info metadata. */
    fun getUserInfoMetadataHandler(): RequestHandler<String>
}
