package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * Defines a generic analytics event
 */
open class AnalyticsEvent(val info: EventInfo)
