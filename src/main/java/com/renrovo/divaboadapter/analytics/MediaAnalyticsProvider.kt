/*
 * Builds the analytics callback for a Youbora or a Conviva back end from its settings, and returns
 * null when the settings have no usable key, so the caller can skip that back end. Each builder
 * puts the settings, the user's external id and the version string into a
 * MediaAnalyticsConfiguration and hands it to the matching plugin class. The class holds no state,
 * so the builders can be called in any order.
 */
package com.renrovo.divaboadapter.analytics

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renrovo.divaboadapter.DivaBOAdapterBase
import com.renrovo.divaboadapter.settings.model.Conviva
import com.renrovo.divaboadapter.settings.model.Youbora
import com.renrovo.divaconvivaplugin.DivaConvivaMediaAnalytics
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsConfiguration
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divayouboraplugin.YouBoraMediaAnalytics
import java.util.ArrayList

class MediaAnalyticsProvider {

    /**
     * Needs a non-blank accountCode, which becomes the customerKey; Youbora gets an empty
     * gatewayUrl and, unlike Conviva, also gets the content dimension generator.
     */
    fun youboraBuilder(settings: Youbora, userExternalId: String, divaVersion: String, context: Context, customTagGenerator: (VideoMetadataClean) -> Map<String, String>, customContentDimensionGenerator: (VideoMetadataClean) -> ArrayList<String>): MediaAnalyticsCallback? {
        if(settings.accountCode.isNullOrBlank()) return null
        val youboraMediaAnalyticsConfiguration = MediaAnalyticsConfiguration(
                divaVersion = divaVersion,
                playerName = settings.playerName,
                cdnName = settings.cdnName,
                viewerID = userExternalId,
                customerKey = settings.accountCode,
                gatewayUrl = "",
                customTagGenerator = customTagGenerator,
                customContentDimensionGenerator = customContentDimensionGenerator)
        return YouBoraMediaAnalytics(context, youboraMediaAnalyticsConfiguration)
    }

    /**
     * Conviva needs a lifecycleOwner as well as the context; the player name is fixed instead of
     * read from settings, and the customerKey must be non-blank.
     */
    fun convivaBuilder(settings: Conviva, userExternalId: String, divaVersion: String, context: Context, lifecycleOwner: LifecycleOwner, customTagGenerator: (VideoMetadataClean) -> Map<String, String>): MediaAnalyticsCallback? {
        if(settings.customerKey.isNullOrBlank()) return null
        // The touchstone URL is only passed on in debug mode
        val touchstone = if(DivaBOAdapterBase.DEBUG) settings.touchstoneUrl else ""
        val convivaMediaAnalyticsConfiguration = MediaAnalyticsConfiguration(
                divaVersion = divaVersion,
                playerName = "Diva",
                cdnName = settings.cdnName,
                viewerID = userExternalId,
                customerKey = settings.customerKey,
                gatewayUrl = touchstone,
                customTagGenerator = customTagGenerator)
        return DivaConvivaMediaAnalytics(context, lifecycleOwner, convivaMediaAnalyticsConfiguration)
    }
}
