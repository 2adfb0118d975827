/*
 * Holds one analytics event's type, interactive flag and argument map, rendered as one
 * comma-separated string.
 */
package com.renrovo.divacorelib.analytics

class AnalyticsEvent(
        @JvmField val type: String,
        @JvmField val interactive: Boolean,
        @JvmField val eventArguments: Map<String, Any>)
{
    override fun toString(): String
    {
        return "$type, interactive: $interactive, $eventArguments"
    }
}
