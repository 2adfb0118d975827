/*
 * Holds the body of an SRM item: scores and aggregate scores for two sides, A and B, plus each
 * side's name, short name and code. Only the two short names are non-null; every other field may
 * be null. Equality and hashing are written out by hand over all ten fields.
 */
package com.renrovo.divacorelib.pushengine

import java.util.Objects

data class PlayByPlayBodySrm (
                               val scoreA: String?, val scoreB: String?,
                               val aggregateScoreA: String?, val aggregateScoreB: String?,
                               val opponentNameA: String?, val opponentNameB: String?,
                               val opponentShortNameA: String, val opponentShortNameB: String,
                               val opponentCodeA: String?, val opponentCodeB: String?
) : PlayByPlayBody() {

    override fun hashCode(): Int {
        // Hashes the same ten fields that equals checks, so equal bodies always hash alike.
        return Objects.hash(scoreA, scoreB, aggregateScoreA, aggregateScoreB, opponentNameA, opponentNameB, opponentShortNameA, opponentShortNameB, opponentCodeA, opponentCodeB)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base class's equals must also agree before the fields are checked.
        if (!super.equals(other)) return false

        other as PlayByPlayBodySrm

        // Scores are compared as strings, so "1" and "01" count as different scores.
        if (scoreA != other.scoreA) return false
        if (scoreB != other.scoreB) return false
        if (aggregateScoreA != other.aggregateScoreA) return false
        if (aggregateScoreB != other.aggregateScoreB) return false
        if (opponentNameA != other.opponentNameA) return false
        if (opponentNameB != other.opponentNameB) return false
        if (opponentShortNameA != other.opponentShortNameA) return false
        if (opponentShortNameB != other.opponentShortNameB) return false
        if (opponentCodeA != other.opponentCodeA) return false
        if (opponentCodeB != other.opponentCodeB) return false

        return true
    }
}
