/*
 * Registration outcomes: progress and success states first, then error states that select the
 * fragment's dialog.
 */
package axis.android.sdk.app.templates.page.registration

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
    OFFLINE
}
