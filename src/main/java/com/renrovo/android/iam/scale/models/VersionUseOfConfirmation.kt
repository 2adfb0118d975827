/*
 * Describes one version by label and id, and flags whether it is the latest.
 */
package com.renrovo.android.iam.scale.models

data class VersionUseOfConfirmation(
        val version: String,
        val versionId: String,
        val latest: Boolean
)
