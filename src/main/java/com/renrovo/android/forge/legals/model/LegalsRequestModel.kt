/*
 * Request options; by default language is en-GB and limit is one, and limit may be null.
 */
package com.renrovo.android.forge.legals.model

class LegalsRequestModel(
    val language: String = "en-GB",
    val limit: Int? = 1,
)
