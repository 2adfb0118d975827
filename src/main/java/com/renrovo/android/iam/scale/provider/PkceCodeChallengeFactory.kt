/*
 * Builds PKCE challenge objects from a given or generated code verifier.
 */
package com.renrovo.android.iam.scale.provider

import com.renrovo.android.iam.core.utils.IAMUtils
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.common.PkceCodeChallenge

class PkceCodeChallengeFactory() {
    fun create(givenCodeVerifier: String? = null) : PkceCodeChallenge {
        // Null and empty input both fall back to a generated random verifier.
        val codeVerifier = if (!givenCodeVerifier.isNullOrEmpty()) {
            givenCodeVerifier
        } else {
            IAMUtils.generateRandomCodeVerifier()
        }
        // The challenge is computed from the verifier's UTF-8 bytes, the Kotlin default for
        // toByteArray.
        val codeChallenge = IAMUtils.generatePKCE(codeVerifier.toByteArray())
        // The method is fixed to S256, so the server must accept that method.
        return PkceCodeChallenge(codeVerifier, codeChallenge, "S256")
    }
}
