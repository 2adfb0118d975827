/*
 * Paged follow list request in which page and pageSize are required and ordering, type and filter
 * fields are optional.
 */
package com.renrovo.android.nightwatch.models

class FollowListRequestModel(

    val page: Int,

    val pageSize: Int,

    val order: String? = null,

    val itemType: String? = null,

    val maxRating: String? = null,

    val sub: String? = null,

    val device: String? = null,

    val segments: Array<String> = arrayOf(),

    val lang: String? = null,

    val audience: String? = null,

    val ff: Array<String> = arrayOf()
)
