/*
 * Play-by-play item from the push engine, with a timestamp, an optional type and an optional body.
 * It caches its hash code and uses it to reject unequal items before comparing fields.
 */
package com.renrovo.divacorelib.pushengine

import java.util.Date
import java.util.Objects

data class PlayByPlay(
        val id: String,
        val timecode: Date,
        val type: PlayByPlayItemType?,
        val refbody: String?,
        val body: PlayByPlayBody?) {
    /**
     * Set by the first hashCode call and reused after that. It is declared in the class body, so
     * copy() does not carry it over, and a copy computes its own.
     */
    var memoizedHashCode: Int? = null

    /**
     * True only when the body is a PlayByPlayBodyChp whose title has a non-whitespace character; a
     * null or other body gives false.
     */
    fun hasValidCHPBody(): Boolean =
        (body as? PlayByPlayBodyChp)?.let {
            !it.title.isNullOrBlank()
        } ?: false

    override fun hashCode(): Int {
        memoizedHashCode?.let { return@hashCode it }

        val hashCode = Objects.hash(id, timecode, type, refbody, body)
        memoizedHashCode = hashCode
        return hashCode
    }

    // Equality compares all fields; the (memoized) hash code serves as a quick reject
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayByPlay) return false
        if (hashCode() != other.hashCode()) return false
        return id == other.id && timecode == other.timecode && type == other.type &&
                refbody == other.refbody && body == other.body
    }
}
