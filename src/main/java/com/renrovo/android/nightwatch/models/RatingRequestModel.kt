/*
 * Carries one item's rating request: itemId and rating are required, and the remaining fields
 * default to null or empty arrays.
 */
package com.renrovo.android.nightwatch.models

class RatingRequestModel(
    val itemId: String,
    val rating: Int,
    val maxRating: String? = null,
    val sub: String? = null,
    val device: String? = null,
    val segments: Array<String> = emptyArray(),
    val lang: String? = null,
    val audience: String? = null,
    val ff: Array<String> = emptyArray()
)
