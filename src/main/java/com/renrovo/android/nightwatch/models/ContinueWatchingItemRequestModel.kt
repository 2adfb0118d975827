/*
 * Single-item continue-watching request that extends the base request model with one extra
 * optional field, expand.
 */
package com.renrovo.android.nightwatch.models

/**
 * Only expand is declared here; every other argument is passed to the parent constructor in the
 * same order and becomes a parent property.
 */
class ContinueWatchingItemRequestModel(
    val expand: String? = null,
    itemId: String,
    maxRating: String? = null,
    sub: String? = null,
    device: String? = null,
    segments: Array<String> = arrayOf(),
    lang: String? = null,
    audience: String? = null,
    ff: Array<String> = arrayOf()
) : ContinueWatchingRequestModel(itemId, maxRating, sub, device, segments, lang, audience, ff) {

}
