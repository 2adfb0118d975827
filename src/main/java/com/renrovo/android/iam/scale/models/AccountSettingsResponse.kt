/*
 * Carries account, profile, external and tenant identifiers, a country code, an optional rating, a
 * PIN-protection flag, and optional terms-of-use and privacy-policy confirmations.
 */
package com.renrovo.android.iam.scale.models

data class AccountSettingsResponse(
    val accountId: String,
    val primaryProfileId: String,
    val externalId: String,
    val tenantId: String,
    val countryCode: String,
    val rating: String?,
    val pinProtected: Boolean,
    val termsOfUseConfirmation: VersionUseOfConfirmation?,
    val privacyPolicyConfirmation: VersionUseOfConfirmation?
)
