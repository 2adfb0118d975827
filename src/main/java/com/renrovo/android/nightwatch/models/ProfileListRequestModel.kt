/*
 * Profile list request that requires ids, page and pageSize. Because page and pageSize follow
 * parameters with defaults, callers must name them or pass every earlier argument in order.
 */
package com.renrovo.android.nightwatch.models

class ProfileListRequestModel(
    val ids: Array<String>,
    val include: Array<String> = arrayOf(),
    val showItemType: String? = null,
    val orderBy: String? = null,
    val completed: Boolean? = null,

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
