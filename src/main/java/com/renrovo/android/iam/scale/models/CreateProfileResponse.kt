/*
 * Wraps a single profile identifier, which may be null.
 */
package com.renrovo.android.iam.scale.models

data class CreateProfileResponse(val profileId: String?)
