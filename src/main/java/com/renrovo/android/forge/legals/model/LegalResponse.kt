/*
 * Top-level response body: metadata plus the list of returned items.
 */
package com.renrovo.android.forge.legals.model

data class LegalResponse(
    val meta: Meta,
    val items: List<Item>,
)
