/*
 * Holds one profile's fields, all nullable with null defaults, so partial data still builds.
 */
package com.renrovo.android.iam.scale.models

data class ProfileModel(
    val profileId: String? = null,
    val profileName: String? = null,
    val dateCreated: String? = null,
    val isPrimary: Boolean? = null,
    val accountId: String? = null,
    val tenantId: String? = null,
    val audioLanguages: Any? = null,
    val subtitleLanguages: Any? = null,
    val profileType: String? = null,
    val contentRating: String? = null,
    val profileColor: String? = null,
    val profileImage: String? = null,
    val pinProtected: Boolean? = null
)
