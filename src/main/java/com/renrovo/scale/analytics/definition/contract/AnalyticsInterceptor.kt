/*
 * Declares a true-or-false check applied to an analytics event.
 */
package com.renrovo.scale.analytics.definition.contract

import com.renrovo.scale.analytics.definition.event.AnalyticsEvent

interface AnalyticsInterceptor {

    fun intercept(event: AnalyticsEvent): Boolean

}
