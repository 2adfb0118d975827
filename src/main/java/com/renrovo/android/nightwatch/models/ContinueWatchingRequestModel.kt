/*
 * Open base class for continue-watching requests, keyed by itemId;
 * ContinueWatchingItemRequestModel extends it by adding expand.
 */
package com.renrovo.android.nightwatch.models

open class ContinueWatchingRequestModel(

    val itemId: String,

    val maxRating: String? = null,

    val sub: String? = null,

    val device: String? = null,

    val segments: Array<String> = arrayOf(),

    val lang: String? = null,

    val audience: String? = null,

    val ff: Array<String> = arrayOf()
)
