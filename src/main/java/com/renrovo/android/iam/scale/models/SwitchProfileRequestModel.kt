/*
 * Request data for switching to a profile, holding the profile id, PIN and refresh token.
 */
package com.renrovo.android.iam.scale.models

data class SwitchProfileRequestModel(val profileId: String?, val pin: String?, val refreshToken: String?)
