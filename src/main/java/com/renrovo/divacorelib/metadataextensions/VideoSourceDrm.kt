/*
 * Carries the DRM type, authentication type, key data and license address.
 */
package com.renrovo.divacorelib.metadataextensions

data class VideoSourceDrm(
    val type: String,
    val authType: String,
    val contentKeyData: String,
    val licenseUrl: String)
