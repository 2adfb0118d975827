/*
 * Lets an authorization flow report cancellation, redirects and loading state.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

internal interface AuthorizationCallback {
    /**
     * Both arguments have defaults, so onCancelled() reports the authorization_cancelled code with
     * a generic message.
     */
    fun onCancelled(
        reasonCode: String = CANCEL_REASON_CODE,
        message: String = "Auth Process Cancelled."
    )

    /**
     * Handles the redirect URI received during authorization.
     */
    fun handleRedirectUri(url: String)
    fun updateProgressLoaderState(loading: Boolean)
    companion object {
        const val CANCEL_REASON_CODE = "authorization_cancelled"
    }
}
