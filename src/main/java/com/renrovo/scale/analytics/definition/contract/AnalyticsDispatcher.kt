package com.renrovo.scale.analytics.definition.contract

import com.renrovo.scale.analytics.definition.event.AnalyticsEvent
import com.renrovo.scale.analytics.definition.model.DispatchResult

/**
 * Interface for dispatching analytics events from the app
 */
interface AnalyticsDispatcher {

    /**
     * Defines the unique identifier of the dispatcher. It defaults to "undefined" and can be
     * overridden to provide a more specific identity.
     */
    val identity: String get() = "undefined"

    /**
     * Dispatches an analytics event
     */
    fun dispatchEvent(event: AnalyticsEvent): DispatchResult

}
