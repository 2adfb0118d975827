/*
 * Pairs each prompt constant with its string value and lets the companion map a string back to its
 * constant.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

import android.text.TextUtils

enum class PromptType(val type: String) {
    NONE("none"),
    CREATE("create"),
    LOGIN("login"),
    SELECT_ACCOUNT("select_account"),
    CONSENT("consent");

    companion object {
        /**
         * Returns null for a null type or an unmatched string; the match is exact and
         * case-sensitive, so from("login") gives LOGIN but from("LOGIN") gives null.
         */
        fun from(type: String?): PromptType? {
            var promptType: PromptType? = null
            // Every constant is checked with no early exit; the strings are distinct, so at most
            // one matches.
            values().forEach {
                if (TextUtils.equals(type, it.type)) {
                    promptType = it
                }
            }
            return promptType
        }
    }
}
