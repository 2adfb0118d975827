/*
 * Bookmark request for a single item, where only itemId is required and every other field defaults
 * to null or an empty array.
 */
package com.renrovo.android.nightwatch.models

class BookmarkItemRequestModel(

    val itemId: String,

    val maxRating: String? = null,

    val sub: String? = null,

    val device: String? = null,

    val segments: Array<String> = arrayOf(),

    val lang: String? = null,

    val audience: String? = null,

    val ff: Array<String> = arrayOf()
)
