/*
 * Turns parsed metadata and settings models, whose fields may each be null, into their matching
 * Clean models with every gap filled from a default instance. Almost every converter follows one
 * pattern: build a default Clean object, enter it with run so that unqualified names read the
 * defaults, then copy it, taking each source field through this@ when it is non-null and keeping
 * the default otherwise. toVideoMetadataClean and toSettingClean are the two roots, and they call
 * the smaller converters for nested objects and lists. A few helpers work on the cleaned results:
 * play-by-play key lookup, a localized audio track name, a field-by-field capabilities comparison
 * and the clamping of alert timings.
 */
package com.renrovo.divacorelib.metadataextensions

import com.renrovo.divacorelib.models.Alerts
import com.renrovo.divacorelib.models.AlertsClean
import com.renrovo.divacorelib.models.AudioTrack
import com.renrovo.divacorelib.models.AudioTrackClean
import com.renrovo.divacorelib.models.Behaviour
import com.renrovo.divacorelib.models.BehaviourClean
import com.renrovo.divacorelib.models.Capabilities
import com.renrovo.divacorelib.models.CapabilitiesClean
import com.renrovo.divacorelib.models.Colours
import com.renrovo.divacorelib.models.ColoursClean
import com.renrovo.divacorelib.models.CustomAction
import com.renrovo.divacorelib.models.CustomActionClean
import com.renrovo.divacorelib.models.CustomDataPanel
import com.renrovo.divacorelib.models.CustomDataPanelClean
import com.renrovo.divacorelib.models.CustomPlayByPlay
import com.renrovo.divacorelib.models.CustomPlayByPlayClean
import com.renrovo.divacorelib.models.Dictionary
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.Ecommerce
import com.renrovo.divacorelib.models.EcommerceClean
import com.renrovo.divacorelib.models.General
import com.renrovo.divacorelib.models.GeneralClean
import com.renrovo.divacorelib.models.Highlights
import com.renrovo.divacorelib.models.HighlightsClean
import com.renrovo.divacorelib.models.LiveLike
import com.renrovo.divacorelib.models.LiveLikeClean
import com.renrovo.divacorelib.models.MediaTracking
import com.renrovo.divacorelib.models.MediaTrackingClean
import com.renrovo.divacorelib.models.Multicam
import com.renrovo.divacorelib.models.MulticamClean
import com.renrovo.divacorelib.models.MulticamSetting
import com.renrovo.divacorelib.models.MulticamSettingClean
import com.renrovo.divacorelib.models.PushEngine
import com.renrovo.divacorelib.models.PushEngineClean
import com.renrovo.divacorelib.models.Recommendation
import com.renrovo.divacorelib.models.RecommendationClean
import com.renrovo.divacorelib.models.Setting
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.models.SocialSharing
import com.renrovo.divacorelib.models.SocialSharingClean
import com.renrovo.divacorelib.models.SyncDataPanels
import com.renrovo.divacorelib.models.SyncDataPanelsClean
import com.renrovo.divacorelib.models.VideoCast
import com.renrovo.divacorelib.models.VideoCastClean
import com.renrovo.divacorelib.models.VideoList
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.models.VideoMetadata
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSource
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divacorelib.models.VideoSourceDrm
import com.renrovo.divacorelib.models.VideoSourceDrmClean
import com.renrovo.divacorelib.models.VideoSourceDrmHeader
import com.renrovo.divacorelib.models.VideoSourceDrmHeaderClean
import com.renrovo.divacorelib.models.VideoSourceDrmType
import java.util.Locale

/**
 * Nested headers are converted one by one in their original order. A null header list keeps the
 * default list and does not become an empty one.
 */
fun VideoSourceDrm.toVideoSourceDrmClean(): VideoSourceDrmClean {
    // Inside run, bare names such as type and token are the defaults of the fresh
    // VideoSourceDrmClean. The this@toVideoSourceDrmClean label is needed to reach the raw source,
    // because both objects have fields with the same names.
    return VideoSourceDrmClean().run {
        copy(
            type = this@toVideoSourceDrmClean.type ?: type,
            token = this@toVideoSourceDrmClean.token ?: token,
            headers = this@toVideoSourceDrmClean.headers?.map { it.toVideoSourceDrmHeaderClean() }
                ?: headers,
            licenseUrl = this@toVideoSourceDrmClean.licenseUrl ?: licenseUrl
        )
    }
}

/**
 * Each of key and value falls back to the default on its own, so a header with only a key still
 * gets the default value.
 */
fun VideoSourceDrmHeader.toVideoSourceDrmHeaderClean(): VideoSourceDrmHeaderClean {
    return VideoSourceDrmHeaderClean().run {
        copy(
            key = this@toVideoSourceDrmHeaderClean.key ?: key,
            value = this@toVideoSourceDrmHeaderClean.value ?: value
        )
    }
}

/**
 * Unlike the other fields, uri and format are copied with no default fallback. name falls back to
 * format, so a source with format "hls" and no name is named "hls". drm is converted only when
 * present and otherwise keeps the default.
 */
fun VideoSource.toVideoSourceClean(): VideoSourceClean {
    return VideoSourceClean().run {
        copy(
            uri = this@toVideoSourceClean.uri,
            format = this@toVideoSourceClean.format,
            name = this@toVideoSourceClean.name
                ?: this@toVideoSourceClean.format,
            drm = this@toVideoSourceClean.drm?.toVideoSourceDrmClean() ?: drm,
            daiType = this@toVideoSourceClean.daiType ?: daiType,
            hdrType = this@toVideoSourceClean.hdrType ?: hdrType,
            offset = this@toVideoSourceClean.offset ?: offset
        )
    }
}

/**
 * All eleven capability flags are merged one by one. A source object with only score set yields a
 * Clean object that has that score and default values for the other ten.
 */
fun Capabilities.toCapabilitiesClean(): CapabilitiesClean{
    return CapabilitiesClean().run {
        copy(
            score = this@toCapabilitiesClean.score ?: score,
            chapters = this@toCapabilitiesClean.chapters ?: chapters,
            commentary = this@toCapabilitiesClean.commentary ?: commentary,
            timeline = this@toCapabilitiesClean.timeline ?: timeline,
            multicam = this@toCapabilitiesClean.multicam ?: multicam,
            multicam360 = this@toCapabilitiesClean.multicam360 ?: multicam360,
            dataPanels = this@toCapabilitiesClean.dataPanels ?: dataPanels,
            snapStats = this@toCapabilitiesClean.snapStats ?: snapStats,
            vr = this@toCapabilitiesClean.vr ?: vr,
            cc = this@toCapabilitiesClean.cc ?: cc,
            userAudioSelection = this@toCapabilitiesClean.userAudioSelection ?: userAudioSelection
        )
    }
}

/**
 * Returns true when the argument is null or when any of the eleven listed capability fields
 * differs. Only these fields are compared, so a field added to CapabilitiesClean later is ignored
 * here until it is added to this chain.
 */
fun CapabilitiesClean.notEquals(capabilities: CapabilitiesClean?): Boolean {
    return when (capabilities) {
        // A missing previous value counts as a change.
        null -> true
        else -> {
            // The && chain stops at the first unequal pair, and the outer negation turns "all
            // equal" into false.
            !(this.score == capabilities.score
                    && this.chapters == capabilities.chapters
                    && this.commentary == capabilities.commentary
                    && this.timeline == capabilities.timeline
                    && this.multicam == capabilities.multicam
                    && this.multicam360 == capabilities.multicam360
                    && this.dataPanels == capabilities.dataPanels
                    && this.snapStats == capabilities.snapStats
                    && this.vr == capabilities.vr
                    && this.cc == capabilities.cc
                    && this.userAudioSelection == capabilities.userAudioSelection)
        }
    }
}


/**
 * id, selector and label each fall back to the AudioTrackClean default on their own.
 */
fun AudioTrack.toAudioTrackClean(): AudioTrackClean {
    return AudioTrackClean().run {
        copy(
            id = this@toAudioTrackClean.id ?: id,
            selector = this@toAudioTrackClean.selector ?: selector,
            label = this@toAudioTrackClean.label ?: label,
        )
    }
}

/**
 * The base here comes from MulticamCleanDefaults() rather than a plain constructor, so the
 * fallback values are whatever that call supplies.
 */
fun Multicam.toMulticamClean(): MulticamClean {
    return MulticamCleanDefaults().run {
        copy(
            videoListUrl = this@toMulticamClean.videoListUrl ?: videoListUrl,
            enable360Cameras = this@toMulticamClean.enable360Cameras ?: enable360Cameras,
            enableVRFor360Cameras = this@toMulticamClean.enableVRFor360Cameras
                ?: enableVRFor360Cameras,
            pitchViewEnabled = this@toMulticamClean.pitchViewEnabled ?: pitchViewEnabled
        )
    }
}

/**
 * Multicam settings have their own defaults source and field set, separate from the per-video
 * Multicam conversion above. For example, isVREnabledFor360video and fieldConfigUrl exist only
 * here.
 */
fun MulticamSetting.toMulticamSettingClean(): MulticamSettingClean{
    return MulticamSettingCleanDefaults().run{
        copy(
            videoListUrl = this@toMulticamSettingClean.videoListUrl ?: videoListUrl,
            enable360Cameras = this@toMulticamSettingClean.enable360Cameras ?: enable360Cameras,
            isVREnabledFor360video = this@toMulticamSettingClean.isVREnabledFor360video ?: isVREnabledFor360video,
            fieldConfigUrl = this@toMulticamSettingClean.fieldConfigUrl ?: fieldConfigUrl,
            fallbackImage = this@toMulticamSettingClean.fallbackImage ?: fallbackImage
        )
    }
}

/**
 * A null exclusion list keeps the default list, while an empty list from the source is kept as an
 * empty list.
 */
fun SocialSharing.toSocialSharingClean(): SocialSharingClean {
    return SocialSharingClean().run {
        copy(
            message = this@toSocialSharingClean.message ?: message,
            excludedSharingApps = this@toSocialSharingClean.excludedSharingApps
                ?: excludedSharingApps,
            excludedNativeSharingApps = this@toSocialSharingClean.excludedNativeSharingApps
                ?: excludedNativeSharingApps
        )
    }
}

/**
 * The five behaviour fields merge on their own. This converter is also used for the behaviour
 * field of VideoMetadata.
 */
fun Behaviour.toBehaviourClean(): BehaviourClean {
    return BehaviourClean().run {
        copy(
            spoilerMode = this@toBehaviourClean.spoilerMode ?: spoilerMode,
            seekInterval = this@toBehaviourClean.seekInterval ?: seekInterval,
            autoEoPTime = this@toBehaviourClean.autoEoPTime ?: autoEoPTime,
            externalStreamingEnabled = this@toBehaviourClean.externalStreamingEnabled
                ?: externalStreamingEnabled,
            timelineMode = this@toBehaviourClean.timelineMode ?: timelineMode
        )
    }
}

/**
 * Each recommendation field falls back to the RecommendationClean default when the source field is
 * null.
 */
fun Recommendation.toRecommendationClean(): RecommendationClean {
    return RecommendationClean().run {
        copy(
            feedUrl = this@toRecommendationClean.feedUrl ?: feedUrl,
            autoLoadTime = this@toRecommendationClean.autoLoadTime ?: autoLoadTime,
            sortList = this@toRecommendationClean.sortList ?: sortList,
            redirectOnClick = this@toRecommendationClean.redirectOnClick ?: redirectOnClick
        )
    }
}

/**
 * actionId and icon fall back to the CustomActionClean defaults on their own.
 */
fun CustomAction.toCustomActionClean(): CustomActionClean {
    return CustomActionClean().run {
        copy(
            actionId = this@toCustomActionClean.actionId ?: actionId,
            icon = this@toCustomActionClean.icon ?: icon
        )
    }
}

/**
 * pollingInterval is copied as given here. Unlike the video list conversion, it is not raised to
 * any minimum.
 */
fun CustomDataPanel.toCustomDataPanelClean(): CustomDataPanelClean {
    return CustomDataPanelClean().run {
        copy(
            feedUrl = this@toCustomDataPanelClean.feedUrl ?: feedUrl,
            id = this@toCustomDataPanelClean.id ?: id,
            menu = this@toCustomDataPanelClean.menu ?: menu,
            pollingInterval = this@toCustomDataPanelClean.pollingInterval
                ?: pollingInterval
        )
    }
}

/**
 * Picks a display name in three steps. First comes the dictionary lookup by id, when it gives a
 * non-null result. Next comes label, when it is neither null nor blank. Last comes id itself.
 * Example: no translation and label "  " gives the id. The result can be null only when the lookup
 * fails, the label is empty and id is null.
 */
fun AudioTrackClean.localizedName(dictionary: DictionaryClean):String? {

    // The lookup is keyed by the track id, not by its label, so tracks that share a label can
    // still get different translations.
    return dictionary.getNotNullOrBlankTranslation(id) ?: run {
        // A blank label is treated as missing, so whitespace is never shown as a name.
        label.let {
            if (it.isNullOrBlank()) {
                id
            } else {
                it
            }
        }
    }
}

/**
 * Apart from the polling interval, each field falls back to the VideoListClean default when the
 * source field is null.
 */
fun VideoList.toVideoListClean(): VideoListClean{
    return VideoListClean().run {

        // Example for pollingInterval: 500 becomes 1000, 1500 stays 1500, and null takes the
        // default, which is not raised. The test uses BigDecimal ordering, so 1000.00 counts as
        // not below 1000.
        copy(
            feedUrl = this@toVideoListClean.feedUrl ?: feedUrl,
            menu = this@toVideoListClean.menu ?: menu,
            message = this@toVideoListClean.message ?: message,
            messageNoVideo = this@toVideoListClean.messageNoVideo ?: messageNoVideo,
            id = this@toVideoListClean.id ?: id,
            behaviour = this@toVideoListClean.behaviour ?: behaviour,
            highlightColor = this@toVideoListClean.highlightColor ?: highlightColor,
            highlightColorLight = this@toVideoListClean.highlightColorLight
                ?: highlightColorLight,
            // a given polling interval is raised to at least 1000
            pollingInterval =
                if (this@toVideoListClean.pollingInterval?.let { it < 1000.toBigDecimal() } == true)
                    1000.toBigDecimal()
                else
                    this@toVideoListClean.pollingInterval ?: pollingInterval,
            redirectOnClick = this@toVideoListClean.redirectOnClick ?: redirectOnClick,
            isRecommended = this@toVideoListClean.isRecommended ?: isRecommended,
            template = this@toVideoListClean.template ?: template
        )
    }
}

/**
 * Root conversion for one video. Every nested object or list is sent to its own converter, and a
 * null source falls back to the matching default on the Clean instance. Sources take a separate
 * path through toSortedSources, which receives the default sources list.
 */
fun VideoMetadata.toVideoMetadataClean(): VideoMetadataClean {
    // Outside run, videoId still refers to the raw object, so the default instance is built with
    // the source videoId. The copy below then sets the same value again.
    return VideoMetadataClean(videoId).run {
        copy(
            videoId = this@toVideoMetadataClean.videoId ?: videoId,
            title = this@toVideoMetadataClean.title ?: title,
            image = this@toVideoMetadataClean.image ?: image,
            eventId = this@toVideoMetadataClean.eventId ?: eventId,
            programDateTime = this@toVideoMetadataClean.programDateTime ?: programDateTime,
            trimIn = this@toVideoMetadataClean.trimIn ?: trimIn,
            trimOut = this@toVideoMetadataClean.trimOut ?: trimOut,
            expectedDuration = this@toVideoMetadataClean.expectedDuration ?: expectedDuration,
            assetState = this@toVideoMetadataClean.assetState ?: assetState,
            stereoMode = this@toVideoMetadataClean.stereoMode ?: stereoMode,
            ad = this@toVideoMetadataClean.ad ?: ad,
            sources = this@toVideoMetadataClean.toSortedSources(sources),
            defaultAudioTrackId = this@toVideoMetadataClean.defaultAudioTrackId
                ?: defaultAudioTrackId,
            audioTracks = this@toVideoMetadataClean.audioTracks?.map { it.toAudioTrackClean() }
                ?: audioTracks,
            dvrType = this@toVideoMetadataClean.dvrType ?: dvrType,
            capabilities = this@toVideoMetadataClean.capabilities?.toCapabilitiesClean()
                ?: capabilities,
            customDataPanels = this@toVideoMetadataClean.customDataPanels?.map { it.toCustomDataPanelClean() }
                ?: customDataPanels,
            multicam = this@toVideoMetadataClean.multicam?.toMulticamClean() ?: multicam,
            overlayThumbnailUrl = this@toVideoMetadataClean.overlayThumbnailUrl ?: overlayThumbnailUrl,
            videoLists = this@toVideoMetadataClean.videoLists?.map { it.toVideoListClean() }
                ?: videoLists,
            socialSharing = this@toVideoMetadataClean.socialSharing?.toSocialSharingClean()
                ?: socialSharing,
            customActions = this@toVideoMetadataClean.customActions?.map { it.toCustomActionClean() }
                ?: customActions,
            recommendation = this@toVideoMetadataClean.recommendation?.toRecommendationClean()
                ?: recommendation,
            behaviour = this@toVideoMetadataClean.behaviour?.toBehaviourClean() ?: behaviour,
            customAttributes = this@toVideoMetadataClean.customAttributes ?: customAttributes
        )
    }
}

/**
 * Returns defaultSources when the raw list is null or empty. Otherwise it drops every source whose
 * DRM type is fairplay and converts the rest, keeping their input order. If every source is
 * FairPlay the result is an empty list, not the defaults.
 */
fun VideoMetadata.toSortedSources(defaultSources: List<VideoSourceClean>): List<VideoSourceClean> {
    // The null-or-empty check is what makes the later sources!! dereference succeed.
    return if (sources.isNullOrEmpty())
        defaultSources
    else
        listOf("dash", "hls", "hls-v3", "mp4").let { _ ->
            // FairPlay sources are left out
            sources!!.filter { it.drm?.type != VideoSourceDrmType.fairplay }
                .map { it.toVideoSourceClean() }
        }
}

/**
 * Root conversion for player settings. general is required and is always converted, with no
 * fallback. Every other section is converted only when present, and otherwise keeps the section
 * from SettingCleanDefaults.
 */
fun Setting.toSettingClean(): SettingClean {
    // The defaults are built from the source culture, so the fallback sections can depend on the
    // culture.
    val defaultValues = SettingCleanDefaults(general.culture)
    return defaultValues.run {
        copy(
            general = this@toSettingClean.general.toGeneralClean(),
            colours = this@toSettingClean.colours?.toColoursClean() ?: colours,
            alerts = this@toSettingClean.alerts?.toAlertsClean() ?: alerts,
            customPlayByPlay = this@toSettingClean.customPlayByPlay
                ?.map { it.toCustomPlayByPlayClean() } ?: customPlayByPlay,
            customTemplate = this@toSettingClean.customTemplate ?: customTemplate,
            ecommerce = this@toSettingClean.ecommerce?.toEcommerceClean() ?: ecommerce,
            highlights = this@toSettingClean.highlights?.toHighlightsClean() ?: highlights,
            liveLike = this@toSettingClean.liveLike?.toLiveLikeClean() ?: liveLike,
            mediaTracking = this@toSettingClean.mediaTracking?.toMediaTrackingClean() ?: mediaTracking,
            multicam = this@toSettingClean.multicam?.toMulticamSettingClean() ?: multicam ,
            pushEngine = this@toSettingClean.pushEngine?.toPushEngineClean() ?: pushEngine ,
            syncDataPanels = this@toSettingClean.syncDataPanels?.toSyncDataPanelsClean()
                ?: syncDataPanels,
            videoCast = this@toSettingClean.videoCast?.toVideoCastClean() ?: videoCast,
        )
    }
}

/**
 * Starts from an empty HashMap, so a dictionary whose messages are null becomes one with no
 * entries, not a null map.
 */
fun Dictionary.toDictionaryClean(): DictionaryClean {
    return DictionaryClean(HashMap()).run {
        copy(
            messages = this@toDictionaryClean.messages ?: messages
        )
    }
}

/**
 * The four cast fields fall back to the values from VideoCastCleanDefaults() when null.
 */
fun VideoCast.toVideoCastClean(): VideoCastClean {
    return VideoCastCleanDefaults().run {
        copy(
            castBackground = this@toVideoCastClean.castBackground ?: castBackground,
            chromecastAppID = this@toVideoCastClean.chromecastAppID ?: chromecastAppID,
            isAirplayEnabled = this@toVideoCastClean.isAirplayEnabled ?: isAirplayEnabled,
            useCredentials = this@toVideoCastClean.useCredentials ?: useCredentials
        )
    }
}

/**
 * Each collection name, scope name and enabled flag falls back on its own. A source can therefore
 * turn on a collection without naming it and still get the default name.
 */
fun PushEngine.toPushEngineClean(): PushEngineClean {
    return PushEngineCleanDefaults().run {
        copy(
            configUrl = this@toPushEngineClean.configUrl ?: configUrl,
            dataPanelsCollectionName = this@toPushEngineClean.dataPanelsCollectionName
                ?: dataPanelsCollectionName,
            dataPanelsScopeName = this@toPushEngineClean.dataPanelsScopeName
                ?: dataPanelsScopeName,
            dataPanelsCollectionEnabled = this@toPushEngineClean.dataPanelsCollectionEnabled
                ?: dataPanelsCollectionEnabled,
            eCommerceCollectionName = this@toPushEngineClean.eCommerceCollectionName
                ?: eCommerceCollectionName,
            eCommerceScopeName = this@toPushEngineClean.eCommerceScopeName
                ?: eCommerceScopeName,
            eCommerceCollectionEnabled = this@toPushEngineClean.eCommerceCollectionEnabled
                ?: eCommerceCollectionEnabled,
            editorialCollectionName = this@toPushEngineClean.editorialCollectionName
                ?: editorialCollectionName,
            editorialScopeName = this@toPushEngineClean.editorialScopeName
                ?: editorialScopeName,
            editorialCollectionEnabled = this@toPushEngineClean.editorialCollectionEnabled
                ?: editorialCollectionEnabled,
            isFragmentsEnabled = this@toPushEngineClean.isFragmentsEnabled
                ?: isFragmentsEnabled,
            playByPlayCollectionName = this@toPushEngineClean.playByPlayCollectionName
                ?: playByPlayCollectionName,
            playByPlayScopeName = this@toPushEngineClean.playByPlayScopeName
                ?: playByPlayScopeName,
            playByPlayCollectionEnabled = this@toPushEngineClean.playByPlayCollectionEnabled
                ?: playByPlayCollectionEnabled
        )
    }
}

/**
 * Every sync data panel field falls back to SyncDataPanelsCleanDefaults() when null, including the
 * otherParams and trustedOrigins collections.
 */
fun SyncDataPanels.toSyncDataPanelsClean(): SyncDataPanelsClean {
    return SyncDataPanelsCleanDefaults().run {
        copy(
            dataFolderUrl = this@toSyncDataPanelsClean.dataFolderUrl ?: dataFolderUrl,
            defaultTemplate = this@toSyncDataPanelsClean.defaultTemplate ?: defaultTemplate,
            defaultTrack = this@toSyncDataPanelsClean.defaultTrack ?: defaultTrack,
            maxLoadTime = this@toSyncDataPanelsClean.maxLoadTime ?: maxLoadTime,
            otherParams = this@toSyncDataPanelsClean.otherParams ?: otherParams,
            renderingFolderUrl = this@toSyncDataPanelsClean.renderingFolderUrl
                ?: renderingFolderUrl,
            templateForTracksId = this@toSyncDataPanelsClean.templateForTracksId
                ?: templateForTracksId,
            trustedOrigins = this@toSyncDataPanelsClean.trustedOrigins
                ?: trustedOrigins
        )
    }
}

/**
 * type and setting2 through setting9 each fall back to MediaTrackingCleanDefaults() on their own,
 * whatever the chosen type.
 */
fun MediaTracking.toMediaTrackingClean(): MediaTrackingClean {
    return MediaTrackingCleanDefaults().run {
        copy(
            type = this@toMediaTrackingClean.type ?: type,
            setting2 = this@toMediaTrackingClean.setting2
                ?: setting2,
            setting3 = this@toMediaTrackingClean.setting3
                ?: setting3,
            setting4 = this@toMediaTrackingClean.setting4
                ?: setting4,
            setting5 = this@toMediaTrackingClean.setting5
                ?: setting5,
            setting6 = this@toMediaTrackingClean.setting6
                ?: setting6,
            setting7 = this@toMediaTrackingClean.setting7
                ?: setting7,
            setting8 = this@toMediaTrackingClean.setting8
                ?: setting8,
            setting9 = this@toMediaTrackingClean.setting9
                ?: setting9
        )
    }
}

/**
 * chatEnabled and the three string fields fall back to LiveLikeCleanDefaults() when null.
 */
fun LiveLike.toLiveLikeClean(): LiveLikeClean {
    return LiveLikeCleanDefaults().run {
        copy(
            clientId = this@toLiveLikeClean.clientId ?: clientId,
            influencerChatButtonColor = this@toLiveLikeClean.influencerChatButtonColor
                ?: influencerChatButtonColor,
            widgetThemeUrl = this@toLiveLikeClean.widgetThemeUrl ?: widgetThemeUrl,
            chatEnabled = this@toLiveLikeClean.chatEnabled ?: chatEnabled
        )
    }
}

/**
 * The start mode and the four filters each fall back to HighlightsCleanDefaults() on their own.
 */
fun Highlights.toHighlightsClean(): HighlightsClean {
    return HighlightsCleanDefaults().run {
        copy(
            startMode = this@toHighlightsClean.startMode ?: startMode,
            shortFilter = this@toHighlightsClean.shortFilter ?: shortFilter,
            mediumFilter = this@toHighlightsClean.mediumFilter ?: mediumFilter,
            longFilter = this@toHighlightsClean.longFilter ?: longFilter,
            liveFilter = this@toHighlightsClean.liveFilter ?: liveFilter
        )
    }
}

/**
 * Each ecommerce field, including toleranceWindow and showNotificationsOnce, falls back to
 * EcommerceCleanDefaults() when null.
 */
fun Ecommerce.toEcommerceClean(): EcommerceClean {
    return EcommerceCleanDefaults().run {
        copy(
            feedUrl = this@toEcommerceClean.feedUrl ?: feedUrl,
            wordTag = this@toEcommerceClean.wordTag ?: wordTag,
            ecommerceId = this@toEcommerceClean.ecommerceId ?: ecommerceId,
            iconUrl = this@toEcommerceClean.iconUrl ?: iconUrl,
            toleranceWindow = this@toEcommerceClean.toleranceWindow ?: toleranceWindow,
            showNotificationsOnce = this@toEcommerceClean.showNotificationsOnce
                ?: showNotificationsOnce
        )
    }
}

/**
 * key and value are copied straight onto the defaults with no null fallback, so whatever the
 * source holds is used.
 */
fun CustomPlayByPlay.toCustomPlayByPlayClean() : CustomPlayByPlayClean{
    return CustomPlayByPlayCleanDefaults()
        .copy(key = key, value = value)
}

/**
 * Matches keys without regard to case by uppercasing both sides with the same default locale.
 * Returns the first match in list order, or null when none matches. With duplicate keys, only the
 * first one is ever found.
 */
fun List<CustomPlayByPlayClean>.getParam(key:String): CustomPlayByPlayClean? {
    return find { it.key.uppercase(Locale.getDefault()) == key.uppercase(Locale.getDefault())
    }
}

/**
 * Uses the same case-insensitive first-match rule as getParam. Null means either that no entry
 * matched or that the matched entry's value is null.
 */
fun List<CustomPlayByPlayClean>.getValue(key:String): String? {
    return find { it.key.uppercase(Locale.getDefault()) == key.uppercase(Locale.getDefault())
    }?.value
}


/**
 * Merges the raw alert fields onto AlertsCleanDefaults() and then passes the result through
 * checkSettingsValue. The minimums therefore apply to default values as well as to given ones.
 */
fun Alerts.toAlertsClean(): AlertsClean {
    // The merge must finish before the check, so that the check never sees a null field.
    return checkSettingsValue(AlertsCleanDefaults().run {
        copy(
            alertsPath = this@toAlertsClean.alertsPath ?: alertsPath,
            pollingInterval = this@toAlertsClean.pollingInterval ?: pollingInterval,
            delayTime = this@toAlertsClean.delayTime ?: delayTime,
            displayTime = this@toAlertsClean.displayTime ?: displayTime
        )
    })
}

/**
 * Rebuilds an AlertsClean with enforced minimums. alertsPath and delayTime pass through unchanged,
 * displayTime is at least 3000, and pollingInterval is either exactly 0 or at least 5000. Example:
 * displayTime 1200 and pollingInterval 2000 become 3000 and 5000, while a pollingInterval of 0
 * stays 0.
 */
fun checkSettingsValue(values: AlertsClean): AlertsClean {
    val oDelayTime = values.delayTime
    val oAlertsPath = values.alertsPath
    // The comparison uses BigDecimal ordering, so a value of exactly 3000 is kept as it is.
    val oDisplayTime = if (values.displayTime < 3000.toBigDecimal()) 3000.toBigDecimal() else values.displayTime
    // a polling interval of 0 is kept, any other is raised to at least 5000
    val oPollingInterval = when {
        // This case must come before the minimum check, or 0 would be raised to 5000 like any
        // other small value.
        values.pollingInterval == 0.toBigDecimal() -> values.pollingInterval
        // Example: 4999 becomes 5000, and 5000 falls through to the else branch unchanged.
        values.pollingInterval < 5000.toBigDecimal() -> 5000.toBigDecimal()
        else -> values.pollingInterval
    }

    // The arguments are passed by position, so their order has to match the AlertsClean
    // constructor: path, polling interval, delay, display time.
    return AlertsClean(oAlertsPath, oPollingInterval, oDelayTime, oDisplayTime)
}

/**
 * Each general field falls back on its own to GeneralCleanDefaults(), which is built with the
 * source culture, so the culture-dependent defaults follow the requested culture.
 */
fun General.toGeneralClean(): GeneralClean {
    // Outside run, culture is the raw General value, so a null culture is passed to the defaults
    // builder as null. The copy below then keeps whatever culture that builder sets.
    return GeneralCleanDefaults(culture = culture).run {
        copy(
            audioSelectionMethod = this@toGeneralClean.audioSelectionMethod
                ?: audioSelectionMethod,
            closedCaptionSelectionMethod = this@toGeneralClean.closedCaptionSelectionMethod
                ?: closedCaptionSelectionMethod,

            culture = this@toGeneralClean.culture ?: culture,
            expectedLiveDuration = this@toGeneralClean.expectedLiveDuration
                ?: expectedLiveDuration,
            increaseLiveDuration = this@toGeneralClean.increaseLiveDuration
                ?: increaseLiveDuration,
            isCommentaryBadgeVisible = this@toGeneralClean.isCommentaryBadgeVisible
                ?: isCommentaryBadgeVisible,
            isCommentaryFilteredByChapter = this@toGeneralClean.isCommentaryFilteredByChapter
                ?: isCommentaryFilteredByChapter,
            isMiddleTimelineEventsLineEnabled = this@toGeneralClean.isMiddleTimelineEventsLineEnabled
                ?: isMiddleTimelineEventsLineEnabled,
            isMultiViewModeSwitchEnabled = this@toGeneralClean.isMultiViewModeSwitchEnabled
                ?: isMultiViewModeSwitchEnabled,
            isTimelineEventsVisibleWithCommentaryOpen = this@toGeneralClean.isTimelineEventsVisibleWithCommentaryOpen
                ?: isTimelineEventsVisibleWithCommentaryOpen,
            isVideoThumbnailPreviewEnabled = this@toGeneralClean.isVideoThumbnailPreviewEnabled
                ?: isVideoThumbnailPreviewEnabled,

            jumpLargeGaps = this@toGeneralClean.jumpLargeGaps ?: jumpLargeGaps,
            liveBackOff = this@toGeneralClean.liveBackOff ?: liveBackOff,
            minimalLayoutWidth = this@toGeneralClean.minimalLayoutWidth
                ?: minimalLayoutWidth,
            pipMode = this@toGeneralClean.pipMode ?: pipMode,
            relevantCommentaryStartsVisible = this@toGeneralClean.relevantCommentaryStartsVisible
                ?: relevantCommentaryStartsVisible,
            resolveManifestUrl = this@toGeneralClean.resolveManifestUrl
                ?: resolveManifestUrl,
            smallGapLimit = this@toGeneralClean.smallGapLimit ?: smallGapLimit,
            trackVideoDataManifest = this@toGeneralClean.trackVideoDataManifest
                ?: trackVideoDataManifest,
            videoAnalyticsEventFrequency = this@toGeneralClean.videoAnalyticsEventFrequency
                ?: videoAnalyticsEventFrequency,
            iosOverrides = this@toGeneralClean.iosOverrides
                ?: iosOverrides
        )
    }
}

/**
 * Each colour, including each light variant, falls back to ColoursCleanDefaults() on its own, so a
 * source that sets only base2 keeps every other default colour.
 */
fun Colours.toColoursClean(): ColoursClean {
    return ColoursCleanDefaults().run {
        copy(
            base2 = this@toColoursClean.base2 ?: base2,
            base3 = this@toColoursClean.base3 ?: base3,
            overlayHighlightFg = this@toColoursClean.overlayHighlightFg
                ?: overlayHighlightFg,
            overlayHighlightFgLight = this@toColoursClean.overlayHighlightFgLight
                ?: overlayHighlightFgLight,
            chatButtonBackgroundColor = this@toColoursClean.chatButtonBackgroundColor
                ?: chatButtonBackgroundColor,
            controlbarProgressBarBg = this@toColoursClean.controlbarProgressBarBg
                ?: controlbarProgressBarBg,
            chromecastProgressBarBg = this@toColoursClean.chromecastProgressBarBg
                ?: chromecastProgressBarBg,
            alertHighlightFg = this@toColoursClean.alertHighlightFg
                ?: alertHighlightFg,
            highlightsTopBarBg = this@toColoursClean.highlightsTopBarBg
                ?: highlightsTopBarBg,
            settingBtnBg = this@toColoursClean.settingBtnBg ?: settingBtnBg
        )
    }
}
