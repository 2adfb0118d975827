/*
 * Declares logging of a message, either alone or with a tag.
 */
package com.renrovo.scale.analytics.definition.contract

interface AnalyticsLogger {
    fun log(message: String)
    fun log(tag: String, message: String)
}
