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
     * Filled on the first hashCode call and returned from then on.
     */
    var memoizedHashCode: Int? = null

    /**
     * True only for a chapter body whose title is neither null nor blank.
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

    // Equality is decided by the (memoized) hash code only
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return hashCode() == other.hashCode()
    }
}
