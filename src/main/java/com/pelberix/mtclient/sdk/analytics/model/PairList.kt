/*
 * One metadata key with its list of string values.
 */
package com.pelberix.mtclient.sdk.analytics.model

data class PairList(
    val first: String,
    val list: List<String>
)
