package com.renrovo.android.iam.scale.service.identity.providers.adb2c.common

/**
 * Represents the PKCE (Proof Key for Code Exchange) challenge used in the OAuth 2.0 authorization code flow.
 *
 * The PKCE challenge is used to enhance the security of the OAuth 2.0 authorization code flow by
 * mitigating the risk of authorization code interception attacks.
 */
data class PkceCodeChallenge(
    /**
     * The code verifier used in the PKCE challenge.
     */
    val codeVerifier: String,

    /**
     * The code challenge used in the PKCE challenge.
     */
    val codeChallenge: String,

    /**
     * The code challenge method used in the PKCE challenge.
     */
    val codeChallengeMethod: String
)
