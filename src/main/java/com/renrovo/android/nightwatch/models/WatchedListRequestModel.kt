/*
 * Carries a paged watched-list request: page and pageSize are required, include, segments and ff
 * default to empty arrays, and every other field, completed included, defaults to null.
 */
package com.renrovo.android.nightwatch.models

class WatchedListRequestModel(
    val page: Int,
    val pageSize: Int,
    val include: Array<String> = emptyArray(),
    val orderBy: String? = null,
    val completed: Boolean? = null,
    val order: String? = null,
    val itemType: String? = null,
    val maxRating: String? = null,
    val sub: String? = null,
    val device: String? = null,
    val segments: Array<String> = emptyArray(),
    val lang: String? = null,
    val audience: String? = null,
    val ff: Array<String> = emptyArray()
)
