/*
 * Abstracts analytics as user properties and named events with parameter maps.
 */
package com.renrovo.scale.analytics.firebase.tracker

interface Tracker {
    fun setUserProperty(name: String, value: String?)
    fun logEvent(name: String, params: Map<String, Any?>)
}
