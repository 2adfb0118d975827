/*
 * Wraps the identity service and the legals service as Rx Singles and Completables with schedulers
 * applied, and keeps AccountModel, SessionManager and the login-hint preference in step with what
 * those calls return. Sign-in runs requestAuth, saves the token, loads account settings (which
 * creates the account if needed), then loads user info and the current profile, and finally checks
 * legal acceptance. Profile changes reload the profile list through ScaleProfileActions before
 * notifying the model. Parental settings re-fetch account settings so the local rating and pin
 * flag match the server. requestWriteToken asks for a SETTINGS_WRITE token only when the cached
 * one is missing or near expiry.
 */
package axis.android.sdk.client.scaleidentity.account

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.profile.ScaleProfileActions
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.rx.RxWrapper.toRxCompletable
import axis.android.sdk.client.rx.RxWrapper.toRxSingle
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.Account
import axis.android.sdk.service.model.AccountDevices
import axis.android.sdk.service.model.Device
import axis.android.sdk.service.model.ProfileDetail

import com.google.gson.JsonObject
import com.renrovo.android.forge.legals.ForgeLegalsService
import com.renrovo.android.forge.legals.model.LegalResponse
import com.renrovo.android.forge.legals.model.LegalsRequestModel
import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.scale.ScaleIAMService
import com.renrovo.android.iam.scale.models.AccountParentalModel
import com.renrovo.android.iam.scale.models.AccountSettingsResponse
import com.renrovo.android.iam.scale.models.ConfirmationRequestModel
import com.renrovo.android.iam.scale.models.DeviceCodeResponse
import com.renrovo.android.iam.scale.models.DevicePairRequestModel
import com.renrovo.android.iam.scale.models.DeviceRequestModel
import com.renrovo.android.iam.scale.models.PinUpdateRequestModel
import com.renrovo.android.iam.scale.models.PolicyType
import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.android.iam.scale.models.ScopeProvider
import com.renrovo.android.iam.scale.models.ScopeType
import com.renrovo.android.iam.scale.models.UserInfoResponse
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.DateTime

class ScaleAccountActions @Inject constructor(
        private val scaleIAMService: ScaleIAMService,
        private val forgeLegalsService: ForgeLegalsService,
        internal val accountModel: AccountModel,
        private val sessionManager: SessionManager,
        private val profileActions: ScaleProfileActions,
        private val storeManager: PreferenceStoreManager) {

    /**
     * Read once at construction; every handler call in this class goes through this reference.
     */
    private val scaleIamServiceApi = scaleIAMService.services

    fun requestDeviceCode(deviceId: String): Single<DeviceCodeResponse> {
        // The handler result wraps the payload, so map unwraps its response field before emitting.
        return scaleIamServiceApi.getCreateDeviceCodeHandler(deviceId)
                .toRxSingle()
                .map { it.response }
                .compose(RxUtils.Singles.setSchedulers())
    }

    fun pinPairDevice(requestModel: DevicePairRequestModel): Single<ServiceToken> {
        // The token is stored, including the login hint, before the subscriber receives it.
        return scaleIamServiceApi.getDevicePairingHandler(requestModel)
                .toRxSingle()
                .doOnSuccess { saveAccessToken(it) }
                .compose(RxUtils.Singles.setSchedulers())
    }

    /**
     * Order matters: the token is saved first, then account settings create accountModel.account
     * if it is null, and only then does user info fill it in. Fetching user info before settings
     * on a fresh model would drop id, email and names. Legal terms not accepted end the stream only
     * after user info has announced the sign-in, so the app restarts into the terms screen.
     */
    fun signIn(policyType: PolicyType): Single<ProfileDetail> {
        return requestAuth(policyType)
                .doOnSuccess { saveAccessToken(it) }
                .flatMap { getAccountSettings() }
                .flatMap { settings -> requestUserInfo().doOnSuccess { checkLegalsAccepted(settings) } }
    }

    /**
     * Throws ScaleLegalNotAcceptedException unless both the terms of use and the privacy policy
     * are accepted at their latest versions.
     */
    fun checkLegalsAccepted(settings: AccountSettingsResponse) {
        if (settings.termsOfUseConfirmation?.latest != true || settings.privacyPolicyConfirmation?.latest != true) {
            throw ScaleLegalNotAcceptedException()
        }
    }

    /**
     * The token is only returned here; signIn and pinPairDevice are the callers in this class that
     * store it. An empty string is sent as the hint when none was saved by an earlier
     * saveAccessToken.
     */
    fun requestAuth(policyType: PolicyType, scope: ScopeProvider = ScopeType.CATALOGUE_READ): Single<ServiceToken> {
        val model = AuthRequestModel.Builder(policyType)
                .setScopeProvider(scope)
                .setLoginHint(storeManager.loginHint ?: "")
                .setLanguage(sessionManager.languageCode)
                .build()

        return scaleIamServiceApi.getAuthHandler(model).toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
    }

    /**
     * saveAccount returns nothing, so the emitted value comes from profileActions.getProfile(),
     * which runs only after the account fields are written and SIGN_IN is announced.
     */
    fun requestUserInfo(): Single<ProfileDetail> {
        return scaleIamServiceApi.getUserInfoHandler().toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
                .map { saveAccount(it) }
                .flatMap { profileActions.getProfile() }
    }

    /**
     * Emits the settings unchanged after copying the rating, pin flag and primary profile id into
     * the local account.
     */
    fun getAccountSettings(): Single<AccountSettingsResponse> {
        return scaleIamServiceApi.getAccountSettingsHandler().toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
                .doOnSuccess { accountSettingsResponse -> updateAccountInfo(accountSettingsResponse) }
    }

    /**
     * After creation the list for the current profile is reloaded, then the new profile is looked
     * up by the returned profileId in accountModel.account.profiles. A missing account, a null
     * profile list or no match ends the Single with an error, and PROFILE_ADDED is not sent.
     */
    fun addNewProfile(request: ProfileRequestModel): Single<ProfileDetail> {
        return scaleIamServiceApi.getCreateSecondaryProfileHandler(request)
                .toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
                .flatMap { res ->
                    profileActions.getProfileList(profileActions.getProfileModel().getProfileId())
                            .map { accountModel.account?.profiles?.first { a -> a.id == res.profileId } as ProfileDetail }
                }
                .doOnSuccess { accountModel.notifyModelUpdates(AccountModel.Action.PROFILE_ADDED) }
    }

    /**
     * Emits whatever the profile list reload returns, not the patched request; PROFILE_MODIFIED
     * follows only if both calls succeed.
     */
    fun updateProfile(request: ProfileModel): Single<ProfileDetail> {
        return scaleIamServiceApi.getPatchProfileSettingsHandler(request)
                .toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
                .flatMap { profileActions.getProfileList(profileActions.getProfileModel().getProfileId()) }
                .doOnSuccess { accountModel.notifyModelUpdates(AccountModel.Action.PROFILE_MODIFIED) }
    }

    /**
     * andThen subscribes to the reload only after the delete completes, and ignoreElement drops
     * the list, so PROFILE_DELETED fires only when both steps succeed.
     */
    fun deleteProfile(profileId: String): Completable {
        return scaleIamServiceApi.getDeleteSecondaryProfileHandler(profileId).toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
                .andThen(profileActions.getProfileList(profileActions.getProfileModel().getProfileId()))
                .ignoreElement()
                .doOnComplete { accountModel.notifyModelUpdates(AccountModel.Action.PROFILE_DELETED) }
    }

    fun setProfilePin(profileId: String, pin: String): Completable {
        return scaleIamServiceApi.putProfileSettingsGuardedHandler(
                profileId,
                PinUpdateRequestModel(pin))
                .toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
                .doOnComplete {
                    // first throws if no local profile has this id, which turns the successful
                    // call into an error for the subscriber.
                    accountModel.account?.profiles?.first { a -> a.id == profileId }?.pinEnabled(true)
                }
                .doOnError { deleteProfile(profileId) }
    }

    fun deleteProfilePin(profileId: String): Completable {
        return scaleIamServiceApi.deleteProfileSettingsGuardedHandler(profileId)
                .toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
    }

    fun deleteAccount(): Completable {
        return scaleIamServiceApi.getDeleteAccountHandler().toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
    }

    /**
     * Only the remote sign-out runs here; tokens, session and account model are left untouched by
     * this method.
     */
    fun signOut(): Completable {
        return scaleIamServiceApi.getSignOutHandler(PolicyType.SIGN_OUT)
                .toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
    }

    fun getTermsAndConditions(): Single<LegalResponse> {
        // Only an Arabic device language selects "ar-SA"; any other, such as "fr" or "en", gets
        // "en-GB".
        val model = if (Locale.getDefault().language == "ar") {
            LegalsRequestModel("ar-SA")
        } else {
            LegalsRequestModel("en-GB")
        }

        return forgeLegalsService.getTermsAndConditionGetHandler(model).toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
    }

    fun getPrivacyPolicy(): Single<LegalResponse> {
        // Same language choice as the terms request: "ar" maps to "ar-SA", everything else to
        // "en-GB".
        val model = if (Locale.getDefault().language == "ar") {
            LegalsRequestModel("ar-SA")
        } else {
            LegalsRequestModel("en-GB")
        }
        return forgeLegalsService.getPrivacyPolicyGetHandler(model).toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
    }

    /**
     * Settings are not re-fetched here, so checkLegalsAccepted sees the new confirmation only
     * after a later getAccountSettings.
     */
    fun updateTermsVersion(request: ConfirmationRequestModel): Single<Boolean> {
        return scaleIamServiceApi.postTermsOfUseHandler(request).toRxSingle().compose(RxUtils.Singles.setSchedulers())
    }

    fun updatePrivacyPolicyVersion(request: ConfirmationRequestModel): Single<Boolean> {
        return scaleIamServiceApi.postPrivacyPolicyHandler(request).toRxSingle().compose(RxUtils.Singles.setSchedulers())
    }

    fun getDevices(): Single<AccountDevices> {
        // Each service entry is converted with toDevice, keeping list order; maxRegistered is set
        // to -1 rather than taken from the response.
        return scaleIamServiceApi.getDeviceListHandler().toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
                .map { deviceList ->
                    AccountDevices().apply {
                        devices = deviceList.map { it.toDevice() }
                        maxRegistered = -1
                    }
                }
    }

    fun registerDevice(deviceId: String, deviceType: String, request: DeviceRequestModel): Single<Device> {
        // The response body is ignored; the emitted Device is built from the arguments, with
        // registrationDate set to the local current time and name taken from custom_device_name.
        return scaleIamServiceApi.updateDeviceHandler(deviceId, request)
                .toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
                .map {
                    Device().apply {
                        this.id = deviceId
                        this.registrationDate = DateTime.now()
                        this.name = request.custom_device_name
                        this.type = deviceType
                    }
                }
    }

    fun unRegisterDevice(deviceId: String): Completable {
        return scaleIamServiceApi.deleteDeviceHandler(deviceId).toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
    }

    fun setContentRatingWithPin(pin: String, rating: String): Completable {
        // After the PUT, getAccountSettings re-reads the server state so the local rating and
        // pinEnabled are updated before ACCOUNT_UPDATED is sent.
        return scaleIamServiceApi.putAccountParentalHandler(AccountParentalModel(pin, rating))
                .toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
                .andThen(getAccountSettings())
                .ignoreElement()
                .doOnComplete { accountModel.notifyModelUpdates(AccountModel.Action.ACCOUNT_UPDATED) }
    }

    fun deleteContentRatingAndPin(): Completable {
        // Mirrors setContentRatingWithPin: the settings re-fetch refreshes the local rating and
        // pin flag, then ACCOUNT_UPDATED is sent.
        return scaleIamServiceApi.deleteAccountParentalHandler()
                .toRxCompletable()
                .compose(RxUtils.Completables.setSchedulers())
                .andThen(getAccountSettings())
                .ignoreElement()
                .doOnComplete { accountModel.notifyModelUpdates(AccountModel.Action.ACCOUNT_UPDATED) }
    }

    /**
     * The three bucket calls pass JSON straight through without touching the account model.
     */
    fun getPreferencesBucketMetadata(bucket: String): Single<JsonObject> {
        return scaleIamServiceApi.getAccountPreferencesBucketMetadataHandler(bucket).toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
    }

    fun getPreferencesBucket(bucket: String): Single<JsonObject> {
        return scaleIamServiceApi.getAccountPreferencesBucketHandler(bucket).toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
    }

    fun updatePreferencesBucket(bucket: String, payload: Map<String, Any>): Single<Boolean> {
        return scaleIamServiceApi.putAccountPreferencesBucketHandler(bucket, payload).toRxSingle()
                .compose(RxUtils.Singles.setSchedulers())
    }

    fun requestWriteToken(): Completable = when {
        // Uses the SIGN_IN policy with the SETTINGS_WRITE scope and discards the emitted token; a
        // still-valid token completes at once with no network call.
        isWriteTokenExpired() -> requestAuth(PolicyType.SIGN_IN, ScopeType.SETTINGS_WRITE).ignoreElement()
        else -> Completable.complete()
    }

    private fun isWriteTokenExpired(): Boolean {
        // No cached token counts as expired, so the first write always triggers an auth request.
        val serviceToken = scaleIAMService.sessionProvider.getToken(TokenScopeType.SETTINGS_WRITE)
        // The offset is one minute, passed as 60,000 ms to isExpired.
        return serviceToken?.isExpired(offset = TimeUnit.MINUTES.toMillis(WRITE_TOKEN_EXPIRE_OFFSET_MINUTES))
                ?: true
    }

    private fun saveAccount(userInfoModel: UserInfoResponse) {
        // Fields are written only if account already exists; getAccountSettings creates it, which
        // is why signIn runs settings first.
        accountModel.account?.apply {
            id = userInfoModel.accountId
            email = userInfoModel.email
            // Missing properties, a missing key or a key mapped to null all yield "", because
            // getOrDefault returns null for a present null value and the elvis operator catches
            // it.
            firstName = userInfoModel.properties?.getOrDefault("givenName", "")?.toString() ?: ""
            lastName = userInfoModel.properties?.getOrDefault("surname", "")?.toString() ?: ""
        }

        // accountId is saved even when the local account is null, and profileCount is reset to 0
        // on every user-info load.
        sessionManager.accountId = userInfoModel.accountId
        sessionManager.profileCount = 0

        accountModel.notifyModelUpdates(AccountModel.Action.SIGN_IN)
    }

    /**
     * Reads the first email from the token data and saves it as the login hint that requestAuth
     * sends next time.
     */
    private fun saveAccessToken(accessToken: ServiceToken) {
        try {
            val userData = scaleIamServiceApi.adb2cTokenData

            val emails = userData["emails"]
            // A non-list or empty value leaves the previous hint in place.
            if (emails is List<*> && emails.isNotEmpty()) {
                storeManager.loginHint = emails[0].toString()
            }
        } catch (ignore: Exception) {
            // no login hint is stored if the token data can't be read
        }

        // The stored token carries the refresh token, not an access token, typed USERACCOUNT and
        // marked refreshable.
        val accessTokenDC = AccessToken().value(accessToken.refreshToken).type(AccessToken.TypeEnum.USERACCOUNT).refreshable(true)
        sessionManager.addToken(accessTokenDC)
    }

    /**
     * Creates a fresh Account when none exists, so later saveAccount calls have an object to fill.
     */
    private fun updateAccountInfo(accountSettingsResponse: AccountSettingsResponse) {
        if (accountModel.account == null) {
            accountModel.account = Account()
        }

        accountModel.account?.apply {
            minRatingPlaybackGuard = accountSettingsResponse.rating
            pinEnabled = accountSettingsResponse.pinProtected
            primaryProfileId = accountSettingsResponse.primaryProfileId
        }
    }

    companion object {
        /**
         * One-minute margin so a write token about to expire is treated as expired.
         */
        private const val WRITE_TOKEN_EXPIRE_OFFSET_MINUTES = 1L
    }
}
