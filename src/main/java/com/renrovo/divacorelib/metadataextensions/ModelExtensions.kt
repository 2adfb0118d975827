/*
 * Extension functions and zero-argument default factories for the metadata model types. The
 * factories build fully populated default objects from empty strings, empty lists, flags and fixed
 * numbers, and leave a field null only where they pass null explicitly. The larger factories,
 * VideoMetadataClean and SettingCleanDefaults, assemble the smaller ones. The extensions turn
 * metadata into playback decisions: trim bounds, start offsets, whether a source or 360 change
 * needs a restart, and the streamingType that finalTrimOut relies on. The dictionary helpers
 * resolve a message code by trying the exact, lowercase and uppercase keys in turn.
 */
package com.renrovo.divacorelib.metadataextensions

import com.renrovo.divacorelib.models.AlertsClean
import com.renrovo.divacorelib.models.AssetState
import com.renrovo.divacorelib.models.AudioSelectionMethod
import com.renrovo.divacorelib.models.AudioTrackClean
import com.renrovo.divacorelib.models.BehaviourClean
import com.renrovo.divacorelib.models.CapabilitiesClean
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.ColoursClean
import com.renrovo.divacorelib.models.CustomActionClean
import com.renrovo.divacorelib.models.CustomDataPanelClean
import com.renrovo.divacorelib.models.CustomPlayByPlayClean
import com.renrovo.divacorelib.models.DaiType
import com.renrovo.divacorelib.models.DefaultTemplate
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.DvrType
import com.renrovo.divacorelib.models.EcommerceClean
import com.renrovo.divacorelib.models.GeneralClean
import com.renrovo.divacorelib.models.HdrType
import com.renrovo.divacorelib.models.HighlightsClean
import com.renrovo.divacorelib.models.LiveLikeClean
import com.renrovo.divacorelib.models.MediaTrackingClean
import com.renrovo.divacorelib.models.MulticamClean
import com.renrovo.divacorelib.models.MulticamSettingClean
import com.renrovo.divacorelib.models.PushEngineClean
import com.renrovo.divacorelib.models.RecommendationClean
import com.renrovo.divacorelib.models.RokuBifProvisionClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.models.SocialSharingClean
import com.renrovo.divacorelib.models.SpoilerMode
import com.renrovo.divacorelib.models.StartMode
import com.renrovo.divacorelib.models.StereoMode
import com.renrovo.divacorelib.models.SyncDataPanelsClean
import com.renrovo.divacorelib.models.TimelineMode
import com.renrovo.divacorelib.models.VideoCastClean
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.models.VideoListTemplate
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.renrovo.divacorelib.models.VideoSourceDrmClean
import com.renrovo.divacorelib.models.VideoSourceDrmHeaderClean
import com.renrovo.divacorelib.models.VideoSourceDrmType
import com.renrovo.divacorelib.utils.TimeAbsolute
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * Marker URI carried by VideoSourceCleanInvalid, so a placeholder source can be recognised by its
 * uri.
 */
val VideoSourceInvalidURL = "__INVALID__URL__"
/**
 * Shared placeholder source with an empty DRM block, no DAI, no HDR and a zero last argument;
 * VideoSourceClean() hands out copies of it rather than this instance.
 */
val VideoSourceCleanInvalid = VideoSourceClean(VideoSourceInvalidURL, "INVALID", "INVALID",  VideoSourceDrmClean(), DaiType.none, HdrType.none, 0.toBigDecimal())

/**
 * Returns the trim-out point to honour, or Long.MAX_VALUE when there is none, so the result always
 * works as an upper bound. Any trimOut of -1 or below counts as unset; otherwise the value is
 * rounded to the nearest whole number, e.g. 12.6 becomes 13.
 */
fun VideoMetadataClean.finalTrimOut() : Long {
    val trimOutValue = if (this.trimOut > (-1).toBigDecimal()) {
        this.trimOut.toFloat().roundToLong()
    } else {
        Long.MAX_VALUE
    }
    // a zero trim-out or a live stream means no trim-out
    return if (trimOutValue != 0L && this.streamingType == StreamingType.ON_DEMAND) {
        trimOutValue
    } else {
        Long.MAX_VALUE
    }
}

/**
 * Moves trimIn back by the source offset and clamps at zero: trimIn 5000 with offset 2000 gives
 * 3000, and with offset 8000 gives 0. A negative offset pushes the start later.
 */
fun VideoMetadataClean.triminWithOffset(preferredVideoSourceOffset: Long) : Long {
    return max(0L, this.trimIn.toLong() - preferredVideoSourceOffset)
}

/**
 * Computes an absolute start in epoch milliseconds: the programDateTime instant plus the source
 * offset, floored at zero. An empty programDateTime skips parsing and counts as 0, so the result
 * is then just max(0, offset).
 */
fun VideoMetadataClean.timeCodeInWithOffset(preferredVideoSourceOffset: Long) : Long {
    val programDateTimeDate = if (this.programDateTime.isNotEmpty()) {
        // Passes Date(0), the epoch start, as parseUTCString's second argument. This is the same
        // zero point the empty-string branch ends up with.
        TimeAbsolute.parseUTCString(this.programDateTime, Date(0))
    } else {
        null
    }
    // Example: a parsed instant of 1000 ms with offset -5000 gives -4000, which is clamped to 0.
    return max(0L, (programDateTimeDate?.time ?: 0L) + preferredVideoSourceOffset)
}

/**
 * Decides whether a metadata update must restart playback, with the checks in a fixed order. Only
 * after the three early exits is the new preferred source compared with oldPreferredVideoSource
 * through needToRestart. Because of that, changes to other metadata fields never trigger a restart
 * here on their own.
 */
fun VideoMetadataClean.needToRestartVideo(newPreferredVideoSource : VideoSourceClean?,
                                      oldVideoMetadata: VideoMetadataClean?,
                                      oldPreferredVideoSource: VideoSourceClean): Boolean {
    // if newPreferredVideoSource is null we cannot restart playback
    // if old metadata is null video should be started again
    return when {
        newPreferredVideoSource == null -> false
        oldVideoMetadata == null -> true
        // Reference identity, not equality: an equal but distinct metadata object falls through to
        // the source comparison.
        this === oldVideoMetadata -> false
        else -> newPreferredVideoSource.let {
            it.needToRestart(oldPreferredVideoSource)
        }
    }
}

/**
 * A restart is needed only when there is no previous source or when format, daiType or uri differ.
 * DRM, HDR and the other fields can change without a restart.
 */
fun VideoSourceClean.needToRestart(previous: VideoSourceClean?): Boolean {
     return when {
        previous == null -> true
        this.format != previous.format -> true
        this.daiType != previous.daiType -> true
        this.uri != previous.uri -> true
        else -> false
    }
}

/**
 * Notifications count as on whenever toleranceWindow is non-zero, so the 0 set by
 * EcommerceCleanDefaults leaves them off.
 */
fun EcommerceClean.notificationEnabled(): Boolean {
    return this.toleranceWindow != 0.toBigDecimal()
}

/**
 * The companion feature needs both feedUrl and wordTag. The defaults leave both empty, so it
 * starts disabled.
 */
fun EcommerceClean.companionEnabled(): Boolean {
    return this.feedUrl.isNotEmpty() && this.wordTag.isNotEmpty()
}

/**
 * Looks up the code as given, then lowercased, then uppercased, with Locale.ROOT so the case
 * mapping does not depend on the device language. The first non-null hit wins, and a present but
 * empty message is returned as is. With no match the code comes back wrapped in braces, e.g.
 * "Play" gives "{Play}", so a missing key stays visible on screen.
 */
fun DictionaryClean.getTranslation(code: String): String {
    return this.messages[code]
        ?: this.messages[code.lowercase(Locale.ROOT)]
        ?: this.messages[code.uppercase(Locale.ROOT)]
        ?: "{$code}"
}

/**
 * Uses the same three-key lookup as getTranslation but returns null instead of the braced
 * fallback, and also returns null for blank text. The elvis chain skips only null, so a blank
 * value under the exact key ends the search and the case-changed keys are not tried.
 */
internal fun DictionaryClean.getNotNullOrBlankTranslation(code: String): String? {
    var translation = this.messages[code]
        ?: this.messages[code.lowercase(Locale.ROOT)]
        ?: this.messages[code.uppercase(Locale.ROOT)]
    if (translation.isNullOrBlank()) {
        return null
    }
    return translation
}

/**
 * Answers whether the 360 presentation must be rebuilt against the previous metadata. The same
 * instance means no, and null or a different class means yes. Otherwise it compares is360 and
 * stereoMode; for example, going from a 360 stereo mode to StereoMode.none returns true.
 */
internal fun VideoMetadataClean.needToUpdate360(other: Any?): Boolean {
    return when {
        this === other -> false
        other == null || this::class.java != other::class.java -> true
        else -> {
            // The cast cannot fail here, because the branch above already returned for every other
            // class.
            val oldMetadata = other as VideoMetadataClean
            this.is360() != oldMetadata.is360() || this.stereoMode != oldMetadata.stereoMode
        }
    }
}

/**
 * Any stereoMode other than none counts as 360 content, so stereoMode alone drives both
 * comparisons in needToUpdate360.
 */
fun VideoMetadataClean.is360() : Boolean {
    return this.stereoMode != StereoMode.none
}

/**
 * True only for a live asset whose dvrType is none. The VideoMetadataClean defaults (vod,
 * DvrType.full) make it false.
 */
fun VideoMetadataClean.is24_7(): Boolean {
    return this.assetState == AssetState.live
            && this.dvrType == DvrType.none
}

/**
 * Derived from assetState on each read: live maps to LIVE_SYNC and every other state to ON_DEMAND,
 * so LIVE_ASYNC is never produced here.
 */
val VideoMetadataClean.streamingType: StreamingType
    get() = when (this.assetState) {
        AssetState.live -> StreamingType.LIVE_SYNC
        else -> StreamingType.ON_DEMAND
    }

/**
 * Zero-argument factory named after the type, so call sites read like a constructor. It gives a
 * DRM block of type none with no headers, token or licenseUrl, and VideoSourceCleanInvalid uses
 * it.
 */
internal fun VideoSourceDrmClean(): VideoSourceDrmClean {
    return VideoSourceDrmClean(
        type = VideoSourceDrmType.none,
        headers = emptyList(),
        token = "",
        licenseUrl = ""
    )
}

internal fun VideoSourceDrmHeaderClean(): VideoSourceDrmHeaderClean {
    return VideoSourceDrmHeaderClean(
        key = "",
        value = ""
    )
}

/**
 * Every capability defaults to enabled, so metadata built from defaults turns no feature off.
 */
internal fun CapabilitiesClean(): CapabilitiesClean {
    return CapabilitiesClean(
        score = true,
        alternateCommentary = true,
        relevantCommentary = true,
        chapters = true,
        commentary = true,
        timeline = true,
        title = true,
        multicam = true,
        multicam360 = true,
        dataPanels = true,
        snapStats = true,
        vr = true,
        cc = true,
        userAudioSelection = true
    )
}

/**
 * The arguments are positional, so reordering MulticamClean's constructor parameters would
 * silently change these defaults.
 */
internal fun MulticamCleanDefaults(): MulticamClean {
    return MulticamClean(
        "",
        false,
        false,
        false
    )
}

/**
 * videoListUrl is the only null field; both 360 cameras and VR for 360 video default to enabled.
 */
internal fun MulticamSettingCleanDefaults() : MulticamSettingClean {
    return MulticamSettingClean(
        enable360Cameras = true,
        fallbackImage = "",
        fieldConfigUrl = "",
        isVREnabledFor360video = true,
        videoListUrl = null
    )
}

/**
 * All fields are empty, which is exactly the state socialSharingIsEmpty reports as empty.
 */
internal fun SocialSharingClean(): SocialSharingClean {
    return SocialSharingClean(
        message = "",
        excludedNativeSharingApps = emptyList(),
        excludedSharingApps = emptyList()
    )
}

internal fun BehaviourClean(): BehaviourClean {
    return BehaviourClean(
        spoilerMode = SpoilerMode.notSpoiled,
        seekInterval = 10000.toBigDecimal(),
        autoEoPTime = 0.toBigDecimal(),
        externalStreamingEnabled = true,
        timelineMode = TimelineMode.enhanced
    )
}

internal fun RecommendationClean(): RecommendationClean {
    return RecommendationClean(
        feedUrl = "",
        videoListId = "",
        autoLoadTime = 10000.toBigDecimal(),
        sortList = true,
        redirectOnClick = false
    )
}

/**
 * Returns a copy of the invalid sentinel rather than the shared instance, so each caller gets its
 * own object, with uri still set to VideoSourceInvalidURL.
 */
internal fun VideoSourceClean(): VideoSourceClean {
    return VideoSourceCleanInvalid.copy()
}

internal fun AudioTrackClean(): AudioTrackClean {
    return AudioTrackClean(
        id = "",
        selector = "",
        label = ""
    )
}

internal fun CustomActionClean(): CustomActionClean {
    return CustomActionClean(
        "",
        ""
    )
}

internal fun CustomDataPanelClean(): CustomDataPanelClean {
    return CustomDataPanelClean(
        "",
        "",
        "",
        0.toBigDecimal()
    )
}

internal fun CustomAttributeClean(): Map<String, String> {
    return emptyMap()
}

internal fun VideoListClean(): VideoListClean {
    return VideoListClean(
        feedUrl = "",
        videoListId = "",
        menu = "",
        message = "",
        messageNoVideo = "",
        id = "",
        behaviour = VideoListBehaviour.switch_,
        highlightColor = "",
        highlightColorLight = "",
        pollingInterval = 0.toBigDecimal(),
        redirectOnClick = false,
        isRecommended = false,
        template = VideoListTemplate.fullVideo
    )
}

internal fun RokuBifProvisionClean(): RokuBifProvisionClean {
    return RokuBifProvisionClean(
        bifSD = "",
        bifHD = "",
        bifFHD = ""
    )
}

/**
 * Builds placeholder metadata for videoId with every other field defaulted. The arguments are
 * positional and must follow VideoMetadataClean's constructor order. AssetState.vod makes
 * streamingType ON_DEMAND, StereoMode.none keeps is360 false, and DvrType.full keeps is24_7 false.
 */
internal fun VideoMetadataClean(
    videoId: String
): VideoMetadataClean {
    return VideoMetadataClean(
        videoId,
        "",
        "",
        "",
        "",
        0.toBigDecimal(),
        -1.toBigDecimal(),
        0.toBigDecimal(),
        AssetState.vod,
        StereoMode.none,
        "",
        emptyList(),
        emptyList(),
        "",
        DvrType.full,
        CapabilitiesClean(),
        emptyList(),
        RokuBifProvisionClean(),
        emptyList(),
        MulticamCleanDefaults(),
        "",
        emptyList(),
        SocialSharingClean(),
        emptyList(),
        CustomAttributeClean(),
        RecommendationClean(),
        BehaviourClean()
    )
}

/**
 * Assembles a full settings tree from the per-section defaults. culture is the only input and goes
 * only into GeneralClean.
 */
internal fun SettingCleanDefaults(culture: String): SettingClean {
    return SettingClean(
        general = GeneralCleanDefaults(culture),
        colours = ColoursCleanDefaults(),
        alerts = AlertsCleanDefaults(),
        customPlayByPlay = emptyList(),
        ecommerce = EcommerceCleanDefaults(),
        highlights = HighlightsCleanDefaults(),
        liveLike = LiveLikeCleanDefaults(),
        mediaTracking = MediaTrackingCleanDefaults(),
        multicam = MulticamSettingClean(),
        pushEngine = PushEngineCleanDefaults(),
        syncDataPanels = SyncDataPanelsCleanDefaults(),
        videoCast = VideoCastCleanDefaults(),
        customTemplate = ""
    )
}

internal fun VideoCastCleanDefaults(): VideoCastClean {
    return VideoCastClean(
        castBackground = "",
        chromecastAppID = "",
        isAirplayEnabled = true,
        useCredentials = false
    )
}

/**
 * otherParams keeps its {p.currentTemplate} placeholder as literal text; nothing in this file
 * substitutes it.
 */
internal fun SyncDataPanelsCleanDefaults(): SyncDataPanelsClean {
    return SyncDataPanelsClean(
        dataFolderUrl = "",
        defaultTemplate = DefaultTemplate.sideBySide,
                defaultTrack = "menu",
        maxLoadTime = 0.toBigDecimal(),
        otherParams = "?templateName={p.currentTemplate}",
        renderingFolderUrl = "",
        templateForTracksId = "",
        trustedOrigins = ""
    )
}

/**
 * Every collection defaults to enabled. The scope names are stored as literal templates with
 * braced placeholders, which nothing in this file fills in.
 */
internal fun PushEngineCleanDefaults(): PushEngineClean {
    return PushEngineClean(
        configUrl = "",
        dataPanelsCollectionName = "OverlayLiteData",
        dataPanelsScopeName = "{v.EventID}.{d.Culture}",
        dataPanelsCollectionEnabled = true,
        eCommerceCollectionName = "eCommerce",
        eCommerceScopeName = "{v.id}.{d.Culture}",
        eCommerceCollectionEnabled = true,
        editorialCollectionName = "Editorial",
        editorialScopeName = "{v.id}.{d.Culture}",
        editorialCollectionEnabled = true,
        isFragmentsEnabled = true,
        playByPlayCollectionName = "PlayByPlay",
        playByPlayScopeName = "{v.EventID}.{d.Culture}",
        playByPlayCollectionEnabled = true
    )
}

/**
 * setting6 to setting9 default to empty strings, while type and setting2 to setting5 default to
 * null.
 */
internal fun MediaTrackingCleanDefaults(): MediaTrackingClean {
    return MediaTrackingClean(
        setting6 = "",
        setting7 = "",
        setting8 = "",
        setting9 = "",
        type = null,
        setting2 = null,
        setting3 = null,
        setting4 = null,
        setting5 = null
    )
}

internal fun LiveLikeCleanDefaults(): LiveLikeClean {
    return LiveLikeClean(
        clientId = "",
        influencerChatButtonColor = "",
        widgetThemeUrl = "",
        chatEnabled = false
    )
}

internal fun HighlightsCleanDefaults(): HighlightsClean {
    return HighlightsClean(
        startMode = StartMode.none,
        shortFilter = emptyList(),
        mediumFilter = emptyList(),
        longFilter = emptyList(),
        liveFilter = emptyList()
    )
}

/**
 * A toleranceWindow of 0 makes notificationEnabled false, and the empty feedUrl and wordTag make
 * companionEnabled false.
 */
internal fun EcommerceCleanDefaults(): EcommerceClean {
    return EcommerceClean(
        feedUrl = "",
        wordTag = "",
        defaultTemplate = DefaultTemplate.sideBySide,
        ecommerceId = "shop",
        iconUrl = "",
        toleranceWindow = 0.toBigDecimal(),
        showNotificationsOnce = true
    )
}

internal fun AlertsCleanDefaults(): AlertsClean {
    return AlertsClean(
        alertsPath = "",
        pollingInterval = 60000.toBigDecimal(),
        delayTime = 0.toBigDecimal(),
        displayTime = 5000.toBigDecimal()
    )
}

/**
 * Every colour field gets the same hex value.
 */
internal fun ColoursCleanDefaults(): ColoursClean {
    return ColoursClean(
        base2 = "#EEE60C",
        base3 = "#EEE60C",
        overlayHighlightFg = "#EEE60C",
        overlayHighlightFgLight = "#EEE60C",
        chatButtonBackgroundColor = "#EEE60C",
        controlbarProgressBarBg = "#EEE60C",
        chromecastProgressBarBg = "#EEE60C",
        alertHighlightFg = "#EEE60C",
        highlightsTopBarBg = "#EEE60C",
        settingBtnBg = "#EEE60C"
    )
}

/**
 * culture is copied through unchanged; all durations and intervals are fixed BigDecimal values.
 */
internal fun GeneralCleanDefaults(culture: String): GeneralClean {
    return GeneralClean(
        audioSelectionMethod = AudioSelectionMethod.title,
        backgroundImage = "",
        closedCaptionSelectionMethod = ClosedCaptionSelectionMethod.title,
        culture = culture,
        expectedLiveDuration = 7200000.toBigDecimal(),
        increaseLiveDuration = 900000.toBigDecimal(),
        isCommentaryBadgeVisible = true,
        isCommentaryFilteredByChapter = true,
        isEndOfPlayEnabled = true,
        isMiddleTimelineEventsLineEnabled = false,
        isMultiViewModeSwitchEnabled = true,
        isTimelineEventsVisibleWithCommentaryOpen = true,
        isVideoThumbnailPreviewEnabled = true,
        jumpLargeGaps = false,
        liveBackOff = 15000.toBigDecimal(),
        minimalLayoutWidth = 640.toBigDecimal(),
        pipMode = false,
        relevantCommentaryStartsVisible = true,
        resolveManifestUrl = false,
        smallGapLimit = 0.toBigDecimal(),
        trackVideoDataManifest = true,
        videoAnalyticsEventFrequency = 120000.toBigDecimal(),
        iosOverrides = ""
    )
}

internal fun CustomPlayByPlayCleanDefaults(): CustomPlayByPlayClean {
    return CustomPlayByPlayClean(
        key = "",
        value = ""
    )
}

/**
 * message is tested with isBlank, so whitespace-only text counts as empty, while both app lists
 * must have no entries at all.
 */
fun VideoMetadataClean.socialSharingIsEmpty(): Boolean {
    return socialSharing.message.isBlank()
            && socialSharing.excludedNativeSharingApps.isEmpty()
            && socialSharing.excludedSharingApps.isEmpty()
}
