/*
 * Builds request bodies for the account API: token requests for catalogue, playback, settings and
 * profile scopes, single sign-on, account update and PIN change. Each call returns a new request
 * with only the given fields set. Account token requests share a helper that sets the email, and
 * each then adds its credential and one scope.
 */
package axis.android.sdk.client.account

import axis.android.sdk.service.model.AccountTokenRequest
import axis.android.sdk.service.model.AccountUpdateRequest
import axis.android.sdk.service.model.ChangePinRequest
import axis.android.sdk.service.model.ProfileTokenRequest
import axis.android.sdk.service.model.SingleSignOnRequest
import kotlin.jvm.JvmStatic

object TokenRequestUtils {
    @JvmStatic
    fun getCatalogueToken(email: String, password: String?) =
        getCommonAccountTokenRequest(email)
            .password(password)
            .addScopesItem(AccountTokenRequest.ScopesEnum.CATALOG)

    /**
     * The single sign-on variant adds CATALOG as its only scope and passes linkAccounts through as
     * given.
     */
    fun getCatalogueToken(ssoToken: String, ssoProvider: SingleSignOnRequest.ProviderEnum, linkAccounts: Boolean) =
        SingleSignOnRequest().addScopesItem(SingleSignOnRequest.ScopesEnum.CATALOG)
            .token(ssoToken)
            .linkAccounts(linkAccounts)
            .provider(ssoProvider)

    /**
     * Uses the PIN rather than a password as the credential, and either argument may be null.
     */
    fun getPlaybackToken(email: String?, pin: String?) =
        getCommonAccountTokenRequest(email)
            .pin(pin)
            .addScopesItem(AccountTokenRequest.ScopesEnum.PLAYBACK)

    fun getSettingsToken(email: String, password: String) =
        getCommonAccountTokenRequest(email)
                .password(password)
                .addScopesItem(AccountTokenRequest.ScopesEnum.SETTINGS)

    fun getProfileCatalogueToken(pin: String?, profileId: String): ProfileTokenRequest {
        val profileTokenRequest = ProfileTokenRequest()
        profileTokenRequest.addScopesItem(ProfileTokenRequest.ScopesEnum.CATALOG)
        profileTokenRequest.pin(pin)
        profileTokenRequest.profileId(profileId)
        return profileTokenRequest
    }

    fun getAccountUpdateRequest(minRatingPlaybackGuard: String?) : AccountUpdateRequest{
        // Only minRatingPlaybackGuard is set. The other update fields keep their defaults.
        val accountUpdateRequest = AccountUpdateRequest()
        accountUpdateRequest.minRatingPlaybackGuard = minRatingPlaybackGuard
        return accountUpdateRequest
    }

    fun changePinRequest(pin: String?) = ChangePinRequest().apply {
        this.pin = pin
    }

    private fun getCommonAccountTokenRequest(email: String?) = AccountTokenRequest().apply {
        this.email = email
    }
}
