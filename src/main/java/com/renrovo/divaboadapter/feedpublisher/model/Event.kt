/*
 * Pairs a nullable event code and id taken from the metadata JSON.
 */
package com.renrovo.divaboadapter.feedpublisher.model

data class Event(
    val code: String?,
    val id: String?
)
