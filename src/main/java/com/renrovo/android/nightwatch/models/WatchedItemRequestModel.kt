/*
 * Carries a watched-item request: only itemId is required, and position, useCustomId and the rest
 * default to null or empty arrays.
 */
package com.renrovo.android.nightwatch.models

class WatchedItemRequestModel(
    val itemId: String,
    val position: Int? = null,
    val useCustomId: Boolean? = null,
    val maxRating: String? = null,
    val sub: String? = null,
    val device: String? = null,
    val segments: Array<String> = emptyArray(),
    val lang: String? = null,
    val audience: String? = null,
    val ff: Array<String> = emptyArray()
)
