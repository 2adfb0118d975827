/*
 * Names each account flow by a string key that selects its policy from a map.
 */
package com.renrovo.android.iam.scale.models

import android.text.TextUtils

enum class PolicyType(val description: String) : PolicyProvider {
    SIGN_IN("signIn"),
    SIGN_UP("signUp"),
    SIGN_OUT("signOut"),
    RESET_PASSWORD("resetPassword"),
    CHANGE_EMAIL("changeEmail"),
    CHANGE_PASSWORD("changePassword"),
    CHANGE_PIN("changePin"),
    EDIT_PROFILE("editProfile");

    /**
     * Looks up by description, e.g. CHANGE_PIN reads key "changePin"; a missing or null entry
     * yields an empty string.
     */
    override fun getPolicy(policies: Map<String?, String?>): String {
        return policies[description] ?: ""
    }

    companion object {
        /**
         * Checks each description in declaration order and returns null when none matches.
         */
        fun from(text: String): PolicyType? {
            for (policy in values()) {
                if (TextUtils.equals(policy.description, text)) {
                    return policy
                }
            }
            return null
        }
    }
}
