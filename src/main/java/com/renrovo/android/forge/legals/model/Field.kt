/*
 * Holds the policy and terms text of one returned item.
 */
package com.renrovo.android.forge.legals.model

data class Field(
    val policy: String,
    val terms: String,
)
