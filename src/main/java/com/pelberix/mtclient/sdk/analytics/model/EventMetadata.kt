/*
 * Holds up to three optional key/value-list pairs for one event; the secondary constructor accepts
 * single-string pairs, and toMap flattens the set pairs.
 */
package com.pelberix.mtclient.sdk.analytics.model

data class EventMetadata(
    val pair1: PairList? = null,
    val pair2: PairList? = null,
    val pair3: PairList? = null
) {
    @Deprecated(
        "Use PairList constructor instead",
        ReplaceWith("EventMetadata(PairList(pair1.first, listOf(pair1.second)))")
    )
    /**
     * Each non-null Pair("k", "v") becomes PairList("k", listOf("v")); null stays null.
     */
    constructor(
        pair1: Pair<String, String>? = null,
        pair2: Pair<String, String>? = null,
        pair3: Pair<String, String>? = null
    ) : this(
        pair1 = pair1?.let { PairList(it.first, listOf(it.second)) },
        pair2 = pair2?.let { PairList(it.first, listOf(it.second)) },
        pair3 = pair3?.let { PairList(it.first, listOf(it.second)) }
    )
}
