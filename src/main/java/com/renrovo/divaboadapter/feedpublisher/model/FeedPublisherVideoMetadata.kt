/*
 * Holds one video's metadata as a read-only value: nested types for capabilities, categories,
 * event, tags and translations, lists of audio tracks and sources, and BigInteger values for
 * expected duration and trim points.
 */
package com.renrovo.divaboadapter.feedpublisher.model

import java.math.BigInteger

/**
 * Equality and hashing compare every property, and copy() replaces single fields. Only the
 * properties marked with ? can be null.
 */
data class FeedPublisherVideoMetadata(
    val alternateId: String?,
    val assetState: String,
    val audioTracks: List<AudioTrack>,
    val camId: String?,
    val capabilities: Capabilities,
    val categories: Categories,
    val customAttributes: Map<String, String>,
    val description: String?,
    val event: Event,
    val expectedDuration: BigInteger,
    val image: String?,
    val is360: Boolean,
    val isMultistream: Boolean,
    val isPrivate: Boolean,
    val kind: String?,
    val livelike: Livelike,
    val mode360: String,
    val originSource: String?,
    val postroll: String?,
    val preroll: String?,
    val programDateTime: Long,
    val sources: List<com.renrovo.divaboadapter.feedpublisher.model.Source>,
    val tags: Tags,
    val thirdPartyContentProvider: String?,
    val title: String,
    val translations: Translations,
    val trimIn: BigInteger,
    val trimOut: BigInteger,
    val videoId: String
)
