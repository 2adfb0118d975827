/*
 * Names the steps and outcomes of sign-in that view models publish; SignInViewModelScale passes
 * only SUCCESS, BAD_CREDENTIALS, SERVICE_ERROR, WEB_VIEW_PROCESS_CANCELED, UNKNOWN_ERROR and
 * OFFLINE.
 */
package axis.android.sdk.app.templates.page.signin

enum class State {
    DEFAULT,
    WEB_VIEW_PROCESS_CANCELED,
    WEB_VIEW_PROCESS_SUCCESS,
    SUCCESS,
    WEB_VIEW_PROCESS_FAILED,
    BAD_CREDENTIALS,
    SERVICE_ERROR,
    UNKNOWN_ERROR,
    SSO_ERROR_DEFAULT,
    SSO_ERROR_LINK_ACCOUNTS,
    OFFLINE,
    OPEN_FORGOT_PASSWORD,
    OPEN_REGISTRATION,
    SIGNIN_STARTED,
    SCALE_POLICY_NOT_ACCEPTED
}
