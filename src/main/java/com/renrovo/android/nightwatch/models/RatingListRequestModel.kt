/*
 * Carries a paged rating-list request: page and pageSize must be given, and every other field
 * defaults to null or an empty array.
 */
package com.renrovo.android.nightwatch.models

class RatingListRequestModel(
    val page: Int,
    val pageSize: Int,
    val order: String? = null,
    val orderBy: String? = null,
    val itemType: String? = null,
    val maxRating: String? = null,
    val sub: String? = null,
    val device: String? = null,
    val segments: Array<String> = emptyArray(),
    val lang: String? = null,
    val audience: String? = null,
    val ff: Array<String> = emptyArray()
)
