/*
 * Sends analytics events to the Axis analytics API as an AnalyticsDispatcher. dispatchEvent builds
 * an AxisEventPayload from the event's info and mapped type. It then starts a coroutine that posts
 * the payload with the session's client id and returns at once. callApi turns the RxJava
 * Completable returned by the API into a suspend call that can be cancelled. Failures are logged
 * and never reach the caller. The TAG identity is what AnalyticsActions uses to send events here
 * only while analytics testing is enabled.
 */
package axis.android.sdk.client.analytics.dispatcher

import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.api.AxisAnalyticsApi
import axis.android.sdk.client.analytics.mapper.EventTypeTransformer
import axis.android.sdk.client.analytics.model.AxisEventPayload
import axis.android.sdk.client.util.DispatcherProvider
import axis.android.sdk.common.log.AxisLogger

import com.renrovo.scale.analytics.definition.contract.AnalyticsDispatcher
import com.renrovo.scale.analytics.definition.event.AnalyticsEvent
import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ErrorEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.renrovo.scale.analytics.definition.event.PlaybackEvent
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.renrovo.scale.analytics.definition.model.DispatchResult

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AxisAnalyticsDispatcher @Inject constructor(
    private val sessionManager: SessionManager,
    private val analyticsApi: AxisAnalyticsApi
) : AnalyticsDispatcher {
    companion object {
        const val TAG = "AxisAnalyticsDispatcher"
    }

    private val dispatchers = DispatcherProvider()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope and later sends. Each launch
     * overrides the main dispatcher with io.
     */
    private val scope = CoroutineScope(
        dispatchers.main.immediate + SupervisorJob()
    )

    override fun dispatchEvent(event: AnalyticsEvent): DispatchResult {
        val eventInfoType = event.info
        // Event classes not matched in mapEventType give a null type, and the payload is still
        // sent.
        val eventType = mapEventType(event)
        val context = eventInfoType.context
        val details = eventInfoType.detail
        val timestamp = eventInfoType.timestamp

        val apiBody = AxisEventPayload(
            eventType,
            timestamp,
            context,
            details
        )

        // This is fire-and-forget: the caller does not wait for the network request.
        scope.launch(dispatchers.io) {
            try {
                callApi(apiBody)
            } catch (e: Exception) {
                // This catches both synchronous failures and errors from the Completable, which
                // callApi resumes as exceptions.
                AxisLogger.instance().e(e)
            }
        }

        // Success only means the send was scheduled, not that the server accepted it.
        return DispatchResult.Success
    }

    private suspend fun callApi(requestBody: AxisEventPayload) {
        suspendCancellableCoroutine<Unit> { continuation ->
            var call: Disposable? = null
            // This is registered before subscribe, so cancelling before the subscription exists is
            // a no-op on the still-null call.
            continuation.invokeOnCancellation { call?.dispose() }

            try {
                val completable = analyticsApi.sendAnalyticsEvent(
                    requestBody,
                    sessionManager.clientId
                )
                // Completion resumes the coroutine normally; an Rx error resumes it with that
                // throwable, which is thrown from callApi.
                call = completable.subscribe(
                    { continuation.resume(Unit) },
                    { continuation.resumeWithException(it) }
                )
            } catch (e: Exception) {
                // This covers exceptions thrown while building the request or subscribing, such as
                // reading clientId.
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * The type is chosen by the event's runtime subclass; for example, a PlaybackEvent uses
     * fromPlaybackType on its type.
     */
    private fun mapEventType(event: AnalyticsEvent): AxisEventPayload.TypeEnum? = when (event) {
        is AppEvent -> EventTypeTransformer.fromAppType(event.type)
        is UserEvent -> EventTypeTransformer.fromUserType(event.type)
        is ItemEvent -> EventTypeTransformer.fromItemType(event.type)
        is BrowseEvent -> EventTypeTransformer.fromBrowseType(event.type)
        is PlaybackEvent -> EventTypeTransformer.fromPlaybackType(event.type)
        is ErrorEvent -> EventTypeTransformer.fromErrorType(event.type)
        else -> null
    }

    /**
     * AnalyticsActions compares this value against TAG to gate delivery on the analytics testing
     * feature flag.
     */
    override val identity = TAG
}
