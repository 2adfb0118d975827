/*
 * Classifies a URL against a redirect URI, and returns UNKNOWN_EXCEPTION instead of throwing if
 * the check fails.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

import java.util.Locale

enum class URLIntentType {
    REDIRECT_URI,
    PROCEED_LOADING,
    UNKNOWN_EXCEPTION;


    companion object {
        // REDIRECT_URI when the url starts with the redirect uri (case-insensitive), PROCEED_LOADING otherwise
        fun from(url: String, redirectUri: String): URLIntentType {
            return try {
                if (url.lowercase(Locale.UK).startsWith(redirectUri.lowercase(Locale.ROOT))) {
                    REDIRECT_URI
                } else {
                    PROCEED_LOADING
                }
            } catch (exc: Exception) {
                UNKNOWN_EXCEPTION
            }
        }
    }
}
