/*
 * Describes an Adb2c tenant and turns it into a PKCE authorize URI. A Builder collects the client
 * settings and a policy map keyed by PolicyType.description. baseUrl and tenantDirectory are
 * derived from tenantName on each read. getAuthUri joins them with a policy, a scope and the
 * challenge half of a PKCE pair.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

import android.net.Uri

import com.renrovo.android.iam.core.utils.IAMUtils
import com.renrovo.android.iam.scale.models.PolicyType
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.common.PkceCodeChallenge

class Adb2cTenant private constructor(
    val tenantName: String,
    val tenantId: String,
    val clientId: String,
    val policies: Map<String?, String?>,
    val redirectUri: String,
    val codeVerifier: String
) {
    /** The tenant's B2C host, unless the setting axis.api.base points the app at a server on this machine. */
    val baseUrl: String
        get() = System.getProperty("axis.api.base")?.trimEnd('/') ?: "https://$tenantName.b2clogin.com"

    /**
     * A tenantName of demo gives demo.onmicrosoft.com, which getAuthUri puts right after /tfp/ in
     * the authorize path.
     */
    val tenantDirectory: String
        get() = "$tenantName.onmicrosoft.com"

    /**
     * Only the challenge and its method go into the URI; the tenant's codeVerifier field is not
     * read here.
     */
    fun getAuthUri(
        pkceChallenge: PkceCodeChallenge,
        policy: String?,
        scope: String?,
        prompt: String? = null,
        language: String? = null,
        loginHint: String? = null
    ): String {
        val authUriBuilder =
            Uri.parse("$baseUrl/tfp/$tenantDirectory/$policy/oAuth2/v2.0/authorize").buildUpon()
                .apply {
                    appendQueryParameter("client_id", clientId)
                    appendQueryParameter("scope", scope)
                    // prompt, ui_locales and login_hint are appended only when their argument is
                    // non-null; every other parameter is always appended.
                    prompt?.let { appendQueryParameter("prompt", it) }
                    language?.let { appendQueryParameter("ui_locales", it) }
                    loginHint?.let { appendQueryParameter("login_hint", it) }
                    appendQueryParameter("redirect_uri", redirectUri)
                    appendQueryParameter("code_challenge", pkceChallenge.codeChallenge)
                    appendQueryParameter("code_challenge_method", pkceChallenge.codeChallengeMethod)
                    appendQueryParameter("response_type", "code")
                    appendQueryParameter("response_mode", "query")
                    // The nonce is the same fixed text on every call, while state is taken from
                    // IAMUtils.generateState on each call and is not returned to the caller.
                    appendQueryParameter("nonce", "defaultNonce")
                    appendQueryParameter("state", IAMUtils.generateState())
                }
        return authUriBuilder.build().toString()
    }

    class Builder(private val tenantName: String) {
        private var tenantId = ""
        private var clientId = ""
        private val policies: MutableMap<String?, String?> = mutableMapOf()
        private var redirectUri = ""
        private var codeVerifier = ""

        init {
            policies[PolicyType.SIGN_IN.description] = "B2C_1_SigninSignup"
            policies[PolicyType.SIGN_OUT.description] = "B2C_1_SigninSignup"
        }

        fun setTenantId(param: String): Builder {
            this.tenantId = param
            return this
        }

        fun setClientId(param: String): Builder {
            this.clientId = param
            return this
        }

        /**
         * Merges into the sign-in and sign-out defaults set in init, so a later entry for the same
         * PolicyType wins and a null value replaces the default with null.
         */
        fun setPolicies(param: Map<PolicyType, String?>): Builder {
            param.forEach {
                policies[it.key.description] = it.value
            }
            return this
        }

        fun setRedirectUri(param: String): Builder {
            this.redirectUri = param
            return this
        }

        fun setCodeVerifier(param: String): Builder {
            this.codeVerifier = param
            return this
        }

        /**
         * The tenant receives the builder's own map rather than a copy, so setPolicies after build
         * also changes that tenant's policies.
         */
        fun build(): Adb2cTenant {
            return Adb2cTenant(tenantName, tenantId, clientId, policies, redirectUri, codeVerifier)
        }
    }
}
