/*
 * Builds the adapter's working parts from parsed settings and resolves the values they need. It
 * creates a video metadata provider, an entitlement provider, an optional polling listener, an
 * optional analytics callback and a parameterised string resolver. It also unpacks entitlement
 * settings, either plain or signed and encrypted, and fetches the feed's video sources. The string
 * resolver from createStringResolver is passed to the provider factories and to getVideoSources,
 * so it is normally built first. The only state kept is the constructor's context, which the
 * string resolver uses.
 */
package com.renrovo.divaboadapter

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.renrovo.axis.network.GsonUtils
import com.renrovo.divaboadapter.analytics.MediaAnalyticsProvider
import com.renrovo.divaboadapter.decryption.Decryptor
import com.renrovo.divaboadapter.decryption.SignatureCheck
import com.renrovo.divaboadapter.entitlements.EntitlementProvider
import com.renrovo.divaboadapter.feedpublisher.HttpFeedPublisherVideoDataProvider
import com.renrovo.divaboadapter.feedpublisher.model.Source
import com.renrovo.divaboadapter.poller.Poller
import com.renrovo.divaboadapter.poller.PollerDivaListener
import com.renrovo.divaboadapter.sessionid.SessionIdManager
import com.renrovo.divaboadapter.settings.model.AdapterSettings
import com.renrovo.divaboadapter.settings.model.Conviva
import com.renrovo.divaboadapter.settings.model.EntitlementCheck
import com.renrovo.divaboadapter.settings.model.VideoData
import com.renrovo.divaboadapter.settings.model.Youbora
import com.renrovo.divaboadapter.videometadata.VideoMetadataProvider
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.models.VideoMetadata
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.utils.StringResolverService
import kotlinx.coroutines.CoroutineScope

class DivaBoAdapterHelper(val context: Context) {

    /**
     * Copies the video data settings into the provider; a null chromecast priority list becomes an
     * empty list so the provider never receives null.
     */
    fun createVideoMetadataProvider(
        videoDataSettings: VideoData,
        stringResolver: StringResolverService,
        videoMetaDataMap: ((videoMetadata: VideoMetadata) -> VideoMetadata)?
    ) = VideoMetadataProvider(
        videoDataPath = videoDataSettings.videoDataPath,
        defaultSourcePriorityList = videoDataSettings.videoPlatformsPriority.default,
        chromecastSourcePriorityList = videoDataSettings.videoPlatformsPriority.chromecast ?: emptyList(),
        stringResolver = stringResolver,
        videoMetaDataMap = videoMetaDataMap
    )

    fun createEntitlementProvider(
        getCurrentUserAccountAccessToken: () -> String?,
        entitlementCheckSettings: EntitlementCheck,
        stringResolver: StringResolverService,
        sessionIdManager: SessionIdManager
    ) = EntitlementProvider(
        stringResolver,
        getCurrentUserAccountAccessToken,
        entitlementCheckSettings.entitlementUrl,
        entitlementCheckSettings.heartbeatUrl,
        entitlementCheckSettings.heartbeatPollingInterval,
        sessionIdManager,
        entitlementCheckSettings.other
    )

    /**
     * Polling is optional. Any interval of zero or less returns null, so no listener is attached.
     * A positive value, e.g. 30000, wires the listener's two callbacks to start and stop a Poller
     * that calls requestVideoMetaDataUpdate on each tick in the given scope.
     */
    fun createPollerDivaListener(
        videoDataPollingInterval: Long,
        scope: CoroutineScope,
        requestVideoMetaDataUpdate: () -> Unit
    ): DivaListener? = if (videoDataPollingInterval > 0L) {
        val poller = Poller(videoDataPollingInterval, scope) { requestVideoMetaDataUpdate() }
        PollerDivaListener(
            { poller.startPolling() },
            { poller.stopPolling() }
        )
    } else {
        null
    }

    /**
     * Picks at most one analytics integration. Youbora wins when both are enabled, and null is
     * returned when neither is. Absent tag or dimension generators are replaced by ones that
     * return empty collections.
     */
    fun createAnalyticsCallback(
        youboraSettings: Youbora?,
        convivaSettings: Conviva?,
        userExternalId: String,
        context: Context,
        divaVersion: String,
        customTagGenerator: ((videoMetadataClean: VideoMetadataClean) -> Map<String, String>)?,
        customContentDimensionGenerator: ((videoMetadataClean: VideoMetadataClean) -> ArrayList<String>)?
    ): MediaAnalyticsCallback? {
        val mediaAnalyticsProvider = MediaAnalyticsProvider()
        // Comparing with true treats both a null settings object and a null enabled flag as
        // disabled.
        return if (youboraSettings?.enabled == true) {
            Log.d(TAG, "Creating Youbora integration")
            mediaAnalyticsProvider.youboraBuilder(
                youboraSettings,
                userExternalId,
                divaVersion,
                context,
                customTagGenerator ?: { _ -> emptyMap() },
                customContentDimensionGenerator ?: { _ -> ArrayList<String>() }
            )
        } else if (convivaSettings?.enabled == true) {
            // A missing LifecycleOwner or a failed builder both end up in the error path
            getLifecycleOwner(context)?.let { lifeCycleOwner ->
                Log.d(TAG, "Creating Conviva integration")
                mediaAnalyticsProvider.convivaBuilder(
                    convivaSettings,
                    userExternalId,
                    divaVersion,
                    context,
                    lifeCycleOwner,
                    customTagGenerator ?: { _ -> emptyMap() }
                )
            } ?: run {
                Log.e(TAG, "Error getting LifecycleOwner for Conviva Analytics")
                null
            }
        } else {
            null
        }
    }

    /**
     * Unwraps the context chain through baseContext, returning the first wrapper that is a
     * LifecycleOwner. The loop ends at the first context that is not a ContextWrapper, which
     * yields null.
     */
    private fun getLifecycleOwner(context: Context): LifecycleOwner? {
        var currentContext = context

        while (currentContext is ContextWrapper) {
            if (currentContext is LifecycleOwner) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }

        return null
    }

    /**
     * Plain entitlementCheck settings take priority. Otherwise the encoded form is used, but only
     * when both a signature and a shared key are present. The signature is verified before any
     * decryption. A missing encoded section, a missing signature or key, or a failed check all
     * throw the same RuntimeException, so callers cannot tell these cases apart.
     */
    fun getEntitlementCheckSettings(adapterSettings: AdapterSettings, sharedKey: String?): EntitlementCheck {
        return adapterSettings.entitlementCheck ?: run {
            adapterSettings.entitlementCheckEncoded?.let { entitlementCheckEncoded ->
                if(adapterSettings.entitlementCheckSignature != null && sharedKey != null) {
                    val isValid = SignatureCheck().checkSignature(
                        entitlementCheckEncoded,
                        sharedKey,
                        adapterSettings.entitlementCheckSignature
                    )
                    if(isValid) {
                        // The decrypted section is JSON, which is then mapped onto
                        // EntitlementCheck.
                        val json = Decryptor().decryptJsonSection(entitlementCheckEncoded, sharedKey)
                        GsonUtils.fromJsonToDiva(json, EntitlementCheck::class.java)
                    } else {
                        throw RuntimeException("Invalid entitlementCheck settings.")
                    }
                } else {
                    throw RuntimeException("Invalid entitlementCheck settings.")
                }
            } ?: throw RuntimeException("Invalid entitlementCheck settings.")
        }
    }

    /**
     * Registers the parameters that settings paths and URLs can refer to when resolved later.
     */
    fun createStringResolver(langCountryCode: String, videoId: String, userExternalId: String) =
        StringResolverService(context).apply {
            addParam("fe.cultureCode", langCountryCode)
            addParam("v.id", videoId)
            addParam("Settings.cs5", userExternalId)
            // Keeps the text before the first hyphen, e.g. "en-GB" gives "en"; a code without a
            // hyphen is kept whole.
            addParam("Settings.cs10", langCountryCode.split("-")[0])
        }


    /**
     * Resolves the video data path into a URL, fetches the feed and returns the source named by
     * the first default priority entry. If that list is empty, the name is compared with "". Null
     * is returned when no source matches, and any exception from resolving or fetching reaches the
     * caller.
     */
    fun getVideoSources(stringResolver: StringResolverService, adapterSettings: AdapterSettings): Source? =
        try {
            val url = stringResolver.resolve(adapterSettings.videoData.videoDataPath)
            HttpFeedPublisherVideoDataProvider().getFeedPublisherVideoMetadata(url).sources.find {
                it.name == adapterSettings.videoData.videoPlatformsPriority.default.firstOrNull()?.sourceName ?: ""
            }
        } catch (e: Exception) {
            throw e
        }

    companion object {
        private const val TAG = "DivaBoAdapterHelper"
    }
}
