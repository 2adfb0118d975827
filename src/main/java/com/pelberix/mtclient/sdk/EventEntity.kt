/*
 * Immutable data class carrying a Long ts and a String sid.
 */
package com.pelberix.mtclient.sdk

data class EventEntity(val ts: Long, val sid: String) {
}
