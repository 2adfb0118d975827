package axis.android.sdk.client.account

/**
 * Raised when an action needs a signed-in user and the user is asked to sign in instead.
 */
class AuthenticationRequestedException : Exception("Authentication requested")
