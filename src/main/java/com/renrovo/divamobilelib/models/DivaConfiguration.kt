/*
 * Describes how to open one video: the Android context, the video id, the required setting and
 * dictionary objects, and optional providers, listeners and playback preferences. Every property
 * is a mutable var, so a caller can change a configuration after building it, and the data class
 * supplies equality, copy and toString over all of them.
 */
package com.renrovo.divamobilelib.models

import android.content.Context
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.entitlement.IEntitlementProvider
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.providers.VideoMetadataProviderInterface
import com.renrovo.divamobilelib.BitratePreferences
import com.renrovo.divamobilelib.ui.HighlightsMode

data class DivaConfiguration @JvmOverloads constructor(
    var context: Context,
    var videoId: String,
    var videoMetadataProvider: VideoMetadataProviderInterface? = null,
    var entitlementProvider: IEntitlementProvider? = null,
    var setting: SettingClean,
    var dictionary: DictionaryClean,
    var networkError: String = "Network error",
    var params: HashMap<String, String>? = null,
    var deepLinkType: DeepLinkType = DeepLinkType.relative,
    var deepLinkValue: String? = null,
    var preferredAudioTrackName: String = "",
    var preferredCCTrackName: String = "",
    var bitratePreferences: BitratePreferences? = null,
    var hdrMode: Boolean = false,
    var daiImaAdTagParameters: Map<String, String> = mapOf(),
    var highlightsMode: HighlightsMode = HighlightsMode.NONE,
    var divaListener: DivaListener? = null,
    var customMediaAnalyticsCallback: MediaAnalyticsCallback? = null
)
