/*
 * Paged continue-watching list request: page and pageSize must be given, and include and other
 * array fields default to new empty arrays.
 */
package com.renrovo.android.nightwatch.models

class ContinueWatchingListRequestModel(

    val include: Array<String> = arrayOf(),

    val page: Int,

    val pageSize: Int,

    val showItemType: String? = null,

    val maxRating: String? = null,

    val sub: String? = null,

    val device: String? = null,

    val segments: Array<String> = arrayOf(),

    val lang: String? = null,

    val audience: String? = null,

    val ff: Array<String> = arrayOf()
)
