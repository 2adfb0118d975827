/*
 * Logout request with a redirect URI and an optional, nullable policy.
 */
package com.renrovo.android.iam.scale.models

data class LogoutRequestModel(val redirect_uri: String, val policy: String?)
