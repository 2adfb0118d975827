/*
 * Turns UI-level analytics calls into events through AnalyticsEventMapper and hands each event to
 * every registered AnalyticsDispatcher. As a singleton, it keeps state that all callers share: the
 * set of dispatchers, the last reported throwable and the time video playback was initialised.
 * Call setVideoInitializedTime before any playback events, because their wait interval is measured
 * from that stored timestamp. Error events are only sent when the throwable is a different object
 * from the one last reported.
 */
package axis.android.sdk.client.analytics

import axis.android.sdk.client.analytics.dispatcher.AxisAnalyticsDispatcher
import axis.android.sdk.client.analytics.mapper.AnalyticsEventMapper
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.common.util.TimeUtils

import com.renrovo.scale.analytics.definition.contract.AnalyticsDispatcher
import com.renrovo.scale.analytics.definition.event.AnalyticsEvent
import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.renrovo.scale.analytics.definition.event.PlaybackEvent
import com.renrovo.scale.analytics.definition.event.UserEvent

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsActions @Inject constructor(
    private val analyticsEventMapper: AnalyticsEventMapper,
    private val featureFlagManager: FeatureFlagManager
) {
    var isAppReadyEventSent = false

    // We hold the throwable here to prevent duplications of the error analytics event
    private var previousThrowable: Throwable? = null
    private var videoInitialisedTimestamp: Long = 0L
    /**
     * Being a set means that registering an equal dispatcher twice still delivers each event to it
     * once; dispatchers receive events in the order they were registered.
     */
    private val dispatchers = mutableSetOf<AnalyticsDispatcher>()

    fun registerDispatcher(dispatcher: AnalyticsDispatcher) {
        dispatchers.add(dispatcher)
    }

    fun createAppEvent(type: AppEvent.Type) {
        trackEvent(analyticsEventMapper.mapAppEvent(type))
    }

    fun createBrowseEvent(type: BrowseEvent.Type, analyticsUiModel: AnalyticsUiModel) {
        trackEvent(analyticsEventMapper.mapBrowseEvent(type, analyticsUiModel))
    }

    fun createItemEvent(type: ItemEvent.Type, analyticsUiModel: AnalyticsUiModel) {
        trackEvent(analyticsEventMapper.mapItemEvent(type, analyticsUiModel))
    }

    fun createPlaybackEvent(type: PlaybackEvent.Type, analyticsUiModel: AnalyticsUiModel) {
        // The wait interval is worked out when this call is made. If setVideoInitializedTime was
        // never called, it is measured from a timestamp of 0.
        trackEvent(analyticsEventMapper.mapPlaybackEvent(type, analyticsUiModel, waitTimeInterval))
    }

    fun createErrorEvent(analyticsUiModel: AnalyticsUiModel) {
        val throwable = analyticsUiModel.throwable
        // This compares references, so a distinct but equal throwable is still reported. Because
        // previousThrowable starts as null, a model whose throwable is null is skipped until a
        // non-null throwable has been recorded.
        if (previousThrowable !== throwable) {
            trackEvent(analyticsEventMapper.mapErrorEvent(analyticsUiModel))
            previousThrowable = throwable
        }
    }

    fun createUserEvent(type: UserEvent.Type, analyticsUiModel: AnalyticsUiModel?) {
        trackEvent(analyticsEventMapper.mapUserEvent(type, analyticsUiModel))
    }

    fun setVideoInitializedTime(time: Long) {
        videoInitialisedTimestamp = time
    }

    /**
     * Synchronized, so events from concurrent callers reach the dispatchers one at a time and are
     * not interleaved.
     */
    @Synchronized
    private fun trackEvent(analyticsEvent: AnalyticsEvent) {
        dispatchers.forEach {
            // The Axis dispatcher only receives events while analytics testing is enabled
            if (it.identity == AxisAnalyticsDispatcher.TAG && !featureFlagManager.isEnabled(FeatureFlag.ANALYTICS_TESTING)) {
                // This skips only the current dispatcher; the rest still receive the event.
                return@forEach
            }

                it.dispatchEvent(analyticsEvent)

        }
    }

    fun unregisterDispatcher(dispatcher: AnalyticsDispatcher) {
        dispatchers.remove(dispatcher)
    }

    /**
     * This is recomputed on every read from the stored timestamp, so each playback event gets a
     * fresh value.
     */
    private val waitTimeInterval: Long
        get() = TimeUtils.getInterval(videoInitialisedTimestamp)
}
