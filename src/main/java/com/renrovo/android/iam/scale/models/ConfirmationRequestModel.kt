/*
 * Bundles a version, its version_id and a language, all required strings.
 */
package com.renrovo.android.iam.scale.models

data class ConfirmationRequestModel(
    val version: String,
    val version_id: String,
    val language: String
)
