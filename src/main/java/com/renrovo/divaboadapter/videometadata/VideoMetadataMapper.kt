/*
 * Converts a feed publisher video record into the core VideoMetadata model, keeping only the
 * sources whose name matches an entry in the configured platform attribute list, in that list's
 * order. fromFeedPublisher copies the plain fields, formats the program timestamp as UTC ISO 8601
 * and runs the source filter three times: once for the mapped sources, once to take the DVR type
 * from the first match, and once to build internal custom attributes keyed by DRM type. Enum
 * fields are matched without regard to case and become null when no constant matches.
 */
package com.renrovo.divaboadapter.videometadata

import com.renrovo.divaboadapter.feedpublisher.model.AudioTrack
import com.renrovo.divaboadapter.feedpublisher.model.Capabilities
import com.renrovo.divaboadapter.feedpublisher.model.FeedPublisherVideoMetadata
import com.renrovo.divaboadapter.feedpublisher.model.Source
import com.renrovo.divaboadapter.settings.model.VideoPlatformAttributes
import com.renrovo.divacorelib.models.AssetState
import com.renrovo.divacorelib.models.DvrType
import com.renrovo.divacorelib.models.VideoMetadata
import com.renrovo.divacorelib.models.VideoSource
import com.renrovo.divacorelib.models.VideoSourceDrm
import com.renrovo.divacorelib.models.VideoSourceDrmType
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.SimpleTimeZone

/**
 * The order of requiredSourcePriorityList is the priority order, so earlier entries rank higher
 * for sources, DVR type and entitlement attributes.
 */
class VideoMetadataMapper(private val requiredSourcePriorityList: List<VideoPlatformAttributes>) {

    /**
     * Keeps the raw feed source next to the attribute entry it matched, so later steps can read
     * the DRM data for that entry's DRM type.
     */
    private data class FilteredSourceInfoHolder(
        val fpSource: Source,
        val requiredVideoPlatformAttributes: VideoPlatformAttributes,
        val mappedVideoSource: VideoSource,
        val contentKeyData: String?,
        val provider: String?
    )

    /**
     * The feed's customAttributes are added after the entitlement map, so a clashing key takes the
     * feed's value. defaultAudioTrackId is the first track whose id is not empty, or null if there
     * is none.
     */
    fun fromFeedPublisher(feedPublisher: FeedPublisherVideoMetadata, isChromecast: Boolean): VideoMetadata =
        VideoMetadata(
            videoId = feedPublisher.videoId,
            title = feedPublisher.title,
            image = feedPublisher.image,
            eventId = feedPublisher.event.id,
            programDateTime = toIso8601(feedPublisher.programDateTime),
            trimIn = BigDecimal(feedPublisher.trimIn),
            trimOut = BigDecimal(feedPublisher.trimOut),
            expectedDuration = BigDecimal(feedPublisher.expectedDuration),
            assetState = feedPublisher.assetState?.let { enumValueOrNull<AssetState>(it) },
            sources = filterAndMapSources(feedPublisher.sources, requiredSourcePriorityList).map { it.mappedVideoSource },
            audioTracks = getAudioTracks(feedPublisher.audioTracks),
            defaultAudioTrackId = getAudioTracks(feedPublisher.audioTracks).firstOrNull()?.id,
            dvrType = getDvrType(filterAndMapSources(feedPublisher.sources, requiredSourcePriorityList)),
            capabilities = getCapabilities(feedPublisher.capabilities),
            customAttributes = (getEntitlementsCustomAttributes(
                filterAndMapSources(
                    feedPublisher.sources,
                    requiredSourcePriorityList
                ), isChromecast
            ) + feedPublisher.customAttributes)
        )

    /**
     * The outer loop runs over the priority list, so results are grouped by priority and keep feed
     * order within a group. A source matching two entries appears once for each, and no match
     * gives an empty list.
     */
    private fun filterAndMapSources(
        fpSources: List<Source>,
        requiredSourcePriorityList: List<VideoPlatformAttributes>
    ): List<FilteredSourceInfoHolder> {
        val result = mutableListOf<FilteredSourceInfoHolder>()
        requiredSourcePriorityList.forEach { requiredVideoPlatformAttributes: VideoPlatformAttributes ->
            fpSources.filter {
                it.name == requiredVideoPlatformAttributes.sourceName
            }.forEach { fpSource: Source ->
                result.add(
                    FilteredSourceInfoHolder(
                        fpSource,
                        requiredVideoPlatformAttributes,
                        mapSource(fpSource, requiredVideoPlatformAttributes.drmType),
                        fpSource.drm[requiredVideoPlatformAttributes.drmType]?.contentKeyData,
                        fpSource.drm[requiredVideoPlatformAttributes.drmType]?.provider
                    )
                )
            }
        }
        return result
    }

    /**
     * The DRM block is looked up by the required DRM type only, so drm is null when the source has
     * no entry for it. If the type name matches no VideoSourceDrmType, drm still carries
     * licenseUrl but its type is null.
     */
    private fun mapSource(source: Source, requiredDrmType: String?): VideoSource =
        VideoSource(
            uri = source.uri,
            format = source.format,
            name = source.name,
            drm = source.drm[requiredDrmType]?.let {
                VideoSourceDrm(
                    type = enumValueOrNull<VideoSourceDrmType>(requiredDrmType),
                    licenseUrl = it.licenseUrl
                )
            }
        )

    // Lists are reversed before associating so that, for duplicate keys, the highest-priority source wins
    private fun getEntitlementsCustomAttributes(
        filteredSourceInfoHolders: List<FilteredSourceInfoHolder>,
        isChromecast: Boolean
    ): Map<String, String> {
        // associate keeps the last value for a key. Example: holders [A with key k1, B with key
        // k2] for DRM type x are reversed to [B, A], so internal_ContentKeyData_x ends up as k1.
        // The internal_isChromecast entry is always present.
        return filteredSourceInfoHolders
            .filter { it.contentKeyData != null }
            .reversed()
            .associate { "internal_ContentKeyData_${it.requiredVideoPlatformAttributes.drmType}" to it.contentKeyData!! } +
                filteredSourceInfoHolders
                    .filter { it.fpSource.origin != null }
                    .reversed()
                    .associate { "internal_Origin_${it.requiredVideoPlatformAttributes.drmType}" to it.fpSource.origin!! } +
                filteredSourceInfoHolders
                    .filter { it.provider != null }
                    .reversed()
                    .associate { "internal_Provider_${it.requiredVideoPlatformAttributes.drmType}" to it.provider!! } +
                mapOf("internal_isChromecast" to isChromecast.toString())
    }

    /**
     * Takes the DVR type from the highest-priority match. It is null when no source matched or the
     * value names no DvrType.
     */
    private fun getDvrType(filteredSourceInfoHolders: List<FilteredSourceInfoHolder>): DvrType? =
        enumValueOrNull<DvrType>(filteredSourceInfoHolders.firstOrNull()?.fpSource?.dvrType)

    /**
     * Treats the input as epoch milliseconds and drops the milliseconds, so 0 becomes
     * 1970-01-01T00:00:00Z.
     */
    private fun toIso8601(programDateTime: Long): String {
        val tz = SimpleTimeZone(0, "GMT")
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = tz
        return sdf.format(Date(programDateTime))
    }

    /**
     * Tracks with an empty id are dropped. The id serves as both selector and id.
     */
    private fun getAudioTracks(audioTracks: List<AudioTrack>): List<com.renrovo.divacorelib.models.AudioTrack> =
        audioTracks
            .filter { it.id.isNotEmpty() }
            .map { track ->
                com.renrovo.divacorelib.models.AudioTrack(
                    selector = track.id,
                    id = track.id,
                    label = track.displayName
                )
            }

    /**
     * A null name yields null, because no lowercased constant name equals null.
     */
    private inline fun <reified T : Enum<T>> enumValueOrNull(name: String?): T? = enumValues<T>().firstOrNull {
        it.name.lowercase() == name?.lowercase()
    }

    private fun getCapabilities(capabilities: Capabilities): com.renrovo.divacorelib.models.Capabilities =
        capabilities.let {
            com.renrovo.divacorelib.models.Capabilities(
                cc = it.cc,
                commentary = it.commentary,
                dataPanels = it.dataPanels,
                multicam = it.multicam,
                multicam360 = it.multicam360,
                score = it.score,
                timeline = it.timeline
            )
        }
}
