/*
 * Wraps the account and support REST services and keeps the shared account state in step with the
 * results: session flags, the account model and the profile model. Each network call sends the
 * enabled feature flags and the session language code, sets its schedulers, unwraps the response
 * and narrows it to a Single or Completable. Calls that change server data then call getAccount,
 * which writes the fresh account into the model and the session, and only after that notify
 * listeners with an AccountModel action. Sign-in chains authorization, then the account fetch,
 * then the profile fetch. Sign-out takes one of two paths, depending on the Scale identity flag
 * and whether the caller asked for a silent sign-out.
 */
package axis.android.sdk.client.account

import axis.android.sdk.client.account.AccountModel.Action.ACCOUNT_UPDATED
import axis.android.sdk.client.account.AccountModel.Action.CHANGE_PIN
import axis.android.sdk.client.account.AccountModel.Action.PROFILE_DELETED
import axis.android.sdk.client.account.AccountModel.Action.PROFILE_MODIFIED
import axis.android.sdk.client.account.AccountModel.Action.REQUEST_REGISTRATION
import axis.android.sdk.client.account.AccountModel.Action.REQUEST_SIGN_IN
import axis.android.sdk.client.account.AccountModel.Action.REQUEST_SWITCH_PROFILE
import axis.android.sdk.client.account.AccountModel.Action.SIGN_IN
import axis.android.sdk.client.account.AccountModel.Action.SIGN_OUT
import axis.android.sdk.client.account.TokenRequestUtils.changePinRequest
import axis.android.sdk.client.account.TokenRequestUtils.getAccountUpdateRequest
import axis.android.sdk.client.account.TokenRequestUtils.getPlaybackToken
import axis.android.sdk.client.account.TokenRequestUtils.getSettingsToken
import axis.android.sdk.client.account.auth.AuthActions
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.RocketProfileActions
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.ParamsUtils
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.api.AccountApi
import axis.android.sdk.service.api.SupportApi
import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.Account
import axis.android.sdk.service.model.AccountDevices
import axis.android.sdk.service.model.AccountTokenByCodeRequest
import axis.android.sdk.service.model.AccountTokenRequest
import axis.android.sdk.service.model.AccountUpdateRequest
import axis.android.sdk.service.model.ChangePasswordRequest
import axis.android.sdk.service.model.ChangePinRequest
import axis.android.sdk.service.model.Device
import axis.android.sdk.service.model.DeviceAuthorizationCode
import axis.android.sdk.service.model.DeviceRegistrationRequest
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.PasswordResetEmailRequest
import axis.android.sdk.service.model.ProfileCreationRequest
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.ProfileUpdateRequest
import axis.android.sdk.service.model.SingleSignOnRequest

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so every injection site within the component shares one instance and sees
 * the same session and model objects.
 */
@Singleton
class AccountActions @Inject constructor(
    apiHandler: ApiHandler,
    val sessionManager: SessionManager,
    val accountModel: AccountModel,
    val authActions: AuthActions,
    val profileActions: ProfileActions,
    private val scaleAccountActions: ScaleAccountActions,
    private val pointService: ResumePointService,
    val entitlementsService: EntitlementsService,
    val featureFlagManager: FeatureFlagManager
) {
    /**
     * Both service proxies are built once at construction; the apiHandler itself is not kept.
     */
    private val accountApi: AccountApi = apiHandler.createService(AccountApi::class.java)
    private val supportApi: SupportApi = apiHandler.createService(SupportApi::class.java)

    fun isSessionAuthorized() = sessionManager.isAccountAuthorized

    /**
     * Needs at least two profiles; with zero or one there is nothing to switch to.
     */
    fun isSwitchProfileAvailable() = accountModel.getProfileCount() > 1

    /**
     * All three must hold. An authorized session alone is not enough: after clearCache the account
     * is null, so this returns false until getAccount runs again.
     */
    fun isAuthorized(): Boolean {
        return isSessionAuthorized() && accountModel.getAccount() != null &&
            profileActions.getProfileModel().profile != null
    }

    /**
     * Reads and writes go straight to the session manager; this class holds no copy of the value.
     */
    var qualityPref: VideoQuality
        get() = sessionManager.downloadQuality
        set(quality) {
            sessionManager.downloadQuality = quality
        }

    fun isScaleSsoEnabled() = featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS)

    /**
     * Both flags are required, so ENABLE_APP_UPDATE on its own yields false.
     */
    fun isForceAppUpdateEnabled(): Boolean {
        return isScaleSsoEnabled() && featureFlagManager.isEnabled(FeatureFlag.ENABLE_APP_UPDATE)
    }

    fun isProfileManagementEnabled() = featureFlagManager.isEnabled(FeatureFlag.ENABLE_PROFILE_MANAGEMENT)

    fun isDeleteAccountEnabled() = featureFlagManager.isEnabled(FeatureFlag.ENABLE_DELETE_ACCOUNT)

    /**
     * Returns null while not authorized, so callers must null-check before reading resume points.
     */
    fun getResumePointService() = if (isAuthorized()) pointService else null

    /**
     * singleOrError fails the Single if the unwrapped stream emits no item or more than one.
     */
    fun getDevices(): Single<AccountDevices> {
        return accountApi.getDevices(
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
    }

    /**
     * The three side effects run in order before the Single emits. Any chain that continues after
     * getAccount therefore sees the model, accountId and profileCount already updated, with
     * profileCount taken from the size of the profiles list.
     */
    fun getAccount(): Single<Account> {
        return accountApi.getAccount(
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .doOnNext { accountModel.setAccount(it) }
            .doOnNext { sessionManager.accountId = it.id }
            .doOnNext { sessionManager.profileCount = it.profiles.size }
            .singleOrError()
    }

    /**
     * Each step starts only after the previous one succeeds. SIGN_IN is posted only when
     * authorization, the account fetch and the profile fetch all succeed. A failure at any step
     * ends the chain with that error and sends no notification.
     */
    fun signIn(tokenRequest: AccountTokenRequest): Single<ProfileDetail> {
        return authActions.authorizeAccount(tokenRequest)
            .flatMap { getAccount() }
            .flatMap { profileActions.getProfile() }
            .doOnSuccess { accountModel.notifyModelUpdates(SIGN_IN) }
    }

    /**
     * Same chain as signIn, except the first step authorizes through the single sign-on request.
     */
    fun signInWithSso(singleSignOnRequest: SingleSignOnRequest): Single<ProfileDetail> {
        return authActions.authorizeAccountWithSso(singleSignOnRequest)
            .flatMap { getAccount() }
            .flatMap { profileActions.getProfile() }
            .doOnSuccess { accountModel.notifyModelUpdates(SIGN_IN) }
    }

    /**
     * Builds a playback token from the stored account email and the entered PIN, authorizes with
     * it, and only then requests the guarded media files.
     */
    fun authorizeDataGuarded(itemParams: ItemParams, pin: String): Single<List<MediaFile>> {
        return authActions.authorizeAccount(getPlaybackToken(accountModel.getAccountEmail(), pin))
            .flatMap{ getVideosGuarded(itemParams) }
    }

    /**
     * Scale path: fetch the account settings, run the legals check on them as a side effect, then
     * request user info. Otherwise it repeats the signIn chain without the authorize step and
     * without posting SIGN_IN.
     */
    fun autoSignIn(): Single<ProfileDetail> {
        return if (featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS)) {
            scaleAccountActions.getAccountSettings()
                .doOnSuccess { scaleAccountActions.checkLegalsAccepted(it) }
                .flatMap { scaleAccountActions.requestUserInfo() }
        } else {
            getAccount()
                .flatMap { profileActions.getProfile() }
        }
    }

    /**
     * ignoreElements drops the response body, so the Completable only reports success or the
     * unwrapped error.
     */
    fun changePassword(changePasswordRequest: ChangePasswordRequest): Completable {
        return accountApi.changePassword(
            changePasswordRequest,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
    }

    /**
     * The created profile is added to the model as a summary, but the account is not fetched
     * again, so sessionManager.profileCount keeps its old value until the next getAccount.
     */
    fun addNewProfile(profileCreationRequest: ProfileCreationRequest): Single<ProfileDetail> {
        return accountApi.createProfile(
            profileCreationRequest,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .doOnNext { accountModel.addProfile(RocketProfileActions.convertToProfileSummary(it!!)) }
            .singleOrError()
    }

    /**
     * After the server accepts the change, getAccount refreshes the model before CHANGE_PIN is
     * posted. If that refresh fails, the Completable errors and no notification is sent, even
     * though the PIN was already changed on the server.
     */
    fun changePin(changePinRequest: ChangePinRequest): Completable {
        return accountApi.changePin(
            changePinRequest,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
            .andThen(getAccount())
            .ignoreElement()
            .doOnComplete { accountModel.notifyModelUpdates(CHANGE_PIN) }
    }

    /**
     * First authorizes with a settings token built from the email and password, then sends a
     * PIN-change request built from the new PIN through the overload above.
     */
    fun changePin(email: String, password: String, pin: String): Completable {
        return authActions.authorizeAccount(getSettingsToken(email, password))
                .flatMapCompletable { changePin(changePinRequest(pin)) }
    }

    /**
     * Refreshes both the account and the active profile before posting PROFILE_MODIFIED, so
     * listeners read the updated profile.
     */
    fun updateProfile(id: String, profileUpdateRequest: ProfileUpdateRequest): Completable {
        return accountApi.updateProfileWithId(
            id,
            profileUpdateRequest,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
            .andThen(getAccount())
            .flatMap { profileActions.getProfile() }
            .ignoreElement()
            .doOnComplete { accountModel.notifyModelUpdates(PROFILE_MODIFIED) }
    }

    /**
     * Follows the same update-then-refresh pattern as changePin and ends with ACCOUNT_UPDATED.
     */
    fun updateAccount(accountUpdateRequest: AccountUpdateRequest): Completable {
        return accountApi.updateAccount(
            accountUpdateRequest,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
            .andThen(getAccount())
            .ignoreElement()
            .doOnComplete { accountModel.notifyModelUpdates(ACCOUNT_UPDATED) }
    }

    /**
     * minRatingPlaybackGuard may be null and is passed to the request builder as given, after
     * settings-token authorization.
     */
    fun updateAccount(email: String, password: String, minRatingPlaybackGuard: String?): Completable {
        return authActions.authorizeAccount(getSettingsToken(email, password))
                .flatMapCompletable { updateAccount(getAccountUpdateRequest(minRatingPlaybackGuard)) }
    }

    /**
     * The getAccount refresh also updates sessionManager.profileCount, so isSwitchProfileAvailable
     * reflects the deletion before PROFILE_DELETED is posted.
     */
    fun deleteProfile(id: String): Completable {
        return accountApi.deleteProfileWithId(
            id,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
            .andThen(getAccount())
            .ignoreElement()
            .doOnComplete { accountModel.notifyModelUpdates(PROFILE_DELETED) }
    }

    /**
     * Goes through supportApi rather than accountApi and does not read or change any account
     * state.
     */
    fun forgotPassword(passwordResetEmailRequest: PasswordResetEmailRequest): Completable {
        return supportApi.forgotPassword(
            passwordResetEmailRequest,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
    }

    /**
     * Emits true on every path that runs. On the non-silent Scale path, doFinally runs the local
     * cleanup and emits once the remote sign-out ends, whether it succeeded or failed; the empty
     * error handler keeps that failure out of this Single. The silent path skips the remote call
     * even when Scale is enabled and posts no SIGN_OUT.
     */
    fun signOut(isSilently: Boolean): Single<Boolean> = Single.create { emitter ->
        if (!emitter.isDisposed) {
            if (!isSilently && isScaleSsoEnabled()) {
                scaleAccountActions.signOut()
                    .doFinally { handleSignOut(false); emitter.onSuccess(true) }
                    .subscribe({}, {})
            } else {
                handleSignOut(isSilently)
                emitter.onSuccess(true)
            }
        }
    }.compose(RxUtils.Singles.setSchedulers())

    /**
     * Returns false without notifying when already authorized; true means REQUEST_SIGN_IN was
     * posted.
     */
    fun requestSignIn(): Boolean {
        if (isAuthorized()) {
            return false
        }
        accountModel.notifyModelUpdates(REQUEST_SIGN_IN)
        return true
    }

    fun requestRegistration() {
        accountModel.notifyModelUpdates(REQUEST_REGISTRATION)
    }

    /**
     * Does nothing unless the user is authorized and has at least two profiles; the caller gets no
     * signal either way.
     */
    fun requestSwitchProfile() {
        if (isAuthorized() && isSwitchProfileAvailable()) {
            accountModel.notifyModelUpdates(REQUEST_SWITCH_PROFILE)
        }
    }

    /**
     * Clears auth first, then the account, then the profile state. SIGN_OUT goes out last, so
     * listeners see everything already cleared. A silent sign-out does the same clearing but sends
     * no notification.
     */
    fun handleSignOut(isSilently: Boolean) {
        authActions.handleSignOut()
        accountModel.setAccount(null)
        profileActions.handleSignOut()
        if (!isSilently) accountModel.notifyModelUpdates(SIGN_OUT)
    }

    /**
     * Drops the cached account and profile data but leaves auth and session untouched and sends no
     * notification.
     */
    fun clearCache() {
        accountModel.setAccount(null)
        profileActions.clear()
    }

    /**
     * The delivery list is joined into a single comma-separated parameter, the fourth argument is
     * passed as null, and subscription and segmentation tags come from the current account model.
     */
    fun getVideos(itemParams: ItemParams): Single<List<MediaFile>> {
        return accountApi.getItemMediaFiles(
            itemParams.id,
            ParamsUtils.toCsvParams(itemParams.delivery),
            itemParams.resolution,
            null,
            itemParams.device,
            accountModel.getSubscription(),
            accountModel.getSegmentationTags(),
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
    }

    /**
     * Same parameters as getVideos but on the guarded endpoint; authorizeDataGuarded calls it
     * after PIN authorization.
     */
    fun getVideosGuarded(itemParams: ItemParams): Single<List<MediaFile>> {
        return accountApi.getItemMediaFilesGuarded(
            itemParams.id,
            ParamsUtils.toCsvParams(itemParams.delivery),
            itemParams.resolution,
            null,
            itemParams.device,
            accountModel.getSubscription(),
            accountModel.getSegmentationTags(),
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
    }

    fun registerDevice(request: DeviceRegistrationRequest): Single<Device> {
        return accountApi.registerDevice(
            request,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
    }

    fun deregisterDevice(id: String): Completable {
        return accountApi.deregisterDevice(
            id,
            featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
    }

    /**
     * Returns only the token list, with no account fetch and no SIGN_IN notification, unlike
     * signIn.
     */
    fun getAccountToken(accountTokenRequest: AccountTokenRequest): Single<List<AccessToken>> {
        return authActions.authorizeAccount(accountTokenRequest)
    }

    /**
     * Passes the auth layer's Observable through unchanged, without applying schedulers or
     * unwrapping here.
     */
    fun getDeviceAuthorizationCode(
        deviceRegistrationRequest: DeviceRegistrationRequest
    ): Observable<DeviceAuthorizationCode> {
        return authActions.generateDeviceAuthorizationCode(deviceRegistrationRequest)
    }

    /**
     * Passes the auth layer's Observable through unchanged; this method does not update the
     * account or the model.
     */
    fun getAccountTokenByCode(accountTokenByCodeRequest: AccountTokenByCodeRequest): Observable<List<AccessToken>> {
        return authActions.getAccountTokenByCode(accountTokenByCodeRequest)
    }
}
