/*
 * Names the three sign-in screen buttons whose taps are published.
 */
package axis.android.sdk.app.templates.page.nativeSignin

enum class ButtonAction {
    FORGOT_PASSWORD,
    CREATE_NEW_ACCOUNT,
    SIGN_IN
}
