/*
 * Response metadata giving the API version and generation time as strings.
 */
package com.renrovo.android.forge.legals.model

data class Meta(
    val apiVersion: String,
    val generatedAt: String,
)
