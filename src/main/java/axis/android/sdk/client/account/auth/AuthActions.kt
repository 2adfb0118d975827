/*
 * Wraps the authorization endpoints as RxJava streams and keeps the session's stored tokens in
 * step with their results. Every call sends the enabled feature flags and the session language
 * code with its request. Each call then applies the schedulers and unwraps the response through
 * shared transformers. Calls that produce tokens add them to the session manager as a side effect.
 * Sign out clears the session whether the server call succeeds or fails.
 */
package axis.android.sdk.client.account.auth

import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.api.AuthorizationApi
import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.AccountTokenByCodeRequest
import axis.android.sdk.service.model.AccountTokenRequest
import axis.android.sdk.service.model.DeviceAuthorizationCode
import axis.android.sdk.service.model.DeviceRegistrationRequest
import axis.android.sdk.service.model.ProfileTokenRequest
import axis.android.sdk.service.model.SingleSignOnRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Authentication actions
 */
@Singleton
class AuthActions @Inject
constructor(
    apiHandler: ApiHandler,
    private val sessionManager: SessionManager,
    private val featureFlagManager: FeatureFlagManager
) {

    // Built once in the constructor and reused by every method below.
    private val authorizationApi: AuthorizationApi = apiHandler.createService(AuthorizationApi::class.java)

    /**
     * Authorize account
     * @param tokenRequest the value of Concrete implementation of
     * (axis.android.sdk.service.model.AccountTokenRequest)
     * @return List of (axis.android.sdk.service.model.AccessToken)
     */
    fun authorizeAccount(tokenRequest: AccountTokenRequest): Single<List<AccessToken>> {
        // The flags and language code are read when this method is called, not when the result is
        // subscribed. singleOrError makes the Single fail if the unwrapped stream ends with no
        // item or emits more than one. The tokens are saved before the subscriber's onSuccess
        // runs.
        return authorizationApi.getAccountToken(tokenRequest, featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode).compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
            .doOnSuccess { saveAccessTokens(it) }
    }

    /**
     * Authorize profile
     * @param profileTokenRequest the value of Concrete implementation of
     * (axis.android.sdk.service.model.ProfileTokenRequest)
     * @return List of (axis.android.sdk.service.model.AccessToken)
     */
    fun authorizeProfile(profileTokenRequest: ProfileTokenRequest): Single<List<AccessToken>> {
        // Uses the same pipeline as authorizeAccount against the profile endpoint, and adds the
        // profile tokens to the session on success.
        return authorizationApi.getProfileToken(profileTokenRequest, featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode).compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
            .doOnSuccess { saveAccessTokens(it) }
    }

    /**
     * Authorize user with single sign on
     * @param singleSignOnRequest the value of Concrete implementation of
     * (axis.android.sdk.service.model.SingleSignOnRequest)
     * @return List of (axis.android.sdk.service.model.AccessToken)
     */
    fun authorizeAccountWithSso(singleSignOnRequest: SingleSignOnRequest): Single<List<AccessToken>> {
        // Single sign-on follows the same pipeline, so success stores its tokens the same way
        // authorizeAccount does.
        return authorizationApi.singleSignOn(singleSignOnRequest, featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode).compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .singleOrError()
            .doOnSuccess { saveAccessTokens(it) }
    }

    /**
     * Invoke sign out process
     * @return Completable
     */
    fun signOut(): Completable {
        // The session is cleared on an emitted response and also on error, so a failed call still
        // clears local state. ignoreElements keeps only completion or the error.
        return authorizationApi.signOut(featureFlagManager.getEnabledAsApiParams(), sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .doOnNext { handleSignOut() }
            .doOnError { handleSignOut() }
            .ignoreElements()
    }

    // Public, so callers can clear the local session without contacting the server; signOut also
    // calls it.
    fun handleSignOut() {
        sessionManager.clearSession()
    }

    /**
     * Validate pin
     * @param profileTokenRequest the value of Concrete implementation of
     * (axis.android.sdk.service.model.ProfileTokenRequest)
     * @return Completable
     */
    fun authorizeProfilePin(profileTokenRequest: ProfileTokenRequest): Completable {
        // Hits the same endpoint as authorizeProfile but never saves the returned tokens, so the
        // session is left unchanged and the caller only sees completion or an error.
        return authorizationApi.getProfileToken(profileTokenRequest, featureFlagManager.getEnabledAsApiParams(),
            sessionManager.languageCode).compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .ignoreElements()
    }

    /**
     * Generate device authorization code
     * @param deviceRegistrationRequest the value of Concrete implementation of
     * (axis.android.sdk.service.model.DeviceRegistrationRequest)
     * @return Observable<DeviceAuthorizationCode>
     */
    fun generateDeviceAuthorizationCode(
        deviceRegistrationRequest: DeviceRegistrationRequest
    ): Observable<DeviceAuthorizationCode> {
        // Returns the unwrapped code stream as it is; nothing is stored in the session here.
        return authorizationApi.generateDeviceAuthorizationCode(deviceRegistrationRequest,
            featureFlagManager.getEnabledAsApiParams(), sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
    }

    /**
     * Get account token by code
     * @param accountTokenByCodeRequest the value of Concrete implementation of
     * (axis.android.sdk.service.model.AccountTokenByCodeRequest)
     * @return Observable<List<AccessToken>>
     */
    fun getAccountTokenByCode(
        accountTokenByCodeRequest: AccountTokenByCodeRequest
    ): Observable<List<AccessToken>> {
        // Unlike the authorize methods, this stays an Observable, so each emitted token list is
        // added to the session.
        return authorizationApi.getAccountTokenByCode(accountTokenByCodeRequest,
            featureFlagManager.getEnabledAsApiParams(), sessionManager.languageCode)
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .doOnNext { saveAccessTokens(it) }
    }

    /**
     * Get current assigned languageCode
     * @return String
     */
    fun getLanguageCode(): String {
        // Reads from the session manager on each call, so it reflects later changes.
        return sessionManager.languageCode
    }

    /**
     * AddTokens
     * @param accessTokens the value of List<[axis.android.sdk.service.model.AccessToken]>
     */
    private fun saveAccessTokens(accessTokens: List<AccessToken>?) {
        // A null list is skipped; otherwise the tokens go to the session manager as given.
        accessTokens?.let { sessionManager.addTokens(accessTokens) }
    }
}
