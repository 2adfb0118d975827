/*
 * DRM settings parsed from the metadata; only the enabled flag is non-nullable.
 */
package com.renrovo.divaboadapter.feedpublisher.model

data class DrmAttributes(
    val authType: String?,
    val contentKeyData: String?,
    val enabled: Boolean,
    val licenseUrl: String?,
    val provider: String?
)
