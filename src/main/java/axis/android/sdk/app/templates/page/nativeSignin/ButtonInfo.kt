/*
 * Wraps one ButtonAction so NativeSigninView can publish button taps.
 */
package axis.android.sdk.app.templates.page.nativeSignin

data class ButtonInfo(
    var buttonAction: ButtonAction
)
