/*
 * Identifies a watch entry by a nullable id and a nullable type string.
 */
package com.renrovo.android.iam.scale.models

data class WatchModel(
        val id:String?,
        val type:String?
)
