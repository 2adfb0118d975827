/*
 * Holds the options for one authorization request, assembled through a Builder whose setters each
 * return that same builder so calls chain.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

import com.renrovo.android.iam.scale.models.PolicyProvider
import com.renrovo.android.iam.scale.models.PolicyType
import com.renrovo.android.iam.scale.models.ScopeProvider
import com.renrovo.android.iam.scale.models.ScopeType

class AuthRequestModel private constructor(
    val policyProvider: PolicyProvider,
    val scopeProvider: ScopeProvider,
    val language: String?,
    val loginHint: String?,
    val promptType: PromptType
) {
    /**
     * The policy is fixed when the builder is created and defaults to PolicyType.SIGN_IN; no
     * setter changes it later.
     */
    class Builder(private val policyProvider: PolicyProvider = PolicyType.SIGN_IN) {
        /**
         * Defaults used when a setter is never called: CATALOGUE_READ scope, PromptType.LOGIN, and
         * a null language and login hint.
         */
        private var scopeProvider: ScopeProvider =
            ScopeType.CATALOGUE_READ
        private var language: String? = null
        private var loginHint: String? = null
        private var promptType: PromptType =
            PromptType.LOGIN

        fun setScopeProvider(param: ScopeProvider) = apply {
            this.scopeProvider = param
        }

        fun setLanguage(param: String) = apply {
            this.language = param
        }

        fun setLoginHint(param: String) = apply {
            this.loginHint = param
        }

        fun setPromptType(param: PromptType) = apply {
            this.promptType = param
        }

        /**
         * build copies the current values without checks, so one builder can produce several
         * models.
         */
        fun build(): AuthRequestModel {
            return AuthRequestModel(
                policyProvider = policyProvider,
                scopeProvider = scopeProvider,
                language = language,
                loginHint = loginHint,
                promptType = promptType
            )
        }
    }
}
