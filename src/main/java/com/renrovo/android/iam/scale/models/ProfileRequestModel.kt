/*
 * Input for creating a profile; name and type are required, others optional.
 */
package com.renrovo.android.iam.scale.models

data class ProfileRequestModel(
    val profileName: String, val profileType: ProfileType,
    val contentRating: String? = null, val profileColor: String? = null,
    val profileImage: String? = null
)
