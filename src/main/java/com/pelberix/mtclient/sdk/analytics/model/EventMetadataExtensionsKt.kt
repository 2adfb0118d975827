/*
 * Flattens EventMetadata into an insertion-ordered map keyed by each pair's first.
 */
@file:JvmName("EventMetadataExtensionsKt")

package com.pelberix.mtclient.sdk.analytics.model

// Returns null when no pair is set
internal fun EventMetadata.toMap(): Map<String, List<String>>? {
    val map = LinkedHashMap<String, List<String>>()
    // Equal keys overwrite: pair1 and pair3 both "k" keep pair3's list.
    pair1?.let { map.put(it.first, it.list) }
    pair2?.let { map.put(it.first, it.list) }
    pair3?.let { map.put(it.first, it.list) }
    return if (map.isEmpty()) null else map.toMap()
}
