/*
 * Drives the change-password screen. The old password is first checked by authorizing the account
 * for the SETTINGS scope, and only then is the new password sent. HTTP failures come back through
 * the ResponseWrapper into onError, where the response code selects BAD_CREDENTIALS or
 * SERVICE_ERROR. Other errors go to handleError together with the current page route for
 * analytics. The validate helpers let the screen check input before calling changePassword.
 */
package axis.android.sdk.app.templates.page.account.viewmodels

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.auth.AuthActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.AccountTokenRequest
import axis.android.sdk.service.model.ChangePasswordRequest
import io.reactivex.Completable

class ChangePasswordViewModel(contentActions: ContentActions,
                              private val authActions: AuthActions,
                              connectivityModel: ConnectivityModel)
    : BaseAccountManageViewModel(connectivityModel) {

    private val accountActions: AccountActions = contentActions.accountActions
    private val accountModel: AccountModel
    private val analyticsActions: AnalyticsActions
    private val pageNavigator: PageNavigator

    /**
     * Read from the navigator on each access, so errors carry the route that is current when they
     * happen.
     */
    private val pageRoute: PageRoute?
        get() = pageNavigator.pageModel.pageRoute

    init {
        accountModel = accountActions.accountModel
        analyticsActions = contentActions.analyticsActions
        pageNavigator = contentActions.pageNavigator

        setState(BaseAccountManageViewModel.State.DEFAULT)
    }

    /**
     * Builds the chain only; the caller must subscribe to it. If authorization fails,
     * changePassword is never called, and SUCCESS is posted only after both steps complete.
     */
    fun changePassword(newPassword: String, oldPassword: String): Completable =
        authActions.authorizeAccount(createAccountTokenRequest(oldPassword))
                .flatMapCompletable { accountActions.changePassword(createChangePasswordRequest(newPassword)) }
                .doOnError { e -> handleError(e, AnalyticsUiModel().pageRoute(pageRoute)) }
                .doOnComplete { messageSuccess(BaseAccountManageViewModel.State.SUCCESS) }

    /**
     * Registers this view model as the listener, which routes failed responses to the onError
     * override below.
     */
    override fun provideResponseHandler(): ResponseWrapper =
            ResponseWrapper(this, analyticsActions)

    /**
     * Either BAD_REQUEST or INVALID_ACCESS_TOKEN is shown as BAD_CREDENTIALS; any other response
     * code is SERVICE_ERROR.
     */
    override fun onError(errorMsg: String, code: Int, responseCode: HttpResponseCode) {
        val state = when (responseCode) {
            HttpResponseCode.BAD_REQUEST, HttpResponseCode.INVALID_ACCESS_TOKEN -> BaseAccountManageViewModel.State.BAD_CREDENTIALS
            else -> BaseAccountManageViewModel.State.SERVICE_ERROR
        }

        messageError(errorMsg, state)
    }

    /**
     * True means invalid: "abc12" has length 5, which is below 6, so it returns true.
     */
    fun validatePasswordLength(password: String) = password.length < PASSWORD_MIN_LENGTH
    /**
     * True means invalid. "pass word" returns true because the space is outside the allowed set,
     * and "" also returns true because the pattern needs at least one character.
     */
    fun validatePasswordInput(password: String) = !password.matches(MATCHING_REGEX)

    fun validatePasswordNotEmpty(password: String) = password.isNotEmpty()

    private fun createChangePasswordRequest(newPassword: String): ChangePasswordRequest {
        val changePasswordRequest = ChangePasswordRequest()
        changePasswordRequest.password = newPassword
        return changePasswordRequest
    }

    /**
     * Pairs the typed password with the stored account email, so the old password is verified for
     * the signed-in account.
     */
    private fun createAccountTokenRequest(password: String): AccountTokenRequest {
        val accountTokenRequest = AccountTokenRequest()
        accountTokenRequest.password = password
        accountTokenRequest.email = accountModel.accountEmail
        accountTokenRequest.scopes = accountScopes

        return accountTokenRequest
    }

    /**
     * A new list holding only SETTINGS is built on every access.
     */
    private val accountScopes: List<AccountTokenRequest.ScopesEnum>
        get() {
            val scopeTypes = ArrayList<AccountTokenRequest.ScopesEnum>()
            scopeTypes.add(AccountTokenRequest.ScopesEnum.SETTINGS)
            return scopeTypes
        }

    override fun init() {}

    companion object {
        private const val PASSWORD_MIN_LENGTH = 6
        /**
         * Anchored, so the whole string must consist of one or more letters, digits or the symbols
         * ! @ # $ % ^ * ? - _.
         */
        private val MATCHING_REGEX = Regex("^[a-zA-Z0-9" + "!@#\$%^*?\\-_]" + "+\$")
    }
}
